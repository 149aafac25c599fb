/*
 * Full-screen dialog that lets the user reorder ShopSpecItemModel entries, either by dragging rows
 * or by typing a number into a row's sort field, and then returns the list through callBack. The
 * caller fills mList and assigns callBack before the save button is tapped. Drags go from
 * ItemDragCallback's position callback into move, which reorders mList in place and sets both
 * flags, while typed numbers set only hasSortAction. On save, overIsDragSort decides whether list
 * order or the typed numbers become tmSortSn, and detailSn is then copied from it.
 */
package com.talvatia.pay.saas.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.ItemTouchHelper

import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentSmallSpecSortBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.ItemDragCallback
import com.talvatia.pay.translate.I18nUtils

import java.util.Collections

class SmallSpecSortFragment : AppCompatDialogFragment() {

    lateinit var binding: FragmentSmallSpecSortBinding
    /**
     * Must be assigned by the caller before the save button is tapped, because invoking an
     * unassigned lateinit property throws.
     */
    lateinit var callBack: ((data: List<ShopSpecItemModel>) -> Unit)
    /**
     * Set by any drag or accepted typed number, so the back action asks for confirmation instead
     * of closing at once.
     */
    var hasSortAction = false
    var mAdapter: QuickAdapter<ShopSpecItemModel>? = null
    /**
     * The same list object is given to the adapter and to ItemDragCallback, so it is reordered in
     * place and never replaced.
     */
    var mList: MutableList<ShopSpecItemModel> = mutableListOf()
    /**
     * Set only by move; on save it makes list order overwrite every typed tmSortSn.
     */
    var overIsDragSort = false
    override fun onStart() {
        super.onStart()


        val window = this.dialog?.window
        // Transparent, so only the inflated layout is visible around the dialog.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        window?.let {
            // When the dialog window exists, its content view is the inflation parent, so the
            // root's layout params are resolved against it; attachToRoot is false because the
            // dialog attaches the returned view itself.
            val vp = it.findViewById<ViewGroup>(android.R.id.content)
            val view = inflater.inflate(R.layout.fragment_small_spec_sort, vp ?: container, false)

            binding = FragmentSmallSpecSortBinding.bind(view)
            view.setPadding(0, 0, 0, 0)
            // Padding is cleared on both the root and the decor view so the layout can reach the
            // window edges.
            window.decorView.setPadding(0, 0, 0, 0)

            return view
        }
        // Without a dialog window the layout is inflated against the given container; binding is
        // assigned on both paths because onViewCreated reads it.
        val view = inflater.inflate(R.layout.fragment_small_spec_sort, container, false)
        view.setPadding(0, 0, 0, 0)
        binding = FragmentSmallSpecSortBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewUitl.setVertcal(binding.smallSpecRw)
        binding.titleBaseView.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setLeftClickListener
            }
            // With unsaved changes a two-button dialog is shown, and only the positive choice
            // closes this fragment; either choice then closes the prompt itself.
            if (hasSortAction) {

                val commomDialog = CommomDialog(context, I18nUtils.getString(R.string.dang_qian_pai_xu_wei_bao_cun_dshi_fou_tui_chu_j))
                commomDialog.setNegativeButton(I18nUtils.getString(R.string.cancel))
                        .setPositiveButton(I18nUtils.getString(R.string.que_ding))
                        .setListener { dialog: Dialog?, isPositive: Boolean ->
                            if (isPositive) {
                                dismiss()
                            }
                            // A failure while closing the prompt is only logged and does not
                            // interrupt the listener.
                            try {
                                commomDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                commomDialog.show()
            } else {
                dismiss()
            }
        }

        mAdapter = object : QuickAdapter<ShopSpecItemModel>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_small_spec_sort
            }

            override fun convert(holder: VH?, data: ShopSpecItemModel?, position: Int) {
                val sortNmTv = holder?.getView<TextView>(R.id.sortNmTv)
                val nameTv = holder?.getView<TextView>(R.id.nameTv)
                data?.let {
                    // The row shows the stored tmSortSn, not the row position.
                    sortNmTv?.text = it.tmSortSn.toString()
                    nameTv?.text = it.detailDesc
                }

                sortNmTv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    // The input dialog is prefilled with the row's zero-based adapter position,
                    // not its current tmSortSn.
                    DialogUtil.showInputStrDialog(
                            activity,
                            position.toString(),
                            I18nUtils.getString(R.string.qing_shu_ru),
                            6,
                            I18nUtils.getString(R.string.qing_shu_ru_xu_hao),
                            3
                    ) { resultInfo: String ->
                        resultInfo.toIntOrNull()?.let {
                            data?.tmSortSn = it.toLong()
                            hasSortAction = true
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        binding.smallSpecRw.adapter = mAdapter
        val callback = ItemDragCallback(mAdapter, mList)
        // Each move reported by the drag callback is handled by move, which keeps mList and the
        // adapter in step.
        callback.setPositionCallback { fromPosition, toPosition -> move(fromPosition, toPosition) }

        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.smallSpecRw)

        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // 拖动过排序时按列表顺序重新编号
            for ((index, value) in mList.withIndex()) {
                // After any drag, numbers are rewritten from list order, so three rows become 0, 1
                // and 2 and typed values are lost; without a drag the typed values are kept.
                if (overIsDragSort) {
                    value.tmSortSn = index.toLong()
                }
                // detailSn always ends up equal to the final tmSortSn of each item.
                value.detailSn = value.tmSortSn
            }
            // The callback receives mList itself, so it gets the items that were just renumbered,
            // in their current order.
            callBack.invoke(mList)
            dismiss()
        }

    }

    /**
     * Moves the item at fromPosition to toPosition by adjacent swaps; for example, move(1, 3)
     * swaps 1 with 2 and then 2 with 3, so the item lands at 3 and the two items it passed shift
     * up one, while move(3, 1) swaps 3 with 2 and then 2 with 1.
     */
    fun move(fromPosition: Int, toPosition: Int) {


        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mList, i, i + 1)
            }
        } else {
            // This guard skips the loop when fromPosition equals toPosition, but the flags are
            // still set and the adapter is still notified.
            if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(mList, i, i - 1)
                }
            }
        }



        hasSortAction = true
        overIsDragSort = true
        // Only the moved item is animated; the other rows display tmSortSn rather than their
        // position, so a move does not require rebinding them.
        mAdapter?.notifyItemMoved(fromPosition, toPosition)
    }


    companion object {
        fun newStance(): SmallSpecSortFragment {
            return SmallSpecSortFragment()
        }
    }
}
