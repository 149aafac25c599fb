package com.talvatia.pay.saas.fragment.member

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.model.MemberLevelInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Hands the member level list to the waiting coroutine: the list on success, null on failure.
 */
class MemberLevelInfoCallback(private val continuation: Continuation<List<MemberLevelInfo>?>) :
    OnDataListener<Any> {
    override fun callBack(httpStatus: HttpStatus<Any>?) {
        @Suppress("UNCHECKED_CAST")
        continuation.resume(if (httpStatus?.success == true) httpStatus.obj as? List<MemberLevelInfo> else null)
    }
}
