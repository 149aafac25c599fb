/*
 * Gathers what a discount calculation for one order needs into one serializable request: item
 * detail lines, member state and rules, promotions, tax, surcharge and tip rules, payment and shop
 * settings, and flags that steer the automatic choice of member and whole-order discounts. Apart
 * from reset(), it only stores values. Four references start non-null: detailDataList,
 * limitDisTypeData, memberFlagData and shopInfoReq. All other object fields are null until set, so
 * readers must check them. reset() clears the boolean flags and the two nested flag holders and
 * leaves the data fields in place.
 */
package com.talvatia.saas.order.client.data.req;

import com.talvatia.saas.order.client.data.DinerInfo;
import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.MemberInfo;
import com.talvatia.saas.order.client.data.UserRequireDisData;
import com.talvatia.saas.order.client.data.config.MemberFlagData;
import com.talvatia.saas.order.client.data.config.MemberRuleData;
import com.talvatia.saas.order.client.data.config.ScteDiscountInfo;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.surcharge.model.SurchargeRuleInfo;
import com.talvatia.saas.order.client.tax.model.ManualModifyTaxData;
import com.talvatia.saas.order.client.tax.model.TaxRuleInfo;
import com.talvatia.saas.order.client.tip.model.TipConfig;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDisReqData implements Serializable {
	/**
	 * A fixed value keeps serialized forms compatible as fields change. Altering it makes
	 * instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 5521667099624356263L;
	/**
	 * addGoodsId, orderNo, tmpGoodsId, totalDinerCount and totalMemberDisAmt are primitives, so
	 * unset values read as 0 rather than null, and reset() leaves all of them unchanged.
	 */
	private long addGoodsId;
	// 适用优惠
	private List<AppointPromotionData> appointPromotionList;
	private AppointPromotionReq appointPromotionReq;
	/**
	 * Starts empty. The setter can replace it with any list, including null, and reset() never
	 * touches it.
	 */
	private List<ItemDisDetailData> detailDataList = new ArrayList<ItemDisDetailData>();
	private List<DinerInfo> dinerInfoList;
	private List<ScteDiscountInfo> discountInfList;// 点菜宝支付信息列表
	private boolean holiday;// 是否是节假日
	/**
	 * Held as a string code rather than a boolean, so it must be compared by value. It is null
	 * when never set.
	 */
	private String isMealOrder;// 是否早餐 0未开启 1开启
	/**
	 * Created eagerly so reset() has an object to clear. After setLimitDisTypeData(null), reset()
	 * skips it instead of failing.
	 */
	private LimitDisTypeData limitDisTypeData = new LimitDisTypeData();// 有限制优惠类型信息
	private List<ManualModifyTaxData> manualModifyTaxList;// 税费手工调整信息
	private boolean member;// 是否是会员
	/**
	 * Created eagerly like limitDisTypeData. reset() clears it by calling its reSet().
	 */
	private MemberFlagData memberFlagData = new MemberFlagData();
	private MemberInfo memberInfo;
	private MemberRuleData memberRuleData;
	private boolean needAutoSelectMemberDis;// 是否需要自动选择会员优惠
	/**
	 * Stored in negated form. False, which is both the default and the value after reset(), is the
	 * state in which whole-order discounts are chosen automatically.
	 */
	private boolean notAutoSelectFullOrderDis;// 不自动选择整单优惠
	/**
	 * Also negated. Per its comment, discount codes are handled only when this is true, so after
	 * construction or reset() a caller must set it to true again to allow them.
	 */
	private boolean notRemain;// 是否不是剩台  不是剩台才能处理折扣碼
	/**
	 * Its comment gives a ratio from 0 to 1, while ShopInfoReq.oldWeakDis is described as a
	 * percentage. A shop value of 10 would therefore match 0.10 here, and no conversion happens in
	 * this class.
	 */
	private BigDecimal oldWeakDisRatio;// 老弱优惠比例，0~1
	private long orderNo;// 主单号
	private PayInfoReq payInfo;
	private boolean preCalcMember;// 预结时调用的接口 不刷新自动会员优惠
	private List<GoodsPromotionData> promotionList;// 商品促销信息
	private boolean reFreshFullOrderDis;// 结账方式是否变化了
	/**
	 * Starts as an empty ShopInfoReq whose two fields are null. getShopInfoReq() stays non-null
	 * unless a setter passes null.
	 */
	private ShopInfoReq shopInfoReq = new ShopInfoReq();
	private List<SurchargeRuleInfo> surchargeRuleList;// 服务费适用规则信息
	private List<TaxRuleInfo> taxRuleList;// 税费适用规则列表
	/**
	 * Each map value is a list of rules kept separate from taxRuleList. Neither structure is
	 * filled from the other or kept in step with it here.
	 */
	private Map<String, List<TaxRuleInfo>> taxRuleMap;//套用的税费规则
	private TipConfig tipConfig;// 小费设置信息
	private long tmpGoodsId;
	private int totalDinerCount;// 用餐人数
	/**
	 * A whole count of the smallest currency unit, so 12.50 is stored as 1250 and no decimal
	 * rounding arises.
	 */
	private long totalMemberDisAmt;// 剩余可使用的最大会员优惠金额，单位分
	private UserRequireDisData userRequireDisData;// 用户添加的优惠数据集合

	/**
	 * Sets every boolean field back to false and clears the two nested flag holders. Lists, ids,
	 * member info, rules, payment data and totals keep their values, so a caller that needs a
	 * fully fresh request must set those again.
	 */
	public void reset() {
		this.holiday = false;
		this.preCalcMember = false;
		member = false;
		notRemain = false;
		reFreshFullOrderDis = false;
		notAutoSelectFullOrderDis = false;
		needAutoSelectMemberDis = false;
		// The null checks are needed because the setters accept null. Without them, reset() would
		// throw NullPointerException after setLimitDisTypeData(null) or setMemberFlagData(null).
		if (this.limitDisTypeData != null) {
			this.limitDisTypeData.reset();
		}
		if (this.memberFlagData != null) {
			this.memberFlagData.reSet();
		}
	}

	public long getAddGoodsId() {
		return addGoodsId;
	}

	public List<AppointPromotionData> getAppointPromotionList() {
		return appointPromotionList;
	}

	public AppointPromotionReq getAppointPromotionReq() {
		return appointPromotionReq;
	}

	public List<ItemDisDetailData> getDetailDataList() {
		return detailDataList;
	}

	public List<DinerInfo> getDinerInfoList() {
		return dinerInfoList;
	}

	public List<ScteDiscountInfo> getDiscountInfList() {
		return discountInfList;
	}

	public String getIsMealOrder() {
		return isMealOrder;
	}

	/**
	 * Returns the live object, so changes made through it are seen by later reads and are undone
	 * by the next reset().
	 */
	public LimitDisTypeData getLimitDisTypeData() {
		return limitDisTypeData;
	}

	public List<ManualModifyTaxData> getManualModifyTaxList() {
		return manualModifyTaxList;
	}

	public MemberFlagData getMemberFlagData() {
		return memberFlagData;
	}

	public MemberInfo getMemberInfo() {
		return memberInfo;
	}

	public MemberRuleData getMemberRuleData() {
		return memberRuleData;
	}

	public BigDecimal getOldWeakDisRatio() {
		return oldWeakDisRatio;
	}

	public long getOrderNo() {
		return orderNo;
	}

	/**
	 * Null until setPayInfo is called. The discount flags inside it are separate from this class's
	 * flags, and reset() leaves them untouched.
	 */
	public PayInfoReq getPayInfo() {
		return payInfo;
	}

	public List<GoodsPromotionData> getPromotionList() {
		return promotionList;
	}

	public ShopInfoReq getShopInfoReq() {
		return shopInfoReq;
	}

	public List<SurchargeRuleInfo> getSurchargeRuleList() {
		return surchargeRuleList;
	}

	public List<TaxRuleInfo> getTaxRuleList() {
		return taxRuleList;
	}

	public Map<String, List<TaxRuleInfo>> getTaxRuleMap() {
		return taxRuleMap;
	}

	public TipConfig getTipConfig() {
		return tipConfig;
	}

	public long getTmpGoodsId() {
		return tmpGoodsId;
	}

	public int getTotalDinerCount() {
		return totalDinerCount;
	}

	public long getTotalMemberDisAmt() {
		return totalMemberDisAmt;
	}

	public UserRequireDisData getUserRequireDisData() {
		return userRequireDisData;
	}

	public boolean isHoliday() {
		return holiday;
	}

	public boolean isMember() {
		return member;
	}

	public boolean isNeedAutoSelectMemberDis() {
		return needAutoSelectMemberDis;
	}

	public boolean isNotAutoSelectFullOrderDis() {
		return notAutoSelectFullOrderDis;
	}

	public boolean isNotRemain() {
		return notRemain;
	}

	public boolean isPreCalcMember() {
		return preCalcMember;
	}

	public boolean isReFreshFullOrderDis() {
		return reFreshFullOrderDis;
	}

	public void setAddGoodsId(long addGoodsId) {
		this.addGoodsId = addGoodsId;
	}

	public void setAppointPromotionList(List<AppointPromotionData> appointPromotionList) {
		this.appointPromotionList = appointPromotionList;
	}

	public void setAppointPromotionReq(AppointPromotionReq appointPromotionReq) {
		this.appointPromotionReq = appointPromotionReq;
	}

	public void setDetailDataList(List<ItemDisDetailData> detailDataList) {
		this.detailDataList = detailDataList;
	}

	public void setDinerInfoList(List<DinerInfo> dinerInfoList) {
		this.dinerInfoList = dinerInfoList;
	}

	public void setDiscountInfList(List<ScteDiscountInfo> discountInfList) {
		this.discountInfList = discountInfList;
	}

	public void setHoliday(boolean holiday) {
		this.holiday = holiday;
	}

	public void setIsMealOrder(String isMealOrder) {
		this.isMealOrder = isMealOrder;
	}

	public void setLimitDisTypeData(LimitDisTypeData limitDisTypeData) {
		this.limitDisTypeData = limitDisTypeData;
	}

	public void setManualModifyTaxList(List<ManualModifyTaxData> manualModifyTaxList) {
		this.manualModifyTaxList = manualModifyTaxList;
	}

	public void setMember(boolean member) {
		this.member = member;
	}

	public void setMemberFlagData(MemberFlagData memberFlagData) {
		this.memberFlagData = memberFlagData;
	}

	public void setMemberInfo(MemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}

	public void setMemberRuleData(MemberRuleData memberRuleData) {
		this.memberRuleData = memberRuleData;
	}

	public void setNeedAutoSelectMemberDis(boolean needAutoSelectMemberDis) {
		this.needAutoSelectMemberDis = needAutoSelectMemberDis;
	}

	public void setNotAutoSelectFullOrderDis(boolean notAutoSelectFullOrderDis) {
		this.notAutoSelectFullOrderDis = notAutoSelectFullOrderDis;
	}

	public void setNotRemain(boolean notRemain) {
		this.notRemain = notRemain;
	}

	public void setOldWeakDisRatio(BigDecimal oldWeakDisRatio) {
		this.oldWeakDisRatio = oldWeakDisRatio;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayInfo(PayInfoReq payInfo) {
		this.payInfo = payInfo;
	}

	public void setPreCalcMember(boolean preCalcMember) {
		this.preCalcMember = preCalcMember;
	}

	public void setPromotionList(List<GoodsPromotionData> promotionList) {
		this.promotionList = promotionList;
	}

	public void setReFreshFullOrderDis(boolean reFreshFullOrderDis) {
		this.reFreshFullOrderDis = reFreshFullOrderDis;
	}

	public void setShopInfoReq(ShopInfoReq shopInfoReq) {
		this.shopInfoReq = shopInfoReq;
	}

	public void setSurchargeRuleList(List<SurchargeRuleInfo> surchargeRuleList) {
		this.surchargeRuleList = surchargeRuleList;
	}

	public void setTaxRuleList(List<TaxRuleInfo> taxRuleList) {
		this.taxRuleList = taxRuleList;
	}

	public void setTaxRuleMap(Map<String, List<TaxRuleInfo>> taxRuleMap) {
		this.taxRuleMap = taxRuleMap;
	}

	public void setTipConfig(TipConfig tipConfig) {
		this.tipConfig = tipConfig;
	}

	public void setTmpGoodsId(long tmpGoodsId) {
		this.tmpGoodsId = tmpGoodsId;
	}

	public void setTotalDinerCount(int totalDinerCount) {
		this.totalDinerCount = totalDinerCount;
	}

	public void setTotalMemberDisAmt(long totalMemberDisAmt) {
		this.totalMemberDisAmt = totalMemberDisAmt;
	}

	public void setUserRequireDisData(UserRequireDisData userRequireDisData) {
		this.userRequireDisData = userRequireDisData;
	}
}
