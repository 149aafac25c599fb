/*
 * Shows a full-screen dialog where the user reorders spec templates, either by dragging rows or by
 * typing a target index, and then saves the new order in one batch request. mList is shared by the
 * adapter, the drag callback, move() and the index-input handler, and handleSortAndClose turns it
 * into SortSpecParam pairs. Two flags track the edits: one makes the back button ask for
 * confirmation, and the other chooses whether list positions or each model's stored tmSortSn are
 * sent. callBack must be assigned before a save succeeds, because it is called right after a
 * successful update.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentSmallSpecSortBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.SortSpecParam
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.ItemDragCallback
import com.talvatia.pay.translate.I18nUtils
import java.util.Collections

/**
 * 规格模板排序界面
 */
class BigSpecSortFragment : AppCompatDialogFragment() {

    lateinit var binding: FragmentSmallSpecSortBinding

    var mAdapter: QuickAdapter<ShopSpecModel>? = null
    /**
     * Set by both the drag path and the typed-index path. While it is false, the back button
     * dismisses at once; once it is true, the back button asks for confirmation first.
     */
    var hasSortAction = false
    /**
     * When true, each item's list index is sent as its sort number on save. When false, each
     * model's existing tmSortSn is sent unchanged.
     */
    var overIsDragSort = false

    /**
     * A lateinit property, so calling it before it is assigned throws
     * UninitializedPropertyAccessException. It runs only after the batch update reports success.
     */
    lateinit var callBack: () -> Unit


    /**
     * 规格商品
     */
    var mList: MutableList<ShopSpecModel> = ArrayList()

    /**
     * The window is set up in onStart, when the dialog window exists. The transparent background
     * and MATCH_PARENT in both directions let the layout fill the whole screen.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow: Window? = dialog?.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogWindow?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val window = dialog?.window

        // The view is inflated against the window's content view so its layout params resolve.
        // attachToRoot is false because the framework attaches the returned view.
        val viewTemp = inflater.inflate(
            R.layout.fragment_small_spec_sort,
            window?.findViewById<ViewGroup>(android.R.id.content) ?: container, false
        )
        viewTemp.setPadding((0), 0, 0, (0))
        // The decor view's own padding is cleared so the content reaches the screen edges.
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
        }

        binding = FragmentSmallSpecSortBinding.bind(viewTemp)
        return viewTemp

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RecyclerViewUitl.setVertcal(binding.smallSpecRw)

        binding.titleBaseView.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setLeftClickListener
            }
            if (!hasSortAction) {
                dismiss()
                return@setLeftClickListener
            } else {
                val dialog = CommomDialog(
                    context,
                    I18nUtils.getString(R.string.dang_qian_pai_xu_wei_bao_cun_dshi_fou_tui_chu_j)
                )
                dialog.setNegativeButton(
                    I18nUtils.getString(R.string.cancel),
                ).setPositiveButton(I18nUtils.getString(R.string.que_ding)).setListener { _, isPositive ->
                    if (isPositive) {
                        dismiss()
                    }
                    // If dismissing the confirmation dialog throws, the error is only printed and
                    // the listener still returns normally.
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                dialog.show()

            }
        }


        mAdapter = object : QuickAdapter<ShopSpecModel>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_small_spec_sort
            }

            override fun convert(holder: VH?, data: ShopSpecModel?, position: Int) {
                val sortNmTv = holder?.getView<TextView>(R.id.sortNmTv)
                val nameTv = holder?.getView<TextView>(R.id.nameTv)
                if (data != null) {
                    sortNmTv?.text = data.tmSortSn.toString()
                    nameTv?.text = data.specName

                }
                // This listener captures the position and data from bind time.
                // notifyDataSetChanged after a typed move rebinds every row, so the captured
                // values refresh.
                sortNmTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    // The input is prefilled with the row's current adapter position, not its
                    // tmSortSn.
                    DialogUtil.showInputStrDialog(
                        activity,
                        position.toString(),
                        I18nUtils.getString(R.string.qing_shu_ru),
                        6,
                        I18nUtils.getString(R.string.qing_shu_ru_xu_hao),
                        3
                    ) { result ->
                        // Move the item to the entered position
                        val newSn = result?.toIntOrNull()
                        if (newSn == null) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.inputerror))
                            return@showInputStrDialog
                        }
                        // Only indexes from 0 to size-1 are accepted. For example, with 5 items, 0
                        // to 4 pass and 5 shows an error.
                        if (newSn < 0 || newSn >= mList.size) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.data_error))
                            return@showInputStrDialog
                        }
                        if (data != null) {
                            // The item is removed first, so the index applies to the shortened
                            // list. For example, moving A to 2 in [A,B,C,D] gives [B,C,D] and then
                            // [B,C,A,D].
                            mList.remove(data)
                            mList.add(newSn, data)
                        }

                        overIsDragSort = true
                        hasSortAction = true
                        notifyDataSetChanged()
                    }
                }
            }
        }
        mAdapter?.apply {
            binding.smallSpecRw.adapter = this
        }
        // The callback gets the adapter and mList, and it forwards each drag's start and end
        // positions to move().
        var callback = ItemDragCallback(mAdapter, mList)
        callback.setPositionCallback { startPos: Int, endPos: Int ->
            move(startPos, endPos)
        }
        val touchhelper = ItemTouchHelper(callback)
        touchhelper.attachToRecyclerView(binding.smallSpecRw)

        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // With an empty list there is nothing to send, so the dialog simply closes.
            if (mList.isEmpty()) {
                dismiss()
                return@setOnClickListener
            }

            handleSortAndClose()
        }

    }

    /**
     * 拖拽Item改变位置
     */
    fun move(fromPosition: Int, toPosition: Int) {

        // Adjacent swaps shift the item one slot at a time. For example, moving from 1 to 3 in
        // [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mList, i, i - 1)
            }
        }
        hasSortAction = true
        overIsDragSort = true
        // Only the move is notified, so the other rows are not rebound. Their shown sort numbers
        // come from tmSortSn, not from their index.
        mAdapter?.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * 处理排序并关闭弹窗
     */
    private fun handleSortAndClose() {
        // The loading dialog stays up until the request callback, which dismisses it whether the
        // request succeeds or fails.
        ActivityManager.getInstance().showDialog()
        val mSortList = ArrayList<SortSpecParam>()
        // For example, after a drag, [X,Y] is sent as (X.specTempId, 0) and (Y.specTempId, 1).
        mList.forEachIndexed { index, model ->
            if (overIsDragSort) {
                mSortList.add(SortSpecParam(model.specTempId, index.toLong()))

            } else {
                mSortList.add(SortSpecParam(model.specTempId, model.tmSortSn))
            }
        }
        // On failure only the message is shown and this dialog stays open, so the user can save
        // again.
        DataManager.getInstance().batchUpdateSpecTemp(mSortList) {
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                AppInfoUtils.toast(it.msg)
                callBack()
                dismiss()
            } else {
                AppInfoUtils.toast(it.msg)
            }

        }

    }

    companion object{
        /**
         * Creates the fragment with no arguments. The caller still has to set callBack.
         */
        fun newStance(): BigSpecSortFragment {
            return BigSpecSortFragment()
        }
    }

}
