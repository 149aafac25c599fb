/*
 * Parses a successful WeChat user-binding response into WxUserInfo entries and passes the status
 * to the listener. The listener is non-null and is called on every response.
 */
package com.talvatia.pay.saas.data

import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.WxUserInfo

/**
 * 功能描述：  微信用户绑定
 */
class VxBindUserCallback(private val listener: OnDataListener<List<WxUserInfo?>?>) :
    HttpCallback() {
    override fun onParseRspData(status: HttpStatus<Any>?) {
        super.onParseRspData(status)
    }

    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            try {
                status.obj = ObjectJsonMapper.parseJsonList(
                    status.obj.toString(),
                    VxBindUserTypeToken()
                )
            } catch (e: Exception) {
                // When parsing throws, the exception is logged and status.obj keeps the raw
                // response, so the payload handed on is then that response rather than a list.
                XLog.i("    Exception    " + e.message)
                e.printStackTrace()
            }
        }
        listener.callBack(status as HttpStatus<List<WxUserInfo?>?>)
    }
}
