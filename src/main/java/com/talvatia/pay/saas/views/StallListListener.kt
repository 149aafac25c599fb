package com.talvatia.pay.saas.views

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.model.StallModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a stall-list load with the stalls returned, or an empty list when the request fails.
 */
class StallListListener(private val cont: CancellableContinuation<List<StallModel>>) : OnDataListener<List<StallModel>> {
    override fun callBack(httpStatus: HttpStatus<List<StallModel>>) {
        val list = if (httpStatus.success) httpStatus.obj else null
        if (cont.isActive) cont.resume(list ?: ArrayList())
    }
}
