/*
 * Runnable posted to the handler that toasts the message of a failed product type list request
 * when it runs.
 */
package com.talvatia.pay.saas.fragment.product

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.utils.AppInfoUtils

internal class ProductTypeListErrorToast(private val status: HttpStatus<MutableList<ProductTypeModel>?>) :
    Runnable {
    override fun run() {
        AppInfoUtils.toast(status.msg)
    }

}
