/*
 * Parses the check-in shift response in onParseRspData, replacing status.obj with
 * CheckInShiftResponseData. onResponse only forwards the status to the lambda, so obj holds parsed
 * data only if onParseRspData ran first on the same status. A dialog is shown when the request
 * starts.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.model.CheckInShiftResponseData

/**
 * 上班信息回调
 */
class CheckInShiftDataCallback(private val callBack: (HttpStatus<CheckInShiftResponseData>) -> Unit) : HttpCallback() {

    override fun onHttpStart() {
        super.onHttpStart()
        ActivityManager.getInstance().showDialog()
    }

    override fun onParseRspData(status: HttpStatus<Any>?) {
        if (status == null) return
        try {
            if (status.success) {
                val data = ObjectJsonMapper.parseJsonObject(status.obj.toString(), CheckInShiftResponseData::class.java)
                var sds = data.shifts
                if (null != sds) {
                    for (sd in sds) {
                        // Blank bounds default to the whole day, so a shift missing both times
                        // spans 00:00 to 23:59.
                        if (sd.startTime.isNullOrEmpty()) sd.startTime = "00:00"
                        if (sd.endTime.isNullOrEmpty()) sd.endTime = "23:59"
                    }
                }
                status.obj = data
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse failure turns the response into a failure, and obj keeps the raw body.
            status.success = false
        }
    }

    override fun onResponse(status: HttpStatus<Any>?) {
        callBack((status as HttpStatus<CheckInShiftResponseData>))
    }
}
