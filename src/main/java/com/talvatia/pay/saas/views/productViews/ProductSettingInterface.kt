package com.talvatia.pay.saas.views.productViews

import com.talvatia.pay.saas.databinding.ActivityAddNewProductBinding
import com.talvatia.pay.saas.model.AddProductData

/**
 * A settings block of the product form (AddNewProductActivity): filled from the edited product and
 * cleared for a new one.
 */
interface ProductSettingInterface {

    fun initData(productData: AddProductData?, acticityBinding: ActivityAddNewProductBinding?)

    fun reset()
}
