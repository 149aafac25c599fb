/*
 * Turns the product list into a multi-select picker whose state is an ordered set of goods IDs.
 * initView seeds the set from saved state if there is any, otherwise from the arguments. After
 * every change it pushes the set to both productAdapter and searchAdapter and reports it through
 * onSelectionChanged. Taps toggle IDs, and a host can edit the same set with removeSelectedProduct
 * and clearSelectedProducts. Back first clears focus from the search field; otherwise it asks the
 * host to close through onClose.
 */
package com.talvatia.pay.saas.fragment.product

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.ProductModel

import java.util.LinkedHashSet

/**
 * Description : 带多选功能的商品列表页
 */
class ProductMultiSelectFragment : ProductListFragment() {

    var onClose: (() -> Unit)? = null

    /**
     * The set passed here is this fragment's own collection, not a copy, so later changes show
     * through in it.
     */
    var onSelectionChanged: ((Set<Long>) -> Unit)? = null

    /**
     * Keeping insertion order lets getSelectedGoodsIds return IDs in the order they were first
     * chosen; re-adding an ID is rejected, which drives the toggle in onClickModel.
     */
    private val selectedGoodsIds = LinkedHashSet<Long>()

    /**
     * Holds the saved IDs from onCreate until initView uses them; it is then nulled so the array
     * is applied only once.
     */
    private var restoredGoodsIds: LongArray? = null

    override val isProductSelectionMode: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoredGoodsIds = savedInstanceState?.getLongArray(STATE_SELECTED_GOODS_IDS)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLongArray(STATE_SELECTED_GOODS_IDS, selectedGoodsIds.toLongArray())
    }

    override fun initView() {
        (restoredGoodsIds ?: arguments?.getLongArray(ARG_SELECTED_GOODS_IDS))?.forEach { selectedGoodsIds.add(it) }
        restoredGoodsIds = null
        super.initView()
        binding?.topLayout?.visibility = View.GONE
        // Both adapters are null-checked, so only those that exist after super.initView are
        // configured.
        configureSelectionAdapter()
        // Reports the seeded selection so a host that is already attached can show the starting
        // count.
        onSelectionChanged?.invoke(selectedGoodsIds)
    }

    /**
     * Long press does nothing in this picker.
     */
    override fun onLongClickModel(adapter: RecyclerView.Adapter<*>?, model: ProductModel?, index: Int) {

    }

    override fun getProductQueryParams(typeId: Long, queryTxt: String?): ProductQueryParams {
        return super.getProductQueryParams(typeId, queryTxt).apply {
            hasTempGoods = false
        }
    }

    /**
     * The delete flag is ignored, so every click toggles selection.
     */
    override fun onClickModel(model: ProductModel?, isDelete: Boolean) {
        onClickModel(model)
    }

    override fun onClickModel(model: ProductModel?) {
        if (model == null) return
        val goodsId = model.goodsId
        // add returns false when the ID is already present, so a second tap removes it: {3}
        // becomes {} when 3 is tapped, then {4} when 4 is tapped.
        if (!selectedGoodsIds.add(goodsId)) {
            selectedGoodsIds.remove(goodsId)
        }
        // Both adapters receive the same set, so list and search results show the same marks.
        productAdapter?.setSelectedGoodsIds(selectedGoodsIds)
        searchAdapter?.setSelectedGoodsIds(selectedGoodsIds)
        onSelectionChanged?.invoke(selectedGoodsIds)
    }

    /**
     * Returns false when it only cleared focus from the search field, and true after asking the
     * host to close.
     */
    override fun onBackAction(): Boolean {
        binding?.searchEt?.let {
            if (it.isFocused) {
                it.clearFocus()
                return false
            }
        }
        binding?.expandView?.hidePopup()
        onClose?.invoke()
        return true
    }

    fun getSelectedGoodsIds(): List<Long> {
        // Returns a copy, so callers cannot change the selection through it.
        return selectedGoodsIds.toList()
    }

    /** 获取已选商品列表（只包含成功查询到的商品） */
    fun getSelectedProducts(): List<ProductModel> {
        // IDs with no matching product are dropped, so this list can be shorter than
        // getSelectedGoodsIds.
        return selectedGoodsIds.mapNotNull { goodsId ->
            SqliteProductManager.getInstance().findProduct(goodsId)
        }
    }

    /** 根据商品ID移除已选商品 */
    fun removeSelectedProduct(goodsId: Long) {
        // Removing an ID that is not selected leaves the set unchanged, but the adapters and the
        // listener are still updated.
        selectedGoodsIds.remove(goodsId)
        productAdapter?.setSelectedGoodsIds(selectedGoodsIds)
        searchAdapter?.setSelectedGoodsIds(selectedGoodsIds)
        onSelectionChanged?.invoke(selectedGoodsIds)
    }

    /** 清空已选商品 */
    fun clearSelectedProducts() {
        // The listener receives the now-empty set.
        selectedGoodsIds.clear()
        productAdapter?.setSelectedGoodsIds(selectedGoodsIds)
        searchAdapter?.setSelectedGoodsIds(selectedGoodsIds)
        onSelectionChanged?.invoke(selectedGoodsIds)
    }

    private fun configureSelectionAdapter() {
        productAdapter?.apply {
            supportSelectedShow(true)
            setMultiSelectionMode(true)
            setSelectedGoodsIds(selectedGoodsIds)
        }
        searchAdapter?.apply {
            supportSelectedShow(true)
            setMultiSelectionMode(true)
            setSelectedGoodsIds(selectedGoodsIds)
        }
    }

    companion object {
        private const val ARG_SELECTED_GOODS_IDS = "selected_goods_ids"
        private const val STATE_SELECTED_GOODS_IDS = "state_selected_goods_ids"

        /**
         * Writes the IDs under the same argument key that initView reads back.
         */
        fun newInstance(selectedGoodsIds: Collection<Long>): ProductMultiSelectFragment {
            return ProductMultiSelectFragment().apply {
                arguments = Bundle().apply {
                    putLongArray(ARG_SELECTED_GOODS_IDS, selectedGoodsIds.toLongArray())
                }
            }
        }
    }
}
