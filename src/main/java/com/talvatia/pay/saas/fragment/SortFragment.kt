/*
 * Generic full-screen dialog that shows KeyValueSortModel<T> wrappers by key, lets the user drag
 * them into a new order, and returns the wrapped models in that order. setData fills mList, and
 * initViews hands that same list to the adapter and to ItemDragCallback so that drags reorder it
 * in place. Submitting copies the models into a new list and passes it, together with this
 * fragment, to callback, which is left to close the dialog. The title bar and the cancel button
 * only dismiss.
 */
package com.talvatia.pay.saas.fragment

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

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentSortTableBinding
import com.talvatia.pay.saas.model.EditAreaModel
import com.talvatia.pay.saas.model.KeyValueSortModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.views.recyclerview.ItemDragCallback

import java.util.Collections

class SortFragment<T:Any>: AppCompatDialogFragment() {
    /**
     * Must be set before submit is tapped; it receives this fragment so the caller can dismiss it.
     */
    lateinit var callback: ((dialog: AppCompatDialogFragment, data: MutableList<T>) -> Unit)
    private lateinit var binding: FragmentSortTableBinding
    private var adapter: QuickAdapter<KeyValueSortModel<T>>? = null
    @JvmField
    var mList: MutableList<KeyValueSortModel<T>> = mutableListOf()
    var mAreaList: List<EditAreaModel?> = mutableListOf<EditAreaModel?>()
    var isUpdateSort = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        if (window != null) {
            val vp = window.findViewById<ViewGroup>(android.R.id.content)
            // When a window exists, the dialog's content view supplies the layout params, and
            // padding is cleared so the layout reaches the window edges.
            val view = inflater.inflate(R.layout.fragment_sort, vp ?: container, false)
            binding = FragmentSortTableBinding.bind(view)
            view.setPadding(0, 0, 0, 0)
            window.decorView.setPadding(0, 0, 0, 0)
            return view
        }
        val view = inflater.inflate(R.layout.fragment_sort, container, false)
        view.setPadding(0, 0, 0, 0)
        binding = FragmentSortTableBinding.bind(view)
        return view
    }

    fun setData(list: MutableList<KeyValueSortModel<T>>) {
        // Clearing and refilling keeps the shared list reference; the adapter is not notified
        // here.
        mList.clear()
        mList.addAll(list)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Colour value 0 is fully transparent, so only the inflated layout is visible.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        RecyclerViewUitl.setVertcal(binding.Rw)
        adapter = object : QuickAdapter<KeyValueSortModel<T>>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_small_spec_sort
            }

            override fun convert(holder: VH?, data: KeyValueSortModel<T>?, position: Int) {
                // Rows number themselves by position starting at 1, so any reorder changes the
                // labels of every row between the two positions.
                holder?.getView<TextView>(R.id.sortNmTv)?.text = (position + 1).toString()
                holder?.getView<TextView>(R.id.nameTv)?.text = data?.key
            }
        }
        binding.Rw.adapter = adapter
        val callback = ItemDragCallback(adapter, mList)
        val helper: ItemTouchHelper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.Rw)
        binding.titleBar.setLeftClickListener { dismiss() }
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.submitBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            sumbit()
        }
    }


    private fun sumbit(): Unit {
        var list = mutableListOf<T>()
        // Only the wrapped models are passed on, copied into a new list in the current order of
        // mList.
        list.addAll(mList.map { it.model })
        callback.invoke(this, list)
    }

    /**
     * Moves an item by adjacent swaps; for example, itemMove(4, 1) swaps 4 with 3, 3 with 2 and 2
     * with 1, so the item ends at 1 and the old rows 1 to 3 shift down one.
     */
    fun itemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mList, i, i + 1)
            }
        } else {
            if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(mList, i, i - 1)
                }
            }
        }
        if (fromPosition == 0 || toPosition == 0) { // 首位参与移动时刷新全部item

            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemMoved(fromPosition, toPosition)
            // Every row between the two positions is rebound to refresh its 1-based label; for
            // example, a move from 2 to 5 rebinds starting at 2 with a count of 4.
            adapter?.notifyItemRangeChanged(minOf(fromPosition, toPosition), maxOf(fromPosition, toPosition) - minOf(fromPosition, toPosition) + 1)
        }
    }

    companion object {

        /**
         * Returns an empty fragment; the caller supplies data through setData and assigns callback
         * afterwards.
         */
        fun <T:Any> newInstance(): SortFragment<T> {
            return SortFragment<T>()
        }
    }


}
