/*
 * Holds one sensitive-operation notice and renders it as a localized title and body. showTitle
 * wraps the text ConstHelps gives for operationType in a localized prefix and a closing bracket.
 * showContent picks its wording first from operationType and then, for other types, from
 * busiModel. Equality is built on a subset of fields that includes three inherited ones.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import java.util.Objects

class SensitiveOperationModel : BaseNoticeMsgModel() {

    var cashierId: String? = null // 操作人
    var crtTime: String? = null
    var desc: String? = null // 操作备注
    var memberCardNo: String? = null // 会员卡号
    var phone: String? = null // 会员手机号
    /**
     * Kept in fen as a Long and passed unchanged to StringHelp.formatSymbolMoneyFen; showContent
     * uses it only in the "07" branch.
     */
    var orderAmt: Long = 0L // 操作的金额(单位: 分)
    var orderNo: Long = 0L // 订单号
    var subject: String? = null // 操作主题
    var touser: String? = null // 推送userId

    var operationTime: String = "" // 操作时间
    var operationType: String = "" // 操作类型
    /**
     * The default "1" matches no busiModel branch in showContent, so no table text is added.
     */
    var busiModel: String = "1" // 业务模式
    var tableTermName: String = "" // 桌台名称

    override fun showTitle(): String {
        return I18nUtils.getString(R.string.ding_dan_min_gan_cao_zuo_m) +
            ConstHelps.sensitiveOperateStr(operationType) +
            "】"
    }

    override fun showContent(): String {
        val sb = StringBuilder()
        sb.append(I18nUtils.getString(R.string.cao_zuo_ren_b))
            .append(cashierId)
        // Type "07" shows member contact and amount and never desc; every other type shows
        // optional table text followed by desc.
        when (operationType) {
            "07" -> {
                sb.append(
                    I18nUtils.getString(
                        R.string.dhui_yuan_shou_ji_hao_gka_hao_byis,
                        if (phone.isNullOrEmpty()) memberCardNo else phone
                    )
                )
                sb.append(
                    I18nUtils.getString(
                        R.string.dyuan_chong_zhi_jin_e_byis,
                        StringHelp.formatSymbolMoneyFen(orderAmt)
                    )
                )
            }
            else -> {
                // Only "2", "14", "6" and "11" add text, all built from tableTermName; "14" and
                // "6"/"11" use the same resource, and any other value adds nothing.
                when (busiModel) {
                    "2" -> {
                        sb.append("，").append(I18nUtils.getString(R.string.table))
                            .append("：")
                            .append(tableTermName)
                    }
                    "14" -> {
                        sb.append(
                            I18nUtils.getString(
                                R.string.dyou_qiang_byis,
                                tableTermName
                            )
                        )
                    }

                    "6", "11" -> {
                        sb.append(
                            I18nUtils.getString(
                                R.string.dyou_qiang_byis,
                                tableTermName
                            )
                        )
                    }
                }
                // Tests the whole builder, not only the table part, so the comma before desc is
                // added whenever the operator prefix already produced text.
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append("，")
                }
                sb.append(desc)
            }
        }
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as SensitiveOperationModel
        // Member card, phone, table name, busiModel and operationTime are left out, so notices
        // differing only in these compare equal.
        return (
            cashierId == that.cashierId &&
                crtTime == that.crtTime &&
                orderNo == that.orderNo &&
                desc == that.desc &&
                mchntCd == that.mchntCd &&
                operationType == that.operationType &&
                orderAmt == that.orderAmt &&
                shopId == that.shopId &&
                shopName == that.shopName &&
                subject == that.subject &&
                touser == that.touser
            )
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal instances get equal hashes.
        return Objects.hash(cashierId, crtTime, orderNo, desc, mchntCd, operationType, orderAmt, shopId, shopName, subject, touser)
    }

    override fun toString(): String {
        // Also prints pushDate and msgId, which equals ignores, so equal models can print
        // differently.
        return ("SensitiveOperationModel(" +
            "cashierId=$cashierId" +
            ", crtTime=$crtTime" +
            ", desc=$desc" +
            ", operationType='$operationType'" +
            ", orderAmt=$orderAmt" +
            ", orderNo=$orderNo" +
            ", subject=$subject" +
            ", touser=$touser" +
            " pushDate=$pushDate" +
            ", msgId=$msgId" +
            ")")
    }
}
