/*
 * Holds one card reading: identifiers, a balance stored in tenths of a unit, date and time
 * strings, and a list of OctopusRecordModel transaction entries. Besides plain accessors, it
 * offers two derived views: a formatted balance string and a flag based on octopusType.
 */
package com.talvatia.pay.saas.jarmodel;

import java.util.List;
import java.util.Locale;

public class OctopusCardInfo {
    private long cardId;
    private String date;
    /**
     * 设备ID
     */
    private String deviceId;

    private int octopusType;

    /**
     * 卡内余额, 以 1/10 元为单位
     */
    private int remainingValue;

    private String time;

    private List<OctopusRecordModel> transactionLogs;

    /**
     * Divides by 10.0 and keeps one decimal. For example, 1234 gives "$123.4" and -25 gives
     * "$-2.5". Locale.ENGLISH keeps the decimal separator a dot.
     */
    public String getRemainingValueStr() {
        return String.format(Locale.ENGLISH, "$%.1f", remainingValue / 10.0);
    }

    public long getCardId() {
        return cardId;
    }

    public String getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getOctopusType() {
        return octopusType;
    }

    public int getRemainingValue() {
        return remainingValue;
    }

    public String getTime() {
        return time;
    }

    public List<OctopusRecordModel> getTransactionLogs() {
        return transactionLogs;
    }

    /**
     * Returns true only when octopusType is exactly 1. Any other value returns false.
     */
    public boolean isHideBalance() {
        return octopusType == 1;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOctopusType(int octopusType) {
        this.octopusType = octopusType;
    }

    public void setRemainingValue(int remainingValue) {
        this.remainingValue = remainingValue;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransactionLogs(List<OctopusRecordModel> transactionLogs) {
        this.transactionLogs = transactionLogs;
    }
}
