/*
 * Stores one payment-device configuration as an ObjectBox entity: the acquirer ids, network
 * endpoint, credentials, serial-port settings and a JSON string of further options. The public
 * fields are persisted directly and are also exposed through getters and setters. needSaveConfig
 * is transient and never stored. getTestAmt reads the currency from the JSON options to choose an
 * amount. toString prints the settings with apiKey and password masked.
 */
package com.talvatia.pay.saas.model;

import org.json.JSONObject;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

@Entity
public class PosSettingModel extends DBBaseModel {
    /**
     * ObjectBox assigns the id on the first put while it is 0. A put with a non-zero id overwrites
     * the stored object that has that id.
     */
    @Id
    public long id;

    public int payMethod = 1;// 收款方式

    public int envType = 0;// 环境类型

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getEnvType() {
        return envType;
    }

    public void setEnvType(int envType) {
        this.envType = envType;
    }

    /**
     * 收单机构
     */
    public String payId = "";

    public String thirdPayId = "";

    public String apiKey;
    /**
     * ip地址
     */
    public String ip;
    /**
     * 端口
     */
    public int port;
    /**
     * 其他参数集合（JSON）
     */
    public String otherParams;

    public String account;

    public String password;

    public String serialPath;

    public String baudRate;

    @Transient
    public boolean needSaveConfig;

    /**
     * Returns 10000 when otherParams has a currency equal to "JPY" ignoring case, and 100
     * otherwise. For example, {"currency":"jpy"} gives 10000 and {"currency":"USD"} gives 100. A
     * null or malformed otherParams makes the JSONObject constructor throw; the exception is
     * printed and the method falls through to 100.
     */
    public long getTestAmt() {
        try {
            JSONObject jsonObject = new JSONObject(otherParams);
            String currency = jsonObject.optString("currency");
            if ("JPY".equalsIgnoreCase(currency)) {
                return 10000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 100L;
    }

    public String getAccount() {
        return account;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getBaudRate() {
        return baudRate;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getOtherParams() {
        return otherParams;
    }

    public String getPassword() {
        return password;
    }

    public String getPayId() {
        return payId;
    }

    public int getPort() {
        return port;
    }

    public String getSerialPath() {
        return serialPath;
    }

    public String getThirdPayId() {
        return thirdPayId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBaudRate(String baudRate) {
        this.baudRate = baudRate;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOtherParams(String otherParams) {
        this.otherParams = otherParams;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSerialPath(String serialPath) {
        this.serialPath = serialPath;
    }

    public void setThirdPayId(String thirdPayId) {
        this.thirdPayId = thirdPayId;
    }

    /**
     * apiKey and password are always printed as ****** whatever they hold, so their values never
     * appear in the string. account and the other fields appear as stored.
     */
    @Override
    public String toString() {
        return "PosSettingModel{" +
                "id=" + id +
                ", payId='" + payId + '\'' +
                ", thirdPayId='" + thirdPayId + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", otherParams='" + otherParams + '\'' +
                ", account='" + account + '\'' +
                ", serialPath='" + serialPath + '\'' +
                ", baudRate='" + baudRate + '\'' +
                ", apiKey='" + "******" + '\'' +
                ", password='" + "******" + '\'' +
                '}';
    }
}
