/*
 * Records whether recharge and Dcb are supported for one payType, storing each flag as a code
 * string and reading it back as a boolean. Both flags start as "01", so they read as supported
 * until a setter stores another value.
 */
package com.talvatia.pay.saas.model;

public class PaySupportModel extends BaseModel {

    private String payType;
    private String supportRecharge = "01";//是否支持充值("01"为支持)
    private String supportDcb = "01";//是否支持Dcb("01"为支持)

    /**
     * Only the exact string "01" counts as supported. Null or any other value, such as "1", gives
     * false.
     */
    public boolean isSupportRecharge () {
        return "01".equals(supportRecharge);
    }

    public boolean isSupportDcb () {
        return "01".equals(supportDcb);
    }

    public String getPayType () {
        return payType;
    }



    public String getSupportDcb () {
        return supportDcb;
    }

    public String getSupportRecharge () {
        return supportRecharge;
    }

    public void setPayType ( String payType ) {
        this.payType = payType;
    }

    public void setSupportDcb ( String supportDcb ) {
        this.supportDcb = supportDcb;
    }

    public void setSupportRecharge ( String supportRecharge ) {
        this.supportRecharge = supportRecharge;
    }
}
