/*
 * Shows the shared progress dialog when the printer-binding-detail request starts and dismisses it
 * on response. It parses a successful payload into BindDetialModel entries and passes the status,
 * with that list as payload, to the listener.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.model.CloudPrinterInfoModel

/**
 * 功能描述： 打印机绑定详情接口
 */
class PrintBindDetailCallback(private val onDataListener: OnDataListener<List<CloudPrinterInfoModel.BindDetialModel>>?) :
    HttpCallback() {
    override fun onHttpStart() {
        super.onHttpStart()
        ActivityManager.getInstance().showDialog()
    }

    override fun onResponse(status: HttpStatus<Any>) {
        ActivityManager.getInstance().dismissDialog()
        val list: MutableList<CloudPrinterInfoModel.BindDetialModel> = ArrayList()
        if (status.success) {
            list.addAll(
                ObjectJsonMapper.parseJsonList(
                    status.obj.toString(),
                    PrintBindDetailTypeToken()
                )
            )
        }
        // On failure the listener still gets an empty list rather than the raw response.
        status.obj = list
        onDataListener?.callBack(status as HttpStatus<List<CloudPrinterInfoModel.BindDetialModel>>)
    }
}
