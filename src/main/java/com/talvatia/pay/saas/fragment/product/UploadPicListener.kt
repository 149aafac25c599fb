package com.talvatia.pay.saas.fragment.product

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting upload with its result.
 */
class UploadPicListener(private val continuation: CancellableContinuation<HttpStatus<Any>>) : OnDataListener<Any> {
    override fun callBack(status: HttpStatus<Any>) {
        continuation.resume(status)
    }
}
