/*
 * Adapts the callback-based product type request to a coroutine: on failure it toasts the message,
 * then it resumes the waiting caller with the returned list, which may be null.
 */
package com.talvatia.pay.saas.fragment.product

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ProductTypeLoadListener(private val continuation: CancellableContinuation<List<ProductTypeModel>?>) :
    OnDataListener<MutableList<ProductTypeModel>> {
    override fun callBack(status: HttpStatus<MutableList<ProductTypeModel>>) {

        if (!status.success) {
            AppInfoUtils.toast(status.msg)
        }

        // This also runs after a failure, so loadProductType returns either way; a
        // CancellableContinuation may be resumed only once, so each listener must get at most one
        // callBack.
        continuation?.resume(status.obj)
    }

}
