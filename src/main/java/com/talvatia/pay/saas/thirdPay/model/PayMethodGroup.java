/*
 * Describes one group of payment methods shown together: an identifier, a display name, an icon
 * and the gateway method names it covers, built from JSON by parseWithJSON, which derives the icon
 * from the name through matchIcon.
 */
package com.talvatia.pay.saas.thirdPay.model;

import com.talvatia.pay.saas.thirdPay.comm.YedPayGateway;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayMethodGroup {

    public String payType = "";//支付方式标识
    public String payName = "";//支付方式名称
    public int icon;//类型图标
    public List<String> payMethodList = new ArrayList<>(5); //Adyen支持的支付方式


    public static PayMethodGroup parseWithJSON(JSONObject jsonObj) {
        if(jsonObj == null){
            return null;
        }

        PayMethodGroup model = new PayMethodGroup();
        model.payType = jsonObj.optString("payType","");
        model.payName = jsonObj.optString("payName","");


        JSONArray payMethodArray = jsonObj.optJSONArray("payMethodList");
        if(payMethodArray != null){
            for(int index = 0;index < payMethodArray.length(); ++index) {
                String payMethod = payMethodArray.optString(index);
                if(payMethod != null){
                    model.payMethodList.add(payMethod);
                }
            }
        }

        // The icon comes from payName after parsing, so any icon value in the JSON is not read.
        model.icon = PayMethodGroup.matchIcon(model.payName);
        return model;
    }


    /**
     * Matches names exactly and case-sensitively. Both "AliPay" and "Alipay" map to the same icon,
     * but "alipay" falls to the default card icon like any unknown name, and only null returns 0.
     */
    public static int matchIcon(String payName){
        if(payName == null){return 0;}

        switch (payName) {
            case "Card":
                return YedPayGateway.Card.icon;

            case "PayNow":
                return YedPayGateway.PayNow.icon;

            case "SGQR":
                return YedPayGateway.SGQR.icon;

            case "GrabPay":
                return YedPayGateway.GrabPay.icon;

            case "AliPay":
            case "Alipay":
                return YedPayGateway.Alipay.icon;
            case "WechatPay":
                return YedPayGateway.WxPay.icon;


            default:
                return YedPayGateway.Card.icon;
        }
    }


    @Override
    public String toString() {
        return "PayMethodGroup{" +
                "payType='" + payType + '\'' +
                ", payName='" + payName + '\'' +
                ", icon=" + icon +
                ", payMethodList=" + payMethodList +
                '}';
    }
}
