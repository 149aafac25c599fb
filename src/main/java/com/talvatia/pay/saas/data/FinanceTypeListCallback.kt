/*
 * Turns a successful response into a list of FinanceTypeModel and hands the status to the optional
 * listener in every case. When success is false obj is not replaced, so only a successful status
 * carries the list.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.FinanceTypeModel
import com.google.gson.reflect.TypeToken

class FinanceTypeListCallback(private val onDataListener: OnDataListener<List<FinanceTypeModel>>?) : HttpCallback() {
    private class FinanceTypeListToken : TypeToken<List<FinanceTypeModel>>()

    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            status.obj = ObjectJsonMapper.parseJsonList<FinanceTypeModel>(status.obj.toString(), FinanceTypeListToken())
        }
        onDataListener?.callBack(status as HttpStatus<List<FinanceTypeModel>>)
    }
}
