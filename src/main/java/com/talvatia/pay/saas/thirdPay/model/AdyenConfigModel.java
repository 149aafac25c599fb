/*
 * Holds a payment terminal configuration read from a JSON object: key and account identifiers,
 * currency, a demo flag, fee figures, per-method fee rates, grouped payment methods and a map from
 * gateway method names to the app's pay types. parseWithJSON overwrites the scalar fields and
 * rebuilds the three collections, and getSuccessPayType reads the map, so lookups return null
 * until a parse has filled it.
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
 * Adyen支付配置信息
 */
public class AdyenConfigModel extends BaseModel {

    public int keyVersion = 1;
    public String keyIdentifier;
    public String passphrase = "";
    public String terminalId;//终端ID
    public String currency;//货币代码
    public String channelType = "";//支付渠道
    public String isDemo = "0";//是否为测试模式 "0"否 "1"是
    public String accountId = "";
    public String storeId = "";

    public String mdrRate = "";
    public String extraDeductions = "";


    public List<PosFeeRate> posFeeRates = new ArrayList<>(10);
    public List<PayMethodGroup> payMethodGroups = new ArrayList<>(5);
    //支付方式映射(Adyen支持的支付方式:交易支持的支付方式)
    public Map<String,String> payMethodMap = new HashMap<>();

    /**
     * Uppercases the name because parseWithJSON stores keys uppercased, so "visa" finds the key
     * "VISA". Returns null for an empty name, an empty map or no match.
     */
    public String getSuccessPayType(String adyenGateway){
        if(TextUtils.isEmpty(adyenGateway) || payMethodMap.isEmpty()){return null;}

        String payType = adyenGateway.toUpperCase();
        return payMethodMap.get(payType);
    }


    public void parseWithJSON(JSONObject jsonObj) {

        // A null object leaves every field and collection as it was, whereas a non-null object
        // resets them all.
        if(jsonObj == null){
            return;
        }

        // optInt yields 0 when the key is missing, so keyVersion drops from its initial 1 to 0
        // unless the JSON supplies it.
        keyVersion = jsonObj.optInt("keyVersion");
        keyIdentifier = jsonObj.optString("keyIdentifier","");
        passphrase = jsonObj.optString("passphrase","");
        terminalId = jsonObj.optString("terminalId","");
        currency = jsonObj.optString("currency","");
        isDemo  = jsonObj.optString("isDemo","0");
        accountId = jsonObj.optString("accountId","");
        storeId = jsonObj.optString("storeId","");
        channelType = jsonObj.optString("channelType","");

        mdrRate = jsonObj.optString("mdrRate","");
        extraDeductions = jsonObj.optString("extraDeductions","");



        JSONArray posFeeRateArray = jsonObj.optJSONArray("posFeeRates");
        // The list is cleared before refilling so a repeated parse replaces the entries instead of
        // appending. Array elements that are not objects yield null from PosFeeRate.parseWithJSON
        // and are skipped.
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
                // Keys are uppercased so lookups ignore case. Two keys that differ only in case
                // collapse into one entry, and the one iterated last wins.
                payMethodMap.put(key.toUpperCase(),payMethodMapObj.optString(key,""));
            }
        }
    }


    public boolean isTest() {
        // Only the exact string "1" means test mode; "true" or "01" do not.
        return "1".equals(isDemo);
    }
}
