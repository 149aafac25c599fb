/*
 * Holds one spec choice on an order dish. It covers the spec id and value id, the extra price in
 * cents, the type codes and a count. Its values are read from JSON, and description strings are
 * built from them, with a "*count" suffix added when count is above 1. Multi-language names come
 * from SqliteProductManager, looked up by detailTempId. loadLanguageInfo fetches each pack once,
 * and loadLanguageToMainField copies the main-language text into specNameMainLanguage and
 * specDetailDescMainLanguage. The main-language getters rely on that copy having been made first.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.utils.StringUtil;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class OrderSpecModel extends BaseModel {

    /**
     * 规格id
     */
    private long specId;
    /**
     * 规格值id
     */
    private long specDetailId;

    /**
     * 订单菜品id
     */
    private long detailNo;

    /**
     * 规格名称
     */
    private String specName;

    /**
     * 规格描述
     */
    private String specDetailDesc;

    private LanguageInfoModel specNameLanguageInfo;         //规格名语言包对象
    private LanguageInfoModel specDetailDescLanguageInfo;   //规格名内容语言包对象

    /**
     * 规格加价金额（以分为单位）
     */
    private long detailExtraPrice;

    //sqlite中的数据id
    private long detailTempId;

    /**
     * 规格类型：
     * 00.连锁普通规格 01.连锁贵族规格
     * 02.行为规格
     * 03.重量规格
     * 04.塑性组合规格
     */
    private String specType = "";

    /**
     * 是否一口价：
     * 只有在04塑性组合规格才有值
     * 00:普通加价
     * 01:一口价加价
     * 02:一口价套餐
     */
    private String markupType = "";

    private String isUpPackagePrice = "";   //塑性规格 商品一口价套餐价格

    /**
     * Not read by parseWithJSON, so it keeps its current value, which is 1.0 by default.
     */
    public double count = 1.0;

    public boolean isSpecNormal(){
        return "00".equals(specType);
    }

    public boolean isSpecBehavior(){
        return "02".equals(specType);
    }

    /**
     * The string fields get an empty string when their key is missing, so specDetailDesc is
     * non-null after parsing.
     */
    public void parseWithJSON(JSONObject jsonObject) {
        specId = jsonObject.optLong("specId");
        specDetailId = jsonObject.optLong("specDetailId");
        detailNo = jsonObject.optLong("detailNo");
        specName = jsonObject.optString("specName");
        specDetailDesc = jsonObject.optString("specDetailDesc");
        detailExtraPrice = jsonObject.optLong("detailExtraPrice");
        detailTempId = jsonObject.optLong("detailTempId");
        specType = jsonObject.optString("specType");
        markupType = jsonObject.optString("markupType");
        isUpPackagePrice = jsonObject.optString("isUpPackagePrice");
    }
    /**
     * Two specs are equal when their spec id, value id, extra price and description all match.
     * Name, type codes, count and detailNo are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderSpecModel that = (OrderSpecModel) o;
        return specId == that.specId  &&
                specDetailId == that.specDetailId &&
                detailExtraPrice == that.detailExtraPrice &&
                specDetailDesc.equals(that.specDetailDesc);
    }

    /**
     * Hashes the same four fields that equals compares, so equal specs land in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(specId, specDetailDesc, specDetailId, detailExtraPrice);
    }

    /**
     * True only for markupType "02", which the field doc lists as the fixed-price package.
     */
    public boolean isOneSpecPrice(){
        return "02".equals(markupType);
    }

    /**
     * Example: a description of "Large" with count 2 gives "Large*" followed by
     * StringUtil.formatCount(2). A count of 1 or less returns the description unchanged.
     */
    public String getCountSpecDetailDesc(){
        if (count <= 1){
            return specDetailDesc;
        }
        return specDetailDesc + "*" + StringUtil.formatCount(count);
    }

    /**
     * Builds on specDetailDescMainLanguage, which is set only by loadLanguageToMainField.
     */
    public String getCountSpecDetailDescMainLanguage(){
        if (count <= 1){
            return getSpecDetailDescMainLanguage();
        }
        return getSpecDetailDescMainLanguage() + "*" + StringUtil.formatCount(count);
    }

    /**
     * Returns null when the sub-language text is empty; otherwise it adds the same count suffix as
     * getCountSpecDetailDesc.
     */
    public String getSubLanguageCountDetailDesc(){
        String subLanguageDetailDesc = getDetailDescBySubLanguage();
        if (TextUtils.isEmpty(subLanguageDetailDesc)){
            return null;
        }
        if (count <= 1){
            return subLanguageDetailDesc;
        }
        return subLanguageDetailDesc + "*" + StringUtil.formatCount(count);
    }

    /**
     * Each pack is fetched only while it is null, so one that loaded is never fetched again. A
     * lookup that returns null is tried again on the next call.
     */
    public void loadLanguageInfo(){
        if (specDetailDescLanguageInfo == null){
            specDetailDescLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(7,detailTempId,0);
        }
        if (specNameLanguageInfo == null){
            specNameLanguageInfo = SqliteProductManager.getInstance().getLanguageInfo(6,detailTempId,0);
        }
    }

    /**
     * Loads the packs first. Each main-language field changes only when its pack exists, and the
     * base text is passed to getLanguage as the fallback.
     */
    public void loadLanguageToMainField(String mainLanguageType){
        loadLanguageInfo();
        if (specDetailDescLanguageInfo != null){
            specDetailDescMainLanguage = specDetailDescLanguageInfo.getLanguage(mainLanguageType,specDetailDesc);
        }
        if (specNameLanguageInfo != null){
            specNameMainLanguage = specNameLanguageInfo.getLanguage(mainLanguageType,specName);
        }
    }

    public String getDetailDescBySubLanguage(){
        loadLanguageInfo();
        LanguageInfoModel.isProductShowMultiLanguage();
        return null;
    }

    /**
     * Does not load the pack itself, so it returns the plain specName until loadLanguageInfo has
     * run.
     */
    public String getSpecName(Locale mainLocale){
        if (mainLocale != null && specNameLanguageInfo != null){
            return specNameLanguageInfo.getLanguage(mainLocale,specName);
        }
        return specName;
    }

    /**
     * Like getSpecName(Locale), it falls back to the plain description when there is no locale or
     * no pack.
     */
    public String getSpecDetailDesc(Locale mainLocale){
        if (mainLocale != null && specDetailDescLanguageInfo != null){
            return specDetailDescLanguageInfo.getLanguage(mainLocale,specDetailDesc);
        }
        return getSpecDetailDesc();
    }

    public long getDetailExtraPrice() {
        return detailExtraPrice;
    }

    public long getDetailNo() {
        return detailNo;
    }

    public long getDetailTempId() {
        return detailTempId;
    }

    public String getIsUpPackagePrice() {
        return isUpPackagePrice;
    }

    public String getMarkupType() {
        return markupType;
    }

    public String getSpecDetailDesc() {
        return specDetailDesc;
    }

    /**
     * Set only by loadLanguageToMainField; it stays null until then.
     */
    private String specDetailDescMainLanguage;

    public String getSpecDetailDescMainLanguage() {
        return specDetailDescMainLanguage;
    }

    public long getSpecDetailId() {
        return specDetailId;
    }

    public long getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    private String specNameMainLanguage;

    public String getSpecNameMainLanguage() {
        return specNameMainLanguage;
    }

    public String getSpecType() {
        return specType;
    }

    public void setDetailExtraPrice(long detailExtraPrice) {
        this.detailExtraPrice = detailExtraPrice;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setDetailTempId(long detailTempId) {
        this.detailTempId = detailTempId;
    }

    public void setIsUpPackagePrice(String isUpPackagePrice) {
        this.isUpPackagePrice = isUpPackagePrice;
    }

    public void setMarkupType(String markupType) {
        this.markupType = markupType;
    }

    public void setSpecDetailDesc(String specDetailDesc) {
        this.specDetailDesc = specDetailDesc;
    }

    public void setSpecDetailId(long specDetailId) {
        this.specDetailId = specDetailId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }
}
