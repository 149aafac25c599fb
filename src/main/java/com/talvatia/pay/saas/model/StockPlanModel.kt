/*
 * Holds one shop's stock plan record as an immutable data class extending BaseModel. Audit and
 * create times may be null, both as raw values and as Str fields.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.db.R
import com.talvatia.pay.translate.I18nUtils

data class StockPlanModel(
    val id : Int,
    val mchntCd : String,
    val shopId : Int,
    val shopName : String,
    val planNo : String,
    val planType : String,
    val planTypeName : String,
    val planTypeValue : String,
    val status : String,
    val lockStock : String,
    val planMode : String,
    val reqSys : String,
    val goodsType : String,
    val remark : String,
    val auditUser : String,
    val auditTime : String?,
    val auditTimeStr : String?,
    val createTime : String?,
    val createTimeStr : String?,
    val crtUser : String,
    val updateTime : String?,
    val updateTimeStr : String?,
    val updUser : String,
    val takeStockDate : String) : BaseModel()
{
    companion object

    /**
     * Ignores planType and planTypeName. Each read returns the one resource quan_chang_pan_dian
     * through I18nUtils.
     */
    val planTypeText : String get() = I18nUtils.getString(R.string.quan_chang_pan_dian)

    /**
     * True only when status equals "1" exactly. Any other value, including an empty one, counts as
     * not audited.
     */
    fun hasAudit() : Boolean {
        return status == "1"
    }
}
