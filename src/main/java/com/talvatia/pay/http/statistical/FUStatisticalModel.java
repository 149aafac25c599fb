/*
 * Holds one request record built by FUHttpStatistical: network type, the request tag, start and
 * end times, duration, a status code and the app and merchant identity. toString produces the line
 * written to the log, and the identity fields are stored but not part of that line.
 */
package com.talvatia.pay.http.statistical;

public class FUStatisticalModel {

    /**
     * 网络环境
     */
    private long netType;

    /**
     * 接口
     */
    private String httpAction;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 用时
     */
    private long timeCousuming;

    /**
     * 状态 0 正常 1 请求失败 2 超时 3 网络错误（已断网）
     */
    private int status;

    /**
     * 应用SN
     */
    private String appSp;

    /**
     * 商户号
     */
    private String mchntCd;

    /**
     * 登录名
     */
    private String loginId;

    @Override
    public String toString() {
        // For example, netType 1, tag "42", start 1000, end 1250, duration 250 and status 0 give
        // "1|42|1000|1250|250|0". A null tag prints as "null".
        return netType + "|" + httpAction + "|" + startTime + "|" + endTime + "|" + timeCousuming + "|" + status;
    }

    public String getAppSp() {
        return appSp;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getHttpAction() {
        return httpAction;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    /**
     * netType is a long although FUHttpStatistical fills it only with the ints 1 or 2.
     */
    public long getNetType() {
        return netType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeCousuming() {
        return timeCousuming;
    }

    public void setAppSp(String appSp) {
        this.appSp = appSp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHttpAction(String httpAction) {
        this.httpAction = httpAction;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setNetType(long netType) {
        this.netType = netType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeCousuming(long timeCousuming) {
        this.timeCousuming = timeCousuming;
    }
}
