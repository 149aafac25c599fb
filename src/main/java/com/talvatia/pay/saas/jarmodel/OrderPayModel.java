/*
 * Holds one payment line of an order, filled either by the four-argument constructor or by
 * parseWithJSON, which reads each field from a JSON object and takes thirdPaySsn from the "mo" key
 * of the nested payExtraInfo JSON string. The payState code drives the checks isInvaild,
 * isPaySuccess, isRefund and isRefundRecord. Those checks feed getRealPayAmt, isCanRefund and
 * getCanRefundAmt, which work out what can still be refunded. Display names get a localized suffix
 * when secondOrderNo marks the line as a deposit. The public checked, showList and recordList
 * fields carry selection and refund-history state alongside the parsed data.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.model.DBBaseModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class OrderPayModel extends DBBaseModel {

    /**
     * Row key returned by getId; parseWithJSON never sets it, so it stays 0 unless setTableId is
     * called.
     */
    private long tableId;


    private String paySsn = "";
    private String payBatchNo = "";
    private String payType = "";
    private String payName = "";
    private String payTm = "";
    private String refundTm = "";
    /**
     * Status code read by the checks below: empty or "00" counts as invalid, "01" as success, "02"
     * as refund and "03" as a refund record.
     */
    private String payState = "";
    private long refundAmt = 0;
    private long payAmt = 0;
    /**
     * No method in this class assigns it, so getFreeConsumeAmt returns 0 after construction.
     */
    private long freeConsumeAmt = 0;//免费可用金额
    private long orderNo = 0;
    private long secondOrderNo = 0;
    private String supportDeposit = "";
    private String thirdPaySsn = "";
    /**
     * Unlike the other strings it has no initializer, so it is null until setIsMembership is
     * called; parseWithJSON does not touch it.
     */
    private String isMembership;

    private String payExtraInfo = "";
    private String busiJson = "";
    private String busiType = "";//业务类型


    public boolean checked;//是否选中
    public boolean refundYfkFee;//是否退预付卡手续费

    public long customerRefundAmt = 0;//可退金额
    public long minPayAmt;//可抵扣的金钱
    public long maxPayAmt;//可抵扣的金钱

    /**
     * transient keeps this list out of Java serialization; hasList treats null and empty the same
     * way.
     */
    public transient List<OrderPayModel> recordList;//退款记录
    public boolean showList = false;//展开记录


    public String getBusiJson() {
        return busiJson;
    }

    public String getBusiType() {
        return busiType;
    }

    public OrderPayModel() {

    }




    public OrderPayModel(String payType, String payName, long payAmt, String payState) {
        this.payType = payType;
        this.payName = payName;
        this.payAmt = payAmt;
        this.payState = payState;
    }

    /**
     * Overwrites each listed field. For a missing key, optString yields an empty string and
     * optLong yields 0, so earlier values are not kept. tableId, isMembership, freeConsumeAmt and
     * the public fields are left untouched.
     */
    public void parseWithJSON(JSONObject json) {
        paySsn = json.optString("paySsn");
        supportDeposit = json.optString("supportDeposit");
        payBatchNo = json.optString("payBatchNo");
        payType = json.optString("payType");
        payName = json.optString("payName");
        payTm = json.optString("payTm");
        refundTm = json.optString("refundTm");
        payState = json.optString("payState");
        refundAmt = json.optLong("refundAmt");
        payAmt = json.optLong("payAmt");
        orderNo = json.optLong("orderNo");
        secondOrderNo = json.optLong("secondOrderNo");
        busiJson = json.optString("busiJson");
        busiType = json.optString("busiType");
        payExtraInfo = json.optString("payExtraInfo");

        // payExtraInfo is itself a JSON string and only its "mo" value is used; if it is empty or
        // fails to parse, thirdPaySsn keeps its previous value and the exception is only printed.
        if (!TextUtils.isEmpty(payExtraInfo)) {
            try {
                String mo = new JSONObject(payExtraInfo).optString("mo");
                thirdPaySsn = mo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * For a deposit line (secondOrderNo 999999) the R.string.ya_jin_2 text is appended to payName;
     * geSinglePayName returns the bare name.
     */
    public String getPayName() {
        if (isDeposit()) {
            return payName + I18nUtils.getString(R.string.ya_jin_2);
        }
        return payName;
    }
    /**
     * Prefers the label ConstHelps.getPayTypeStr maps from payType. It falls back to
     * getPayNameField, the same result as getPayName(), when that label is empty or locale is
     * null; the locale is only null-checked and is not passed on.
     */
    public String getPayName(Locale locale) {
        final String payTypeStr = ConstHelps.getPayTypeStr(payType, null);
        if(TextUtils.isEmpty(payTypeStr)||locale==null){
            return getPayNameField();
        }
        return payTypeStr;
    }

    private String getPayNameField() {
        if (isDeposit()) {
            return payName + I18nUtils.getString(R.string.ya_jin_2);
        }
        return payName;
    }

    public String geSinglePayName() {
        return payName;
    }

    /**
     * True once any amount has been refunded against this payment.
     */
    public boolean hasRecord() {
        return refundAmt > 0;
    }

    /**
     * Decided by orderNo alone: any value below 100, including the 0 left by a missing JSON key,
     * counts as local.
     */
    public boolean isLocalPay() {
        return orderNo < 100;
    }

    public boolean isDeposit() {
        return secondOrderNo == 999999;
    }

    public long getCanRefundAmt() {
        return getCanRefundAmt(false);
    }

    /**
     * Gives payAmt minus refundAmt, clamped at 0, but only when isCanRefund allows it. For
     * example, payAmt 1000 with refundAmt 300 in state "01" gives 700, while refundAmt 1200 gives
     * 0.
     */
    public long getCanRefundAmt(boolean isYfkRefund) {
        if (!isCanRefund(isYfkRefund)) {
            return 0;
        }

        long amt = payAmt - refundAmt;
        return amt > 0 ? amt : 0;
    }

    public long getFreeConsumeAmt() {
        return freeConsumeAmt;
    }


    @Override
    public long getId() {
        return tableId;
    }

    public String getIsMembership() {
        return isMembership;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getPayAmt() {
        return payAmt;
    }

    public String getPayBatchNo() {
        return payBatchNo;
    }

    public String getPaySsn() {
        return paySsn;
    }

    public String getPayState() {
        return payState;
    }

    public String getPayTm() {
        return payTm;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Empty, null or "00" states give 0, and state "02" gives the absolute difference, so payAmt
     * 500 with refundAmt 800 gives 300. Any other state, such as "01" or "03", returns payAmt
     * unchanged without subtracting refunds.
     */
    public long getRealPayAmt() {
        if (isInvaild()) {
            return 0;
        }

        if (isRefund()) {
            long realAmt = Math.abs(payAmt - refundAmt);
            return realAmt;
        }
        return payAmt;
    }

    public long getRefundAmt() {
        return refundAmt;
    }

    public String getRefundTm() {
        return refundTm;
    }

    public long getSecondOrderNo() {
        return secondOrderNo;
    }

    public String getSupportDeposit() {
        return supportDeposit;
    }

    public long getTableId() {
        return tableId;
    }

    public String getThirdPaySsn() {
        return thirdPaySsn;
    }

    public boolean hasList() {
        return recordList != null && recordList.size() > 0;
    }

    public boolean isBalance() {
        return "YFK".equals(payType);
    }

    public boolean isCanRefund() {
        return isCanRefund(false);
    }

    /**
     * A "01" line is always refundable. When isYfkRefund is set, any other state qualifies once
     * getRealPayAmt is positive: a "02" line with a nonzero difference, or a "03" or unknown state
     * with a positive payAmt.
     */
    public boolean isCanRefund(boolean isYfkRefund) {
        if (isPaySuccess()) {
            return true;
        } else if (isYfkRefund) {//退卡时有可退金额就行
            return getRealPayAmt() > 0;
        }
        return false;
    }

    public boolean isDepositDisPayAmt() {
        return "1".equals(supportDeposit);
    }

    /**
     * A null payState also counts as invalid, because TextUtils.isEmpty covers null.
     */
    public boolean isInvaild() {
        return TextUtils.isEmpty(payState) || "00".equals(payState);
    }

    public boolean isPaySuccess() {
        return "01".equals(payState);
    }

    public boolean isRefund() {
        return "02".equals(payState);
    }

    public boolean isRefundRecord() {
        return "03".equals(payState);
    }

    public boolean isTc() {
        return "TC".equals(payType);
    }


    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setIsMembership(String isMembership) {
        this.isMembership = isMembership;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmt(long payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayBatchNo(String payBatchNo) {
        this.payBatchNo = payBatchNo;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPaySsn(String paySsn) {
        this.paySsn = paySsn;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPayTm(String payTm) {
        this.payTm = payTm;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRefundAmt(long refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRefundTm(String refundTm) {
        this.refundTm = refundTm;
    }

    public void setSecondOrderNo(long secondOrderNo) {
        this.secondOrderNo = secondOrderNo;
    }

    public void setSupportDeposit(String supportDeposit) {
        this.supportDeposit = supportDeposit;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setThirdPaySsn(String thirdPaySsn) {
        this.thirdPaySsn = thirdPaySsn;
    }


}
