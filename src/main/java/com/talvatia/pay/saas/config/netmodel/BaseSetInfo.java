/*
 * Holds one flat set of settings as plain fields, each reached through a getter and a setter that
 * read or write it directly, with no checks, conversion or side effects, so instances are mutable
 * and the setters can be called in any order. Int fields start at 0 and String fields at null
 * until a setter runs. It carries its own appSn, mchntCd, version and verState, and nothing here
 * ties them to the values held by NetConfigModel.
 */
package com.talvatia.pay.saas.config.netmodel;

public class BaseSetInfo {
    /**
     * Numeric id of this record; an id that was never set reads 0, the same as an explicit 0, so
     * callers cannot tell the two apart.
     */
    private int bsId;
    private String version;
    private String appSn;
    private String mchntCd;
    private int bestDiscount;
    private String currType;
    /**
     * Held as text, while the numeric settings next to it are ints; this class never parses it, so
     * any format rule lives with whoever reads it.
     */
    private String errorRange;
    private int noticeTime;
    private int pointCount;
    /**
     * Any int is accepted, including zero or a negative number; no unit or range is enforced here.
     */
    private int warrantyWarn;
    private String limitState;
    private String prettyCashMark;
    /**
     * reserve1 to reserve3 are spare text slots that are stored and returned exactly as given,
     * including null.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String lowestState;
    private String verState;

    public String getAppSn() {
        return appSn;
    }

    public int getBestDiscount() {
        return bestDiscount;
    }

    public int getBsId() {
        return bsId;
    }

    public String getCurrType() {
        return currType;
    }

    public String getErrorRange() {
        return errorRange;
    }

    public String getLimitState() {
        return limitState;
    }

    public String getLowestState() {
        return lowestState;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public int getNoticeTime() {
        return noticeTime;
    }

    public int getPointCount() {
        return pointCount;
    }

    public String getPrettyCashMark() {
        return prettyCashMark;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public String getVerState() {
        return verState;
    }

    public String getVersion() {
        return version;
    }

    public int getWarrantyWarn() {
        return warrantyWarn;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public void setBestDiscount(int bestDiscount) {
        this.bestDiscount = bestDiscount;
    }

    public void setBsId(int bsId) {
        this.bsId = bsId;
    }

    public void setCurrType(String currType) {
        this.currType = currType;
    }

    public void setErrorRange(String errorRange) {
        this.errorRange = errorRange;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }

    public void setLowestState(String lowestState) {
        this.lowestState = lowestState;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setNoticeTime(int noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setPrettyCashMark(String prettyCashMark) {
        this.prettyCashMark = prettyCashMark;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public void setVerState(String verState) {
        this.verState = verState;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWarrantyWarn(int warrantyWarn) {
        this.warrantyWarn = warrantyWarn;
    }
}
