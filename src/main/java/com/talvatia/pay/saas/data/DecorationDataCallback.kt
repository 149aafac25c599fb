/*
 * Parses the "jsonData" string of a response into a list whose element type depends on
 * decorationData, optionally caches it, and always calls the listener. The cache key is read from
 * cacheKey.element only when the response arrives, so its holder can still set it after
 * construction. Center dialog entries are merged with the previously cached ones so their last
 * show dates survive a refresh. A missing "jsonData" key or any exception marks the status as
 * failed.
 */
package com.talvatia.pay.saas.data

import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.model.CenterDialogModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class DecorationDataCallback(
    private val decorationData: DataConstants.DecorationData?,
    private val isSaveCache: Boolean,
    private val cacheKey: Ref.ObjectRef<String>,
    private val isFromCache: Boolean,
    private val onDataListener: OnDataListener<Any>?
) : HttpCallback() {

    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            try {
                var jsonObject = JSONObject(status.obj.toString())
                if (jsonObject.has("jsonData")) {
                    val jsonStr = jsonObject.optString("jsonData")
                    var list: List<*>? = null

                    // A null decorationData falls into the else branch and is parsed with
                    // DefaultDecorationType.
                    when (decorationData) {
                        DataConstants.DecorationData.HOME_PAGE_COMMON_FUNC -> {
                            list = ObjectJsonMapper.parseJsonList(jsonStr, HomePageCommonFuncType())
                            status.obj = list
                            if (isSaveCache) {
                                FyStorage.saveCache(cacheKey.element, list)
                            }
                        }
                        DataConstants.DecorationData.BANNER_INFO -> {
                            list = ObjectJsonMapper.parseJsonList(jsonStr, BannerInfoType())
                            status.obj = list
                            if (isSaveCache) {
                                FyStorage.saveCache(cacheKey.element, list)
                            }
                        }
                        DataConstants.DecorationData.HOME_PAGE_DATA_DEFINE_CONFIG -> {
                            // This type is neither parsed as a list nor cached. obj becomes "01"
                            // if the text contains both "turnoverWithCharge" and "01" anywhere,
                            // otherwise "00". It keeps the raw response text when
                            // "turnoverWithCharge" is absent.
                            if (jsonStr.contains("turnoverWithCharge")) {
                                status.obj = if (jsonStr.contains("01")) "01" else "00"
                            }
                        }
                        DataConstants.DecorationData.HOME_PAGE_COMMON_REPORT -> {
                            list = ObjectJsonMapper.parseJsonList(jsonStr, HomePageCommonReportType())
                            status.obj = list
                            if (isSaveCache) {
                                FyStorage.saveCache(cacheKey.element, list)
                            }
                        }
                        DataConstants.DecorationData.CENTER_DIALOG_INFO -> {
                            list = ObjectJsonMapper.parseJsonList(jsonStr, CenterDialogInfoType())
                            // Reads the list saved earlier under the same key that is overwritten
                            // below.
                            val showedList = FyStorage.getCache(cacheKey.element) as List<CenterDialogModel>?
                            //把本地缓存的数据和 后台返回的中心弹窗信息匹配下，如果已经展示，则更新接口数据
                            if (showedList != null) {
                                for (showedModel in showedList) {
                                    // Only cached entries with a non-empty lastShowDate are
                                    // matched. Matching uses the model's equals, and only the
                                    // first equal entry in the new list receives the date.
                                    if (showedModel.lastShowDate.isNotEmpty()) {
                                        val updateModel = list.find { it.equals(showedModel) } as CenterDialogModel?
                                        if (updateModel != null) {
                                            updateModel?.lastShowDate = showedModel.lastShowDate
                                        }
                                    }
                                }
                            }
                            status.obj = list
                            // Saving the merged list keeps the carried-over show dates for the
                            // next refresh.
                            if (isSaveCache) {
                                FyStorage.saveCache(cacheKey.element, list)
                            }
                        }
                        else -> {
                            list = ObjectJsonMapper.parseJsonList(jsonStr, DefaultDecorationType())
                            status.obj = list
                            if (isSaveCache) {
                                FyStorage.saveCache(cacheKey.element, list)
                            }
                        }


                    }
                } else {
                    // The response was valid JSON but had no "jsonData", so it is reported as
                    // failed with obj left as the raw text.
                    status.success = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                XLog.i(HttpUri.SP_QUERY_DECORATION_DATA.toString() + "  Exception  : " + e.message)
                // Any exception lands here. obj may already hold the parsed list if the exception
                // came later, for example from saving the cache.
                status.success = false
            }
        }
        Log.d("没有return, isFromCache === ", isFromCache.toString())
        // Runs on success and failure alike; isFromCache is used only in this log line.
        onDataListener?.callBack(status)
    }
}
