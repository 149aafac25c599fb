/*
 * Shows a full-screen dialog where the user reorders product specs by dragging, and returns the
 * new order through SortListener. setData has to run before the view is created, because init
 * reads mainSpecModel once to build a fixed header outside the list. init also sets up the
 * RecyclerView with a drag helper over specList. The title bar's left button puts the main spec
 * back in front, numbers goodsSn by position, calls the listener and dismisses.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentSpecGoodsSortBinding
import com.talvatia.pay.saas.model.SpecGoodsInfo
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.ItemDragCallback

import java.util.LinkedList

//规格自定义排序
class SpecSortFragment(): AppCompatDialogFragment() {
    companion object {
        fun newInstance():SpecSortFragment{
            return SpecSortFragment()
        }
    }

    /**
     * Only setData uses this, to decide whether a main spec is split out of the list.
     */
    var isShareStock:Boolean = false//是否共享库存、自建库存
    /**
     * Set only in shared-stock mode. If several entries are main specs, the last one wins. Null
     * means there is no header row.
     */
    var mainSpecModel: SpecGoodsInfo? =null
    /**
     * Holds the draggable specs in display order. The adapter and ItemDragCallback are both built
     * on this same list object.
     */
    var specList: LinkedList<SpecGoodsInfo> = LinkedList<SpecGoodsInfo>()
    var mListener:SortListener? = null

    /**
     * @param list 新规列表
     * @param isShareStock 是否共享库存
     */
    fun setData(list: LinkedList<SpecGoodsInfo>, isShareStock:Boolean){
        // Entries are appended to whatever specList already holds, in input order.
        this.isShareStock = isShareStock
        if(isShareStock){
            for (info in list){
                if(info.isMainSpecProduct()){
                    this.mainSpecModel = info
                }else{
                    this.specList.add(info)
                }
            }
        }else{
            this.specList.addAll(list)
        }
        // adapter stays null until init runs, so an earlier call only fills the fields.
        adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        val dw = dialog?.window
        //设置宽高铺满屏幕，居中显示
        dw?.setBackgroundDrawable(ColorDrawable(0))
        // The zero color drawable is fully transparent, so only the layout's own background shows
        // across the full window.
        dw?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        dw?.setGravity(Gravity.CENTER)

    }

    lateinit var binding:FragmentSpecGoodsSortBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val win = dialog?.window
        // The content view only serves as the inflation parent so the root's layout attributes
        // resolve. The dialog attaches the returned view itself.
        val content = win?.findViewById<ViewGroup>(android.R.id.content) ?: container
        var view = inflater.inflate(R.layout.fragment_spec_goods_sort, content, false)
        view.setPadding(0,0,0,0)
        win?.decorView?.setPadding(0,0,0,0)

        binding = FragmentSpecGoodsSortBinding.bind(view)

        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setLeftClickListener({
            if (ClickUtils.isFastDoubleClick()){
                return@setLeftClickListener
            }
            // With main spec M and list A, B, this yields M, A, B with goodsSn 0, 1, 2.
            mainSpecModel?.let {
                specList.add(0, it)
            }
            specList.forEachIndexed { index, specGoodsInfo ->
                specGoodsInfo.goodsSn = index
            }

            mListener?.callBack(specList)
            dismiss()
        })

        init()
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }
    var adapter : QuickAdapter<SpecGoodsInfo>?=null
    private fun init() {
        // The header reuses the row layout with its label shown, but it sits in topFl outside the
        // RecyclerView, so it cannot be dragged.
        if (mainSpecModel!=null){
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            var inflate = layoutInflater.inflate(R.layout.item_spec_sort, null)
            inflate.setLayoutParams(layoutParams)
            inflate.findViewById<TextView>(R.id.nameTv).setText(mainSpecModel!!.specName)
            inflate.findViewById<TextView>(R.id.main_spec_label_tv).setVisibility(View.VISIBLE)
            binding.topFl.addView(inflate)
            binding.topFl.setVisibility(View.VISIBLE)
        }else{
            binding.topFl.removeAllViews()
            binding.topFl.setVisibility(View.GONE)
        }

        RecyclerViewUitl.setVertcal(binding.recyclerView)
        adapter = object: QuickAdapter<SpecGoodsInfo>(specList){
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_spec_sort
            }

            override fun convert(holder: VH?, item: SpecGoodsInfo?, position: Int) {
                holder?.setText(R.id.nameTv,item?.specName)
                // List rows hide the main spec label, which only the header shows.
                holder?.setViewVisibilityGone(R.id.main_spec_label_tv,true)
            }
        }

        binding.recyclerView.adapter = adapter
        var callback = ItemDragCallback(adapter!!, specList)

        var mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }



    interface SortListener{
        fun callBack(list: LinkedList<SpecGoodsInfo>)
    }

}
