/*
 * Reads a JSON object holding two terminal lists, termList and shopInputInfoAppSnList, parses each
 * into TermModel items labelled the same way, and passes them to the optional listener as a Pair.
 * The terminal list comes first and the app list second. On failure both halves are empty lists,
 * and the dialog is dismissed only on success.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.model.TermModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * 门店终端列表回调
 */
class ShopDeviceSnsCallback(private val onDataListener: OnDataListener<Pair<List<TermModel>, List<TermModel>>>?) : HttpCallback() {
    private class ShopDeviceSnsTermListToken : TypeToken<List<TermModel>>()

    private class ShopDeviceSnsAppSnListToken : TypeToken<List<TermModel>>()

    override fun onResponse(httpStatus: HttpStatus<Any>) {
        var list = mutableListOf<TermModel>()
        var listAppSn = mutableListOf<TermModel>()
        if (httpStatus.success) {
            // The body must be a JSON object; any other body makes the JSONObject constructor
            // throw before the listener is called.
            val jsonObject = JSONObject(httpStatus.obj.toString())
            list = ObjectJsonMapper.parseJsonList<TermModel>(jsonObject.optString("termList"), ShopDeviceSnsTermListToken())
            for (item in list) {
                // The serial number becomes the key and the Talvatia id the value. The Chinese name
                // is the shown content.
                item.setKeyAndValue(item.tmSerialNo, item.tmTalvatiaId)
                item.content = item.tmNameCn
            }

            listAppSn = ObjectJsonMapper.parseJsonList<TermModel>(jsonObject.optString("shopInputInfoAppSnList"), ShopDeviceSnsAppSnListToken())
            // The app list gets the same key, value and content mapping as the terminal list.
            for (item in listAppSn) {
                item.setKeyAndValue(item.tmSerialNo, item.tmTalvatiaId)
                item.content = item.tmNameCn
            }
            ActivityManager.getInstance().dismissDialog()
        }

        httpStatus.obj = Pair<List<TermModel>, List<TermModel>>(list, listAppSn)
        onDataListener?.callBack(httpStatus as HttpStatus<Pair<List<TermModel>, List<TermModel>>>)
    }
}
