/*
 * Holds merchant info with a merchant code, a logo value and InsNmJcCn, exposed through getters,
 * setters and a toString that prints all three.
 */
package com.talvatia.pay.saas.model;

public class MerInfoModel extends BaseModel{

    private String mchntCd;
    private String merLogo;
    private String InsNmJcCn;

    @Override
    public String toString() {
        return "MerInfoModel{" +
                "mchntCd='" + mchntCd + '\'' +
                ", merLogo='" + merLogo + '\'' +
                ", InsNmJcCn='" + InsNmJcCn + '\'' +
                '}';
    }

    public String getInsNmJcCn() {
        return InsNmJcCn;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getMerLogo() {
        return merLogo;
    }

    /**
     * The parameter differs from the field only in case, so the field is assigned without this.
     */
    public void setInsNmJcCn(String insNmJcCn) {
        InsNmJcCn = insNmJcCn;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setMerLogo(String merLogo) {
        this.merLogo = merLogo;
    }
}
