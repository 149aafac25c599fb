/*
 * Holds one order account's name, phone and credit figures, and derives a usage percentage from
 * them. parseWithDetail fills only the credit setting and the three credit amounts from JSON, so
 * id, source, name, phone, remark and expireType come from the setters. isCheckProgress and
 * getProgress then read those same fields.
 */
package com.talvatia.pay.saas.model;

import org.json.JSONObject;

public class OrderAccountModel extends BaseModel {

    private long id = 0;
    /**
     * Starts as "00", as expireType does; parseWithDetail never changes either of them.
     */
    private String source = "00";
    private String accountName = "";
    private String accountPhone = "";
    private String remark = "";
    private String expireType = "00";
    /**
     * Public and also reachable through a getter and setter, so it can be written directly;
     * isCheckProgress compares it against "01".
     */
    public String openCreditSetting = "";
    private long useCreditAmt = 0; //已用额度
    private long totalCreditAmt = 0; //总额度
    private long residualCreditAmt = 0; //剩余额度

    /**
     * A null object returns with nothing changed. Otherwise an absent key gives "" for the setting
     * and 0 for each amount, and that overwrites any earlier value.
     */
    public void parseWithDetail(JSONObject object) {
        if (object == null)
            return;

        this.openCreditSetting = object.optString("openCreditSetting");
        this.useCreditAmt = object.optLong("useCreditAmt");
        this.totalCreditAmt = object.optLong("totalCreditAmt");
        this.residualCreditAmt = object.optLong("residualCreditAmt");
    }

    public boolean isCheckProgress() {
        // Only an exact "01" yields true; "", "1" and null all yield false, and null does not
        // throw because the literal is the receiver.
        return "01".equals(this.openCreditSetting);
    }

    public String getAccountMemo() {
        // With both parts still at their "" defaults, the result is just "-".
        return this.accountName + "-" + this.accountPhone;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public String getExpireType() {
        return expireType;
    }

    public long getId() {
        return id;
    }

    public String getOpenCreditSetting() {
        return openCreditSetting;
    }

    public int getProgress() {
        // A zero total is reported as 100 rather than being divided by.
        if (this.totalCreditAmt == 0)
            return 100;

        // Float division, then truncation: 250 used of 1000 gives 25, and 333 of 1000 gives 33.3,
        // which returns 33. Nothing clamps the result, so 1500 of 1000 returns 150.
        float d = 100 * (float)this.useCreditAmt / (float)this.totalCreditAmt;
        return (int)d;
    }

    public String getRemark() {
        return remark;
    }

    public long getResidualCreditAmt() {
        return residualCreditAmt;
    }

    public String getSource() {
        return source;
    }

    public long getTotalCreditAmt() {
        return totalCreditAmt;
    }

    public long getUseCreditAmt() {
        return useCreditAmt;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOpenCreditSetting(String openCreditSetting) {
        this.openCreditSetting = openCreditSetting;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResidualCreditAmt(long residualCreditAmt) {
        this.residualCreditAmt = residualCreditAmt;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotalCreditAmt(long totalCreditAmt) {
        this.totalCreditAmt = totalCreditAmt;
    }

    public void setUseCreditAmt(long useCreditAmt) {
        this.useCreditAmt = useCreditAmt;
    }
}
