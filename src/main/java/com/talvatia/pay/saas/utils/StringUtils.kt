/*
 * Formats values for storage and display: it joins path lists into one comma-separated string,
 * renders dashboard figures as styled text, and steps alphanumeric codes to their successor.
 * homeDataFormat styles its output through StringHelp and, in simple mode, relies on
 * simpleFormatNumber to shorten large values into a scaled number and a unit chosen by the app
 * language. Amounts arrive in hundredths and are divided by 100 only to pick a threshold and
 * scale.
 */
package com.talvatia.pay.saas.utils

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.talvatia.pay.baselibrary.LanguageManager
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.translate.I18nUtils
import java.math.BigDecimal
import java.math.RoundingMode

object StringUtils {
    //数组转换为存库字符串
    fun arrayToString(prefix: String?, uploadPaths: List<String>): String {
        val prefixC = prefix ?: ""
        val buff = StringBuffer()
        for (uploadPath in uploadPaths) {
            buff.append(prefixC).append(uploadPath).append(",")
        }

        // 去掉末尾多余的逗号
        if (buff.length > 0) {
            buff.delete(buff.length - 1, buff.length)
        }
        return buff.toString()
    }

    //数组转换为存库字符串
    fun arrayToString(uploadPaths: List<String>): String {
        return arrayToString(null, uploadPaths)
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println(" == TEST == " )
        var numD:Double=0.09
        println(BigDecimal(numD.toString()).toPlainString() +" ==  " + simpleFormatNumber(numD,false).first)

        var numD1:Double=502.0
        println(BigDecimal(numD1.toString()).toPlainString()+" ==  " + simpleFormatNumber(numD1,false).first)


    }




    /**
     * 首页数据格式化
     */
    fun homeDataFormat(num: Double, isAmt: Boolean, isSimple: Boolean): SpannableStringBuilder {
        // The result is the money symbol (amounts only, size argument 15), then the number and any
        // unit (size argument 21), all in color_c12.
        var str = ""
        val stringBuilder = SpannableStringBuilder()
        if (isAmt) {
            StringHelp.hignStr(
                stringBuilder, LoginCtrl.getInstance().getMoneySymbol(),  FyRes.getColor(R.color.color_c12), 15
            )
        }

        // For an amount of 250,000 in an English locale, the value is 2,500 after division by 100,
        // which becomes "2.50" with the unit "K".
        if (isSimple) {
            val simpleNum = simpleFormatNumber(num, isAmt)
            val unit = simpleNum.second
            str = simpleNum.first
            // Drops empty decimals, so "12.00" shows as "12"; the second check handles text that
            // ends in a single ".0".
            if(str.endsWith(".00")){
                str=str.replace(".00","")
            }
            if(str.endsWith(".0")){
                str=str.replace(".0","")
            }
            StringHelp.hignStr(stringBuilder, str, FyRes.getColor(R.color.color_c12), 21)

            if(!TextUtils.isEmpty(unit)){
                StringHelp.hignStr(stringBuilder, unit,  FyRes.getColor(R.color.color_c12), 21)
            }
        } else {
            str = if (isAmt) {
                StringHelp.formatMoneyFen(num)
            } else {
                StringHelp.formatDoubleCountByEps(num)
            }
            StringHelp.hignStr(stringBuilder, str, FyRes.getColor(R.color.color_c12), 21)
        }

        return stringBuilder
    }

    /**
     * Returns the number text and its unit. Any language code containing "zh" or "tw" gets units
     * based on ten thousand, and all others get K, M and B. Values below the first cutoff,
     * negatives included, go back to StringHelp with the original number, so amounts are still in
     * hundredths there.
     */
    private fun simpleFormatNumber(number: Double, isAmt: Boolean): Pair<String, String> {
        val language = LanguageManager.getLanguage(CustomApplicaiton.applicaiton)
        val num_yuan = if(isAmt)(number / 100.0)else number
        return if (language.contains("zh") || language.contains("tw")) { // 中文环境
            when {
                num_yuan < 10_000 -> {
                    if(isAmt){StringHelp.formatMoneyFen(number)to ""}
                    else {StringHelp.formatDoubleCountByEps(number)to ""}
                } // 小于1万直接显示

                // Scaled values pass through Double.toString into BigDecimal and are cut, not
                // rounded, to two decimals: 123,456 / 10,000 = 12.3456 gives "12.34" with wan.
                num_yuan < 1_000_000 -> {
                (BigDecimal((num_yuan / 10_000.0).toString()).setScale(2, RoundingMode.DOWN)
                    .toPlainString()) to  I18nUtils.getString(R.string.wan) }

                num_yuan < 10_000_000 -> {
                (BigDecimal((num_yuan / 1_000_000.0).toString()).setScale(2, RoundingMode.DOWN)
                    .toPlainString()) to  I18nUtils.getString(R.string.bai_wan) }

                num_yuan < 100_000_000 -> {
                (BigDecimal((num_yuan / 10_000_000.0).toString()).setScale(2, RoundingMode.DOWN)
                    .toPlainString()) to  I18nUtils.getString(R.string.qian_wan) }

                num_yuan < 100_000_000_000 -> {
                (BigDecimal((num_yuan / 100_000_000.0).toString()).setScale(2, RoundingMode.DOWN)
                    .toPlainString()) to  I18nUtils.getString(R.string.yi_1)}

                else -> {
                (BigDecimal((num_yuan / 1_000_000_000_000.0).toString()).setScale(2, RoundingMode.DOWN)
                    .toPlainString()) to  I18nUtils.getString(R.string.wan_yi)
                }
            }
        } else { // 英文/其他环境
            when {
                num_yuan < 1_000 -> {
                    if(isAmt){StringHelp.formatMoneyFen(number) to ""}
                    else {StringHelp.formatDoubleCountByEps(number)to ""}
                } // 小于1千直接显示

                num_yuan < 1_000_000 -> {
                (BigDecimal((num_yuan / 1_000.0).toString()).setScale(
                    2,
                    RoundingMode.DOWN
                ).toPlainString()) to  "K" }

                // 1,234,567 / 1,000,000 = 1.234567, which is cut to "1.23" with "M".
                num_yuan < 1_000_000_000 -> {
                (BigDecimal((num_yuan / 1_000_000.0).toString()).setScale(
                    2,
                    RoundingMode.DOWN
                ).toPlainString()) to  "M"
                }

                else -> {
                (BigDecimal((num_yuan / 1_000_000_000.0).toString()).setScale(
                    2,
                    RoundingMode.DOWN
                ).toPlainString()) to  "B"
                }
            }
        }
    }


    /**
     * 将数字自增，如果是字母，字母自增，特殊情况，z-A之后数字加1
     * @param orginStr 字符串
     */
    fun incrementLetters(orginStr: String): String {
        // Treats each character as a digit in the order 0-9, A-Z, a-z; empty input is returned
        // unchanged.
        if ("" == orginStr) {
            return orginStr
        }

        var isCarry = false;//自增是否进位 true-进位
        // Counts the positions that wrapped past 'z'; reaching the string length means every
        // position wrapped.
        var addCount = 0;
        var orginAry = orginStr.toCharArray();
        // Walks from right to left; the last character is always stepped, and an earlier one only
        // while a carry is pending.
        for (i in orginAry.size-1 downTo 0) {
            if (isCarry || i == orginAry.size - 1) {
                // 'z' wraps to '0' and carries, so "Zz" becomes "a0".
                if (orginAry[i] + 1 > 'z') {
                    orginAry[i] = '0';
                    isCarry = true;
                    addCount++;
                    // Every position wrapped, so a leading "1" lengthens the string: "zz" becomes
                    // "100".
                    if (addCount == orginAry?.size) {
                        var str = "1"
                        for (tmp in orginAry) {
                            str += "" + tmp
                        }
                        return str;
                    }
                } else if (orginAry[i] in 'A'..'Z' && orginAry[i] + 1 > 'Z') {
                    orginAry[i] = 'a';
                    isCarry = false;
                } else if (orginAry[i] in '0'..'9' && orginAry[i] + 1 > '9') {
                    orginAry[i] = 'A';
                    isCarry = false;
                } else if (orginAry[i] in 'a'..'z' || orginAry[i] in '0'..'9' || orginAry[i] in 'A'..'Z') {
                    orginAry[i] += 1;
                    isCarry = false;
                }
                // 其他字符保持不变，进位状态继续传递

            }
        }
        return orginAry.joinToString("");
    }
}
