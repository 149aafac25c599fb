package com.talvatia.pay.saas.activity.product.ocr

import com.talvatia.pay.saas.dialog.AddTypeDialog
import com.talvatia.pay.saas.model.ProductTypeModel

/**
 * A type added from the AI type picker reloads the type list through its refresh.
 */
class AddTypeListener(private val activity: AiSetecltProductTypeActivity) : AddTypeDialog.OnTypeListener {
    override fun onTypeNameCallBackList(list: MutableList<ProductTypeModel>) {
        activity.binding.srf.autoRefresh()
    }
}
