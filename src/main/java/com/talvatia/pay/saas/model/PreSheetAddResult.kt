/*
 * Carries the outcome of submitting a stock-take sheet and turns it into one localized message.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.db.R
import com.talvatia.pay.translate.I18nUtils

data class PreSheetAddResult (
    val takeStockNo    : String,           //盘点单号
    val submitStatus    : Boolean,            //提交成功
    val msg             :String,            //错误提交信息
) : BaseModel(){

    /**
     * 结果提示信息
     */
    fun getResultStr() : String{
        // The template gets takeStockNo and msg; submitStatus plays no part.
        return I18nUtils.getString(R.string.yu_pan_dian_dan_byisers,takeStockNo,msg)
    }

}
