/*
 * Stores a card's print data as a database record keyed by tableId, kept both as fields and as one
 * json text. Callers fill cardNo and printList, then call packageJson to serialize the whole
 * object into json. After loading, parseWithJSON restores cardNo and printList from that text.
 * openId and updateTime travel with the record but are not read back from json.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.db.R
import com.talvatia.pay.saas.utils.StringUtil
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisDetailData
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * 描述:存储单据信息
 */

class PrintOrderTimeModel : DBBaseModel() {
    @JvmField
    var tableId: Long = 0 //主键唯一
    private var openId: String = "" //当前登陆者
    private var updateTime: Long = System.currentTimeMillis()
    private var json: String = "" //单据编号时间转json
    private var printList = mutableListOf<PrintCardInfoModel>() //打印的次卡集合
    private var cardNo: String = ""

    /**
     * 封装json到data
     */
    fun packageJson() {
        // Emptying json first keeps the previous json text out of the new output if the mapper
        // includes that field.
        json = ""
        json = ObjectJsonMapper.toJson(this)
    }

    /**
     * 解析封装到model data
     */
    override fun parseWithJSON() {
        // An empty or malformed json, or a missing printList array, throws inside the try and is
        // swallowed, and cardNo may already be set by then. Parsed entries are appended to what
        // printList already holds.
        try {
            val jsonObject = JSONObject(json)
            cardNo = jsonObject.optString("cardNo")
            val array: JSONArray = jsonObject.optJSONArray("printList")
            for (i in 0 until array.length()) {
                printList.add(PrintCardInfoModel(array.optJSONObject(i)))
            }
        } catch (e: Exception) {
        }
    }


    override fun getId(): Long {
        return tableId
    }

    fun getCardNo(): String {
        return cardNo
    }

    fun getJson(): String {
        return json
    }

    fun getOpenId(): String {
        return openId
    }

    fun getPrintList(): List<PrintCardInfoModel> {
        return printList
    }

    fun getUpdateTime(): Long {
        return updateTime
    }

    fun setCardNo(cardNo: String) {
        this.cardNo = cardNo
    }

    fun setJson(json: String) {
        this.json = json
    }

    fun setOpenId(openId: String) {
        this.openId = openId
    }

    fun setPrintList(printList: MutableList<PrintCardInfoModel>) {
        this.printList = printList
    }

    fun setUpdateTime(updateTime: Long) {
        this.updateTime = updateTime
    }

    class PrintCardInfoModel {
        //名称
        var name: String? = null

        var showValue: String? = null

        var timesCardId: Long = 0

        var disTimes: Long = 0

        var totalTimes: Long = 0


        constructor(info: TimesCardInfo, detail: TimesCardDisDetailData) {
            this.timesCardId = detail.timesCardId
            this.disTimes = detail.disTimes
            this.totalTimes = detail.totalTimes

            // For cardType 00, totalTimes 10 and disTimes 3 show 7 plus the times unit. A
            // non-positive total shows the bu_xian_ci_shu string instead. This count is not
            // clamped.
            var surplus = totalTimes - disTimes
            if ("00" == info.cardType) { //次卡
                this.name = I18nUtils.getString(R.string.sheng_yu_ci_ka) + info.cardName
                this.showValue = if (totalTimes <= 0) I18nUtils.getString(R.string.bu_xian_ci_shu) else "${surplus}${I18nUtils.getString(R.string.ci)}"
            } else {
                this.name = I18nUtils.getString(R.string.sheng_yu_you_ka) + info.cardName
                // Only this branch clamps: a total of 5000 with 6000 used gives 0, while 3800 left
                // is passed as 3800 to formatSymbolMoneyFen.
                surplus = if (surplus < 0) 0 else surplus
                this.showValue = StringUtil.formatSymbolMoneyFen(surplus)
            }
        }

        /**
         * Restores an entry from one printList element; missing keys fall back to org.json
         * defaults instead of throwing.
         */
        constructor(jsonObject: JSONObject) {
            name = jsonObject.optString("name")
            showValue = jsonObject.optString("showValue")
            this.timesCardId = jsonObject.optLong("timesCardId")
            this.disTimes = jsonObject.optLong("disTimes")
            this.totalTimes = jsonObject.optLong("totalTimes")
        }
    }
}
