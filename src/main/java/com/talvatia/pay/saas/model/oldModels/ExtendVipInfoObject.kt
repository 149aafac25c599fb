/*
 * Formats fen amounts as yuan text and builds a member's balance note with colored number ranges.
 * formatMoneyFen divides by 100 and prints up to four decimals. The MemberInfoModel extension
 * getRealBlanceShowText uses it to build a parenthesized string from an available-balance part and
 * a deposit part. It records each part's start and end offsets while appending, then uses them to
 * apply ForegroundColorSpans to those ranges.
 */
package com.talvatia.pay.saas.model.oldModels

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.db.R
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.translate.I18nUtils
import java.text.DecimalFormat
import java.text.NumberFormat

object ExtendVipInfoObject {

    val fourFormatter : NumberFormat = DecimalFormat("0.####")

    /**
     * Trailing zeros are dropped by the "0.####" pattern: 12345 gives "123.45", 100 gives "1" and
     * 5 gives "0.05".
     */
    fun formatMoneyFen(fen : Long) : String {
        val v : Double = fen/100.00
        return fourFormatter.format(v)
    }

    /**
     * 获取会员显示余额
     * @param inRechargeView Boolean
     * @return SpannableString
     */
    fun MemberInfoModel.getRealBlanceShowText(inRechargeView : Boolean): SpannableString {
        val builder = StringBuilder()
        builder.append("(")
        var availableStartIndex = 0
        var availableEndIndex = 0
        XLog.i("getRealBlanceShowText  balance :  $balance  realBal  : $realBal" +
                "  depositAmt :  $depositAmt")
        //不在充值页面、余额为正且不等于实际余额时展示当前可用余额
        if (!inRechargeView && balance != realBal && balance > 0) {
            val s = formatMoneyFen(balance)
            // The colored range starts at a fixed offset of 5 rather than one measured from the
            // prefix, and covers the number plus one character: for s = "12.5" the range is 5..10.
            availableStartIndex = 5
            availableEndIndex = availableStartIndex + s.length + 1
            builder.append(I18nUtils.getString(R.string.dang_qian_ke_yong))
            builder.append(s)
            builder.append(I18nUtils.getString(R.string.yuan))
        }
        var depositAmtStartIndex = 0
        var depositAmtEndIndex = 0
        if (depositAmt > 0) {
            val s = formatMoneyFen(depositAmt)
            XLog.i(" 保底金  :  $s")
            // Any length above 1 means the available part was appended after "(", so a separator
            // is needed before the deposit.
            depositAmtStartIndex = builder.toString().length
            if (depositAmtStartIndex > 1) {
                builder.append(",")
                //不在充值页面时保底金换行展示
                if (!inRechargeView) {
                    builder.append("\n")
                }
                // The start is moved one character past the recorded length, and is not moved
                // again for the newline.
                depositAmtStartIndex++
            }
            // For a builder holding only "(" and s = "30", the end is 1 + 1 + 2 = 4, which covers
            // "30" and the first character of the yuan label.
            depositAmtEndIndex = builder.toString().length + 1 + s.length
            builder.append(s)
            builder.append(I18nUtils.getString(R.string.yuan))
            builder.append(I18nUtils.getString(R.string.bao_di_jin_dbu_ke_yong))
        }else{
            // ")" is added only when there is no deposit; with a deposit, the text ends with the
            // deposit label.
            builder.append(")")
        }
        // A length of 2 or less means only "()" was built, so there is nothing to show and an
        // empty span string is returned.
        if (builder.toString().length <= 2) {
            return SpannableString("")
        }

        var spannableString = SpannableString(builder.toString())
        val forgroundSpan1 = ForegroundColorSpan(Color.parseColor("#f3882f"))
        val forgroundSpan2 = ForegroundColorSpan(Color.parseColor("#f3882f"))
        XLog.i("getRealBlanceShowText   availableStartIndex :  $availableStartIndex   availableEndIndex : $availableEndIndex")
        XLog.i("getRealBlanceShowText   depositAmtStartIndex :  $depositAmtStartIndex   depositAmtEndIndex : $depositAmtEndIndex")
        // A range is colored only when its offsets were set above; otherwise both stay 0 and no
        // span is added.
        if (availableEndIndex > availableStartIndex) {
            spannableString.setSpan(
                forgroundSpan1,
                availableStartIndex,
                availableEndIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        //保底金
        if (depositAmtEndIndex > depositAmtStartIndex) {
            spannableString.setSpan(
                forgroundSpan2,
                depositAmtStartIndex,
                depositAmtEndIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

       return spannableString
    }



}
