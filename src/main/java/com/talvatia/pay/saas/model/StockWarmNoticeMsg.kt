/*
 * Represents a stock warning notice whose goods arrive nested inside the raw json string.
 * handleJson pulls the "goods" array out of json into the goods list. showTitle then picks a title
 * by warnType, and showContent joins the goods names with commas. goods is marked @Expose with
 * both flags false, so a Gson built to honor @Expose neither writes nor reads it. The list then
 * has to be rebuilt with handleJson after deserialization. Two notices are equal when their shop
 * fields, warnType and goods match.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils
import com.google.gson.annotations.Expose
import com.google.gson.reflect.TypeToken
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

/**
 * 真正的警告通知对象
 */
class StockWarmNoticeMsg : BaseNoticeMsgModel() {

    var warnType: String? = null//1:仓库预警,其他:库存预警
    var json: String? = null

    @Expose(serialize = false, deserialize = false)
    var goods: MutableList<StockGoodsModel> = mutableListOf()

    @Throws(JSONException::class)
    fun handleJson(){
        // Runs only while goods is empty and json is non-empty, so repeated calls do not add items
        // twice. Malformed json throws JSONException to the caller. A failure while parsing the
        // goods array is caught and leaves goods unchanged.
        if (this.goods.isEmpty()&&!TextUtils.isEmpty(json)){
            val jsonObject=JSONObject(json)
            // optString returns an empty string for a missing key, and returns an array value as
            // its text.
            val goodsJson=jsonObject.optString("goods")
            try {
                val models =  ObjectJsonMapper.parseJsonList(goodsJson,
                    object : TypeToken<List<StockGoodsModel>>() {}
                )
                models?.let {
                    this.goods.addAll(it)
                }
            } catch (e : Exception){
                e.printStackTrace()
            }

        }
    }

    override fun showContent(): String {
        val sb = StringBuilder()
        for (model in goods){
            // Checks the builder itself, so names A, B, C give "A,B,C". An empty first name means
            // no comma goes before the second name.
            if (!TextUtils.isEmpty(sb)){
                sb.append(",")
            }
            sb.append(model.goodsName)
        }
        return sb.toString()
    }

    override fun showTitle(): String {
        // Only exactly "1" selects the warehouse warning title; null or any other value selects
        // the stock warning title.
        return if ("1" == warnType){
            I18nUtils.getString(R.string.cang_ku_yu_jing)
        } else {
            I18nUtils.getString(R.string.ku_cun_yu_jing)
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val that = obj as StockWarmNoticeMsg
        return mchntCd == that.mchntCd &&
                shopId == that.shopId &&
                shopName == that.shopName &&
                warnType == that.warnType &&
                goods == that.goods
    }

    override fun hashCode(): Int {
        // Hashes a subset of the fields that equals compares, with warnType left out, so equal
        // notices still get equal hashes.
        return Objects.hash(mchntCd, shopId, shopName, goods)
    }

    override fun toString(): String {
        return "StockWarmNoticeMsg(warnType=$warnType, pushDate=$pushDate, isRead=$isRead, shopName=$shopName, goods=$goods  \n " +
                ", json=$json)"
    }


}
