package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

import java.io.Serializable

/**
 * Description: 币种信息
 */
data class CurrencyModel(
    var currencySign: String = "\uffe5",//种类标识
    var currencyUnit: String = I18nUtils.getString(R.string.yuan),//单位
) : Serializable
