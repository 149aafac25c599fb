/*
 * Loads one group's products from the local SQLite store, shows them in a SortFragment dialog, and
 * sends the chosen order to the server through DataManager. The dialog's callback posts the order,
 * toasts the result and dismisses the dialog only on success. An observer on the dialog's
 * lifecycle finishes this screen once the dialog is destroyed.
 */
package com.talvatia.pay.saas.activity.product

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.talvatia.pay.baselibrary.listener.MyDefaultLifecycleObserver
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.db.params.ProductQueryParams
import com.talvatia.pay.saas.fragment.SortFragment
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.KeyValueSortModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.SortProductModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * Sorts the products of one product group (the Int "data" extra is its typeId) by dragging them in
 * a SortFragment; the new order is sent to the server. The screen closes with the dialog.
 */
class ProductSortActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }

    override fun initViews() {
        // Only an Int extra counts. Anything else, or no extra at all, queries type 0.
        val typeId = (intent.getSerializableExtra("data") as? Int)?.toLong() ?: 0L
        val params = ProductQueryParams()
        params.type = typeId
        val products = SqliteProductManager.getInstance().findProducts(params)
        // With no local products in the group, no dialog is shown and the screen closes at once.
        if (products.isEmpty()) {
            finish()
            return
        }
        val sortFragment = SortFragment.newInstance<ProductModel>()
        // Each row shows the product's name with its subname and carries its goodsId.
        sortFragment.setData(products.map { product ->
            KeyValueSortModel(product).apply { setKeyAndValue(product.getGoodsNameAndSubName(false), product.goodsId) }
        }.toMutableList())
        sortFragment.callback = { dialog, result ->
            val sortList = result.mapIndexed { index, product ->
                SortProductModel().apply {
                    goodsId = product.goodsId
                    // Positions are numbered from 1 in the dragged order. For example, the order
                    // B, A, C sends B as 1, A as 2 and C as 3.
                    goodsSn = index + 1
                }
            }.toMutableList()
            showProgress()
            DataManager.getInstance().sortGoodInfo(typeId, sortList) { status ->
                dismissProgress()
                // A failed save keeps the dialog open with its order, so the user can try again.
                if (status.success) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.toast_operation_success))
                    dialog.dismissAllowingStateLoss()
                } else {
                    AppInfoUtils.toast(status.msg)
                }
            }
        }
        sortFragment.show(supportFragmentManager, "sort_product")
        // Closing the sort dialog, by saving or cancelling, closes this screen too.
        sortFragment.lifecycle.addObserver(object : MyDefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                finish()
            }
        })
    }
}
