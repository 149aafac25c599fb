/*
 * A dialog that explains one coupon: name, validity days, usable time window, allowed weekdays and
 * a fee rule that depends on the coupon type. Every view is filled from couponModel in the show
 * listener, and showUseTime and showLimitWeekTxt build the time and weekday strings.
 */
package com.talvatia.pay.saas.dialog.vip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.dialog.BaseDialog
import com.talvatia.pay.saas.model.CouponModel
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

public class VipCouponIllstrateDialog(context:Context,var couponModel: CouponModel): BaseDialog(context) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_coupon_illstrate)

        val tvIKonw = findViewById<View>(R.id.tv_i_konw)
        val couponNameTv = findViewById<TextView>(R.id.couponNameTv)
        val endDateTv = findViewById<TextView>(R.id.endDateTv)
        val useTimeTv = findViewById<TextView>(R.id.useTimeTv)
        val useWeekTv = findViewById<TextView>(R.id.useWeekTv)

        val feeRuler = findViewById<View>(R.id.feeRuler)
        val feeRulerStr = findViewById<TextView>(R.id.feeRulerStr)
        val disNumTv = findViewById<View>(R.id.disNumTv)
        val disNumTvStr = findViewById<TextView>(R.id.disNumTvStr)
        tvIKonw.setOnClickListener {
           dismiss()
        }

        setOnShowListener {

            couponNameTv.text = couponModel.couponName
            // expDay is formatted into the localized validity-days sentence.
            endDateTv.text = I18nUtils.getString(R.string.ling_quan_dang_ri_qi_yistian_you_xiao, couponModel.expDay)
            useTimeTv.text = this.showUseTime(couponModel)
            useWeekTv.text = this.showLimitWeekTxt(couponModel)

            // Type "03" lists stair rules, type "02" shows an optional spending threshold plus the
            // discount number, and any other type hides the fee-rule row.
            if("03" == couponModel.favbType){
                feeRuler.visibility = View.VISIBLE
                feeRulerStr.visibility = View.VISIBLE
                var ps = ""
                if(couponModel.stairInfoList.isNotEmpty()){
                    val sb = StringBuffer()
                    // Each stair becomes the "man" text, threshold, "jian" text and reduction,
                    // with amounts in fen formatted as money; commas go between entries but not
                    // after the last, so two stairs give "A,B".
                    for ((index,item) in couponModel.stairInfoList.withIndex()) {
                        var vs = I18nUtils.getString(R.string.man)
                            vs +=  StringHelp.formatSymbolMoneyFen(item.stairCreatePer)
                            vs += I18nUtils.getString(R.string.jian)
                            vs += StringHelp.formatSymbolMoneyFen(item.stairCouponFee)

                        if(index != couponModel.stairInfoList.size -1){
                            vs+=","
                        }
                        sb.append(vs)
                    }
                    ps = sb.toString()
                }else {
                    // With no stairs, the rule reads as usable on any spending.
                    ps = I18nUtils.getString(R.string.ren_yi_xiao_fei_ke_yong)
                }
                feeRulerStr.text = ps

            }else if("02" == couponModel.favbType){
                // A threshold of zero or less hides the rule row; a positive one shows "man" plus
                // the amount plus "ke yong".
                if(couponModel.createPer>0){
                    feeRuler.visibility = View.VISIBLE
                    feeRulerStr.visibility = View.VISIBLE
                    feeRulerStr.text = I18nUtils.getString(R.string.man) + StringHelp.formatSymbolMoneyFen(couponModel.createPer) + I18nUtils.getString(R.string.ke_yong)

                }else {
                    feeRuler.visibility = View.GONE
                    feeRulerStr.visibility = View.GONE
                }
                disNumTv.visibility = View.VISIBLE
                disNumTvStr.visibility = View.VISIBLE
                // disNum is truncated by toInt, so 8.5 displays as 8.
                disNumTvStr.text = I18nUtils.getString(R.string.yisjian, couponModel.disNum.toInt())
            }else {
                feeRuler.visibility = View.GONE
                feeRulerStr.visibility = View.GONE
            }

        }
    }

    /**
     * Whenever hasUseTime is true, the result is a space, the "jin xian" text and "begin - end",
     * whatever hasUseDays says; days without a time window give the "bu xian" text; neither gives
     * an empty string.
     */
    fun showUseTime(couponModel: CouponModel): String {
        val sb = java.lang.StringBuilder()
        if (couponModel.hasUseDays() && couponModel.hasUseTime()) {
            sb.append(" ")
            sb.append(I18nUtils.getString(R.string.jin_xian))
            sb.append(couponModel.useBeginTime)
            sb.append(" - ")
            sb.append(couponModel.useEndTime)
        } else if (couponModel.hasUseTime()) {
            sb.append(" ")
            sb.append(I18nUtils.getString(R.string.jin_xian))
            sb.append(couponModel.useBeginTime)
            sb.append(" - ")
            sb.append(couponModel.useEndTime)
        } else if (couponModel.hasUseDays()) {
            sb.append(I18nUtils.getString(R.string.bu_xian))
        }
        return sb.toString()
    }
    /**
     * Replaces each listed index in the raw limit string with the "xing qi" text plus days[index]
     * and appends a space; "1,3" becomes the name for 1, a comma, the name for 3, then a space.
     */
    fun showLimitWeekTxt(couponModel: CouponModel): kotlin.String {
        val sb = java.lang.StringBuilder()
        val old: kotlin.String = couponModel.getWeekLimit()
        // Each comma-separated entry must parse as Int and index couponModel.days, or this throws.
        // Empty entries are skipped, so an empty limit gives no entries.
        val weeks: Array<kotlin.String> = old.split(",").filter { it.isNotEmpty() }.toTypedArray()
        // Starts from the raw string so the commas between entries survive into the output.
        var newW: kotlin.String = couponModel.getWeekLimit()
        for (s in weeks) {
            newW = newW.replace(s, I18nUtils.getString(R.string.xing_qi) +couponModel.days[s.toInt()], false)
        }
        sb.append(newW)
        sb.append(" ")
        return sb.toString()
    }

}
