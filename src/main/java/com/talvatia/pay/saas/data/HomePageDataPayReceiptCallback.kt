/*
 * Delivers home page data items with a fallback: the server response first, then the cache under
 * cacheKey, then a bundled asset. A non-empty successful response is saved to the cache, and the
 * list passed on is read back from that cache. Whenever the cache or the asset yields items,
 * success is set to true, even if the request itself failed.
 */
package com.talvatia.pay.saas.data

import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.model.DataItemModel
import com.talvatia.pay.saas.utils.StringUtil
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import org.json.JSONException

/**
 * cacheKey is held by reference, so its element is read when the response arrives rather than when
 * the callback is built.
 */
class HomePageDataPayReceiptCallback(private val cacheKey: Ref.ObjectRef<String>, private val onDataListener: OnDataListener<List<DataItemModel>>) : HttpCallback() {
    private class HomePageDataPayReceiptListToken : TypeToken<List<DataItemModel>>()

    private class HomePageDataPayReceiptDefaultToken : TypeToken<List<DataItemModel>>()

    override fun onResponse(status: HttpStatus<Any>) {
        var dataList: List<DataItemModel>? = null
        try {
            if (status.success) {
                val list = ObjectJsonMapper.parseJsonList<DataItemModel>(status.obj.toString(), HomePageDataPayReceiptListToken())
                // An empty list is not saved, so an earlier cached list stays in use.
                if (list.isNotEmpty()) {
                    FyStorage.saveCache(cacheKey.element, list)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            XLog.i("  JSONException : " + e.message)
        } finally {
            //本地缓存数据
            val cache = FyStorage.getCache(cacheKey.element) as List<DataItemModel>?
            if (cache != null) {
                if (cache.isNotEmpty()) {
                    status.success = true
                    dataList = cache.toMutableList()
                }
            }
            // The asset is read only when the cache gave nothing. If that fails as well, obj ends
            // up null, or empty if the asset holds an empty list.
            if (dataList == null || dataList!!.isEmpty()) {
                try {
                    val home_data = StringUtil.getJson(CustomApplicaiton.applicaiton, "json/home_data.json")
                    dataList = ObjectJsonMapper.parseJsonList(home_data, HomePageDataPayReceiptDefaultToken())
                    status.success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    XLog.i("  Exception : " + e.message)
                }
            }
            status.obj = dataList
        }
        onDataListener.callBack(status as HttpStatus<List<DataItemModel>>)
    }
}
