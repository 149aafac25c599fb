/*
 * Holds a system notice and renders its title and body text. The inherited toObject code selects
 * the variant. showContent starts from desc, or from subject when desc is empty. It then appends
 * an account line for code 28 or a cashier operation line for code 29, and other codes, 36
 * included, get only that base text.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class SystemNoticeModel : BaseNoticeMsgModel() {
    //通知主题
    var subject = ""

    //通知描述
    var desc = ""

    //创建时间
    var crtTime = ""

    //操作人
    var cashierId = ""

    //操作类型   07:会员卡充值
    var operationType = ""

    //金额
    var orderAmt = 0L

    //手机号
    var phone:String?=null

    //会员卡号
    var memberCardNo:String? = null

    //数据列表
    var lifeNoticeBaseList: List<ExpirationItem>? = null

    //可用库存
    var usableNumber = 0

    //告警库存
    var alarmNumber = 0

    /**
     * Only toObject "36" gets its own title. Every other code, including 28 and 29, shows the
     * generic system notice title.
     */
    override fun showTitle(): String {
        //36 为保质期预警
        return if(toObject == "36"){
            I18nUtils.getString(R.string.bao_zhi_qi_yu_jing)
        }else{
            I18nUtils.getString(R.string.xi_tong_tong_zhi)
        }
    }

    override fun showContent(): String {
        val builder = StringBuilder()
        if(TextUtils.isEmpty(desc)){
            builder.append(subject)
        }else{
            builder.append(desc)
        }

        if(toObject == "28"){
            //附加账户ID
            if(!TextUtils.isEmpty(accountNo)){
                // This is skipped when accountNo is empty, so no blank account line appears.
                builder.append(I18nUtils.getString(R.string.nzhang_hu_idbyis,accountNo))
            }
        }else if(toObject == "29"){
            //收银员操作
            builder.append(I18nUtils.getString(R.string.ncao_zuo_ren_b))
                .append(cashierId)

            // operationType 07 shows the member identifier and the recharge amount. Any other
            // operation shows crtTime and the amount in one formatted string.
            if(operationType == "07"){
                // phone is used when it is non-empty. Otherwise memberCardNo is passed as the
                // argument.
                builder.append(I18nUtils.getString(R.string.dhui_yuan_shou_ji_hao_gka_hao_byis,if(!TextUtils.isEmpty(phone)) phone else memberCardNo))
                    .append(I18nUtils.getString(R.string.dyuan_chong_zhi_jin_e_byis,StringHelp.formatSymbolMoneyFen(orderAmt)))

            }else{
                builder.append(I18nUtils.getString(R.string.dshi_jian_byisdjin_e_bers,crtTime,StringHelp.formatSymbolMoneyFen(orderAmt)))
            }
        }
        return builder.toString()
    }
}
