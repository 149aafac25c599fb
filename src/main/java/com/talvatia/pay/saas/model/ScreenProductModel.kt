/*
 * Holds the product filter a user picks and renders those picks as one display string. Setters
 * keep three pairs of flags mutually exclusive: isNormalProduct/isDuoGuiGe,
 * cashierSell/cashierNotSell and miniSell/miniNotSell. reSet returns every field to its unset
 * value. getShowScreenStr reads the fields in a fixed order to build the summary.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class ScreenProductModel {
    /**
     * 商品来源；"":全部，"00":总部商品 ，"01":门店商品
     */
    var source: String? = ""
    /**
     * 普通单商品
     */
    var isNormalProduct = false
        set(normalProduct) {
            field = normalProduct
            // Only a true value clears the partner. The partner's setter then runs with false,
            // which changes nothing further, so the pair cannot loop. Setting false leaves the
            // partner as it was.
            if (normalProduct) {
                isDuoGuiGe = false
            }
        }
    /**
     * -1 means no bound. getShowScreenStr treats any other value as a price filter that has been
     * set.
     */
    var minPrice: Long = -1
    var maxPrice: Long = -1
    /**
     * 多规格
     */
    var isDuoGuiGe = false
        set(duoGuiGe) {
            field = duoGuiGe
            if (duoGuiGe) {
                isNormalProduct = false
            }
        }
    var isWeightProduct = false
    var isBiXuan = false
    var isTimePrice = false
    var isFixedPriceGoods = false
    var hasShuXing = false
    var hasAddFeeding = false
    var canPrintMarkPrint = false
    var hasBackPrint = false
    var cashierSell = false
        set(cashierSell) {
            field = cashierSell
            if (cashierSell) {
                cashierNotSell = false
            }
        }

    var cashierNotSell = false
        set(cashierNotSell) {
            field = cashierNotSell
            if (cashierNotSell) {
                cashierSell = false
            }
        }

    var miniSell = false
        set(miniSell) {
            field = miniSell
            if (miniSell) {
                miniNotSell = false
            }
        }

    var miniNotSell = false
        set(miniNotSell) {
            field = miniNotSell
            if (miniNotSell) {
                miniSell = false
            }
        }


    var isSellOut = false

    fun reSet() {
        // Setting the paired flags to false triggers no partner change, so the order of these
        // assignments does not matter.
        source = ""
        isNormalProduct = false
        isDuoGuiGe = false
        isWeightProduct = false
        isBiXuan = false
        isTimePrice = false
        isFixedPriceGoods = false
        hasShuXing = false
        hasAddFeeding = false
        canPrintMarkPrint = false
        hasBackPrint = false
        cashierSell = false
        cashierNotSell = false
        miniSell = false
        miniNotSell = false
        isSellOut = false

        minPrice = -1
        maxPrice = -1
    }

    /**
     * 弹层显示已选的中文
     */
    fun getShowScreenStr(is31: Boolean): String {
        // Each segment gets a ";" in front only when the builder already holds text, so the result
        // has no leading or doubled separator. With nothing selected the result is "".
        val str = StringBuilder()
        // The source label appears only when the caller passes is31. Only "01" and "00" have
        // labels; any other source, including "", adds nothing.
        if (is31) {
            if ("01" == source) {
                str.append(I18nUtils.getString(R.string.lai_yuan_bmen_dian))
            } else if ("00" == source) {
                str.append(I18nUtils.getString(R.string.lai_yuan_bzong_bu))
            }
        }
        // The price label is added when either bound is set, but a bound is printed only when it
        // is above 0. For example, minPrice 100 and maxPrice 500 give the label, formatted 100,
        // "~" and formatted 500. minPrice -1 and maxPrice 500 give the label and formatted 500,
        // with no "~". minPrice 0 and maxPrice -1 give the label alone.
        if (minPrice != -1L || maxPrice != -1L) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.jia_ge_b))
            if (minPrice > 0) {
                str.append(StringHelp.formatMoneyFen(minPrice))
            }
            if (maxPrice > 0) {
                if (minPrice > 0) {
                    str.append("~")
                }
                str.append(StringHelp.formatMoneyFen(maxPrice))
            }
        }



        // From here on, each set flag appends its fixed label in this order. The summary therefore
        // follows the order of these checks, not the order in which the user chose the flags.
        if (isNormalProduct) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.pu_tong_dan_shang_pin))
        }
        if (isDuoGuiGe) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.duo_gui_ge))
        }
        if (isWeightProduct) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.cheng_zhong))
        }
        if (isBiXuan) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.bi_xuan))
        }
        if (isTimePrice) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.shi_jia))
        }
        if (isFixedPriceGoods) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.gu_jia))
        }
        if (hasShuXing) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.you_shu_xing))
        }
        if (hasAddFeeding) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.you_jia_liao))
        }
        if (canPrintMarkPrint) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.kai_qi_biao_qian_da_yin))
        }
        if (hasBackPrint) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.you_da_yin_ji))
        }
        if (cashierSell) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.shou_yin_ji_zai_shou))
        }

        if (cashierNotSell) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.shou_yin_ji_ting_shou))
        }
        if (miniSell) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.xiao_cheng_xu_zai_shou))
        }
        if (miniNotSell) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.xiao_cheng_xu_ting_shou))
        }
        if (isSellOut) {
            if (!TextUtils.isEmpty(str.toString())) {
                str.append(";")
            }
            str.append(I18nUtils.getString(R.string.yi_gu_qing))
        }
        return str.toString()
    }
}
