/*
 * Holds a second group of settings as mutable fields whose getters and setters store and return
 * values directly, without validation or side effects. Most settings are Strings, so on/off or
 * choice values arrive as text and are interpreted elsewhere; only esId and picSwitchTime are
 * ints, and they read 0 until set. Like the other set records, it keeps its own appSn, mchntCd,
 * version and verState rather than taking them from NetConfigModel.
 */
package com.talvatia.pay.saas.config.netmodel;

public class ExtraSetInfo {
    private int esId;
    private String verState;
    private String version;
    private String appSn;
    private String mchntCd;
    /**
     * Each play field is a String, so null means it was never set, which differs from any text
     * value a caller might write.
     */
    private String playPic;
    private String playVideo;
    private String playAudio;
    private String playAd;
    private String fixationPosition;
    /**
     * The only numeric setting besides the id; any int, including zero or a negative, is stored
     * without a unit or range check.
     */
    private int picSwitchTime;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String viceScreenAd;

    public String getAppSn() {
        return appSn;
    }

    public int getEsId() {
        return esId;
    }

    public String getFixationPosition() {
        return fixationPosition;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public int getPicSwitchTime() {
        return picSwitchTime;
    }

    public String getPlayAd() {
        return playAd;
    }

    public String getPlayAudio() {
        return playAudio;
    }

    public String getPlayPic() {
        return playPic;
    }

    public String getPlayVideo() {
        return playVideo;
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

    public String getViceScreenAd() {
        return viceScreenAd;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public void setEsId(int esId) {
        this.esId = esId;
    }

    public void setFixationPosition(String fixationPosition) {
        this.fixationPosition = fixationPosition;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setPicSwitchTime(int picSwitchTime) {
        this.picSwitchTime = picSwitchTime;
    }

    public void setPlayAd(String playAd) {
        this.playAd = playAd;
    }

    public void setPlayAudio(String playAudio) {
        this.playAudio = playAudio;
    }

    public void setPlayPic(String playPic) {
        this.playPic = playPic;
    }

    public void setPlayVideo(String playVideo) {
        this.playVideo = playVideo;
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

    public void setViceScreenAd(String viceScreenAd) {
        this.viceScreenAd = viceScreenAd;
    }
}
