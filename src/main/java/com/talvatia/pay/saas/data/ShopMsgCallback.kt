/*
 * Dismisses the shared dialog on every response. Only for a successful response does it parse the
 * payload into MsgNoticeModel entries and pass that list to the callback; a failed response never
 * invokes the callback.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.model.MsgNoticeModel

/**
 * 功能描述： 消息
 */
class ShopMsgCallback(private val callBack: (MutableList<MsgNoticeModel?>) -> Unit) :
    HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        ActivityManager.getInstance().dismissDialog()
        if (status.success) {
            callBack.invoke(
                ObjectJsonMapper.parseJsonList<MsgNoticeModel?>(
                    status.obj.toString(),
                    ShopMsgTypeToken()
                )
            )
        }
    }
}
