/*
 * Turns a successful response body into a ManufacturerModel list and passes the status to the
 * optional listener. On failure obj is passed on unparsed, so listeners must check success first.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.ManufacturerModel
import com.google.gson.reflect.TypeToken

class AllManufacturerListCallback(private val onDataListener: OnDataListener<List<ManufacturerModel>>?) : HttpCallback() {
    private class AllManufacturerListToken : TypeToken<List<ManufacturerModel>>()

    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            val tempList = ObjectJsonMapper.parseJsonList<ManufacturerModel>(status.obj.toString(), AllManufacturerListToken())
            for (item in tempList) {
                // Each item is keyed by its mftName, with its id as the value.
                item.setKeyAndValue(item.mftName, item.id)
            }
            status.obj = tempList
        }
        onDataListener?.callBack(status as HttpStatus<List<ManufacturerModel>>)
    }
}
