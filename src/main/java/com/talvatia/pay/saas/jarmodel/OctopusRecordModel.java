/*
 * A single transaction record: amount in tenths, date, time, machine id, type, and lists of
 * provider names. Its display methods turn these fields into text: getAmountStr formats the
 * amount, getSpNameDisplay chooses one provider name by locale with a fallback, and getDateTimeStr
 * joins the date and time.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.talvatia.pay.translate.I18nUtils;

import java.util.List;
import java.util.Locale;

public class OctopusRecordModel {

    private int amount;

    private String date;

    private String machineId;

    private List<String> spName;
    private List<String> spNameLong;

    private int spType;
    private String time;

    public OctopusRecordModel() {

    }

    public OctopusRecordModel(int amount, String date, String machineId, List<String> spName, List<String> spNameLong, int spType, String time) {
        this.amount = amount;
        this.date = date;
        this.machineId = machineId;
        this.spName = spName;
        this.spNameLong = spNameLong;
        this.spType = spType;
        this.time = time;
    }

    /**
     * Divides by 10.0 and then prints two decimals, so the second decimal is always 0. For
     * example, 1234 gives "123.40" and 5 gives "0.50".
     */
    public String getAmountStr() {
        return String.format(Locale.ENGLISH, "%.2f", amount / 10.0);
    }

    public String getSpNameDisplay() {
        if (spName != null && !spName.isEmpty()) {
            // Prefer the entry for the current locale, otherwise the first non-empty one
            int deIndex = I18nUtils.isChineseLocale() ? 1 : 0;
            if (spName.size() > deIndex && !TextUtils.isEmpty(spName.get(deIndex))) {
                return spName.get(deIndex);
            }

            // TextUtils.isEmpty treats null and "" alike, so the loop skips both. If every entry
            // is empty, or the list is null or empty, the method returns "".
            for (String sp : spName) {
                if (!TextUtils.isEmpty(sp)) {
                    return sp;
                }
            }
        }
        return "";
    }

    /**
     * A null date or time becomes empty, but the space between them is always added. With both
     * null the result is " ", and with only a date set it is "date ".
     */
    public String getDateTimeStr() {
        StringBuilder dateTime = new StringBuilder();
        dateTime.append(date == null ? "" : date).append(" ");
        dateTime.append(time == null ? "" : time);
        return dateTime.toString();
    }

    public int getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getMachineId() {
        return machineId;
    }

    public List<String> getSpName() {
        return spName;
    }

    public List<String> getSpNameLong() {
        return spNameLong;
    }

    public int getSpType() {
        return spType;
    }

    public String getTime() {
        return time;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setSpName(List<String> spName) {
        this.spName = spName;
    }

    public void setSpNameLong(List<String> spNameLong) {
        this.spNameLong = spNameLong;
    }

    public void setSpType(int spType) {
        this.spType = spType;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
