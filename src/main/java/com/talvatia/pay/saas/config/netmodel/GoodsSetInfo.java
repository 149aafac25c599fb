/*
 * Holds a group of settings as mutable fields reached through direct getters and setters with no
 * validation or side effects. The ints gsId, leftWidth and goodsCount read 0 until set, and the
 * Strings read null. It has its own appSn, mchntCd, version and verState fields, like the other
 * set records, and nothing links these copies to one another.
 */
package com.talvatia.pay.saas.config.netmodel;

public class GoodsSetInfo{
    private int gsId;
    private String verState;
    private String version;
    private String appSn;
    private String mchntCd;
    private String showImgType;
    /**
     * Independent of the leftWidth field in TableSetInfo; setting one never changes the other.
     */
    private int leftWidth;
    /**
     * Any int is stored, including zero or a negative number; no bound is enforced here.
     */
    private int goodsCount;
    /**
     * mergeGoods, scaleSwitch and queryState are kept as text, so the code that reads them decides
     * which values mean on or off.
     */
    private String mergeGoods;
    private String scaleSwitch;
    private String queryState;
    private String reserve1;
    private String reserve2;
    private String reserve3;

    public String getAppSn() {
        return appSn;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getGsId() {
        return gsId;
    }

    public int getLeftWidth() {
        return leftWidth;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getMergeGoods() {
        return mergeGoods;
    }

    public String getQueryState() {
        return queryState;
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

    public String getScaleSwitch() {
        return scaleSwitch;
    }

    public String getShowImgType() {
        return showImgType;
    }

    public String getVerState() {
        return verState;
    }

    public String getVersion() {
        return version;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGsId(int gsId) {
        this.gsId = gsId;
    }

    public void setLeftWidth(int leftWidth) {
        this.leftWidth = leftWidth;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setMergeGoods(String mergeGoods) {
        this.mergeGoods = mergeGoods;
    }

    public void setQueryState(String queryState) {
        this.queryState = queryState;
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

    public void setScaleSwitch(String scaleSwitch) {
        this.scaleSwitch = scaleSwitch;
    }

    public void setShowImgType(String showImgType) {
        this.showImgType = showImgType;
    }

    public void setVerState(String verState) {
        this.verState = verState;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
