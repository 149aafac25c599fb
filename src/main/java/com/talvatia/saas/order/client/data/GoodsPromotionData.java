/*
 * Holds one goods promotion's rule header as plain fields: time rules, discount amounts, goods and
 * gift ids, and member and coupon flags. It also defines the order in which such promotions sort.
 * Every field is set and read through a matching setter and getter with no checks or copying, so
 * lists, maps and dates are held by reference. compareTo checks its keys in turn: sortSn alone
 * when both sides have one, then ascending priority, newest recUpdTm, larger promotionGroup, a
 * gift rank from goodsId and giftGoodsId, and finally larger promotionId. Because sortSn starts at
 * 0, the later keys only matter once a caller sets sortSn to null on one side.
 */
package com.talvatia.saas.order.client.data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 商品促销单头信息
 */
public class GoodsPromotionData implements Comparable<GoodsPromotionData>{

    /**
     * Last tie-breaker in compareTo, compared in descending order, so it must be non-null whenever
     * two promotions match on every earlier key.
     */
    private Long promotionId;

    /**
     * Third key in compareTo, compared in descending order: with equal priority and update time,
     * group 9 sorts before group 4.
     */
    private Long promotionGroup;

    /**
     * First key after sortSn, compared ascending, so priority 1 sorts before priority 2; a null
     * here throws NullPointerException once sortSn no longer decides the order.
     */
    private Integer priority;

    private String promotionType;

    private String timeRule;

    private String isAllGoods;

    private String discountType;

    private String favRule;

    private long disStartAmt;

    private BigDecimal disStartNumber;

    private long goodsDisAmt;

    private BigDecimal goodsDiscount;

    private BigDecimal giftGoodsNumber;

    /**
     * Read with giftGoodsId in compareTo; only values above 0 count as set, so the default 0
     * leaves the gift rank at 0.
     */
    private long goodsId;

    /**
     * When both ids are above 0, a gift equal to goodsId ranks the promotion later and a different
     * gift ranks it earlier.
     */
    private long giftGoodsId;

    private String hasExpire;

    private String isForever;

    private String effectiveTime;

    private Date startTmDate;

    private Date endTmDate;

    private String everyType;

    private String dayOfWeek;

    private String dayOfMonth;

    private String startTm;

    private String endTm;

    private String startHours;

    private String endHours;

    private String vipLimitType;

    private String isAvailableHoliday;

    private String canEnjoyMemberDis;

    private String canEnjoyCouponDis;

    private String promotionMemo;


    /**
     * Second key in compareTo, compared newest first: a promotion updated later sorts before an
     * older one of the same priority.
     */
    private Date recUpdTm;
    
    
    private Map<Long,Long> exchangeGoodsMap;
    private List<String> pauseDateList;
    /**
     * 星期转换成列表
     */
    private List<Integer> dayOfWeekArray;

	private List<Integer> limitLevelList;
	private String cashierLimitFlag;
	/**
	 * 收银查询结果 限制（全局）
	 */
	private Integer cashierLimitTimes = 0;
	private List<Long> goodsIdList;
	/**
	 * 排序号：双方都不为空时，排序只取决于这里的值，忽略其它比较逻辑
	 */
	private Integer sortSn = 0;

    /**
     * Returns a negative number when this promotion should come first. When both sortSn values are
     * non-null, sortSn alone decides. Otherwise priority, recUpdTm, promotionGroup and promotionId
     * are compared with compareTo on the objects and need non-null values on both sides. Example,
     * with sortSn null and equal priority, time and group: A has goodsId 5 and giftGoodsId 5 (rank
     * 1), B has goodsId 5 and giftGoodsId 7 (rank -1), so B sorts first. If neither side has both
     * ids set, the rank is 0 for both, and promotionId 30 sorts before 20.
     */
    @Override
    public int compareTo(GoodsPromotionData o) {
        //当sortSn 不为空时，以这个作为比较条件
        if(this.getSortSn()!=null &&o.getSortSn()!=null){
            // Any two non-null sortSn values end the comparison here; equal values return 0 even
            // when every other key differs.
            return this.getSortSn().compareTo(o.getSortSn());
        }
        //其次以优先级比较
        if (this.getPriority().compareTo(o.getPriority()) != 0){
            // Ascending: priority 1 before priority 3.
            return this.getPriority().compareTo(o.getPriority());
        }
        // 优先级相同时，按更新时间倒序排序
        if (o.getRecUpdTm().compareTo(this.getRecUpdTm()) != 0) {
            // Arguments are swapped (o before this) so the newer update time sorts first.
            return o.getRecUpdTm().compareTo(this.getRecUpdTm());
        }
        // 优先级和更新时间相同时，按促销分组倒序排序
        if (o.getPromotionGroup().compareTo(this.getPromotionGroup()) != 0) {
            // Also swapped, so the larger promotion group sorts first.
            return o.getPromotionGroup().compareTo(this.getPromotionGroup());
        }
        // 商品与赠品都存在时，赠品即本商品的排在后面
        int thisGiftRank = this.getGoodsId() > 0 && this.getGiftGoodsId() > 0
                ? (this.getGoodsId() == this.getGiftGoodsId() ? 1 : -1) : 0;
        // A rank is 1 when the gift is the goods itself, -1 when the gift is a different goods,
        // and 0 unless both ids are above 0.
        int otherGiftRank = o.getGoodsId() > 0 && o.getGiftGoodsId() > 0
                ? (o.getGoodsId() == o.getGiftGoodsId() ? 1 : -1) : 0;
        if (thisGiftRank != otherGiftRank) {
            // Ranks sort -1, 0, 1, so promotions with a different gift goods come first, then
            // those without a gift pair, then those whose gift is the goods itself.
            return Integer.compare(thisGiftRank, otherGiftRank);
        }
        // 最后按照promotionId倒序排序
        return o.getPromotionId().compareTo(this.getPromotionId());
    }

    public String getCanEnjoyCouponDis() {
        return this.canEnjoyCouponDis;
    }

    public String getCanEnjoyMemberDis() {
        return this.canEnjoyMemberDis;
    }

    public String getCashierLimitFlag() {
		return cashierLimitFlag;
	}

	/**
	 * Starts at 0 rather than null until a caller sets it.
	 */
	public Integer getCashierLimitTimes() {
		return cashierLimitTimes;
	}

	public String getDayOfMonth() {
        return this.dayOfMonth;
    }

    public String getDayOfWeek() {
        return this.dayOfWeek;
    }

    public List<Integer> getDayOfWeekArray() {
        return this.dayOfWeekArray;
    }

    public long getDisStartAmt() {
        return this.disStartAmt;
    }

    public BigDecimal getDisStartNumber() {
        return this.disStartNumber;
    }

    public String getDiscountType() {
        return this.discountType;
    }

    public String getEffectiveTime() {
        return this.effectiveTime;
    }

    public String getEndHours() {
        return this.endHours;
    }

    public String getEndTm() {
        return this.endTm;
    }

    public Date getEndTmDate() {
        return this.endTmDate;
    }

    public String getEveryType() {
        return this.everyType;
    }

	public Map<Long,Long> getExchangeGoodsMap() {
        return this.exchangeGoodsMap;
    }

    public String getFavRule() {
        return this.favRule;
    }

    public long getGiftGoodsId() {
        return this.giftGoodsId;
    }

    public BigDecimal getGiftGoodsNumber() {
        return this.giftGoodsNumber;
    }

    public long getGoodsDisAmt() {
        return this.goodsDisAmt;
    }

    public BigDecimal getGoodsDiscount() {
        return this.goodsDiscount;
    }

    public long getGoodsId() {
        return this.goodsId;
    }

    public List<Long> getGoodsIdList() {
		return goodsIdList;
	}

	public String getHasExpire() {
        return this.hasExpire;
    }

    public String getIsAllGoods() {
        return this.isAllGoods;
    }

    public String getIsAvailableHoliday() {
        return this.isAvailableHoliday;
    }

    public String getIsForever() {
        return this.isForever;
    }

	public List<Integer> getLimitLevelList() {
		return limitLevelList;
	}

	public List<String> getPauseDateList() {
        return this.pauseDateList;
    }



    public Integer getPriority() {
        return this.priority;
    }

    public Long getPromotionGroup() {
        return promotionGroup;
    }

    public Long getPromotionId() {
        return this.promotionId;
    }

    public String getPromotionMemo() {
        return this.promotionMemo;
    }

    public String getPromotionType() {
        return this.promotionType;
    }

    public Date getRecUpdTm() {
        return this.recUpdTm;
    }

    /**
     * Starts at 0, so it is non-null unless a caller sets null.
     */
    public Integer getSortSn() {
		return sortSn;
	}

	public String getStartHours() {
        return this.startHours;
    }

    public String getStartTm() {
        return this.startTm;
    }

    public Date getStartTmDate() {
        return this.startTmDate;
    }

    public String getTimeRule() {
        return this.timeRule;
    }

    public String getVipLimitType() {
        return this.vipLimitType;
    }


    public void setCanEnjoyCouponDis(String canEnjoyCouponDis) {
        this.canEnjoyCouponDis = canEnjoyCouponDis;
    }

    public void setCanEnjoyMemberDis(String canEnjoyMemberDis) {
        this.canEnjoyMemberDis = canEnjoyMemberDis;
    }

    public void setCashierLimitFlag(String cashierLimitFlag) {
		this.cashierLimitFlag = cashierLimitFlag;
	}

	public void setCashierLimitTimes(Integer cashierLimitTimes) {
		this.cashierLimitTimes = cashierLimitTimes;
	}

	public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayOfWeekArray(List<Integer> dayOfWeekArray) {
        this.dayOfWeekArray = dayOfWeekArray;
    }

    public void setDisStartAmt(long disStartAmt) {
        this.disStartAmt = disStartAmt;
    }

    public void setDisStartNumber(BigDecimal disStartNumber) {
        this.disStartNumber = disStartNumber;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setEndTmDate(Date endTmDate) {
        this.endTmDate = endTmDate;
    }

    public void setEveryType(String everyType) {
        this.everyType = everyType;
    }

    public void setExchangeGoodsMap(Map<Long,Long> exchangeGoodsMap) {
        this.exchangeGoodsMap = exchangeGoodsMap;
    }

    public void setFavRule(String favRule) {
        this.favRule = favRule;
    }

    public void setGiftGoodsId(long giftGoodsId) {
        this.giftGoodsId = giftGoodsId;
    }

    public void setGiftGoodsNumber(BigDecimal giftGoodsNumber) {
        this.giftGoodsNumber = giftGoodsNumber;
    }

    public void setGoodsDisAmt(long goodsDisAmt) {
        this.goodsDisAmt = goodsDisAmt;
    }

    public void setGoodsDiscount(BigDecimal goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsIdList(List<Long> goodsIdList) {
		this.goodsIdList = goodsIdList;
	}

	public void setHasExpire(String hasExpire) {
        this.hasExpire = hasExpire;
    }

    public void setIsAllGoods(String isAllGoods) {
        this.isAllGoods = isAllGoods;
    }

    public void setIsAvailableHoliday(String isAvailableHoliday) {
        this.isAvailableHoliday = isAvailableHoliday;
    }

    public void setIsForever(String isForever) {
        this.isForever = isForever;
    }

	public void setLimitLevelList(List<Integer> limitLevelList) {
		this.limitLevelList = limitLevelList;
	}

	public void setPauseDateList(List<String> pauseDateList) {
        this.pauseDateList = pauseDateList;
    }



    /**
     * Keep non-null for any promotion that may be sorted with sortSn null.
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setPromotionGroup(Long promotionGroup) {
        this.promotionGroup = promotionGroup;
    }

    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionMemo(String promotionMemo) {
        this.promotionMemo = promotionMemo;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    /**
     * Needs a non-null Date if promotions with equal priority are sorted with sortSn null.
     */
    public void setRecUpdTm(Date recUpdTm) {
        this.recUpdTm = recUpdTm;
    }

	/**
	 * A null on either side skips the sortSn check for that comparison, and priority and the later
	 * keys decide instead.
	 */
	public void setSortSn(Integer sortSn) {
		this.sortSn = sortSn;
	}

	public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public void setStartTmDate(Date startTmDate) {
        this.startTmDate = startTmDate;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }

    public void setVipLimitType(String vipLimitType) {
        this.vipLimitType = vipLimitType;
    }


}
