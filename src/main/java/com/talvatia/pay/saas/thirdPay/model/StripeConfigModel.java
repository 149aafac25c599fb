/*
 * Holds a card-reader configuration read from JSON: identifiers, token, currency, fee rates,
 * grouped payment methods and a map from method names to pay types. Parsing follows the same steps
 * as AdyenConfigModel: scalar fields are overwritten, the collections are cleared and rebuilt, and
 * map keys are uppercased so getSuccessPayType can match them in any case.
 */
package com.talvatia.pay.saas.thirdPay.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stripe支付配置信息
 */
public class StripeConfigModel extends BaseModel {

    public String configKey = "";
    public String configId = "";
    public String locationId = "";
    public String token = "";
    public String currency = "";
    public String channelType = "";//支付渠道
    public String accountId = "";


    public List<PosFeeRate> posFeeRates = new ArrayList<>(10);
    public List<PayMethodGroup> payMethodGroups = new ArrayList<>(5);
    //支付方式映射
    public Map<String,String> payMethodMap = new HashMap<>();

    /**
     * Uppercases the argument to match the uppercased keys, and returns null for empty input, an
     * empty map or a missing key.
     */
    public String getSuccessPayType(String adyenGateway){
        if(TextUtils.isEmpty(adyenGateway) || payMethodMap.isEmpty()){return null;}

        String payType = adyenGateway.toUpperCase();
        return payMethodMap.get(payType);
    }


    public void parseWithJSON(JSONObject jsonObj) {

        // With a null object, values from any earlier parse stay in place.
        if(jsonObj == null){
            return;
        }

        configKey = jsonObj.optString("configKey","");
        configId = jsonObj.optString("configId","");
        locationId = jsonObj.optString("locationId","");
        token = jsonObj.optString("token","");
        currency = jsonObj.optString("currency","");
        channelType = jsonObj.optString("channelType","");
        accountId = jsonObj.optString("accountId","");

        JSONArray posFeeRateArray = jsonObj.optJSONArray("posFeeRates");
        // The list is cleared first, so parsing twice does not duplicate entries, and non-object
        // elements are dropped.
        posFeeRates.clear();
        if(posFeeRateArray != null){
            for(int index = 0;index < posFeeRateArray.length(); ++index) {
                PosFeeRate model = PosFeeRate.parseWithJSON(posFeeRateArray.optJSONObject(index));
                if(model != null){
                    posFeeRates.add(model);
                }
            }
        }


        JSONArray payMethodGroupArray = jsonObj.optJSONArray("payMethodGroups");
        payMethodGroups.clear();
        if(payMethodGroupArray != null){
            for(int index = 0;index < payMethodGroupArray.length(); ++index) {
                PayMethodGroup model = PayMethodGroup.parseWithJSON(payMethodGroupArray.optJSONObject(index));
                if(model != null){
                    payMethodGroups.add(model);
                }
            }
        }

        payMethodMap.clear();
        JSONObject payMethodMapObj = jsonObj.optJSONObject("payMethodMap");
        if(payMethodMapObj != null){
            Iterator<String> keys = payMethodMapObj.keys();
            while(keys.hasNext()){
                String key = keys.next();
                // Keys differing only in case collapse into one entry, and the last one iterated
                // wins.
                payMethodMap.put(key.toUpperCase(),payMethodMapObj.optString(key,""));
            }
        }
    }

}
