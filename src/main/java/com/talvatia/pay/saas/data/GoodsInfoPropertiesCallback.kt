/*
 * Turns a goods-attribute response into a map from goodsId to that goods' spec list, and hands
 * that map to the listener in place of the raw payload. Only entries of
 * goodsAttrInfoData.specGoodsAttrInfoList that carry a goodsId are read. Their specs come from
 * cashierSpecInfoList, or from specInfoList when the first gives no non-empty list. Goods whose
 * specs end up null or empty get no map entry, so a failed call or missing keys yields an empty
 * map.
 */
package com.talvatia.pay.saas.data

import android.util.ArrayMap
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.ShopSpecModel
import org.json.JSONObject

class GoodsInfoPropertiesCallback(private val listener: OnDataListener<Map<Long, List<ShopSpecModel>>>?) :
    HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        // A goodsId that repeats in the array overwrites the earlier entry in this map.
        val dataMap: MutableMap<Long, List<ShopSpecModel>> = ArrayMap()
        if (status.success) {
            val `object` = JSONObject(status.obj.toString())
            if (`object`.has("goodsAttrInfoData")) {
                val goodsAttrInfoData = `object`.optJSONObject("goodsAttrInfoData")
                if (goodsAttrInfoData.has("specGoodsAttrInfoList")) {
                    val jsonArray = goodsAttrInfoData.optJSONArray("specGoodsAttrInfoList")
                    val len = jsonArray.length()
                    for (i in 0 until len) {
                        val obj = jsonArray.getJSONObject(i)
                        if (obj.has("goodsId")) {
                            val goodsId = obj.optLong("goodsId")
                            val requiredAttr = obj.optString("isRequiredAttr", "0")
                            var data: List<ShopSpecModel>? = null
                            if (obj.has("cashierSpecInfoList")) {
                                val cashierData = (ObjectJsonMapper.parseJsonList(
                                    obj.optString("cashierSpecInfoList"),
                                    GoodsAttrCashierSpecTypeToken()
                                ))
                                // Any non-null result is kept here, even an empty list, which
                                // still lets the specInfoList fallback below run.
                                if (cashierData != null) {
                                    data = cashierData
                                }
                            }
                            // specInfoList is read only when cashierSpecInfoList is absent or
                            // did not yield a non-empty list.
                            if (obj.has("specInfoList") && (data == null || data.isEmpty())) {
                                 data =
                                     ObjectJsonMapper.parseJsonList(
                                        obj.optString("specInfoList"),
                                        GoodsAttrSpecTypeToken()
                                    )
                            }
                            if (data != null && data?.isEmpty() == false) {
                                dataMap[goodsId] = data
                            }
                        }
                    }
                }
            }
        }
        // The map replaces status.obj even when the call failed, so the listener receives a map,
        // possibly empty, instead of the raw response text.
        status.obj = dataMap
        listener?.callBack(status as HttpStatus<Map<Long, List<ShopSpecModel>>>)
    }
}
