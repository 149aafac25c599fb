/*
 * Holds a shop's member discount switches as string flags, plus a nested WeChat/Alipay coupon
 * config. reSet puts the flags back to a fixed state. Nearly all flags start at "0",
 * extraDecutFlag starts at "00", and balanceSingleDiscount starts as null. Readers compare these
 * strings, so the exact values matter, for example "00" versus "01".
 */
package com.talvatia.saas.order.client.data.config;

public class MemberFlagData {
	
	/**
	 * 菜品逐一优惠
	 */
	private String balanceSingleDiscount;
	
	/**
	 * 微信/支付宝平台券和积分叠加使用
	 */
	private String wechatAliCouponFlag = "0";

	/**
	 * 商品是否强制恢复未勾选会员折扣的状态; 
	 */
	private String extraDecutFlag = "00";

	/**
	 * 第三方会员优惠整单分摊标志
	 */
	private String memberShareDiscount = "0";

	/**
	 * 单品类优惠
	 */
	private String balanceShareDiscount = "0";

	/**
	 * 储值券抵扣
	 */
	private String balanceCouponFlag = "0";

	/**
	 * 是否会员优惠
	 */
	private String shopIsMemberDiscount = "0";

	/**
	 * 是否为会员专属价优惠
	 */
	private String exclusiveLevelDiscount = "0";

	/**
	 * 会员日优惠参加标志
	 */
	private String memberDayFlag = "0";

	/**
	 * 会员手机号查询单品会员价优惠
	 */
	private String vipPriceByPhone = "0";

	/**
	 * 第三方会员优惠类品优惠
	 */
	private String singleShareDiscount = "0";

	/**
	 * 第三方会员优惠
	 */
	private String memberFlag = "0";
	
	/**
	 * 微信支付宝优惠配置
	 */
	private WechatAliCouponConfig wechatAliCouponConfig = new WechatAliCouponConfig();

	/**
	 * 支付宝商品专享优惠
	 */
	private String memberPriceFlag = "0";

	/**
	 * Sets eleven flags back to fixed values and turns on all six flags of the nested config.
	 * balanceSingleDiscount is left untouched. extraDecutFlag becomes "01" here, while a newly
	 * built object holds "00". So new MemberFlagData() gives "00", and calling reSet() then gives
	 * "01". The config is changed in place rather than replaced, so any other holder of the same
	 * config object sees the change.
	 */
	public void reSet() {
		this.wechatAliCouponFlag = "0";
		this.extraDecutFlag = "01";
		this.memberShareDiscount = "0";
		this.balanceShareDiscount = "0";
		this.balanceCouponFlag = "0";
		this.shopIsMemberDiscount = "0";
		this.exclusiveLevelDiscount = "0";
		this.memberDayFlag = "0";
		this.vipPriceByPhone = "0";
		this.singleShareDiscount = "0";
		this.memberFlag = "0";
		this.memberPriceFlag = "0";
		// The setter can store null, so without this guard reSet would throw on a flag object
		// whose config was cleared.
		if(wechatAliCouponConfig!=null){
			// The nested config flags go to "1", unlike the top-level flags above, which go mostly
			// to "0".
			wechatAliCouponConfig.setPointDisFlag("1");
			wechatAliCouponConfig.setCouponDisFlag("1");
			wechatAliCouponConfig.setMemPriceDisFlag("1");
			wechatAliCouponConfig.setLevelDisFlag("1");
			wechatAliCouponConfig.setMemActivityDisFlag("1");
			wechatAliCouponConfig.setSingleSalesDisFlag("1");
		}
	}

	public String getBalanceCouponFlag() {
		return balanceCouponFlag;
	}

	public String getBalanceShareDiscount() {
		return balanceShareDiscount;
	}

	public String getBalanceSingleDiscount() {
		return balanceSingleDiscount;
	}

	public String getExclusiveLevelDiscount() {
		return exclusiveLevelDiscount;
	}

	public String getExtraDecutFlag() {
		return extraDecutFlag;
	}

	public String getMemberDayFlag() {
		return memberDayFlag;
	}

	public String getMemberFlag() {
		return memberFlag;
	}

	public String getMemberPriceFlag() {
		return memberPriceFlag;
	}

	public String getMemberShareDiscount() {
		return memberShareDiscount;
	}

	public String getShopIsMemberDiscount() {
		return shopIsMemberDiscount;
	}

	public String getSingleShareDiscount() {
		return singleShareDiscount;
	}

	public String getVipPriceByPhone() {
		return vipPriceByPhone;
	}

	/**
	 * Returns the stored config, not a copy; changes made through it affect this object.
	 */
	public WechatAliCouponConfig getWechatAliCouponConfig() {
		return wechatAliCouponConfig;
	}

	public String getWechatAliCouponFlag() {
		return wechatAliCouponFlag;
	}

	public void setBalanceCouponFlag(String balanceCouponFlag) {
		this.balanceCouponFlag = balanceCouponFlag;
	}

	public void setBalanceShareDiscount(String balanceShareDiscount) {
		this.balanceShareDiscount = balanceShareDiscount;
	}

	public void setBalanceSingleDiscount(String balanceSingleDiscount) {
		this.balanceSingleDiscount = balanceSingleDiscount;
	}

	public void setExclusiveLevelDiscount(String exclusiveLevelDiscount) {
		this.exclusiveLevelDiscount = exclusiveLevelDiscount;
	}

	public void setExtraDecutFlag(String extraDecutFlag) {
		this.extraDecutFlag = extraDecutFlag;
	}

	public void setMemberDayFlag(String memberDayFlag) {
		this.memberDayFlag = memberDayFlag;
	}

	public void setMemberFlag(String memberFlag) {
		this.memberFlag = memberFlag;
	}

	public void setMemberPriceFlag(String memberPriceFlag) {
		this.memberPriceFlag = memberPriceFlag;
	}

	public void setMemberShareDiscount(String memberShareDiscount) {
		this.memberShareDiscount = memberShareDiscount;
	}

	public void setShopIsMemberDiscount(String shopIsMemberDiscount) {
		this.shopIsMemberDiscount = shopIsMemberDiscount;
	}

	public void setSingleShareDiscount(String singleShareDiscount) {
		this.singleShareDiscount = singleShareDiscount;
	}

	public void setVipPriceByPhone(String vipPriceByPhone) {
		this.vipPriceByPhone = vipPriceByPhone;
	}

	/**
	 * May store null, after which reSet skips the config flags.
	 */
	public void setWechatAliCouponConfig(WechatAliCouponConfig wechatAliCouponConfig) {
		this.wechatAliCouponConfig = wechatAliCouponConfig;
	}

	public void setWechatAliCouponFlag(String wechatAliCouponFlag) {
		this.wechatAliCouponFlag = wechatAliCouponFlag;
	}
}
