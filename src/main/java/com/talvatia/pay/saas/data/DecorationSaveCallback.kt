/*
 * Handles the decoration response. When the shared isSave flag is set and the call succeeded, it
 * parses the jsonData string into DecorationModel entries. It then makes that list the payload and
 * caches it under the key held in cacheKey. The status always reaches the listener.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.model.DecorationModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class DecorationSaveCallback(
    private val isSave: Ref.BooleanRef,
    private val cacheKey: Ref.ObjectRef<String>,
    private val onDataListener: OnDataListener<Any>?
) : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        // isSave and cacheKey are Ref holders read at response time, so changes the caller makes
        // after construction are seen here.
        if (isSave.element && status.success) {
            try {
                val objJO = JSONObject(status.obj.toString())
                if (objJO.has("jsonData")) {
                    val decoration: MutableList<DecorationModel?> = ObjectJsonMapper.parseJsonList(
                        objJO.optString("jsonData"), DecorationTypeToken()
                    )
                    status.obj = decoration
                    FyStorage.saveCache(cacheKey.element, decoration)
                }
            } catch (e: Exception) {
                // If parsing throws, status.obj keeps the raw response, nothing is cached, and the
                // listener is still called.
                e.printStackTrace()
            }
        }
        onDataListener?.callBack(status)
    }
}
