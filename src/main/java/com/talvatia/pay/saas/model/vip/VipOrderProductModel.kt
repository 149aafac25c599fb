/*
 * A member order item filled from a JSONObject by parseWithJSON. That method reads scalar fields
 * with opt* defaults, marks refunds, and joins spec descriptions into specDesc. It then parses
 * packageGoodsSpecs recursively into child items. The specDesc and crtTm getters return "--"
 * whenever the stored value is null or empty.
 */
package com.talvatia.pay.saas.model.vip

import android.text.TextUtils
import com.talvatia.pay.saas.model.BaseModel
import org.json.JSONObject

class VipOrderProductModel : BaseModel() {
    var goodsId: Long? = null
    var goodsName: String? = null
    var goodsPrice: Long = 0
    var addDishChannel: String? = null

    var goodsNumber: Double? = null
    var goodsUnit: String? = null
    var dishCashierMemo: String? = null
    //出餐规格
    var specDesc: String? = null
        get() = if(TextUtils.isEmpty(field)) "--" else field
        private set
    var isRefund = false
    var crtTm: String? = null
        get() = if(TextUtils.isEmpty(field)) "--" else field
        private set


    //是否是套餐
    var isPackage = false
    //套餐列表
    var pkgList: MutableList<VipOrderProductModel>? = null

    /**
     * Each of the two try blocks catches its own errors, so a failure while reading specs does not
     * stop the package items from being parsed.
     */
    fun parseWithJSON(jsonObject: JSONObject) {
        try {
            // optLong yields 0 and optString yields "" when a key is missing.
            goodsId = jsonObject.optLong("goodsId");
            goodsName = jsonObject.optString("goodsName");
            addDishChannel = jsonObject.optString("addDishChannel")
            crtTm = jsonObject.optString("crtTm")
            goodsPrice = jsonObject.optLong("goodsPrice")
            goodsUnit = jsonObject.optString("goodsUnit")
            // optDouble yields NaN when goodsNumber is missing or not numeric.
            goodsNumber = jsonObject.optDouble("goodsNumber")
            // The "--" fallback covers only a missing key; a present but empty value is replaced
            // at the check below.
            dishCashierMemo = jsonObject.optString("dishCashierMemo", "--")
            val state = jsonObject.optString("detailPayState")
            // Only a detailPayState of "9" counts as refunded.
            isRefund = "9" == state
            // This "-" stays only if an exception stops the spec loop before specDesc is
            // reassigned.
            specDesc = "-"
            if (TextUtils.isEmpty(dishCashierMemo)) dishCashierMemo = "--"
            val goodsSpecArray = jsonObject.optJSONArray("orderGoodsSpecs")
            val len = goodsSpecArray?.let { goodsSpecArray.length() } ?: 0
            val sb = StringBuilder()
            if (len > 0) {
                for (i in 0 until len) {
                    //出餐规格
                    val specDetailDesc = goodsSpecArray.optJSONObject(i).optString("specDetailDesc")
                    // A space is added only once sb holds text, so ["Large", "Spicy"] becomes
                    // "Large Spicy".
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(" ")
                    }
                    sb.append(specDetailDesc)
                }
            }
            specDesc = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val pkgArray = jsonObject.optJSONArray("packageGoodsSpecs")
            val pkgLen = if (pkgArray == null) 0 else pkgArray.length()
            if (pkgLen > 0) {
                isPackage = true
                // The existing list is cleared and reused, so parsing the same object again does
                // not pile up duplicate children.
                if (pkgList == null) pkgList = mutableListOf() else pkgList?.clear()
                for (i in 0 until pkgLen) {
                    val proModel = VipOrderProductModel()
                    // Each child is parsed with this same method, so a child can itself become a
                    // package with its own pkgList.
                    proModel.parseWithJSON(pkgArray.optJSONObject(i))
                    pkgList?.add(proModel)
                }
            } else {
                isPackage = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
