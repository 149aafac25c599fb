/*
 * A full-screen dialog lets the user drag to reorder, bulk-select and delete ShopSpecModel
 * entries, then passes the list back through SortListener. The caller builds it with newInstance,
 * fills it with setData and sets mListener. onViewCreated reads the two flags, wires the buttons
 * and calls init, which attaches SortAdapter and a drag helper to the same mList. Each selection
 * or deletion ends in handleNoView, which recomputes visibility and the all-select label from each
 * entry's isClick flag and refreshes the adapter.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.talvatia.pay.dialog.CommomDialog
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentBatchGoodsSortBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.ItemDragCallback
import com.talvatia.pay.translate.I18nUtils
import java.util.LinkedList

class ProertiesSortFragment: AppCompatDialogFragment() {

    var isEdit: Boolean = true
    lateinit var binding: FragmentBatchGoodsSortBinding
    /**
     * SortAdapter and ItemDragCallback receive this same object, so it is changed in place and
     * never reassigned; a new list would leave both working on the old one.
     */
    var mList = LinkedList<ShopSpecModel>()
    var adapter: QuickAdapter<ShopSpecModel>? = null

    var userModel : UserModel? =
        LoginCtrl.getInstance().userModel
    /**
     * Written by handleNoView and true only when the all-select control is hidden for a non-single
     * shop in feeding edit mode.
     */
    var isHideCheck = false
    var isFeeding = false

    var mListener: SortListener? = null

    fun interface SortListener {
        fun callBack(list: LinkedList<ShopSpecModel>)
    }

    /**
     * Copies into the existing list so the adapter stays bound. Before init the adapter is null,
     * so the entries appear when init runs handleNoView.
     */
    fun setData(list: LinkedList<ShopSpecModel>) {
        mList.clear()
        mList.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The dialog window exists by onStart, so the transparent background and MATCH_PARENT size are
     * applied here to make the dialog fill the screen.
     */
    override fun onStart() {
        super.onStart()
        var window = dialog?.getWindow()
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setGravity(Gravity.CENTER)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val window = dialog?.window
        // Inflating against the window's content view, or else the container, lets layout params
        // resolve; attachToRoot is false because the view is returned.
        val view =
            inflater.inflate(R.layout.fragment_batch_goods_sort, window?.findViewById<ViewGroup>(android.R.id.content) ?: container, false)
        view.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentBatchGoodsSortBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the defaults stay: isEdit true and isFeeding false.
        arguments?.let { it ->
            isEdit = it.getBoolean(IS_EDIT)
            isFeeding = it.getBoolean(IS_FEEDING)
        }
        binding.titleBar.setLeftClickListener {
            dismiss()
        }
        if (isFeeding) {
            binding.titleBar.setTitle(I18nUtils.getString(R.string.jia_liao_cao_zuo))
        } else {
            binding.titleBar.setTitle(I18nUtils.getString(R.string.shu_xing_cao_zuo))
        }

        binding.saveBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            var dialog= CommomDialog(
                requireActivity(),
                I18nUtils.getString(R.string.que_ren_shi_fou_bao_cun_j)
            )
            dialog.setPositiveButton(I18nUtils.getString(R.string.confirm))
            dialog.setNegativeButton(I18nUtils.getString(R.string.cancel))
            dialog.setListener { _, confirm ->
                if (confirm) {
                    // Sort values follow the current, possibly dragged, order from zero; three
                    // entries get 0, 1 and 2.
                    for ((index,e) in mList.withIndex()){
                        e.sort = index.toLong()
                    }
                    // The listener gets the same mList object the dialog uses.
                    mListener?.callBack(mList)
                    dismiss()
                }
                // The confirmation dialog closes on both confirm and cancel.
                dialog.dismiss()
            }
            dialog.show()
        }
        binding.deleteTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Removing through the iterator avoids a ConcurrentModificationException from changing
            // the list during a for loop.
            val iterator = mList.iterator()
            while (iterator.hasNext()) {
                val n = iterator.next()
                if (n.isClick) {
                    iterator.remove() // 使用迭代器的 remove() 方法删除元素
                }
            }

            handleNoView()
        }
        binding.allSelectTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The current label picks the action: if it reads quan_xuan every entry is selected,
            // otherwise every entry is cleared; handleNoView then switches the label.
            var checked = I18nUtils.getString(R.string.quan_xuan) == binding.allSelectTv.text.toString()
            for (n in mList) {
                n.isClick = checked
            }

            handleNoView()
        }
        init()
    }


     fun handleNoView() {
        if (mList.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.noDataView.visibility = View.GONE
            binding.deleteTv.visibility = View.GONE
            // empty stays true only if every entry is selected, and deleteTv appears if at least
            // one is. For one selected and one unselected entry, delete shows, empty turns false
            // and the label becomes quan_xuan.
            var empty = true
            for(n in mList){
                 if (n.isClick){
                     binding.deleteTv.visibility = View.VISIBLE
                 } else{
                     empty = false
                 }
            }
            // Only in feeding edit mode is the all-select visibility set: a single shop shows it,
            // a non-empty shopId hides it, and anything else shows it. In other modes its
            // visibility is left unchanged.
            if(isFeeding && isEdit){
                if(userModel?.isSingleShop() == true){
                    binding.allSelectTv.visibility = View.VISIBLE
                    isHideCheck = false
                }else if (!TextUtils.isEmpty(userModel?.shopId)) {
                    binding.allSelectTv.visibility = View.INVISIBLE
                    isHideCheck = true
                }else {
                    binding.allSelectTv.visibility = View.VISIBLE
                    isHideCheck = false
                }
            }
            if(!empty){
                binding.allSelectTv.text = I18nUtils.getString(R.string.quan_xuan)
            }else {
                binding.allSelectTv.text = I18nUtils.getString(R.string.qu_xiao_quan_xuan)
            }

        } else {
            binding.allSelectTv.visibility = View.GONE
            binding.deleteTv.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.noDataView.visibility = View.VISIBLE
        }
        adapter?.notifyDataSetChanged()
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    private fun init() {
        RecyclerViewUitl.setVertcal(binding.recyclerView)
        adapter = SortAdapter(this,mList)
        binding.recyclerView.adapter = adapter
        // adapter was assigned just above, so the non-null assertion holds. The drag callback
        // moves items within mList, which is the order that save writes into sort.
        val itemTouchHelper = ItemTouchHelper(ItemDragCallback(adapter!!,mList))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        handleNoView()
    }

    companion object {
        /**
         * These are the argument keys read back in onViewCreated.
         */
        var IS_EDIT = "is_edit"
        var IS_FEEDING = "is_FEEDING"
        fun newInstance(isEdit:Boolean, isFeeding: Boolean): ProertiesSortFragment {
            val fragment = ProertiesSortFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_EDIT,isEdit)
            bundle.putBoolean(IS_FEEDING, isFeeding)
            fragment.arguments = bundle
            return fragment
        }
    }
}
