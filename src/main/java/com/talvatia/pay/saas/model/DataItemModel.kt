/*
 * Holds one home-page data item and draws its chain ratio into a TextView. showChainValue writes
 * the text and then calls textViewShow, which sets the colour and arrow from the same value, so
 * both depend on the HOME_DATA_DEFAUL sentinel check. isShowThbChain combines the item's own flag
 * with a month choice cached in MmkvUtil.
 */
package com.talvatia.pay.saas.model

import android.widget.TextView

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.constants.AppConst
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

import java.math.BigDecimal

class DataItemModel : BaseModel() {

    /**
     * showThbChain	是否展示环比，0否，1是
    tbChain	同比
    hbChain	环比
    hbTrdDate	交易日期
    tbTrdDate	交易日期
    tbTrdWeek	交易星期
     */
    var amount: Double = 0.0
    var menuId: Long = 0
    var sort = 0
    var state = 0
    var name: String = ""

    var amountType: String = ""

    var fieldVal: String = ""

    var remark: String = ""

    /**
     * Nullable, and a null value counts as hidden because it never equals "1".
     */
    var showThbChain: String? = "0"

    // HOME_DATA_DEFAUL 表示无数据
    var tbChain: Double = AppConst.HOME_DATA_DEFAUL

    /**
     * Uses the same HOME_DATA_DEFAUL no-data sentinel as tbChain.
     */
    var hbChain: Double = AppConst.HOME_DATA_DEFAUL

    var hbTrdDate: String? = ""

    var tbTrdDate: String? = ""

    var tbTrdWeek: String? = ""


    //显示环比 = 看的是month是环比month=“01”，环比是直接显示这字段，
    fun isShowThbChain(): Boolean {
        // When nothing is cached the default "01" is used, and any other cached value hides the
        // chain even when showThbChain is "1".
        val month = MmkvUtil.get("cache_home_data_mom", "01")
        var choose = month == "01"
        return "1" == showThbChain && choose
    }

    /**
     * Both titles fill a string resource with one stored field, and these fields are nullable and
     * start out empty.
     */
    fun showTbTitle() = I18nUtils.getString(R.string.jiao_shang_yis, tbTrdWeek)
    fun showHbTitle() = I18nUtils.getString(R.string.jiao_yis, hbTrdDate)

    /**
     * @param thbValue Double
     * @param textView TextView?
     */
    fun showChainValue(thbValue: Double, textView: TextView?) {
        // A null textView skips the text, and textViewShow also uses safe calls, so passing null
        // does nothing.
        textView?.apply {
            // HOME_DATA_DEFAUL is the no-data sentinel and shows "--". Otherwise the ratio is scaled by
            // 100 through BigDecimal, e.g. 0.125 becomes 12.5 before formatting with "%".
            text =
                if (AppConst.HOME_DATA_DEFAUL == thbValue) "--"
                else BigDecimal.valueOf(thbValue).multiply(BigDecimal.valueOf(100L)).let {
                    StringHelp.threeFormatter.format(it.toDouble()) + "%"
                }
        }
        // Styling goes through the same sentinel and sign checks as the text, so the colour and
        // the arrow always match what was written.
        textViewShow(thbValue, textView)
    }


    private fun textViewShow(value: Double, textView: TextView?) {
        // Exact equality with the sentinel is used. A ratio of 0.0 is not the sentinel and fails
        // `> 0.0`, so it gets the down colour and the down arrow.
        if (AppConst.HOME_DATA_DEFAUL == value) {
            textView?.setTextColor(FyRes.getColor(R.color.color_c11))
            textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (value > 0.0) {
            textView?.setTextColor(FyRes.getColor(R.color.data_up))
            textView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_data_big_up, 0, 0, 0)
        } else {
            textView?.setTextColor(FyRes.getColor(R.color.data_down))
            textView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_data_down, 0, 0, 0)
        }
    }


    /**
     * An empty amountType or any value other than "1" returns false.
     */
    fun isShowAmt(): Boolean = "1" == amountType

    var num: BigDecimal? = BigDecimal.ZERO// 适配数据

    var linkUrl: String = ""
}
