/*
 * Holds the result of one Octopus card transaction and converts it to and from a flat JSON object.
 * toJSONString writes each field under a key named after it, with schemeName as a string array and
 * printData as an array of objects holding type, values and format. parse reads the same keys back
 * into a new instance, so the two round-trip. Both methods catch and print any exception instead
 * of throwing, so a caller gets a possibly partial string or object rather than an error.
 */
package com.talvatia.pay.saas.model.thirdpaymodel;

import com.talvatia.pay.saas.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OctopusTranModel extends BaseModel {

    public String IDm = "";//手机终端序列号
    public long availableFund = 0;//支付后可用余额余额

    public long cardId = 0;//卡号

    public String date = "";//交易日期 yyyyMMdd

    public String deviceId = "";// 机器ID

    public long identity = 0;//居民类型 0:成人1:儿童2:长者3:学童

    public long lang = 0;//语言 0:英文1:中文

    public String lastAddValueDate = "";//最后充值日期 yyyyMMdd

    public String lastAddValueDevice = "";//最后充值机器 机器Id

    public long lastAddValueType = 0;//最后充值类型0:充值1:自动充值

    public long maxAddValueAllow = 0;//允许最大充值金额  为分

    public long octopusType = 0;//悠乐通及八达通及八达通优惠 0 :八达通,1: 悠乐通,2:八达通优惠

    public long passenger = 0;//通勤者 0:成人1:儿童 2:长者

    public String receiptNumber = "";//交易号

    public long remainingValue = 0;//剩余金额

    public String time = "";//交易时间  HHmmss

    public long transactionValue = 0;//交易金额

    /**
     * Kept as a String even though its codes are digits; parse uses optString, so a numeric JSON
     * value arrives as its text.
     */
    public String type = "";//交易类型  0:Octopus charge 交易支付 1:Octopus surcharge (service fee)查询 2:Auto Top-up 自动充值 3:Add value 充值

    public String schemeId = "";//优惠制ID

    public List<String> schemeName = new ArrayList<>();//优惠名

    public long discountAmount = 0;//优惠金额

    /**
     * Both toJSONString and parse keep these blocks in array order.
     */
    public List<PrintData> printData = new ArrayList<>();

    /**
     * One printable block of a transaction result: a type label, its lines of text and an integer
     * format, serialized by the enclosing class under the keys type, values and format.
     */
    public static class PrintData extends BaseModel {
        public String type = "";
        public List<String> values = new ArrayList<>();
        public int format = 0;
    }

    /**
     * Fields are written in declaration order; if an exception is thrown part-way, the keys put so
     * far are still returned, and a failure on the first put gives "{}".
     */
    public String toJSONString() {

        JSONObject object = new JSONObject();
        try {
            object.put("IDm", IDm);
            object.put("availableFund", availableFund);
            object.put("cardId", cardId);
            object.put("date", date);
            object.put("deviceId", deviceId);
            object.put("identity", identity);
            object.put("lang", lang);
            object.put("lastAddValueDate", lastAddValueDate);
            object.put("lastAddValueDevice", lastAddValueDevice);
            object.put("lastAddValueType", lastAddValueType);
            object.put("maxAddValueAllow", maxAddValueAllow);
            object.put("octopusType", octopusType);
            object.put("passenger", passenger);
            object.put("receiptNumber", receiptNumber);
            object.put("remainingValue", remainingValue);
            object.put("time", time);
            object.put("transactionValue", transactionValue);
            object.put("type", type);
            object.put("schemeId", schemeId);
            // schemeName is copied element by element, so an empty list is still written as an
            // empty array rather than left out.
            JSONArray schemeNameSonArray = new JSONArray();
            for (String schemeName_ :
                    schemeName) {
                schemeNameSonArray.put(schemeName_);
            }
            object.put("schemeName", schemeNameSonArray);
            object.put("discountAmount", discountAmount);
            JSONArray printDataJSONArray = new JSONArray();
            // Each PrintData becomes its own object; values is wrapped directly with the JSONArray
            // collection constructor.
            for (PrintData printData_ : printData) {
                JSONObject obj = new JSONObject();
                obj.put("type", printData_.type);
                JSONArray obj_values = new JSONArray(printData_.values);
                obj.put("values", obj_values);
                obj.put("format", printData_.format);
                printDataJSONArray.put(obj);
            }
            object.put("printData", printDataJSONArray);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Returns compact JSON text, with the long fields written as plain integers.
        return object.toString();
    }

    /**
     * Always returns a new instance, never null: unparsable input prints the stack trace and
     * yields an object whose fields keep their defaults, and an error after some fields are read
     * leaves those fields set.
     */
    public static OctopusTranModel parse(String jsonStr) {
        OctopusTranModel tranModel = new OctopusTranModel();
        try {
            JSONObject object = new JSONObject(jsonStr);
            // The opt getters substitute defaults for missing keys, 0 for numbers and an empty
            // string for text, so absent fields do not raise.
            tranModel.IDm = object.optString("IDm");
            tranModel.availableFund = object.optLong("availableFund");
            tranModel.cardId = object.optLong("cardId");
            tranModel.date = object.optString("date");
            tranModel.deviceId = object.optString("deviceId");
            tranModel.identity = object.optLong("identity");
            tranModel.lang = object.optLong("lang");
            tranModel.lastAddValueDate = object.optString("lastAddValueDate");
            tranModel.lastAddValueDevice = object.optString("lastAddValueDevice");
            tranModel.lastAddValueType = object.optLong("lastAddValueType");
            tranModel.maxAddValueAllow = object.optLong("maxAddValueAllow");
            tranModel.octopusType = object.optLong("octopusType");
            tranModel.passenger = object.optLong("passenger");
            tranModel.receiptNumber = object.optString("receiptNumber");
            tranModel.remainingValue = object.optLong("remainingValue");
            tranModel.time = object.optString("time");
            tranModel.transactionValue = object.optLong("transactionValue");
            tranModel.type = object.optString("type");
            tranModel.schemeId = object.optString("schemeId");
            JSONArray schemeNameSonArray = object.optJSONArray("schemeName");
            // A missing or empty schemeName array leaves the list empty; each element goes through
            // optString, so non-string entries are stored in their string form.
            if (schemeNameSonArray != null && schemeNameSonArray.length() > 0) {
                for (int k = 0; k < schemeNameSonArray.length(); k++) {
                    String schemeName_ = schemeNameSonArray.optString(k);
                    tranModel.schemeName.add(schemeName_);
                }
            }
            tranModel.discountAmount = object.optLong("discountAmount");
            JSONArray printDataJSONArray = object.optJSONArray("printData");
            // Entries that are not JSON objects are skipped, so printData can end up with fewer
            // items than the array had.
            if (printDataJSONArray != null && printDataJSONArray.length() > 0) {
                for (int k = 0; k < printDataJSONArray.length(); k++) {
                    JSONObject obj = printDataJSONArray.optJSONObject(k);
                    if (obj == null) continue;
                    PrintData printData_ = new PrintData();
                    printData_.type = obj.optString("type");
                    printData_.format = obj.optInt("format");
                    JSONArray values_ = obj.optJSONArray("values");
                    if (values_ != null && values_.length() > 0) {
                        for (int m = 0; m < values_.length(); m++) {
                            // Every position in the values array adds one entry, so line positions
                            // are kept.
                            String value_ = values_.optString(m, "");
                            printData_.values.add(value_);
                        }
                    }
                    tranModel.printData.add(printData_);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return tranModel;
    }


    /**
     * Plain accessors; printData has none and is reached through its field, as every field of this
     * class is public.
     */
    public long getAvailableFund() {
        return availableFund;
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

    public long getDiscountAmount() {
        return discountAmount;
    }

    public String getIDm() {
        return IDm;
    }

    public long getIdentity() {
        return identity;
    }

    public long getLang() {
        return lang;
    }

    public String getLastAddValueDate() {
        return lastAddValueDate;
    }

    public String getLastAddValueDevice() {
        return lastAddValueDevice;
    }

    public long getLastAddValueType() {
        return lastAddValueType;
    }

    public long getMaxAddValueAllow() {
        return maxAddValueAllow;
    }

    public long getOctopusType() {
        return octopusType;
    }

    public long getPassenger() {
        return passenger;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public long getRemainingValue() {
        return remainingValue;
    }

    public String getSchemeId() {
        return schemeId;
    }

    /**
     * Returns the live list, so changes made through it show up in the next toJSONString.
     */
    public List<String> getSchemeName() {
        return schemeName;
    }

    public String getTime() {
        return time;
    }

    public long getTransactionValue() {
        return transactionValue;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters assign the public fields directly; none of them checks ranges or codes.
     */
    public void setAvailableFund(long availableFund) {
        this.availableFund = availableFund;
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

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setIDm(String IDm) {
        this.IDm = IDm;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setLang(long lang) {
        this.lang = lang;
    }

    public void setLastAddValueDate(String lastAddValueDate) {
        this.lastAddValueDate = lastAddValueDate;
    }

    public void setLastAddValueDevice(String lastAddValueDevice) {
        this.lastAddValueDevice = lastAddValueDevice;
    }

    public void setLastAddValueType(long lastAddValueType) {
        this.lastAddValueType = lastAddValueType;
    }

    public void setMaxAddValueAllow(long maxAddValueAllow) {
        this.maxAddValueAllow = maxAddValueAllow;
    }

    public void setOctopusType(long octopusType) {
        this.octopusType = octopusType;
    }

    public void setPassenger(long passenger) {
        this.passenger = passenger;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setRemainingValue(long remainingValue) {
        this.remainingValue = remainingValue;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list are serialized too.
     */
    public void setSchemeName(List<String> schemeName) {
        this.schemeName = schemeName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransactionValue(long transactionValue) {
        this.transactionValue = transactionValue;
    }

    public void setType(String type) {
        this.type = type;
    }
}
