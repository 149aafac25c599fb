/*
 * Shows a full-screen dialog that hosts a ProductMultiSelectFragment as a child and hands the
 * chosen goods IDs back through onConfirm. The starting IDs travel from this dialog's arguments
 * into the child's own arguments. When the dialog is recreated, the child is found again by tag,
 * so its saved selection is kept. The child's callbacks keep the count label current and can close
 * the dialog. Tapping the label opens SelectedProductListDialog, whose remove and clear actions
 * edit the same child selection.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.views.TitleBarView
import com.talvatia.pay.translate.I18nUtils

class ProductMultiSelectDialogFragment : AppCompatDialogFragment() {

    /**
     * Receives the child's selection in first-selected order when confirm is tapped; if it is
     * null, confirm only closes the dialog.
     */
    var onConfirm: ((List<Long>) -> Unit)? = null

    private lateinit var productFragment: ProductMultiSelectFragment
    private lateinit var selectedCountTv: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_product_multi_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedCountTv = view.findViewById(R.id.selectedCountTv)
        val titleBar = view.findViewById<TitleBarView>(R.id.titleBar)
        titleBar.setTitle(I18nUtils.getString(R.string.shang_pin_xuan_ze))
        titleBar.setRightTextViewVisible(View.GONE)
        titleBar.setLeftClickListener { dismissAllowingStateLoss() }

        // Reusing the child found by tag avoids placing a second one in productContentFl and keeps
        // its saved state; only a newly created child gets the argument IDs, and a missing array
        // becomes an empty list.
        productFragment = childFragmentManager
            .findFragmentByTag(TAG_PRODUCT_LIST) as? ProductMultiSelectFragment
            ?: ProductMultiSelectFragment.newInstance(
                arguments?.getLongArray(ARG_SELECTED_GOODS_IDS)?.toList() ?: emptyList(),
            ).also {
                // commitNow runs the transaction immediately, so the child is registered under its
                // tag before the callbacks are bound below.
                childFragmentManager.beginTransaction()
                    .replace(R.id.productContentFl, it, TAG_PRODUCT_LIST)
                    .commitNow()
            }
        // Runs on every view creation because the lambdas are plain properties and are not carried
        // over when a reused child is found by tag.
        bindProductFragment()

        view.findViewById<View>(R.id.confirmTv).setOnClickListener {
            onConfirm?.invoke(productFragment.getSelectedGoodsIds())
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
    }

    /**
     * The label is set directly as well as through the callback, because the child may already
     * have reported its selection before this lambda was assigned.
     */
    private fun bindProductFragment() {
        productFragment.onClose = { dismissAllowingStateLoss() }
        productFragment.onSelectionChanged = { ids ->
            selectedCountTv.text = I18nUtils.getString(R.string.yi_xuan_yisge, ids.size)
        }
        selectedCountTv.text =
            I18nUtils.getString(R.string.yi_xuan_yisge, productFragment.getSelectedGoodsIds().size)
        selectedCountTv.setOnClickListener { showSelectedProductList() }
    }

    private fun showSelectedProductList() {
        // Only products found in the database are listed, so the list can be shorter than the
        // count label; if nothing is selected or nothing is found, no dialog opens.
        val products = productFragment.getSelectedProducts()
        if (products.isEmpty()) return
        val dialog = SelectedProductListDialog()
        // The list closes itself once the last product is removed: with two products selected, the
        // second removal dismisses it.
        dialog.onRemoveProduct = { goodsId ->
            productFragment.removeSelectedProduct(goodsId)
            if (productFragment.getSelectedGoodsIds().isEmpty()) {
                dialog.dismissAllowingStateLoss()
            }
        }
        // Clearing empties the child's selection but does not dismiss the list dialog.
        dialog.onClearAll = {
            productFragment.clearSelectedProducts()
        }
        dialog.show(childFragmentManager, TAG_SELECTED_LIST)
        dialog.setProducts(products)
    }

    companion object {
        private const val ARG_SELECTED_GOODS_IDS = "selected_goods_ids"
        private const val TAG_PRODUCT_LIST = "product_multi_select_list"
        private const val TAG_SELECTED_LIST = "selected_product_list"

        /**
         * Duplicate IDs in the collection survive into the array but collapse in the child's set:
         * passing [5, 5, 7] yields a selection of {5, 7} and a count of 2.
         */
        fun newInstance(selectedGoodsIds: Collection<Long>): ProductMultiSelectDialogFragment {
            return ProductMultiSelectDialogFragment().apply {
                arguments = Bundle().apply {
                    putLongArray(ARG_SELECTED_GOODS_IDS, selectedGoodsIds.toLongArray())
                }
            }
        }
    }
}
