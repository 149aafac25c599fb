/*
 * Holds one configurable extra charge, either a service fee or a tax, with its rate, calculation
 * mode, schedule, and the payment types and goods it applies to. parseWithJSON fills it from an
 * org.json object. It reads every scalar with optString or optDouble, applies defaults for fee
 * type, decimals and tax merging, parses dayOfWeek from an embedded JSON string with Gson, passes
 * the three id arrays to ArrayUtils, and builds a TaxDataInfo whose taxRate is seeded from
 * chargeScale. Setters store values without these defaults, and the flag helpers turn string codes
 * into booleans.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.baselibrary.util.ArrayUtils;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义附加费用和税费
 */
public class ServiceChargeModel extends BaseModel{
    private long serviceId;
    private String serviceChargeName;//费用名字
    private String chargeType;//费用计算方式/01 前台金额/02 前台+累计折扣/03 前台+累计赠送
    /**
     * The 0 default only holds until parseWithJSON runs, which falls back to 0 for a missing key.
     */
    private double chargeScale=0;//费用比例
    private String allowCashChange;
    private String allowDiscount; //是否参与打折
    private String goodsSelectType;//商品选择方式/0 品类模式/1 商品模式
    private String isAvailableHoliday;//节假日可用 1是，0否
    private String feeType;//类型 01服务费 02 税费
    private String sellTime;
    private String isForever;//     0:不是长期有效,表示时间段模式
    private String endTm; //结束时间
    private String startTm;//开始时间
    private String hasExpire;//是否启用有效期 0否 1是
    private String goodsScope;//销售渠道 0.全渠道 1.零售 2.外卖
    private String hasBlackGoods;//除外商品 0:不启用;1:启用
    private String isMultiDateFee;
    private String isUnitTax;

    private String zeroWipingMethod;
    /**
     * The initial "0" values here and on isCollTax are overwritten by parseWithJSON, which then
     * puts them back only when the JSON value is empty.
     */
    private String decimalNum="0";
    private String isCollTax="0";//0不合并累加 1合并累加，默认0
    private String taxExemptItems="";//免税项
    private String taxType;//01税率 02免税

   // 是否默认使用 1是，0否
    private String isDefUse;


    /**
     * parseWithJSON never reads this; it stays null unless setMultiDateFeeJson is called.
     */
    private String multiDateFeeJson;

    /**
     * This starting list is replaced by the list Gson returns when parseWithJSON finds a dayOfWeek
     * string.
     */
    private List<Integer> dayOfWeek = new ArrayList<>(7);//星期几（周一~周日）
    private List<Long> chargeTypeList = new LinkedList<>();//费用适用的收款方式列表
    private List<Long> chargeGoodsList = new LinkedList<>();//费用适用的商品列表
    private List<Long> chargeBlackGoodsList = new LinkedList<>();//不参与费用计算的商品列表

    /**
     * This check and the next two compare against "1", so a null or unparsed field reads false.
     */
    public boolean isHasExpire(){
        return "1".equals(hasExpire);
    }

    public boolean isHasBlackGoods(){
        return "1".equals(hasBlackGoods);
    }

    public boolean isProductTypeMode(){//商品模式
        return "1".equals(goodsSelectType);
    }

    /**
     * True only for chargeType "02"; "01", "03" or null give false.
     */
    public boolean isBefourAmt(){
        return "02".equals(chargeType);
    }

    /**
     * An empty or null feeType counts as a service fee, which matches the "01" default
     * parseWithJSON applies, so an object built through setters without a feeType still reads as a
     * service fee.
     */
    public boolean isServiceFeeType(){
        return TextUtils.isEmpty(feeType) || "01".equals(feeType);
    }

    /**
     * True only for "02"; any other code, such as "03", makes both this and isServiceFeeType
     * false.
     */
    public boolean isTaxFeeType(){
        return "02".equals(feeType);
    }


    public boolean isDefault(){
        return "1".equals(isDefUse);
    }

    /**
     * A substring test after the empty check (which also covers null): "01,02" gives true, while
     * "02" or "" give false.
     */
    public boolean hasEatTypeFreeType(){
        return !TextUtils.isEmpty(taxExemptItems) && (taxExemptItems.contains("01"));
    }


    /**
     * json must not be null. Missing string keys become "" rather than null through optString, and
     * a missing serviceId becomes 0 through optLong.
     */
    public void parseWithJSON(JSONObject json){
        this.serviceId = json.optLong("serviceId");
        this.serviceChargeName = json.optString("serviceChargeName");
        this.chargeType = json.optString("chargeType");
        this.chargeScale =  json.optDouble("chargeScale", 0);
        this.allowCashChange = json.optString("allowCashChange");
        this.allowDiscount = json.optString("allowDiscount");
        this.goodsSelectType = json.optString("goodsSelectType");
        this.isAvailableHoliday = json.optString("isAvailableHoliday");
        this.feeType = json.optString("feeType");
        this.sellTime = json.optString("sellTime");
        this.isForever = json.optString("isForever");
        this.endTm = json.optString("endTm");
        this.startTm = json.optString("startTm");
        this.hasExpire = json.optString("hasExpire");
        this.goodsScope = json.optString("goodsScope");
        this.hasBlackGoods = json.optString("hasBlackGoods");
        this.isMultiDateFee = json.optString("isMultiDateFee");
        this.isUnitTax = json.optString("isUnitTax");
        this.zeroWipingMethod = json.optString("zeroWipingMethod");
        this.decimalNum = json.optString("decimalNum");
        this.isCollTax = json.optString("isCollTax");
        this.taxExemptItems = json.optString("taxExemptItems");
        this.taxType = json.optString("taxType");
        this.isDefUse = json.optString("isDefUse");

        // These defaults run after the raw reads so they replace empty values. Example: taxType
        // "01" with isCollTax "1" ends as "0", while taxType "02" with isCollTax "1" keeps "1",
        // and a missing isCollTax becomes "0".
        if(TextUtils.isEmpty(this.feeType)){
            this.feeType = "01";//默认服务费
        }
        if(TextUtils.isEmpty(this.decimalNum)){
            this.decimalNum = "0";
        }
        if(TextUtils.isEmpty(this.isCollTax) || "01".equals(this.taxType)){
            this.isCollTax = "0";
        }

        // Clearing in place means a missing dayOfWeek key leaves an empty list instead of earlier
        // days, and a list handed in through setDayOfWeek is emptied too. A string such as
        // "[1,3,5]" replaces the field with Gson's list, while a malformed string throws here and
        // is ignored, leaving the cleared list.
        this.dayOfWeek.clear();
        try{
            String dayOfWeekStr = json.optString("dayOfWeek");
            if (!TextUtils.isEmpty(dayOfWeekStr)){
                List<Integer> weekList = ObjectJsonMapper.getGson().fromJson(dayOfWeekStr, new TypeToken<List<Integer>>() {}.getType());
                this.dayOfWeek = weekList;
            }
        }catch (Exception e){
        }

        // optJSONArray returns null when a key is missing or is not an array, and that null is
        // what gets passed on.
        ArrayUtils.parseJSONArray(chargeTypeList,json.optJSONArray("chargeTypeList"));
        ArrayUtils.parseJSONArray(chargeGoodsList,json.optJSONArray("chargeGoodsList"));
        ArrayUtils.parseJSONArray(chargeBlackGoodsList,json.optJSONArray("chargeBlackGoodsList"));

        // A fresh TaxDataInfo is created on every parse, so once this line runs the field is
        // non-null even if the nested parse below fails.
        taxDataInfo = new TaxDataInfo();
        // Seeding taxRate before the try keeps chargeScale as the rate when taxDataJson is absent:
        // optString returns "" and new JSONObject("") throws JSONException.
        // TaxDataInfo.parseWithJSON never writes taxRate, so chargeScale stays the rate on success
        // as well.
        taxDataInfo.taxRate = this.chargeScale; //通用费率覆盖税率
        try{
            String taxDataJsonStr = json.optString("taxDataJson");
            JSONObject taxDataJsonObject = new JSONObject(taxDataJsonStr);
            taxDataInfo.taxRate = this.chargeScale; //通用费率覆盖税率
            taxDataInfo.parseWithJSON(taxDataJsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Tax detail for one charge: a general rate and code plus separate pick-up and take-out rates
     * and codes. The field initializers are the values kept when nested parsing does not run.
     */
    public static class TaxDataInfo implements Serializable {
        public String taxCode = "";
        public double taxRate = 0;
        public String pickUpTaxCode = "";
        public double pickUpTaxRate = 0;
        public String takeOutTaxCode = "";
        public double takeOutTaxRate = 0;
        public String allShop = "1";

        public boolean isUniformTaxRate = true;


        /**
         * Reads every field except taxRate. Missing keys give "" or 0, so a missing allShop
         * replaces its "1" default with "".
         */
        public void parseWithJSON(JSONObject json){
            this.taxCode = json.optString("taxCode");

            this.pickUpTaxRate = json.optDouble("pickUpTaxRate",0);

            this.pickUpTaxCode = json.optString("pickUpTaxCode");

            this.takeOutTaxRate = json.optDouble("takeOutTaxRate",0);
            this.takeOutTaxCode = json.optString("takeOutTaxCode");
            this.allShop = json.optString("allShop");

            //未单独设置自提税率时视为统一税率
            this.isUniformTaxRate = json.isNull("pickUpTaxRate");
        }

        @Override
        public String toString() {
            // Lists every field except isUniformTaxRate.
            return "TaxDataInfo{" +
                    "taxCode='" + taxCode + '\'' +
                    ", taxRate=" + taxRate +
                    ", pickUpTaxCode='" + pickUpTaxCode + '\'' +
                    ", pickUpTaxRate=" + pickUpTaxRate +
                    ", takeOutTaxCode='" + takeOutTaxCode + '\'' +
                    ", takeOutTaxRate=" + takeOutTaxRate +
                    ", allShop='" + allShop + '\'' +
                    '}';
        }
    }

    /**
     * Null until parseWithJSON or setTaxDataInfo runs, so callers reading it from a setter-built
     * object must allow for null.
     */
    private TaxDataInfo taxDataInfo;//税率数据

    public String getAllowCashChange() {
        return allowCashChange;
    }

    public String getAllowDiscount() {
        return allowDiscount;
    }

    public List<Long> getChargeBlackGoodsList() {
        return chargeBlackGoodsList;
    }

    public List<Long> getChargeGoodsList() {
        return chargeGoodsList;
    }

    public double getChargeScale() {
        return chargeScale;
    }

    public String getChargeType() {
        return chargeType;
    }

    public List<Long> getChargeTypeList() {
        return chargeTypeList;
    }

    public List<Integer> getDayOfWeek() {
        return dayOfWeek;
    }

    public String getDecimalNum() {
        return decimalNum;
    }

    public String getEndTm() {
        return endTm;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getGoodsScope() {
        return goodsScope;
    }

    public String getGoodsSelectType() {
        return goodsSelectType;
    }

    public String getHasBlackGoods() {
        return hasBlackGoods;
    }

    public String getHasExpire() {
        return hasExpire;
    }

    public String getIsAvailableHoliday() {
        return isAvailableHoliday;
    }

    public String getIsCollTax() {
        return isCollTax;
    }

    public String getIsDefUse() {
        return isDefUse;
    }

    public String getIsForever() {
        return isForever;
    }

    public String getIsMultiDateFee() {
        return isMultiDateFee;
    }

    public String getIsUnitTax() {
        return isUnitTax;
    }

    public String getMultiDateFeeJson() {
        return multiDateFeeJson;
    }

    public String getSellTime() {
        return sellTime;
    }

    public String getServiceChargeName() {
        return serviceChargeName;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getStartTm() {
        return startTm;
    }

    public TaxDataInfo getTaxDataInfo() {
        return taxDataInfo;
    }

    public String getTaxExemptItems() {
        return taxExemptItems;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getZeroWipingMethod() {
        return zeroWipingMethod;
    }

    public void setAllowCashChange(String allowCashChange) {
        this.allowCashChange = allowCashChange;
    }

    public void setAllowDiscount(String allowDiscount) {
        this.allowDiscount = allowDiscount;
    }

    public void setChargeBlackGoodsList(List<Long> chargeBlackGoodsList) {
        this.chargeBlackGoodsList = chargeBlackGoodsList;
    }

    public void setChargeGoodsList(List<Long> chargeGoodsList) {
        this.chargeGoodsList = chargeGoodsList;
    }

    public void setChargeScale(double chargeScale) {
        this.chargeScale = chargeScale;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setChargeTypeList(List<Long> chargeTypeList) {
        this.chargeTypeList = chargeTypeList;
    }

    /**
     * Stores the caller's list reference, so a later parseWithJSON clears that same list.
     */
    public void setDayOfWeek(List<Integer> dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDecimalNum(String decimalNum) {
        this.decimalNum = decimalNum;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setGoodsScope(String goodsScope) {
        this.goodsScope = goodsScope;
    }

    public void setGoodsSelectType(String goodsSelectType) {
        this.goodsSelectType = goodsSelectType;
    }

    public void setHasBlackGoods(String hasBlackGoods) {
        this.hasBlackGoods = hasBlackGoods;
    }

    public void setHasExpire(String hasExpire) {
        this.hasExpire = hasExpire;
    }

    public void setIsAvailableHoliday(String isAvailableHoliday) {
        this.isAvailableHoliday = isAvailableHoliday;
    }

    public void setIsCollTax(String isCollTax) {
        this.isCollTax = isCollTax;
    }

    public void setIsDefUse(String isDefUse) {
        this.isDefUse = isDefUse;
    }

    public void setIsForever(String isForever) {
        this.isForever = isForever;
    }

    public void setIsMultiDateFee(String isMultiDateFee) {
        this.isMultiDateFee = isMultiDateFee;
    }

    public void setIsUnitTax(String isUnitTax) {
        this.isUnitTax = isUnitTax;
    }

    public void setMultiDateFeeJson(String multiDateFeeJson) {
        this.multiDateFeeJson = multiDateFeeJson;
    }

    public void setSellTime(String sellTime) {
        this.sellTime = sellTime;
    }

    public void setServiceChargeName(String serviceChargeName) {
        this.serviceChargeName = serviceChargeName;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public void setTaxDataInfo(TaxDataInfo taxDataInfo) {
        this.taxDataInfo = taxDataInfo;
    }

    public void setTaxExemptItems(String taxExemptItems) {
        this.taxExemptItems = taxExemptItems;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setZeroWipingMethod(String zeroWipingMethod) {
        this.zeroWipingMethod = zeroWipingMethod;
    }

    @Override
    public String toString() {
        // Prints the id, name, chargeType and the nested tax info; a null taxDataInfo appears as
        // the text "null" through string concatenation.
        return "ServiceChargeModel{" +
                "serviceId=" + serviceId +
                ", serviceChargeName='" + serviceChargeName + '\'' +
                ", chargeType='" + chargeType + '\'' +
                ", taxDataInfo=" + taxDataInfo +
                '}';
    }

}
