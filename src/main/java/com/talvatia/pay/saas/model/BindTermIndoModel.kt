/*
 * Holds a terminal's before and after merchant, shop and provider names, and builds two localized
 * text blocks from the terminal id, merchant name and shop name.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

class BindTermIndoModel : BaseModel() {

    /**
     * 终端号
     */
    var termId = ""

    /**
     * 原商户名称
     */
    var beforeMchntName = ""

    /**
     * 原门店名称
     */
    var beforeShopName = ""

    /**
     * 原服务商名称
     */
    var beforeInsName = ""

    /**
     * 新商户名称
     */
    var afterMchntName = ""

    /**
     * 新门店名称
     */
    var afterShopName = ""

    /**
     * 新服务商名称
     */
    var afterInsName = ""

    /**
     * 是否允许更换绑定
     */
    var allowChangeBinding = false


    var errorCode = "SAAS100006"


    /**
     * Three lines joined by newlines, each a localized label, a space, a full-width colon and the
     * value; termId "T1" gives a first line of the label followed by " ：T1", and the provider
     * names appear in neither block.
     */
    val oldMchntInfo: String
        get() = (I18nUtils.getString(R.string.zhong_duan_hao) + " ：" + termId + "\n" + I18nUtils.getString(R.string.yuan_shang_hu_ming) + " ：" + beforeMchntName + "\n"
                + I18nUtils.getString(R.string.yuan_men_dian_ming) + " ：" + beforeShopName)
    /**
     * Same layout as oldMchntInfo but with the after names.
     */
    val newMchntInfo: String
        get() = (I18nUtils.getString(R.string.zhong_duan_hao) + " ：" + termId + "\n" + I18nUtils.getString(R.string.xin_shang_hu_ming) + " ：" + afterMchntName + "\n"
                + I18nUtils.getString(R.string.xin_men_dian_ming) + " ：" + afterShopName)
}
