/*
 * Holds tip settings as a Serializable bean with plain getters and setters. Amounts are long
 * values and the mode, type, tax and flag settings are strings, except tipPayTypeAllowed, which is
 * a boolean.
 */
package com.talvatia.saas.order.client.tip.model;

import java.io.Serializable;

public class TipConfig implements Serializable {


    /**
     * Serialized forms stay readable only while this value is unchanged; changing it makes older
     * streams fail to deserialize.
     */
    private static final long serialVersionUID = 5521667099624356801L;

    private String chargeMode;

    private String chargeType;

    /**
     * Long fields default to 0 and the boolean to false when never set, and no setter checks
     * ranges.
     */
    private long changeAmt;

    private String tipData;

    private boolean tipPayTypeAllowed;

    private String taxType;

    /*小费上限*/
    private long feeAmtLimit;

    /*小费下限*/
    private long lowTipAmt;

    private long userSpecifiedTipAmt;

    /**
     * Held as a String rather than a boolean, so its value is whatever the producer stores.
     */
    private String allowCashChange;


    public String getAllowCashChange() {
        return allowCashChange;
    }

    public long getChangeAmt() {
        return changeAmt;
    }

    public String getChargeMode() {
        return chargeMode;
    }

    public String getChargeType() {
        return chargeType;
    }

    public long getFeeAmtLimit() {
        return feeAmtLimit;
    }

    public long getLowTipAmt() {
        return lowTipAmt;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTipData() {
        return tipData;
    }

    public long getUserSpecifiedTipAmt() {
        return userSpecifiedTipAmt;
    }

    public boolean isTipPayTypeAllowed() {
        return tipPayTypeAllowed;
    }

    public void setAllowCashChange(String allowCashChange) {
        this.allowCashChange = allowCashChange;
    }

    public void setChangeAmt(long changeAmt) {
        this.changeAmt = changeAmt;
    }

    public void setChargeMode(String chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setFeeAmtLimit(long feeAmtLimit) {
        this.feeAmtLimit = feeAmtLimit;
    }

    public void setLowTipAmt(long lowTipAmt) {
        this.lowTipAmt = lowTipAmt;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTipData(String tipData) {
        this.tipData = tipData;
    }

    public void setTipPayTypeAllowed(boolean tipPayTypeAllowed) {
        this.tipPayTypeAllowed = tipPayTypeAllowed;
    }

    public void setUserSpecifiedTipAmt(long userSpecifiedTipAmt) {
        this.userSpecifiedTipAmt = userSpecifiedTipAmt;
    }
}
