/*
 * Holds one recharge order record: raw status and type codes, money values as long and customer
 * details. Display helpers turn the codes into localized text through I18nUtils; orderType 00 and
 * 04 select plain and gift recharges, and payState 00 alone counts as paid. Apart from setters no
 * method changes state, so each helper can be called repeatedly in any order.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.utils.DateFormatCacher;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

public class RechargeModel extends BaseModel {

    private String orderType;
    private String payState;
    private long balance;
    private String payTimeStr;
    private String mchntOrderNo;
    private String fyTraceNo;
    private String payType;
    private String userName;
    private String phone;
    private String offlineCardNo;
    /**
     * Amounts are held as long values and returned unscaled by their getters.
     */
    private long orderAmt;
    private long chargeAmt;
    private long freeAmt;
    private long freeFoint;
    private String promoterName;

    /**
     * Null or empty shows as --, so this method never returns an empty string.
     */
    public String getPromoterNameTxt(){
        if(TextUtils.isEmpty(promoterName)){
            return  "--";
        }
        return promoterName;
    }

    /**
     * Gift orders show a fixed gift label whatever payType holds. Other orders map payType through
     * ConstHelps.
     */
    public String getPayTypeStr(){
        if(isGiveType()){
            return I18nUtils.getString(R.string.chong_zhi_zeng_song);
        }else{
            return ConstHelps.getPayTypeStr(payType);
        }
    }
    /**
     * Phone comes first, then the offline card number, each prefixed by its label and passed
     * through StringHelp.keepPhoneScreat; with neither set, a fixed label with no number is
     * returned.
     */
    public String getPhoneOrVipNo(){
        if(!TextUtils.isEmpty(phone)){
            return I18nUtils.getString(R.string.fy_customer_phone)+ StringHelp.keepPhoneScreat(phone,true);
        }else if(!TextUtils.isEmpty(offlineCardNo)){
            return I18nUtils.getString(R.string.shi_ti_ka_hao_b_1)+ StringHelp.keepPhoneScreat(offlineCardNo,true);
        }

        return  I18nUtils.getString(R.string.hui_yuan_shou_ji_hao_b_ff);
    }

    /**
     * Returns payTimeStr unchanged when it is null or empty or when formatting throws; the
     * exception is only logged, and the local copy is reassigned only on success.
     */
    public String getShopDate() {
        String payTimeStr = this.payTimeStr;
        if (!TextUtils.isEmpty(payTimeStr)) {
            try {
                payTimeStr = DateFormatCacher.getYYYY_MM_dd_HHmmss().format(this.payTimeStr);
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
        return payTimeStr;
    }

    /**
     * 充值订单
     * @return
     */
    public boolean isRechargeType(){
       // The constant is the receiver, so a null orderType gives false instead of throwing.
       return "00".equals(orderType);
    }

    /**
     * 充值馈赠订单
     * @return
     */
    public boolean isGiveType(){
        return "04".equals(orderType);
    }

    public boolean isPaySuccess(){
        return "00".equals(payState);
    }

    /**
     * Any payState other than 00, null included, yields the error text, matching the test in
     * isPaySuccess.
     */
    public String getPayStateTxt(){
        if("00".equals(payState)){
            return  I18nUtils.getString(R.string.zhi_fu_cheng_gong);
        }else{
            return  I18nUtils.getString(R.string.history_order_status_error) ;
        }
    }

    public long getBalance() {
        return balance;
    }

    public long getChargeAmt() {
        return chargeAmt;
    }

    public long getFreeAmt() {
        return freeAmt;
    }

    public long getFreeFoint() {
        return freeFoint;
    }

    public String getFyTraceNo() {
        return fyTraceNo;
    }

    public String getMchntOrderNo() {
        return mchntOrderNo;
    }

    public String getOfflineCardNo() {
        return offlineCardNo;
    }

    public long getOrderAmt() {
        return orderAmt;
    }

    public String getOrderType() {
        return orderType;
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

    public String getPhone() {
        return phone;
    }

    public String getPromoterName() {
        return promoterName;
    }

    public String getUserName() {
        return userName;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setChargeAmt(long chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public void setFreeAmt(long freeAmt) {
        this.freeAmt = freeAmt;
    }

    public void setFreeFoint(long freeFoint) {
        this.freeFoint = freeFoint;
    }

    public void setFyTraceNo(String fyTraceNo) {
        this.fyTraceNo = fyTraceNo;
    }

    public void setMchntOrderNo(String mchntOrderNo) {
        this.mchntOrderNo = mchntOrderNo;
    }

    public void setOfflineCardNo(String offlineCardNo) {
        this.offlineCardNo = offlineCardNo;
    }

    public void setOrderAmt(long orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPromoterName(String promoterName) {
        this.promoterName = promoterName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
