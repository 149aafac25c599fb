package com.talvatia.pay.saas.activity.product.ocr

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.utils.AppInfoUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a suspended load with the loaded data, or with null after showing the failure message.
 */
class DatasListener<T>(private val continuation: CancellableContinuation<T?>) : OnDataListener<T> {
    override fun callBack(httpStatus: HttpStatus<T>) {
        if (!httpStatus.success) {
            AppInfoUtils.toast(httpStatus.msg)
        }
        if (continuation.isActive) {
            continuation.resume(if (httpStatus.success) httpStatus.obj else null)
        }
    }
}
