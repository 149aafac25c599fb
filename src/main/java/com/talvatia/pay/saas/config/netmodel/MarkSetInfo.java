/*
 * Holds a group of settings as mutable fields whose getters and setters store and return values
 * directly, with no checks or side effects. The left, top, width and height values are Strings
 * while markInterval is an int, so any conversion to numbers happens outside this class and a
 * malformed string is not rejected here. Like the other set records, it carries its own appSn,
 * mchntCd, version and verState.
 */
package com.talvatia.pay.saas.config.netmodel;

public class MarkSetInfo {
    private int msId;
    private String verState;
    private String version;
    private String appSn;
    private String mchntCd;
    /**
     * Kept as text rather than a number, so null, empty or non-numeric input is stored as given
     * and must be handled by whoever converts it.
     */
    private String markLeftPosition;
    private String markTopPosition;
    private String markWidth;
    private String markHeight;
    /**
     * The only numeric setting besides msId; it reads 0 when never set, which cannot be told apart
     * from an explicit 0.
     */
    private int markInterval;
    /**
     * backwardValues and rowledge are also plain text passed through unchanged.
     */
    private String backwardValues;
    private String rowledge;
    private String reserve1;
    private String reserve2;
    private String reserve3;

    public String getAppSn() {
        return appSn;
    }

    public String getBackwardValues() {
        return backwardValues;
    }

    public String getMarkHeight() {
        return markHeight;
    }

    public int getMarkInterval() {
        return markInterval;
    }

    public String getMarkLeftPosition() {
        return markLeftPosition;
    }

    public String getMarkTopPosition() {
        return markTopPosition;
    }

    public String getMarkWidth() {
        return markWidth;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public int getMsId() {
        return msId;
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

    public String getRowledge() {
        return rowledge;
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

    public void setBackwardValues(String backwardValues) {
        this.backwardValues = backwardValues;
    }

    public void setMarkHeight(String markHeight) {
        this.markHeight = markHeight;
    }

    public void setMarkInterval(int markInterval) {
        this.markInterval = markInterval;
    }

    public void setMarkLeftPosition(String markLeftPosition) {
        this.markLeftPosition = markLeftPosition;
    }

    public void setMarkTopPosition(String markTopPosition) {
        this.markTopPosition = markTopPosition;
    }

    public void setMarkWidth(String markWidth) {
        this.markWidth = markWidth;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setMsId(int msId) {
        this.msId = msId;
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

    public void setRowledge(String rowledge) {
        this.rowledge = rowledge;
    }

    public void setVerState(String verState) {
        this.verState = verState;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
