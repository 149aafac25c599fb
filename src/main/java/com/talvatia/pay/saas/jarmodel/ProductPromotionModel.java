/*
 * Holds one product promotion as an ObjectBox entity that stores only a few columns, while most
 * promotion rules live inside the json string. setJson stores that string and calls parseWithJSON,
 * which rebuilds the rule fields, lists and map from it. Because of that, a rule value set through
 * a setter is overwritten at the next parse. isOnePrice, isPriceDiscount and isSinglePromotion
 * classify the promotion by its promotionType code. The @Expose flags keep the rule fields out of
 * Gson input and output when Gson is built to honour @Expose only.
 */
package com.talvatia.pay.saas.jarmodel;

import com.talvatia.pay.saas.constants.ProductConst;
import com.talvatia.pay.saas.model.DBBaseModel;
import com.google.gson.annotations.Expose;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ObjectBox maps this class to a box; ProductPromotionModel_ lists which of its fields are stored.
 */
@Entity
public class ProductPromotionModel extends DBBaseModel {
    /**
     * Holds the ObjectBox id, read back through getId by ProductPromotionModel_'s IdGetter; 0
     * means the object has not been stored yet.
     */
    @Id
    private long id;
    /**
     * Written both by the two setGoodsId overloads and by parseWithJSON, which replaces it with
     * the json value (0 when the key is missing).
     */
    private long goodsId;
    /**
     * Starts as an empty string rather than null, so it is non-null before any parse.
     */
    private String recUpdTm = "";
    private long promotionId;
    private String promotionType;
    private String promotionMemo;
    /**
     * Stored as the check property, and parseWithJSON never touches it, so its value survives a
     * re-parse of json.
     */
    public boolean check;


    /**
     * Unboxes the Long argument into the primitive field, so the argument must be non-null.
     */
    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * Boxed overload of setGoodsId(long): a Long argument picks this one and a primitive long
     * picks the other, and both write the same field.
     */
    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGiftGoodsId(Long giftGoodsId) {
        this.giftGoodsId = giftGoodsId;
    }

    public void setGoodsDisAmt(Long goodsDisAmt) {
        this.goodsDisAmt = goodsDisAmt;
    }


    /**
     * Parses right after storing, so the derived fields always match the latest json text passed
     * in here.
     */
    public void setJson(String json) {
        this.json = json;
        parseWithJSON();
    }


    /**
     * If json is null or is not a JSON object, the JSONObject constructor throws, the stack trace
     * is printed and no field changes apart from the two null fallbacks at the end. Each
     * successful call replaces every list and the map with new instances, so collections handed
     * out earlier by getters stop reflecting the model.
     */
    @Override
    public void parseWithJSON() {
        try {
            JSONObject json = new JSONObject(this.json);
            // For a missing or unconvertible key, optLong and optInt give 0 and optString gives an
            // empty string, so these fields are never null after a successful parse.
            promotionId = json.optLong("promotionId");
            goodsId = json.optLong("goodsId");
            recUpdTm = json.optString("recUpdTm");
            promotionType = json.optString("promotionType");
            promotionMemo = json.optString("promotionMemo");
            giftGoodsId = json.optLong("giftGoodsId");
            disStartAmt = json.optLong("disStartAmt");
            // optDouble without a default gives NaN for a missing key, unlike goodsDiscount below;
            // giftGoodsNumber behaves the same way.
            disStartNumber = json.optDouble("disStartNumber");
            // Read with optDouble and a default of 0, so a missing key gives 0.
            goodsDiscount = json.optDouble("goodsDiscount", 0);
            // Only the text "1" gives true; "0", any other text or a missing key gives false.
            // hasExpire uses the same rule.
            promotionState = "1".equals(json.optString("promotionState"));
            hasExpire = "1".equals(json.optString("hasExpire"));
            giftGoodsNumber = json.optDouble("giftGoodsNumber");
            goodsDisAmt = json.optLong("goodsDisAmt");
            startHours = json.optString("startHours");
            endHours = json.optString("endHours");
            startTm = json.optString("startTm");
            endTm = json.optString("endTm");
            promotionGroup = json.optLong("promotionGroup");
            discountType = json.optString("discountType");
            everyType = json.optString("everyType");
            // optInt always yields a value here, so priority is non-null after a parse. Before the
            // first parse it is null, because the Integer field has no setter.
            priority = json.optInt("priority");
            vipLimitType = json.optString("vipLimitType");
            levelLimitIdList = json.optString("levelLimitIdList");
            canEnjoyCouponDis = json.optString("canEnjoyCouponDis");
            canEnjoyMemberDis = json.optString("canEnjoyMemberDis");
            isAllGoods = json.optString("isAllGoods");
            isForever = json.optString("isForever");
            effectiveTime = json.optString("effectiveTime");
            isAvailableHoliday = json.optString("isAvailableHoliday");
            favRule = json.optString("favRule");
            cashierLimitTimes = json.optInt("cashierLimitTimes");
            cashierLimitFlag = json.optString("cashierLimitFlag");
            // The list is rebuilt on every parse and sized for seven entries. An entry that is not
            // an integer becomes 0, so [1,"x",3] gives [1,0,3], and a missing array leaves the
            // list empty.
            dayOfWeekArray = new ArrayList<>(7);
            // Each array has its own try, so an exception while reading one array does not stop
            // the fields after it from being parsed.
            try {
                JSONArray jsonArray = json.optJSONArray("dayOfWeekArray");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        dayOfWeekArray.add(jsonArray.optInt(i));
                    }
                }
            } catch (Exception e) {
            }
            // Follows the same rules as dayOfWeekArray: a new list each parse, 0 for non-integer
            // entries, and empty when the key is missing.
            limitLevelList = new ArrayList<>(7);
            try {
                JSONArray jsonArray = json.optJSONArray("limitLevelList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        limitLevelList.add(jsonArray.optInt(i));
                    }
                }
            } catch (Exception e) {
            }
            try {
                // A missing key leaves goodsIdList empty.
                goodsIdList = new ArrayList<>();
                JSONArray goodsJsn = json.optJSONArray("goodsIdList");
                if (goodsJsn != null) {
                    for (int i = 0; i < goodsJsn.length(); i++) {
                        // A non-numeric entry is stored as 0.
                        goodsIdList.add(goodsJsn.optLong(i));
                    }
                }
            } catch (Exception e) {
            }
            try {
                // Keys are parsed as Long, e.g. {"12":3} maps 12 to 3. A non-numeric key throws
                // NumberFormatException, which is logged and that key skipped. A missing object
                // leaves the map empty.
                exchangeGoodsMap = new HashMap<>();
                JSONObject goodsJsn = json.optJSONObject("exchangeGoodsMap");
                if (goodsJsn != null) {
                    Iterator<String> keys = goodsJsn.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        try {
                            // A non-numeric value is stored as 0, so {"12":"x"} maps 12 to 0.
                            exchangeGoodsMap.put(Long.parseLong(key), goodsJsn.optLong(key));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
            }
            timeRule = json.optString("timeRule");
            dayOfMonth = json.optString("dayOfMonth");
            pauseDateList = new ArrayList<>();
            try {
                JSONArray jsonArray = json.optJSONArray("pauseDateList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optString turns a non-string entry into its text form, so a numeric
                        // entry is kept as a string.
                        pauseDateList.add(jsonArray.optString(i));
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a parse failure, so goodsIdList and exchangeGoodsMap are never null once
        // parseWithJSON returns. The other lists get no such fallback and keep their earlier
        // value, which is null on an object that was never parsed.
        if (goodsIdList == null) {
            goodsIdList = new ArrayList<>(0);
        }
        if (exchangeGoodsMap == null) {
            exchangeGoodsMap = new HashMap<>(0);
        }
    }

    /**
     * 是否是一口价
     */
    public boolean isOnePrice() {
        // Comparing from the literal side makes a null promotionType give false instead of
        // throwing.
        return "04".equals(promotionType);
    }

    /**
     * 是否是折扣
     */
    public boolean isPriceDiscount() {
        // True for type codes "03" and "04", because the one-price check is folded in.
        return "03".equals(promotionType) || isOnePrice();
    }


    /**
     * 此商品能够单品促销吗
     * */
    public boolean isSinglePromotion() {
        // The result depends only on whether ProductConst's ADD_DISCOUNT_PRICE_LIST contains the
        // current promotionType code.
        return ProductConst.PromotionType.ADD_DISCOUNT_PRICE_LIST.contains(promotionType);
    }



    public String getCanEnjoyCouponDis() {
        return canEnjoyCouponDis;
    }

    public String getCanEnjoyMemberDis() {
        return canEnjoyMemberDis;
    }

    public String getCashierLimitFlag() {
        return cashierLimitFlag;
    }

    public int getCashierLimitTimes() {
        return cashierLimitTimes;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter the model until the next
     * parse replaces the list.
     */
    public List<Integer> getDayOfWeekArray() {
        return dayOfWeekArray;
    }

    public long getDisStartAmt() {
        return disStartAmt;
    }

    public double getDisStartNumber() {
        return disStartNumber;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getEndHours() {
        return endHours;
    }

    public String getEndTm() {
        return endTm;
    }

    public String getEveryType() {
        return everyType;
    }

    /**
     * Returns the live map parsed from json; keys and values come from the rules described in
     * parseWithJSON.
     */
    public Map<Long, Long> getExchangeGoodsMap() {
        return exchangeGoodsMap;
    }

    public String getFavRule() {
        return favRule;
    }

    public long getGiftGoodsId() {
        return giftGoodsId;
    }

    public double getGiftGoodsNumber() {
        return giftGoodsNumber;
    }

    public long getGoodsDisAmt() {
        return goodsDisAmt;
    }

    public double getGoodsDiscount() {
        return goodsDiscount;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * After parseWithJSON this is never null, though it may be empty; before any parse it can be
     * null.
     */
    public List<Long> getGoodsIdList() {
        return goodsIdList;
    }

    /**
     * Overrides DBBaseModel's accessor; ProductPromotionModelIdGetter calls it to give ObjectBox
     * the entity id.
     */
    @Override
    public long getId() {
        return id;
    }

    public String getIsAllGoods() {
        return isAllGoods;
    }

    public String getIsAvailableHoliday() {
        return isAvailableHoliday;
    }

    public String getIsForever() {
        return isForever;
    }

    /**
     * Returns the raw string exactly as given to setJson, not a value rebuilt from the parsed
     * fields.
     */
    public String getJson() {
        return json;
    }

    public String getLevelLimitIdList() {
        return levelLimitIdList;
    }

    public List<Integer> getLimitLevelList() {
        return limitLevelList;
    }

    public List<String> getPauseDateList() {
        return pauseDateList;
    }

    /**
     * May return null before the first parse, so unboxing it into an int needs a prior
     * parseWithJSON.
     */
    public Integer getPriority() {
        return priority;
    }

    public long getPromotionGroup() {
        return promotionGroup;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public String getPromotionMemo() {
        return promotionMemo;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getRecUpdTm() {
        return recUpdTm;
    }

    public String getStartHours() {
        return startHours;
    }

    public String getStartTm() {
        return startTm;
    }

    public String getTimeRule() {
        return timeRule;
    }

    public String getVipLimitType() {
        return vipLimitType;
    }

    public boolean isHasExpire() {
        return hasExpire;
    }

    public boolean isPromotionState() {
        return promotionState;
    }

    public void setCashierLimitFlag(String cashierLimitFlag) {
        this.cashierLimitFlag = cashierLimitFlag;
    }

    public void setCashierLimitTimes(int cashierLimitTimes) {
        this.cashierLimitTimes = cashierLimitTimes;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    /**
     * Replaces the list directly; the next setJson call discards it and rebuilds the list from
     * json.
     */
    public void setDayOfWeekArray(List<Integer> dayOfWeekArray) {
        this.dayOfWeekArray = dayOfWeekArray;
    }

    public void setDisStartNumber(double disStartNumber) {
        this.disStartNumber = disStartNumber;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setGiftGoodsNumber(double giftGoodsNumber) {
        this.giftGoodsNumber = giftGoodsNumber;
    }

    public void setGoodsDiscount(double goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    /**
     * Primitive overload, chosen for long arguments; it writes the same field as setGoodsId(Long).
     */
    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsIdList(List<Long> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setHasExpire(boolean hasExpire) {
        this.hasExpire = hasExpire;
    }

    /**
     * A value other than 0 tells ObjectBox the object already has an id.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIsAvailableHoliday(String isAvailableHoliday) {
        this.isAvailableHoliday = isAvailableHoliday;
    }

    public void setPauseDateList(List<String> pauseDateList) {
        this.pauseDateList = pauseDateList;
    }

    public void setPromotionGroup(long promotionGroup) {
        this.promotionGroup = promotionGroup;
    }

    public void setPromotionMemo(String promotionMemo) {
        this.promotionMemo = promotionMemo;
    }

    public void setPromotionState(boolean promotionState) {
        this.promotionState = promotionState;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setRecUpdTm(String recUpdTm) {
        this.recUpdTm = recUpdTm;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }

    @Expose(serialize = false, deserialize = false)
    private boolean promotionState;
    /**
     * 0.两者均可
     * 1.可以使用折扣时享受，不可以折扣时不享受
     */
    @Expose(serialize = false, deserialize = false)
    private String canEnjoyCouponDis;
    /**
     * 0:不享受 1：享受
     */
    @Expose(serialize = false, deserialize = false)
    private String canEnjoyMemberDis;
    @Expose(serialize = false, deserialize = false)
    private boolean hasExpire;
    /**
     * 时间相关限制
     * 0：每次都享受
     * 1：只享受第一次
     */
    @Expose(serialize = false, deserialize = false)
    private String everyType;


    /**
     * 增值优惠
     * 是否是永久有效
     */
    @Expose(serialize = false, deserialize = false)
    private String isForever;//0.否 1.是
    /**
     * 有效时间
     */
    @Expose(serialize = false, deserialize = false)
    private String effectiveTime;
    /**
     * 是否在生效周期内享受假日优惠
     */
    @Expose(serialize = false, deserialize = false)
    private String isAvailableHoliday;//0.否 1.是
    /**
     * 暂停时间列表
     */
    @Expose(serialize = false, deserialize = false)
    private List<String> pauseDateList;
    /**
     * Stored as a column (see ProductPromotionModel_) and serves as the source that parseWithJSON
     * reads all rule fields from.
     */
    @Expose(serialize = false, deserialize = false)
    private String json;
    /**
     * 商品相关限制
     */
    @Expose(serialize = false, deserialize = false)
    private double goodsDiscount = 0;
    @Expose(serialize = false, deserialize = false)
    private long goodsDisAmt = 0;//商品优惠的金额

    @Expose(serialize = false, deserialize = false)
    private long giftGoodsId;
    @Expose(serialize = false, deserialize = false)
    private double giftGoodsNumber;
    @Expose(serialize = false, deserialize = false)
    private String isAllGoods;//0.否 1.是
    @Expose(serialize = false, deserialize = false)
    private List<Long> goodsIdList;
    @Expose(serialize = false, deserialize = false)
    private Map<Long, Long> exchangeGoodsMap;

    /**
     * 固定时间相关限制
     * 周期性
     */
    @Expose(serialize = false, deserialize = false)
    private String timeRule;//0.永久 7.每周 6.每月
    @Expose(serialize = false, deserialize = false)
    private String dayOfMonth;
    @Expose(serialize = false, deserialize = false)
    private List<Integer> dayOfWeekArray;
    //特定时段
    @Expose(serialize = false, deserialize = false)
    private String startHours;
    @Expose(serialize = false, deserialize = false)
    private String endHours;
    //时间限制
    @Expose(serialize = false, deserialize = false)
    private String startTm;
    @Expose(serialize = false, deserialize = false)
    private String endTm;

    //会员相关限制
    @Expose(serialize = false, deserialize = false)
    private long promotionGroup;//会员限制
    @Expose(serialize = false, deserialize = false)
    private String discountType;//是否折上折
    //权重
    @Expose(serialize = false, deserialize = false)
    private Integer priority;

    //0不限 1会员 2营业员
    @Expose(serialize = false, deserialize = false)
    private String vipLimitType;
    @Expose(serialize = false, deserialize = false)
    private String levelLimitIdList;
    @Expose(serialize = false, deserialize = false)
    List<Integer> limitLevelList;

    /**
     * 门槛金额
     */
    @Expose(serialize = false, deserialize = false)
    private long disStartAmt;
    /**
     * 门槛数量
     */
    @Expose(serialize = false, deserialize = false)
    private double disStartNumber;

    /**
     * 营业员次数限制
     */
    @Expose(serialize = false, deserialize = false)
    private int cashierLimitTimes;
    /**
     * 0:不限制，1：每日，2：每周，3：每月，4：每年
     */
    @Expose(serialize = false, deserialize = false)
    private String cashierLimitFlag;

    /**
     * 活动备注
     */
    @Expose(serialize = false, deserialize = false)
    private String favRule;


}
