package com.talvatia.pay.saas.activity.product

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.model.ManufacturerModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the suspended supplier load with the loaded list; a failed request shows its message
 * and resumes with an empty list.
 */
class ManufacturerListListener(private val continuation: CancellableContinuation<List<ManufacturerModel>>) :
    OnDataListener<MutableList<ManufacturerModel>> {
    override fun callBack(httpStatus: HttpStatus<MutableList<ManufacturerModel>>) {
        if (!httpStatus.success) {
            AppInfoUtils.toast(httpStatus.msg)
        }
        if (continuation.isActive) {
            continuation.resume(if (httpStatus.success) httpStatus.obj ?: emptyList() else emptyList())
        }
    }
}
