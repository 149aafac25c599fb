/*
 * Read-only record of one customer consumption entry with store, payment, discount and adjustment
 * fields. Its text getters turn raw codes into localised labels through I18nUtils and format long
 * amounts with StringHelp.formatSymbolMoneyFen. The class has no setters, so the fields are only
 * read here.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

public class UserConsumeModel {
    private String shopName;// 门店名称
    private String groupName;// 门店分组
    private String openId;
    private long orderAmt = 0;// 订单金额(结余后的金额)
    private String payType;// 支付类型
    private String payState;// 交易状态,01-失败
    private String payTimeStr;// 交易时间
    private String fyTermId;// 终端号
    private String merchantCode;// 商户号
    private String couponId;// 优惠券id
    private long decutAmt = 0;// 优惠金额
    private String decutType;// 优惠类型
    private String decutTypeExtra;// 附加优惠类型
    private long decutTypeExtraAmt = 0;// 附加优惠金额
    private String isAdjOrder;// 是否调账流水(0.不是1.是)
    private long memberPricePoints = 0;

    /**
     * @return 门店名称
     */
    public String getShopName() {
        // Null or empty falls back to "--"; getGroupName does the same.
        return TextUtils.isEmpty(shopName) ? "--" : shopName;
    }

    /**
     * @return 分组名称
     */
    public String getGroupName() {
        return TextUtils.isEmpty(groupName) ? "--" : groupName;
    }

    /**
     * @return 消费类型
     */
    public String getconsumTypeTxt() {
        // payType "01" is checked first and wins over isAdjOrder.
        if ("01".equals(payType)) {
            return I18nUtils.getString(R.string.zhang_hu_xiao_fei);
        }
        // Only isAdjOrder "0" gives the consumption label; null or any other value gives the
        // adjustment label.
        return 
                "0".equals(isAdjOrder)?I18nUtils.getString(R.string.xiao_fei_1):I18nUtils.getString(R.string.diao_zhang);
    }

    /**
     * @return 折扣额
     */
    public String getDecutAmtTxt() {
        // Shows the two discounts as one figure: decutAmt 1500 plus decutTypeExtraAmt 500 is
        // formatted from 2000.
        return StringHelp.formatSymbolMoneyFen(decutAmt + decutTypeExtraAmt);
    }

    /**
     * @return 实付额
     */
    public String getOrderAmtTxt() {
        return StringHelp.formatSymbolMoneyFen(orderAmt);
    }

    /**
     * @return 交易状态
     */
    public String getPayStateTxt() {
        // Only "01" maps to the error status; null or any other code shows as paid.
        return "01".equals(payState) ? I18nUtils.getString(R.string.history_order_status_error) : I18nUtils.getString(R.string.yi_zhi_fu);
    }

    /**
     * @return 消费金额(原账单金额)
     */
    public String geOldBillAmtTxt() {
        // Adds both discounts back to orderAmt to rebuild the bill before discounts: 8000 + 1500 +
        // 500 = 10000.
        return StringHelp.formatSymbolMoneyFen(orderAmt + decutAmt + decutTypeExtraAmt);
    }

    public String getCouponId() {
        return couponId;
    }

    public long getDecutAmt() {
        return decutAmt;
    }

    public String getDecutType() {
        return decutType;
    }

    public String getDecutTypeExtra() {
        return decutTypeExtra;
    }

    public long getDecutTypeExtraAmt() {
        return decutTypeExtraAmt;
    }

    public String getFyTermId() {
        return fyTermId;
    }

    public String getIsAdjOrder() {
        return isAdjOrder;
    }

    public long getMemberPricePoints() {
        return memberPricePoints;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getOpenId() {
        return openId;
    }

    public long getOrderAmt() {
        return orderAmt;
    }

    public String getPayState() {
        return payState;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public String getPayType() {
        return payType;
    }
}
