/*
 * Describes a table charging rule and builds its display text. chargeDetail picks text by
 * chargeType: "01" and "04" share one template filled with the formatted regulateTimeFee and
 * regulateTime, and "02" and "03" use fixed strings. The per-period list is filled lazily by
 * parsing the multiPeriodFee JSON.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.google.gson.reflect.TypeToken

import java.io.Serializable

class DeskFeeRuleModel : KeyValueModel(), Serializable {
    var regulateTime = 0

    /**
     * 收费类型
    02:套餐收费
    03:分时段收费
     */
    var chargeType = ""

    /**
     * Used only in chargeDetail, where formatSymbolMoneyFen formats it for types "01" and "04".
     */
    var regulateTimeFee: Long = 0

    var minChargeTime = 0

    /**
     * 规则ID
     */
    var ruleId: Long = 0

    var overTimeFee: String = ""

    /**
     * 规则名称
     */
    var ruleName: String = ""

    var serviceFee: String = ""

    /**
     * 明细
     */
    var multiPeriodFee: String = ""

    /**
     * 是否默认，默认规则只能设置一个，将默认字段赋值为1
     */
    var isDef: String = ""

    /**
     * Any unlisted code returns an empty string, for example a chargeType of "05", or the default
     * "".
     */
    fun chargeDetail(): String =
        when(chargeType){
            "01" ->{
                I18nUtils.getString(R.string.yisgersxiao_shi,
                    StringHelp.formatSymbolMoneyFen(regulateTimeFee),
                    regulateTime)
            }
            "02" ->{
                FyRes.getString(R.string.desk_charge_package)
            }
            "03" ->{
                FyRes.getString(R.string.desk_charge_day_parting)
            }
            "04" ->{
                I18nUtils.getString(R.string.yisgersxiao_shi,
                    StringHelp.formatSymbolMoneyFen(regulateTimeFee),
                    regulateTime)
            }
            else ->""
        }

    /** 分时段价格规则数组，首次读取时由 multiPeriodFee 解析 */
    var regulateTimeFeeList : List<MultiPeriodFeeModel> = arrayListOf()
        get() {
            // Parsing runs whenever the list is empty. A JSON that yields no items is therefore
            // parsed again on every read, while changing multiPeriodFee after a non-empty parse
            // leaves the cached list unchanged.
            if (field.isEmpty()) {
                field = ObjectJsonMapper.parseJsonList(multiPeriodFee,
                    object : TypeToken<List<MultiPeriodFeeModel>>() {})
            }
            return field
        }
        /**
         * Only the getter above ever fills the field.
         */
        private set

    fun isSupport():Boolean{
        // Checks membership of chargeType in DataConstants.DeskChargeType.supportRule.
        return DataConstants.DeskChargeType.supportRule.contains(chargeType)
    }

    fun defaultRule():Boolean{
       // Only the exact string "1" marks the default rule, so the empty default is false.
       return "1" == isDef
    }
}
