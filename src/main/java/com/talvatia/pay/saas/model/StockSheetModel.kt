/*
 * Holds one stock-taking sheet for a shop. Its status string drives both the display text and the
 * in-progress flag. Its goods are kept as the JSON string goodsJson, which parseWithJSON turns
 * into goodsList. goodsList starts out null and is filled only by parseWithJSON, so call that
 * method after loading a sheet and before reading the list.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.db.R
import com.talvatia.pay.translate.I18nUtils
import com.google.gson.reflect.TypeToken

/**
 * 盘点记录
 */
data class StockSheetModel(
    //数据库id
    var id: Long? = null,
    //商户编号
    var mchntCd: String = "",
    //门店ID
    var shopId: Int = -1,
    //门店名称
    var shopName: String = "",
    //盘点计划编号
    var planNo: String? = null,
    //盘点单编号
    var takeStockNo: String = "",
    //备注
    var remark: String? = null,
    //状态 0:盘点中 其他:已提交
    var status: String = "0",
    //提交人
    var submitUser: String? = null,
    //创建日期
    var createTime: String = "",
    //创建日期字符串
    var createTimeStr: String = "",
    var crtUser: String = "",
    //更新日期
    var updateTime: String = "",
    //更新日期字符串
    var updateTimeStr: String = "",
    var updUser: String = ""
) : BaseModel() {

    //库存记录 不参与序列化
    @Transient
    var goodsList: MutableList<StockCheckGoods>? = null

    /**
     * Holds the serialized goods that parseWithJSON reads; an empty string means the sheet has no
     * goods.
     */
    var goodsJson: String = "" //商品{}

    //由 goodsJson 解析出 goodsList
    fun parseWithJSON() {
        if (goodsList == null) {
            goodsList = mutableListOf()
        } else {
            goodsList!!.clear()
        }
        // With an empty goodsJson the result is an empty list. Otherwise goodsList is replaced by
        // the parsed list rather than filled, so a reference taken before the call still points at
        // the old list, now cleared.
        if (!TextUtils.isEmpty(goodsJson)) {
            goodsList =
                ObjectJsonMapper.parseJsonList(goodsJson, object : TypeToken<List<StockCheckGoods>>() {})
        }
    }

    /**
     * 盘点状态判断
     */
    val statusText: String
        get() {
            // Only exactly "0" counts as in progress; any other value, even an empty string, shows
            // as submitted.
            return if (status == "0") {
                I18nUtils.getString(R.string.pan_dian_zhong)!!
            } else {
                I18nUtils.getString(R.string.yi_ti_jiao)!!
            }

        }

    /**
     * 盘点中
     */
    val isStocking: Boolean
        get() = status == "0"

    /**
     * 是否是提前盘点单
     */
    val isPreCheckOrder: Boolean
        get() = takeStockNo.contains("PRE")

}
