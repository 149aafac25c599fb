/*
 * For a successful response, parses the payload into StallModel entries and passes that list to
 * the callback; a failed response produces no call. Unlike StallListLoadCallback, it neither
 * caches the list nor dismisses the dialog.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.StallModel

/**
 * 功能描述： 档口
 */
class StallListCallback(private val callBack: (MutableList<StallModel?>) -> Unit) : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            val listType = StallListTypeToken()
            val list: MutableList<StallModel?> = ObjectJsonMapper.parseJsonList(
                status.obj.toString(), listType
            )
            callBack.invoke(list)
        }
    }
}
