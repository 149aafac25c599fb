/*
 * Holds one supply-chain order notice and turns it into a title and a single line of display text.
 * showTitle passes orderTypeDesc through unchanged. showContent joins localized labels from
 * I18nUtils with the amount, the shop names and the order number, and the two-character orderType
 * code picks which shop fields appear. shopName is inherited from BaseNoticeMsgModel, while
 * supplierName and transShopName are set on this class.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class SupplyPushModel : BaseNoticeMsgModel() {
    var submitUser = ""
    var orderNo = ""
    var orderType = ""
    var orderTypeDesc = ""
    var orderState = ""
    var orderStateDesc = ""
    var expArrivalDate = ""
    var orderDate = ""
    var orderRemark = ""
    var orderCount = 0F
    var orderAmt = 0L
    var supplierName = ""

    /**
     * transShopName is the counterpart shop for types 03, 05 and 07. For types 02 and 06 it is the
     * fallback when supplierName is empty.
     */
    var transShopId = ""
    var transShopName = ""
    var noticeShopType = ""
    override fun showTitle(): String {
        // There is no fallback here, so an empty orderTypeDesc gives an empty title.
        return orderTypeDesc
    }

    /**
     * 此通知显示内容根据订单类型 orderType
     * 01	收货通知	供应商向门店发出送货，门店确认已经收货
     * 02	收货通知	门店向供应商申请调货后，供应商已经完成送货，门店确认已经收货
     * 03	出货通知	门店向供应商(门店、仓库)申请调货后，申请方门店已经收到并确认收货
     * 05	订货通知	仓库向供应商订货，供应商调拨货物到仓库
     * 06	还货通知	门店向供应商申请退货后，供应商已经收到退货
     * 07	出货通知	门店向供应商申请退货后，申请的这一方门店已经收到并确认收到退货
     * @return String
     */
    override fun showContent(): String {
        val builder = StringBuilder()
        // Every type starts with the amount label and formatted amount and ends with the
        // order-number label and orderNo. An orderType outside 01, 02, 03, 05, 06 and 07, such as
        // 04, therefore yields only those two parts.
        builder.append(I18nUtils.getString(R.string.jin_e_b))
            .append(StringHelp.formatSymbolMoneyFen(orderAmt))
        // For orderType 01 the text reads: amount label, amount, receiving-shop label, shopName,
        // supplier label, supplierName, order-number label, orderNo.
        if (orderType == "01") {
            //01	收货通知	供应商向门店发出送货，门店确认已经收货
            builder.append(I18nUtils.getString(R.string.djin_huo_men_dian_b))
                .append(shopName)
                .append(I18nUtils.getString(R.string.dgong_ying_shang_b))
                .append(supplierName)
        } else if (orderType == "02") {
            //02	收货通知	门店向供应商申请调货后，供应商已经完成送货，门店确认已经收货
            builder.append(I18nUtils.getString(R.string.dshen_qing_men_dian_b))
                .append(shopName)
                .append(I18nUtils.getString(R.string.djie_shou_fang_b))
            // An empty supplierName counts as absent, so the transfer's counterpart shop is shown
            // instead.
            if (TextUtils.isEmpty(supplierName)) {
                builder.append(transShopName)
            } else {
                builder.append(supplierName)
            }
        } else if (orderType == "03") {
            //        03	出货通知	门店向供应商(门店、仓库)申请调货后，申请方门店已经收到并确认收货
            builder.append(I18nUtils.getString(R.string.dshen_qing_men_dian_b))
                .append(shopName)
                .append(I18nUtils.getString(R.string.dchu_huo_men_dian_b))
                .append(transShopName)
        } else if (orderType == "05") {
            //        05	订货通知	仓库向供应商订货，供应商调拨货物到仓库
            builder.append(I18nUtils.getString(R.string.dding_huo_men_dian_b))
                .append(shopName)
                .append(I18nUtils.getString(R.string.dcang_ku_b))
                .append(transShopName)
        } else if (orderType == "06") {
            //        06	还货通知	门店向供应商申请退货后，供应商已经收到退货
            builder.append(I18nUtils.getString(R.string.dshen_qing_men_dian_b))
                .append(shopName)
                .append(I18nUtils.getString(R.string.dhuan_huo_fang_b))
            // This uses the same supplier-or-shop fallback as type 02.
            if (TextUtils.isEmpty(supplierName)) {
                builder.append(transShopName)
            } else {
                builder.append(supplierName)
            }
        } else if (orderType == "07") {
            //        07	出货通知	门店向供应商申请退货后，申请的这一方门店已经收到并确认收到退货
            builder.append(I18nUtils.getString(R.string.dchu_huo_fang_b))
                .append(shopName)
                .append(I18nUtils.getString(R.string.djie_shou_fang_b))
                .append(transShopName)
        }
        // This is appended after whichever branch ran, or after none.
        builder.append(I18nUtils.getString(R.string.ddan_hao_b))
            .append(orderNo)
        return builder.toString()
    }
}
