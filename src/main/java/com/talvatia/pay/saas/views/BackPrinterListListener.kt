package com.talvatia.pay.saas.views

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.model.PrintDeviceModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a back-printer list load with the printers returned, or null when the request fails.
 */
class BackPrinterListListener(private val cont: CancellableContinuation<List<PrintDeviceModel>?>) : OnDataListener<List<PrintDeviceModel>> {
    override fun callBack(httpStatus: HttpStatus<List<PrintDeviceModel>>) {
        if (cont.isActive) cont.resume(if (httpStatus.success) httpStatus.obj else null)
    }
}
