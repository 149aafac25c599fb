/*
 * Serializable snapshot of one member's times card as used in deduction: merchant and terminal
 * keys, the card definition (type, price, expiry, purchase and per-cycle limits), usage counters
 * and balances, covered goods as TimesCardRelateInfo entries, and required-goods relations. Every
 * member is a plain accessor, so limits and counters are only carried by this class, never
 * enforced or updated. A few fields start with non-default values that hold before any setter
 * runs.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

import com.talvatia.saas.order.client.data.resp.GoodsDisTimes;

import java.io.Serializable;
import java.util.List;

public class TimesCardInfo implements Serializable {

    /**
     * Altering this number makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = -7637951007946898297L;

    private String termId;    //终端号
    private String mchntCd;    //商户号
    /**
     * Ids and most counts and prices are boxed (Long, Integer) and start null; unboxing any of
     * them before it is set throws NullPointerException.
     */
    private Long timesCardId; //计次卡类型id
    private Long userCardId;    //用户会员卡id
    private String openId;    //openId
    private String cardName; //卡名称
    /**
     * Prices here are Integer while goods-level prices in TimesCardRelateInfo are Long, so moving
     * a value either way needs an explicit conversion.
     */
    private Integer price; //卡售价,净利
    private Integer oldPrice; //卡售价，原总价，售卖价
    private Integer free; //免费项目
    /**
     * Type, expiry, limit, status and price-edit codes are all strings; the setters accept any
     * text, so values outside the codes listed beside each field are stored unchanged.
     */
    private String cardType; //卡类型 1-商品 2-通用
    private String expType; //有效期类型 1-不限期 2-段期限（90）
    private Integer expDays; //有效期天数
    private String expTimeStr; //具体到期时间
    private String disLimitCycle; //抵扣限制周期，1-无周期限制 2-周期限制
    /**
     * An int, so an unset purchase limit reads as 0 and cannot be told apart from an explicit 0;
     * totalSum and pendingCount behave the same way.
     */
    private int buyLimitNum; //限购数量
    private String buyLimitFlag; //限购标志 1-不限购 2-每天 3-每周 4-每月周期
    private String editPriceFlag; //可改价标志 Y/N
    private String goodsName; // 商品名称
    /**
     * limitTimes, usedTimesByCycle and pendingCount are separate fields; nothing here compares
     * them or resets usedTimesByCycle when a cycle ends.
     */
    private Integer limitTimes; //每周期限制次数
    /**
     * Starts null; the setter keeps the caller's list itself, so later changes to it are visible
     * through getCardRelateList.
     */
    private List<TimesCardRelateInfo> cardRelateList;//卡关联商品类型
    private String timesLimitFlag; // 限次标志0-不限次 1-次数
    private String totalSumFlag; // 总限次标志（保留字段）true-总次数 false-次数不限用卡有期
    private int totalSum; //总限次量
    /**
     * Total times is text while the usable counts below are Integer, so arithmetic across them
     * needs parsing; a null or non-numeric string fails at that point, not here.
     */
    private String totalTimes; //总次数
    private String validType; //时间控制 0-无控制 1-时间段控制
    private String weekLimit; //每周使用限制只有类型为0时使用
    /**
     * The total and per-cycle usable counts and the balance fields are Integer and independent; no
     * setter checks that usable times stay within total times.
     */
    private Integer totalUsableTimes; //总可着次数
    private Integer usableTimes; //可抵扣次数
    private Integer usableBalance;
    private String stats; //数据状态0作废 1启用
    private String userCardStats; //卡状态0-禁用 1-启用
    private Integer userBal; //卡余额
    private String shopName; //商户名称
    /**
     * Starts as "0" rather than null, so string comparisons on it succeed before any setter runs;
     * setOverLimit can still store null.
     */
    private String overLimit="0"; //卡是否限抵扣
    /**
     * Initialised to 0 so unboxing it right after construction does not throw;
     * setUsedTimesByCycle(null) brings back the null case.
     */
    private Integer usedTimesByCycle=0; //周期内已用次数(此次、此单)
    private long pendingCount; //每周期内限次
    private List<GoodsDisTimes> requireGoodsDisList; //必选商品关系,为空-无必选商品
    /**
     * Starts true, so isNeedCaculator reports true for a new instance until
     * setNeedCaculator(false) is called.
     */
    private boolean needCaculator = true;//true-需要计算点卡可抵扣商品金额；false-不需要
    /**
     * setRequireTimes and setRequireGoodsDisList are independent, so the pairing described beside
     * this field rests on callers setting both in the same step; setting requireTimes to 2, for
     * example, leaves whatever list was there before.
     */
    private long requireTimes; //必选商品允许的次数,应与requireGoodsDisList配合使用，为0时requireGoodsDisList可以为空，但变更此值的地方一定要同时维护requireGoodsDisList关系list

    public List<GoodsDisTimes> getRequireGoodsDisList() {
        return requireGoodsDisList;
    }

    public long getRequireTimes() {
        return requireTimes;
    }

    public void setRequireGoodsDisList(List<GoodsDisTimes> requireGoodsDisList) {
        this.requireGoodsDisList = requireGoodsDisList;
    }

    public void setRequireTimes(long requireTimes) {
        this.requireTimes = requireTimes;
    }

    public boolean isNeedCaculator() {
        return needCaculator;
    }

    public void setNeedCaculator(boolean needCaculator) {
        this.needCaculator = needCaculator;
    }

    public String getOverLimit() {
        return overLimit;
    }

    public void setOverLimit(String overLimit) {
        this.overLimit = overLimit;
    }

    public Integer getUsedTimesByCycle() {
        return usedTimesByCycle;
    }

    public void setUsedTimesByCycle(Integer usedTimesByCycle) {
        this.usedTimesByCycle = usedTimesByCycle;
    }

    public Integer getUserBal() {
        return userBal;
    }

    public void setUserBal(Integer userBal) {
        this.userBal = userBal;
    }

    public long getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(long pendingCount) {
        this.pendingCount = pendingCount;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public String getUserCardStats() {
        return userCardStats;
    }

    public void setUserCardStats(String userCardStats) {
        this.userCardStats = userCardStats;
    }

    public void setUsableBalance(Integer usableBalance) {
        this.usableBalance = usableBalance;
    }

    public String getBuyLimitFlag() {
        return buyLimitFlag;
    }

    public int getBuyLimitNum() {
        return buyLimitNum;
    }

    public String getCardName() {
        return cardName;
    }

    public List<TimesCardRelateInfo> getCardRelateList() {
        return cardRelateList;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDisLimitCycle() {
        return disLimitCycle;
    }

    public String getEditPriceFlag() {
        return editPriceFlag;
    }

    public Integer getExpDays() {
        return expDays;
    }

    public String getExpTimeStr() {
        return expTimeStr;
    }

    public String getExpType() {
        return expType;
    }

    public Integer getFree() {
        return free;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getLimitTimes() {
        return limitTimes;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public Integer getOldPrice() {
        return oldPrice;
    }

    public String getOpenId() {
        return openId;
    }

    public Integer getPrice() {
        return price;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTermId() {
        return termId;
    }

    public Long getTimesCardId() {
        return timesCardId;
    }

    public String getTimesLimitFlag() {
        return timesLimitFlag;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public String getTotalSumFlag() {
        return totalSumFlag;
    }

    public Integer getTotalUsableTimes() {
        return totalUsableTimes;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public Integer getUsableBalance() {
        return usableBalance;
    }

    public Integer getUsableTimes() {
        return usableTimes;
    }

    public Long getUserCardId() {
        return userCardId;
    }

    public String getValidType() {
        return validType;
    }

    public String getWeekLimit() {
        return weekLimit;
    }

    public void setBuyLimitFlag(String buyLimitFlag) {
        this.buyLimitFlag = buyLimitFlag;
    }

    public void setBuyLimitNum(int buyLimitNum) {
        this.buyLimitNum = buyLimitNum;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardRelateList(List<TimesCardRelateInfo> cardRelateList) {
        this.cardRelateList = cardRelateList;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDisLimitCycle(String disLimitCycle) {
        this.disLimitCycle = disLimitCycle;
    }

    public void setEditPriceFlag(String editPriceFlag) {
        this.editPriceFlag = editPriceFlag;
    }

    public void setExpDays(Integer expDays) {
        this.expDays = expDays;
    }

    public void setExpTimeStr(String expTimeStr) {
        this.expTimeStr = expTimeStr;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLimitTimes(Integer limitTimes) {
        this.limitTimes = limitTimes;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setOldPrice(Integer oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTimesCardId(Long timesCardId) {
        this.timesCardId = timesCardId;
    }

    public void setTimesLimitFlag(String timesLimitFlag) {
        this.timesLimitFlag = timesLimitFlag;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }

    public void setTotalSumFlag(String totalSumFlag) {
        this.totalSumFlag = totalSumFlag;
    }

    public void setTotalUsableTimes(Integer totalUsableTimes) {
        this.totalUsableTimes = totalUsableTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public void setUsableTimes(Integer usableTimes) {
        this.usableTimes = usableTimes;
    }

    public void setUserCardId(Long userCardId) {
        this.userCardId = userCardId;
    }

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public void setWeekLimit(String weekLimit) {
        this.weekLimit = weekLimit;
    }

}
