/*
 * Fills a PoiItem supplied by the caller from a reverse-geocode JSON response. onParseRspData
 * writes the city, area and province codes and the formatted address into that item, and
 * onResponse then forwards the status to the listener. The updated fields are found on the item
 * passed to the constructor, not in the status payload.
 */
package com.talvatia.pay.saas.data

import android.text.TextUtils
import com.amap.api.services.core.PoiItem
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import org.json.JSONObject

class PoiLocationInfoCallback(
    private val poiItem: PoiItem,
    private val onDataListener: OnDataListener<PoiItem>?
) : HttpCallback() {
    override fun onParseRspData(status: HttpStatus<Any>?) {
        super.onParseRspData(status)
        Log.d("devlog_e", "  PoiItem : " + status?.obj)
        val jsonObject = JSONObject(status?.obj.toString())
        // Only a status of "1" continues; a missing status defaults to "0" and leaves poiItem
        // unchanged.
        if ("1" != jsonObject.optString("status", "0")) return
        val regeocodeObj = jsonObject.optJSONObject("regeocode")
        val formatted_address = regeocodeObj?.optString("formatted_address").orEmpty()
        val addressComponentObj = regeocodeObj?.optJSONObject("addressComponent")
        if (addressComponentObj != null) {
            this.poiItem.cityCode = addressComponentObj.optString("citycode")
            this.poiItem.adCode = addressComponentObj.optString("adcode")
            this.poiItem.provinceCode = addressComponentObj.optString("provinceCode")
            this.poiItem.typeDes = addressComponentObj.optString("adcode")
            // A missing province code is derived from the area code. For example, adCode 330106
            // gives provinceCode 330000, and the line below sets typeCode to 330100.
            if (TextUtils.isEmpty(poiItem.provinceCode) && !TextUtils.isEmpty(poiItem.adCode))
                this.poiItem.provinceCode = poiItem.adCode.substring(0, 2) + "0000"
            if (!TextUtils.isEmpty(poiItem.adCode)) poiItem.typeCode =
                poiItem.adCode.substring(0, 4) + "00"
            // This overwrites the adcode written into typeDes above, so typeDes ends up holding
            // the formatted address, or an empty string when it is absent.
            poiItem.typeDes = formatted_address
        }
    }

    override fun onResponse(httpStatus: HttpStatus<Any>?) {
        onDataListener?.callBack(httpStatus as HttpStatus<PoiItem>)
    }
}
