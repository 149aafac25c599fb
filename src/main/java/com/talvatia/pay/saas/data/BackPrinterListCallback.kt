/*
 * Parses the back-printer device list, caches it and forwards the status to the optional listener.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.model.PrintDeviceModel

class BackPrinterListCallback(private val listener: OnDataListener<List<PrintDeviceModel>>?) : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            val list = ObjectJsonMapper.parseJsonList(
                status.obj.toString(),
                PrinterDeviceListType()
            )

            // The list is stored under the SP_LOAD_BACK_PRINTER uri string, so later reads of that
            // key get this response's list. On failure nothing is cached and obj is forwarded as
            // received.
            FyStorage.saveCache(HttpUri.SP_LOAD_BACK_PRINTER.toString(), list)
            status.obj = list
        }
        listener?.callBack(status as HttpStatus<List<PrintDeviceModel>>)
    }
}
