/*
 * Holds one dining area's settings and rebuilds its required-goods list, its restricted-type list
 * and its minimum spend from the raw json text. parseWithJSON must run after json is set, and
 * after areaName and areaId if key and value should be filled. The two get methods then join those
 * lists into comma-separated names or ids.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import java.io.Serializable
import org.json.JSONObject

/**
 * 编辑区域
 */
class EditAreaModel : KeyValueModel(), Serializable {
    /**
     * 区域ID	areaId
     * 区域名称	areaName
     * 区域状态	areaState
     * 可容纳用餐人数	areaSn
     * 可用性对应桌位数 tableNum
     * 必点商品	goodList	数组
     * 最低消费	minCostAmt
     * 限制商品	typeList	数组
     * 所属门店ID shopId
     */
    var areaId: Long = 0
    var areaName: String? = null
    var areaState: String? = null
    var areaSn: Long = 0
    var tableNum: Long = 0
    var goodList: MutableList<ShopBDProductModel> = mutableListOf()
    var minCostAmt: Long = 0
    var typeList: MutableList<CanBuyProductType> = mutableListOf()
    var shopId: Long = 0

    var shopName = ""
    var json: String? = null
    /**
     * Only minCostAmt, goodList and typeList come from json. Each array element is re-read as text
     * and mapped into a model one by one.
     */
    fun parseWithJSON() {
        try {
            val jsonObject = JSONObject(json)
            // Clearing first means a second call replaces the lists instead of appending to them.
            goodList.clear()
            typeList.clear()
            minCostAmt = jsonObject.optLong("minCostAmt")
            val optJSONArray = jsonObject.optJSONArray("goodList")
            if (optJSONArray != null && optJSONArray.length() > 0) {
                val length = optJSONArray.length()
                for (i in 0 until length) {
                    val model = ObjectJsonMapper.parseJsonObject(
                        optJSONArray.optString(i),
                        ShopBDProductModel::class.java
                    )
                    // A null mapping result throws here. The catch below then stops the parse and
                    // leaves a partly filled list.
                    goodList.add(model!!)
                }
            }

            val optJSONArray1 = jsonObject.optJSONArray("typeList")
            if (optJSONArray1 != null && optJSONArray1.length() > 0) {
                val length = optJSONArray1.length()
                for (i in 0 until length) {
                    val model = ObjectJsonMapper.parseJsonObject(
                        optJSONArray1.optString(i),
                        CanBuyProductType::class.java
                    )
                    typeList.add(model!!)
                }
            }

            // This is reached only if every element parsed, so after a failure key and value keep
            // their old values.
            key= areaName
            value= areaId
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The showName flag picks each type's name or its id. For example, ids 3 and 7 give "3,7", and
     * an empty list gives "".
     */
    fun getShowProductTypeNameOrParams(showName: Boolean): String {
        val sb = StringBuilder()
        for (productType in typeList) {
            // The comma depends on what has been written so far, not on the index. An empty first
            // name therefore adds no comma before the second one.
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",")
            }
            if (showName) {
                sb.append(productType.typeName)
            } else {
                sb.append(productType.typeId)
            }
        }
        return sb.toString()
    }

    fun getShowMustGoodsNameOrParams(showName: Boolean): String {
        val sb = StringBuilder()
        for (mustGoods in goodList) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",")
            }
            if (showName) {
                sb.append(mustGoods.goodsName)
            } else {
                sb.append(mustGoods.goodsId)
            }
        }
        return sb.toString()
    }


}
