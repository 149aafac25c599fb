/*
 * Holds terminal connection settings read from a JSON object; parseWithJSON replaces every field
 * when given an object and leaves them unchanged for null.
 */
package com.talvatia.pay.saas.thirdPay.model;

import org.json.JSONObject;

public class QFPayConfigModel{

    public boolean enableHttps;// 启用https

    public String payChannel = "";//支付网关
    public String channelType = "";//支付渠道
    public String deviceModel = "";
    public String posKey = "";
    public String serialNo = "";


    public void parseWithJSON(JSONObject jsonObj) {
        if(jsonObj == null){return;}

        // Only the text "1" enables HTTPS. A missing key reads as "", and a JSON boolean true
        // reads as "true", so both leave it false.
        enableHttps = "1".equals(jsonObj.optString("enableHttps"));
        // optString without a default returns "" for a missing key, so these fields are empty
        // rather than null after a parse.
        payChannel = jsonObj.optString("payChannel");
        channelType = jsonObj.optString("channelType");
        deviceModel = jsonObj.optString("deviceModel");
        posKey = jsonObj.optString("posKey");
        serialNo = jsonObj.optString("serialNo");
    }

    @Override
    public String toString() {
        return "QFPayConfigModel{" +
                "enableHttps=" + enableHttps +
                ", payChannel='" + payChannel + '\'' +
                ", channelType='" + channelType + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", posKey='" + posKey + '\'' +
                ", serialNo='" + serialNo + '\'' +
                '}';
    }
}
