/*
 * Carries one coupon held by a user, with its rules and the results of pricing it against an
 * order, as a serializable bean of plain fields. Nearly every member is a getter or setter; the
 * one computed value is getCanDisCouponSum, which reads the multi-use flag, one of two coupon
 * counts and the per-order cap to decide how many coupons can count toward this purchase. The
 * discount detail list can be grown one entry at a time or replaced whole. The list getters hand
 * back the stored list itself, so callers that edit a returned list edit this coupon.
 */
package com.talvatia.saas.order.client.member.coupon.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Several fields start at non-zero values: couponSum and requireCouponSum start at 1 and
 * hasSelected at the string "0". A freshly built instance therefore already counts as one coupon
 * in getCanDisCouponSum.
 */
public class UserCouponInfo implements Serializable{

	/**
	 * Kept fixed so that instances serialized earlier still deserialize after the class changes;
	 * changing it makes those stored forms unreadable.
	 */
	private static final long serialVersionUID = -2914325397212885954L;

	/**
	 * 
	 * 	多选可用张数情况下,使用多选时单张核算的购买商品数;
	 */
	private int buyGoodsNum;
	
	
	/**
	 * 	多选可用情况下使用本地计算优惠时,此字段为本地计算内部优惠后
	 *  计算出可以消费的优惠商品;
	 *  且可能会在店员选中后,优惠券进行选择时,可能会改变,这个值是在
	 *  确定本次订单时满足此次优惠的优惠商品数
	 */
	private long cacledBuyGoodsNum;
	
	/**
	 * 	免费的上限金额
	 */
	private long couponFee;
	
	/**
	 * 优惠券名称
	 */
	private String couponName;
	
	/**
	 * 阶梯满减优惠
	 */
	private List<CouponStairInfo> couponStairList;
	
	/**
	 * 优惠券当前状态,用户验证当前优惠券可用情况
	 */
	private String couponState;

	/**
	 * 优惠券的总数
	 */
	private long couponSum = 1;
	
	/**
	 * 本次消费使用的优惠券张数;
	 */
	private long requireCouponSum = 1;
	
	/**
	 * 优惠券添加时间
	 */
	private long createPer;
	
	/**
	 * 	优惠金额
	 */
	private long disAmt;
	
	/**
	 * 	使用优惠券的数量
	 */
	private long disCouponSum;
	
	/**
	 *  指定商品优惠-0:优惠所有商品,1:指定商品优惠,2:指定不优惠商品
     *  对应优惠支持默认为全部商品优惠
	 */
	private String favbType;
	
	/**
	 * 0:不拆分,1:每件优惠
	 */
	private String subFavbType;
	
	/**
	 * 	需要更新的商品信息
	 * 	此信息即时需要更新商品
	 * 	的优惠信息,也作为此次
	 * 	优惠券的优惠商品信息;
	 */
	private List<DisDetailInfo> disDetailList = new ArrayList<>();
	
	/**
	 * 用于备份修改商品信息时使用
	 * 	
	 * 		其实也可以不用,但是为了每次都使用初始的商品信息, 
	 * 	重新制定商品信息,
	 * 	因为修改disDetailList时需要修改商品,
	 *  但是每次都以cacledBuyGoodsNum为基数,所以存在问题;
	 *  所以需要备份时多优惠券情况的
	 *  基础信息
	 */
	private List<Long> disDetailNoList = new ArrayList<>();
	
	/**
	 * 阈值类型-0:单笔达到值,1:累计消费达到值
	 */
	private String thresholdType;
	
	/**
	 * 固定金额
	 */
	private long fixedPrice;
	
	/**
	 *  商品折扣
	 */
	private long discount;
	
	/**
	 * 	可以使用几次优惠
	 */
	private long disNum;
	
	/**
	 * 	可以优惠几件商品
	 */
	private long disGoodsNum;
	
	/**
	 * 赠送商品id
	 */
	private String goodsId;
	
	/**
	 * 	当满足优惠起始金额时,且优惠方式为送商品,会的当前赠送的商品id;
	 */
	private List<Long> freeGoodsIdList = new ArrayList<>();

	/**
	 * -使用限制:0:不限制,1:工作日,2:周末,详情表周一至周日-0:不限制,1:可用,2不可用(json string)
     *   如 1001110 周五周六周日可用
	 */
	private String usableCycle;
	
	/**
	 * Stored and returned as given; nothing in this class reads or checks it.
	 */
	private String weekLimit;
	
	private String limitUseMsg;
	/**
	 * 	是否限制节假日使用
		0:不限,1:限制
		根据企业节假日规则限制
	 */
	private String limitHolidayUse;
	/**
	 *  -限制使用方式,0:不限制,1:限制工作日,2:限制周末,3:限制周一,4:限制周二,5:限制周三,6:限制周四,7:限制周五,8:限制周六,9:限制周日
	 */
	private String limitUseCode;
	/**
	 * -使用限制时间开始(包含)
	 */
	private Long useBeginTime;
	
	/**
	 * Kept as a String beside the Long useBeginTime; the two are set independently, so nothing
	 * here keeps them consistent.
	 */
	private String useBeginMinute;

	/**
	 * -使用限制时间结束(不包含)
	 */
	private Long useEndTime;
	
	/**
	 * Same pairing as useBeginMinute, but for the end time in useEndTime.
	 */
	private String useEndMinute;
	
	/**
	 * 单次订单优惠上限
	 */
	private long maxDisAmt;
	
	/**
	 * 优惠券id
	 */
	private long mchntCouponId;
	
	/**
	 *	可用优惠券tab
	 *	优先级标记id
	 */
	private int sortSn;
	
	/**
	 * 	多选时用于标记顺序名称
	 */
	private int showSn;
	
	/**
	 * 优惠券多选时的起始使用张数
	 */
	private double disStartNum;
	
	/**
	 * 	-用户创建方式:0:自动创建,1:手动或导入领取
	 */
	private String useCreateType;
	
	/**
	 *  -多选的优惠标记:0:不支持多选:1:支持多选
     *  一张订单中只支持最多多选优惠券(如不允许折上折
    *    单选优惠及自动创建的优惠券为单选
    *    手动及导入创建可以进行多选
	 */
	private String multiUse;
	
	/**
	 * 	多选的优惠券使用张数上限
	 */
	private int singleOrderUseSum;
	
	/**
	 * 优惠券有效使用周期-0:当前自然周期,1:客户领卷开始
	 */
	private String usableDate;

	/**
	 * 	是否已经选中此优惠券
	 */
	private String hasSelected = "0";
	
	/**
	 * 	0:正常可以使用,1:商品不匹配,100点错误码规则
	 */
	private String goodsLimit;
	
	/**
	 * 标记此优惠券是否需要计算,一般在商品变化后,重新匹配此优惠券的可用性时使用
	 */
	private boolean needCaculator;
	
	/**
	 * Despite the setter name, this appends one entry to the stored list instead of replacing it,
	 * so calling it twice with the same detail adds it twice. It works on whatever list is stored,
	 * so after setDisDetailList(null) it throws NullPointerException.
	 */
	public void setDisDetailList(DisDetailInfo info) {
		disDetailList.add(info);
	}
	
	/**
	 * 	获取可以用于满足此次消费优惠券张数
	 * @param isCacled			true时以本次消费使用的张数为准,否则以优惠券总数为准
	 * @return 可用张数,不超过多选的使用张数上限
	 */
	public long getCanDisCouponSum(boolean isCacled) {
		//1,判断是否多选
		//2,是否超过此次最多可用多选张数
		if("0".equals(getMultiUse())) {
			// Only the exact string "0" takes this path; a null or any other multiUse value falls
			// through and is treated as multi-use.
			return 1;
		}
		// isCacled picks either the count used on this order (requireCouponSum) or the whole
		// holding (couponSum); both start at 1.
		long couponUseSum = 
				isCacled ? getRequireCouponSum() : getCouponSum();
		// A cap of 0, the int default, means no cap, and the count passes through unchanged, even
		// when it is 0 or negative.
		if(getSingleOrderUseSum() == 0) {
			return couponUseSum;
		}
		// Otherwise the smaller of count and cap wins: with requireCouponSum 5 and
		// singleOrderUseSum 3 the result is 3, and with requireCouponSum 2 it stays 2.
		return 	couponUseSum > 
				getSingleOrderUseSum() ? getSingleOrderUseSum() : couponUseSum;
	}
	

	public int getBuyGoodsNum() {
		return buyGoodsNum;
	}

	public long getCacledBuyGoodsNum() {
		return cacledBuyGoodsNum;
	}

	public long getCouponFee() {
		return couponFee;
	}

	public String getCouponName() {
		return couponName;
	}

	/**
	 * There is no initializer, so this is null until set, unlike disDetailList, disDetailNoList
	 * and freeGoodsIdList, which start as empty lists.
	 */
	public List<CouponStairInfo> getCouponStairList() {
		return couponStairList;
	}

	public String getCouponState() {
		return couponState;
	}

	/**
	 * getCanDisCouponSum reads this when called with isCacled false; it starts at 1, not 0.
	 */
	public long getCouponSum() {
		return couponSum;
	}

	public long getCreatePer() {
		return createPer;
	}

	public long getDisAmt() {
		return disAmt;
	}

	public long getDisCouponSum() {
		return disCouponSum;
	}

	/**
	 * Returns the stored list itself, so adding through the result changes this coupon's details
	 * in the same way as the single-entry setter.
	 */
	public List<DisDetailInfo> getDisDetailList() {
		return disDetailList;
	}

	/**
	 * Returns the stored list itself; it starts empty and is replaced only through
	 * setDisDetailNoList.
	 */
	public List<Long> getDisDetailNoList() {
		return disDetailNoList;
	}

	public long getDisGoodsNum() {
		return disGoodsNum;
	}

	public long getDisNum() {
		return disNum;
	}

	public double getDisStartNum() {
		return disStartNum;
	}

	public long getDiscount() {
		return discount;
	}

	public String getFavbType() {
		return favbType;
	}

	public long getFixedPrice() {
		return fixedPrice;
	}

	public List<Long> getFreeGoodsIdList() {
		return freeGoodsIdList;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsLimit() {
		return goodsLimit;
	}

	public String getHasSelected() {
		return hasSelected;
	}

	public String getLimitHolidayUse() {
		return limitHolidayUse;
	}

	public String getLimitUseCode() {
		return limitUseCode;
	}

	public String getLimitUseMsg() {
		return limitUseMsg;
	}

	public long getMaxDisAmt() {
		return maxDisAmt;
	}

	public long getMchntCouponId() {
		return mchntCouponId;
	}

	public String getMultiUse() {
		return multiUse;
	}

	/**
	 * getCanDisCouponSum reads this when called with isCacled true; it starts at 1.
	 */
	public long getRequireCouponSum() {
		return requireCouponSum;
	}

	public int getShowSn() {
		return showSn;
	}

	/**
	 * getCanDisCouponSum reads zero here as no per-order limit on the coupon count.
	 */
	public int getSingleOrderUseSum() {
		return singleOrderUseSum;
	}

	public int getSortSn() {
		return sortSn;
	}

	public String getSubFavbType() {
		return subFavbType;
	}

	public String getThresholdType() {
		return thresholdType;
	}

	/**
	 * Returns timeLimitStr, whose field is declared further down, next to its setter.
	 */
	public String getTimeLimitStr() {
		return timeLimitStr;
	}

	public String getUsableCycle() {
		return usableCycle;
	}

	public String getUsableDate() {
		return usableDate;
	}

	public String getUseBeginMinute() {
		return useBeginMinute;
	}

	/**
	 * This is a boxed Long with no default, so it is null until set, unlike the primitive amounts,
	 * which start at 0.
	 */
	public Long getUseBeginTime() {
		return useBeginTime;
	}

	public String getUseCreateType() {
		return useCreateType;
	}

	public String getUseEndMinute() {
		return useEndMinute;
	}

	/**
	 * Also a boxed Long with no default, so callers must handle null, as with useBeginTime.
	 */
	public Long getUseEndTime() {
		return useEndTime;
	}

	public String getWeekLimit() {
		return weekLimit;
	}

	/**
	 * False unless set; no method in this class sets or clears it.
	 */
	public boolean isNeedCaculator() {
		return needCaculator;
	}

	public void setBuyGoodsNum(int buyGoodsNum) {
		this.buyGoodsNum = buyGoodsNum;
	}

	public void setCacledBuyGoodsNum(long cacledBuyGoodsNum) {
		this.cacledBuyGoodsNum = cacledBuyGoodsNum;
	}

	public void setCouponFee(long couponFee) {
		this.couponFee = couponFee;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setCouponStairList(List<CouponStairInfo> couponStairList) {
		this.couponStairList = couponStairList;
	}

	public void setCouponState(String couponState) {
		this.couponState = couponState;
	}

	public void setCouponSum(long couponSum) {
		this.couponSum = couponSum;
	}

	public void setCreatePer(long createPer) {
		this.createPer = createPer;
	}

	public void setDisAmt(long disAmt) {
		this.disAmt = disAmt;
	}

	public void setDisCouponSum(long disCouponSum) {
		this.disCouponSum = disCouponSum;
	}

	/**
	 * Stores the caller's list object rather than a copy, so later appends through the
	 * single-entry overload go into that same list.
	 */
	public void setDisDetailList(List<DisDetailInfo> disDetailList) {
		this.disDetailList = disDetailList;
	}

	public void setDisDetailNoList(List<Long> disDetailNoList) {
		this.disDetailNoList = disDetailNoList;
	}

	public void setDisGoodsNum(long disGoodsNum) {
		this.disGoodsNum = disGoodsNum;
	}

	public void setDisNum(long disNum) {
		this.disNum = disNum;
	}

	public void setDisStartNum(double disStartNum) {
		this.disStartNum = disStartNum;
	}

	public void setDiscount(long discount) {
		this.discount = discount;
	}

	public void setFavbType(String favbType) {
		this.favbType = favbType;
	}

	public void setFixedPrice(long fixedPrice) {
		this.fixedPrice = fixedPrice;
	}

	/**
	 * Like the detail list setter, this keeps the caller's list object rather than copying it.
	 */
	public void setFreeGoodsIdList(List<Long> freeGoodsIdList) {
		this.freeGoodsIdList = freeGoodsIdList;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsLimit(String goodsLimit) {
		this.goodsLimit = goodsLimit;
	}

	public void setHasSelected(String hasSelected) {
		this.hasSelected = hasSelected;
	}

	public void setLimitHolidayUse(String limitHolidayUse) {
		this.limitHolidayUse = limitHolidayUse;
	}

	public void setLimitUseCode(String limitUseCode) {
		this.limitUseCode = limitUseCode;
	}

	public void setLimitUseMsg(String limitUseMsg) {
		this.limitUseMsg = limitUseMsg;
	}

	public void setMaxDisAmt(long maxDisAmt) {
		this.maxDisAmt = maxDisAmt;
	}

	public void setMchntCouponId(long mchntCouponId) {
		this.mchntCouponId = mchntCouponId;
	}

	public void setMultiUse(String multiUse) {
		this.multiUse = multiUse;
	}

	public void setNeedCaculator(boolean needCaculator) {
		this.needCaculator = needCaculator;
	}

	public void setRequireCouponSum(long requireCouponSum) {
		this.requireCouponSum = requireCouponSum;
	}

	public void setShowSn(int showSn) {
		this.showSn = showSn;
	}

	public void setSingleOrderUseSum(int singleOrderUseSum) {
		this.singleOrderUseSum = singleOrderUseSum;
	}

	public void setSortSn(int sortSn) {
		this.sortSn = sortSn;
	}

	public void setSubFavbType(String subFavbType) {
		this.subFavbType = subFavbType;
	}

	public void setThresholdType(String thresholdType) {
		this.thresholdType = thresholdType;
	}

	public void setTimeLimitStr(String timeLimitStr) {
		this.timeLimitStr = timeLimitStr;
	}

	/**
	 * 限制时间,根据策略变化
	 */
	private String timeLimitStr;
	
	public void setUsableCycle(String usableCycle) {
		this.usableCycle = usableCycle;
	}


	public void setUsableDate(String usableDate) {
		this.usableDate = usableDate;
	}

	public void setUseBeginMinute(String useBeginMinute) {
		this.useBeginMinute = useBeginMinute;
	}

	public void setUseBeginTime(Long useBeginTime) {
		this.useBeginTime = useBeginTime;
	}

	public void setUseCreateType(String useCreateType) {
		this.useCreateType = useCreateType;
	}

	public void setUseEndMinute(String useEndMinute) {
		this.useEndMinute = useEndMinute;
	}

	public void setUseEndTime(Long useEndTime) {
		this.useEndTime = useEndTime;
	}

	public void setWeekLimit(String weekLimit) {
		this.weekLimit = weekLimit;
	}
	
}
