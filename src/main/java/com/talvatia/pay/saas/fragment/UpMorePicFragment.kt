/*
 * Shows a full-screen dialog where the user collects pictures in a three-column grid, up to a set
 * limit. The user can reorder the pictures by dragging, delete them and preview them, and the
 * final list goes back through OnSelectPicListener. The grid, the drag callback, the picker result
 * handler and the close button all read and change mImgList. The ADD_PIC marker sits at the end of
 * that list whenever there is room for more. Picks come back from PickImgDetegate into mImgList.
 * The title bar's left button passes on every entry except the marker and empty strings, then
 * dismisses the dialog.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.ShowPicActivtity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentMoreUpPicBinding
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.saas.utils.PickImgDetegate
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.ItemDragCallback
import com.talvatia.pay.translate.I18nUtils
import java.util.Collections

class UpMorePicFragment : AppCompatDialogFragment() {
    private var imgAdapter: QuickAdapter<String>? = null
    var pickImgDetegate: PickImgDetegate? = null  //选则图片
    lateinit var binding: FragmentMoreUpPicBinding
    @JvmField
    var mLimitCount: Int = 5
    private var mHint: String = I18nUtils.getString(R.string.da_xiao_ermyi_nei_djpgajpegapngge_shi_tu_pian)
    /**
     * Can be filled before the view is created; onViewCreated then appends ADD_PIC only if the
     * list holds fewer than mLimitCount entries.
     */
    var mImgList: MutableList<String> = mutableListOf()
    /**
     * Handed to pickImgDetegate each time the add cell is tapped, so a change takes effect on the
     * next pick.
     */
    var mAspect_ratio_x = 1;
    var mAspect_ratio_y = 1

    companion object {
        // placeholder item shown as the "add picture" cell
        const val ADD_PIC = "ADD_PIC"
        const val LIMIT_COUNT = "limit_count"
        const val LIMIT_HINT = "limit_hint"

        /**
         * hint must not be null, because the !! throws before any fragment is made.
         */
        fun newInstance(count: Int, hint: String?): UpMorePicFragment {
            val args = Bundle()
            args.putInt(LIMIT_COUNT, count)
            args.putString(LIMIT_HINT, hint!!)
            val fragment = UpMorePicFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments override the field defaults: a missing hint becomes an empty string and a
        // missing count becomes 5.
        arguments?.let {
            mLimitCount = it.getInt(LIMIT_COUNT, 5)
            mHint = it.getString(LIMIT_HINT, "")
        }
        val window = dialog?.window
        // The dialog's content view serves only as the parent for layout params, since attach is
        // false; without a window the container is used instead.
        var root = inflater.inflate(
            R.layout.fragment_more_up_pic,
            window?.findViewById<ViewGroup>(android.R.id.content) ?: container,
            false
        )
        // Zero padding on both the root and the decor view lets the layout reach the window's
        // edges.
        root.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentMoreUpPicBinding.bind(root)
        return root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // A transparent background and match-parent size make the dialog cover the whole screen,
        // so the layout draws its own backdrop.
        window?.setBackgroundDrawable(ColorDrawable(0))
        val params = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setLayout(params, params)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hintTxtTv.setText(mHint)
        val delegate = PickImgDetegate((activity as BaseActivity?))
        pickImgDetegate = delegate
        // Takes the marker out, appends the picks, and puts the marker back only while the list is
        // below the limit. With limit 5 and [a, b, ADD_PIC], picking two gives [a, b, x, y,
        // ADD_PIC]; picking three gives [a, b, x, y, z] with no add cell.
        delegate.setSelectImgListener { imageList, selectType ->
            if (imageList.isNotEmpty()) {
                mImgList.remove(ADD_PIC)
                mImgList.addAll(imageList)
                if (mImgList.size < mLimitCount) {
                    mImgList.add(ADD_PIC)
                }
            }
            imgAdapter?.notifyDataSetChanged()
        }
        RecyclerViewUitl.setGrid(binding.picRw, 3)
        val adapter = object : QuickAdapter<String>(mImgList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_more_upload_pic
            }

            override fun convert(holder: VH?, data: String?, position: Int) {
                val picImgTv: ImageView? = holder?.getView(R.id.picImgTv)
                val deleteIv: ImageView? = holder?.getView(R.id.deleteIv)
                // Real entries load as strings, while the marker is swapped for a drawable
                // resource id; the item click below uses this to tell the two apart.
                var url: Any? = data
                if (ADD_PIC == data) {
                    url = R.mipmap.icon_add_pic_no_font
                    // The marker never shows a delete button, so the delete listener only acts on
                    // real pictures.
                    deleteIv?.visibility=View.GONE
                }else{
                    deleteIv?.visibility= View.VISIBLE
                }
                if (picImgTv != null) {
                    GlideHelp.requestManager().load(url).error(R.mipmap.icon_banner_empty_pic)
                        .dontAnimate()
                        .into(picImgTv)
                }
                deleteIv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    // adapterPosition is read at click time because drag moves only call
                    // notifyItemMoved, which leaves the bound position stale; out-of-range values
                    // such as -1 are ignored.
                    val currentPos = holder?.adapterPosition ?: position
                    if (currentPos < 0 || currentPos >= mImgList.size) {
                        return@setOnClickListener
                    }
                    mImgList.removeAt(currentPos)
                    // Deleting from a full list brings the add cell back: with limit 5 and five
                    // pictures, removing one leaves four plus ADD_PIC.
                    if (!mImgList.contains(ADD_PIC) && mImgList.size < mLimitCount) {
                        mImgList.add(ADD_PIC)
                    }
                    notifyDataSetChanged()
                }

                holder?.itemView?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    if (ADD_PIC == data) {
                        pickImgDetegate?.aspect_ratio_x = mAspect_ratio_x
                        pickImgDetegate?.aspect_ratio_y = mAspect_ratio_y
                        // Counts only real pictures, so with limit 5 and three pictures the picker
                        // may select two more; at zero it does not open.
                        var list = mImgList.filter { (ADD_PIC != it) && it.isNotEmpty() }
                        val canSelectPicCount = mLimitCount - list.size
                        if (canSelectPicCount > 0) {
                            pickImgDetegate?.setCanSelectPicCount(canSelectPicCount)
                            pickImgDetegate?.showPicSelectorWindowSelectMorePic(context, view)
                        }
                    } else {
                        // Only real pictures are strings here, so tapping one opens it in
                        // ShowPicActivtity.
                        if (url is String) {
                            ShowPicActivtity.toThere(activity, url)
                        }
                    }
                }
            }
        }
        binding.picRw.adapter = adapter
        imgAdapter = adapter

        var itemDragCallback = ItemDragCallback(adapter, mImgList)
        // A move is applied only when both indexes lie inside the list and neither holds the
        // marker, so the add cell stays last.
        itemDragCallback.setPositionCallback { fromPos, toPos ->
            if (mImgList.size > fromPos
                && mImgList.size > toPos
                && mImgList[fromPos] != ADD_PIC
                && mImgList[toPos] != ADD_PIC
            ) {
                move(fromPos, toPos)
            }
        }
        var itemTouchHelper = ItemTouchHelper(itemDragCallback)
        itemTouchHelper.attachToRecyclerView(binding.picRw)

        // Appended after the adapter and drag helper are set up; a list already filled to the
        // limit gets no add cell.
        if (mImgList.size < mLimitCount) {
            mImgList.add(ADD_PIC)
        }
        binding.includeTitleBarLayout.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setLeftClickListener
            }
            // Passes on a new list without the marker or empty strings, keeping any order set by
            // dragging.
            mOnSelectListener?.onSelectPic(mImgList.filter { (ADD_PIC != it) && "" != it }.toMutableList())
            dismiss()
        }
    }

    /**
     * Shifts one item through successive adjacent swaps so the others keep their order: move(1, 3)
     * on [a, b, c, d] swaps 1–2 then 2–3, giving [a, c, d, b]. Equal indexes leave the list
     * unchanged but still notify.
     */
    fun move(fromPos: Int, toPos: Int) {
        if (fromPos < toPos) {
            for (i in fromPos..toPos - 1) {
                Collections.swap(mImgList, i, i + 1)
            }
        } else if (fromPos > toPos) {
            for (i in fromPos downTo toPos + 1) {
                Collections.swap(mImgList, i, i - 1)
            }
        }
        imgAdapter?.notifyItemMoved(fromPos, toPos)
    }

    /**
     * If nothing is set here when the dialog closes, the selected list is dropped.
     */
    var mOnSelectListener: OnSelectPicListener? = null

    interface OnSelectPicListener {
        fun onSelectPic(imgList: List<String>)
    }
}
