package com.talvatia.pay.saas.views.ctrlview.pay

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.views.ProductPracticeView

/**
 * Puts the practices of a product into a screen that has no practice view of its own: init fills
 * rootView (a ViewGroup) with a ProductPracticeView for the product; the count and the change
 * listener go on to it.
 */
class ProductProcticeViewCtrl {

    private var practiceView: ProductPracticeView? = null

    fun init(rootView: View?, fragmentManager: FragmentManager?, cartIndex: Int, productModel: ProductModel?) {
        val container = rootView as? ViewGroup ?: return
        container.removeAllViews()
        practiceView = ProductPracticeView(container.context).also {
            container.addView(it)
            it.initView()
            it.setProductModel(cartIndex, productModel)
        }
    }

    fun setOnChangePracitceListener(listener: () -> Unit) {
        practiceView?.setOnChangePracitceListener(listener)
    }

    fun setProductCount(count: Double) {
        practiceView?.setProductCount(count)
        practiceView?.infoProductModel?.updatePracticeTotalAmt(count)
    }

    fun release() {
        practiceView = null
    }
}
