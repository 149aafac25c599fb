/*
 * Carries one payment method's fee settings as strings; parseWithJSON returns null for a null
 * object and otherwise fills each missing key with an empty string.
 */
package com.talvatia.pay.saas.thirdPay.model;

import org.json.JSONObject;

public class PosFeeRate {

    public String payType = "";//支付方式标识
    public String payName = "";//支付方式名称

    public String mdrRate = "";
    public String extraDeductions = "";


    public static PosFeeRate parseWithJSON(JSONObject jsonObj) {
        if(jsonObj == null){
            return null;
        }

        PosFeeRate model = new PosFeeRate();
        model.payType = jsonObj.optString("payType","");
        model.payName = jsonObj.optString("payName","");

        model.mdrRate = jsonObj.optString("mdrRate","");
        model.extraDeductions = jsonObj.optString("extraDeductions","");

        return model;
    }

}
