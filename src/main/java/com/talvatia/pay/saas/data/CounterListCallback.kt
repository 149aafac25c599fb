/*
 * Parses a successful response into a CounterModel list and forwards the status to the optional
 * listener. The listener is called on failure too, and obj is then left as the unparsed response.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.CounterModel
import com.google.gson.reflect.TypeToken

class CounterListCallback(private val onDataListener: OnDataListener<List<CounterModel>>?) : HttpCallback() {
    private class CounterListToken : TypeToken<List<CounterModel>>()

    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            status.obj = ObjectJsonMapper.parseJsonList<CounterModel>(status.obj.toString(), CounterListToken())
        }
        onDataListener?.callBack(status as HttpStatus<List<CounterModel>>)
    }

}
