/*
 * Mutable result holder for a pay-type check: a can-pay flag plus error message, code and pay name
 * strings, with toString printing all four for logging.
 */
package com.talvatia.saas.order.client.data.resp;

public class CheckPayTypeRsp {
    /**
     * Starts true, so a response whose flag is never set reports that payment is allowed; only
     * setCanPay(false) turns it off.
     */
    private boolean canPay = true;

    private String errorMsg;
    private String code;

    private String payName;

    @Override
    public String toString() {
        return "CheckPayTypeRsp{" +
                "canPay=" + canPay +
                ", errorMsg='" + errorMsg + '\'' +
                ", code='" + code + '\'' +
                ", payName='" + payName + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPayName() {
        return payName;
    }

    public boolean isCanPay() {
        return canPay;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
