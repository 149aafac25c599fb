/*
 * Holds the request state for a member payment: the order number, the pay channel (barcode or
 * YFK), the chosen discount and how the payer is verified. Each payWith* method overwrites a
 * related group of fields together. A primary discount lives in discountType and couponAmt. A
 * point or coupon discount applied on top of a member discount (types 03, 04, 05) goes into
 * decutTypeExtra and decutTypeExtraAmt instead, so the member discount must be set first for the
 * two to stack. getTotalDisAmt sums both amounts, and the multi-coupon and per-goods details are
 * kept as JSON strings built by ObjectJsonMapper.
 */
package com.talvatia.pay.saas.params;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.model.CouponModel;
import com.talvatia.pay.translate.I18nUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 收单对象
 * 付款码：
 * 				barCode
 * 				;
 * 扫二维码：
 * 				payType,openId
 * 				;
 */
public class VipPayParams extends BaseParams {
	private final String TAG = "PayParams";

	private String orderNo;
	private String barCode = "";// 付款码条码
	private String phone;
	private String openId = "";// 二维码方式时的用户openId
	/**
	 * setBarCode resets this to empty, while payWithTalvatia and payWithFMACard set it to YFK, so
	 * the last of these calls decides the channel.
	 */
	private String payType = "";// 支付方式, 空:付款码 富友一付:YFK
	private String appId = "";// 公众号APPId
	/**
	 * Only 03, 04 and 05 count as a member discount in hasMemberDiscontType; while one of those is
	 * set, the coupon and point calls leave this field alone and record their amount as the extra
	 * discount.
	 */
	private String discountType = "00";// 优惠类型：00：无优惠,01：积分,02:优惠券,03:会员等级优惠,04:会员价优惠,05:会员活动优惠
	private String couponId = "0";// 优惠券号
	/**
	 * Amount of the primary discount, whatever its kind: the point, coupon, member level, member
	 * price, member activity and times card calls all write here, and getTotalDisAmt adds the
	 * extra discount to it.
	 */
	private long couponAmt = 0;// 优惠金额
	private long decutPoint = 0;// 抵扣积分
	private String userPw = "";// 用户支付密码
	private String verifyType = "";// 验证方式,pwd:使用密码,skip:跳过密码,空:不需输入密码
	private String preCardNo = "";// 会员卡号

	/**
	 * Only meaningful when mixRechargePay is true; getBalance zeroes it otherwise.
	 */
	private long balance;// 混合支付时,余额金额
	private boolean mixRechargePay = false;// 是否混合充值支付
	private String thirdCouponId = "";// 第三方收单券
	private String couponType;//券类型
	private long cashReceivedAmt;//收到的实际现金



	/** 是否 次卡支付 */
	private boolean timesCardPay = false;
	public boolean isCanWXPayWithDis = true;// 微信c扫b是否与折扣互斥 true：不互斥 false： 互斥

	public String secondOrderNo;// 二次下单单号
	public long partPayAmt;// 部分支付金额
	public String memberHeadUrl = "";// 会员头像
	public String memberName = "";
	public String tmQueryMemberContent = "";// 联迪会员查询

	//使用过的所有优惠券集合
	private String manyCouponJSON;
	//当轮的商品优惠明细集合
	private String goodsDetailJSON;

	/** 多优惠券对象 */
	public static class CouponParam extends BaseParams {
		public long couponId;
		/**券服务费*/
		public long couponFee;

		/** 最终最长优惠金额--注意是最长而不是实际优惠的金额 */
		public long disSum;
		/**本地索引位置*/
		public long loaclIndex;
		/**优惠券ID*/
		public String mchntCouponId;
		/**
		 * The argument order differs from the field order: loaclIndex comes last, after
		 * mchntCouponId.
		 */
		public CouponParam(long couponId,long couponFee,long disSum ,String mchntCouponId,long loaclIndex) {
			this.couponId = couponId;
			this.couponFee = couponFee;
			this.disSum = disSum;
			this.loaclIndex=loaclIndex;
			this.mchntCouponId = mchntCouponId;
		}
	}

	/** 优惠明细对象 */
	public static class DetailDiscontParam extends BaseParams {
		/** detailNo 交易流水号 开放平台返回的序号 */
		public long detailNo;
		/**分摊折扣金额 单位/分 */
		public long disAmt;

		/**
		 * Pairs a goods detail number with its share of the discount; setGoodsDetailJSON and the
		 * multi-coupon payWithCoupon build these from the key/value pairs of a LongSparseArray.
		 */
		public DetailDiscontParam(long detailNo, long disAmt) {
			this.detailNo = detailNo;
			this.disAmt = disAmt;
		}
	}

	/**
	 * 使用现金劵
	 *
	 * @param appId
	 * @param couponId
	 * @param disAmt
	 */
	public void payWithCoupon(String appId, String couponId, long disAmt) {
		// Delegates with totalPrice 0 and no coupon model, so no discount-rate calculation is
		// applied.
		payWithCoupon(appId, couponId, disAmt, 0, null);
	}

	/**
	 * 使用多现金劵
	 *
	 * @param map
	 * @param array
	 */
	public void payWithCoupon(LinkedHashMap<Long, CouponParam> map, LongSparseArray<Long> array){
		List<CouponParam> couponParams=new ArrayList<>();
		long couponAmt=0;
		// Iterates in the map's insertion order, so manyCouponJSON lists coupons in the order they
		// were put in; the total is the sum of each coupon's couponFee, e.g. fees 300 and 200 give
		// 500.
		Iterator iterator=map.keySet().iterator();
		while (iterator.hasNext()){
			Long key= (Long) iterator.next();
			CouponParam val=map.get(key);
			couponAmt+=val.couponFee;
			couponParams.add(val);
		}
		manyCouponJSON= ObjectJsonMapper.toJson(couponParams);

		/**会员折扣 與 优惠券 互斥問題 */
		if(hasMemberDiscontType()) {
			decutTypeExtra = "02";// 优惠券折扣
			decutTypeExtraAmt = couponAmt;
		} else {
			discountType = "02";
			this.couponAmt = couponAmt;
			decutTypeExtra = "00";// 无加赠优惠方式
			decutTypeExtraAmt = 0;// 加赠优惠优惠金额
		}

		List<DetailDiscontParam> detailDiscontParams=new ArrayList<>();
		// LongSparseArray keeps its keys in ascending order, so the details are serialized sorted
		// by detail number.
		for (int i=0;i<array.size();i++){
			Long key=array.keyAt(i);
			Long value=array.get(key);
			detailDiscontParams.add(new DetailDiscontParam(key,value));
		}
		goodsDetailJSON=ObjectJsonMapper.toJson(detailDiscontParams);
	}

	/**
	 * 设置商品优惠明细
	 *
	 * @param array
	 */
	public void setGoodsDetailJSON(LongSparseArray<Long> array){
		// Overwrites goodsDetailJSON without changing any discount field.
		List<DetailDiscontParam> detailDiscontParams=new ArrayList<>();
		for (int i=0;i<array.size();i++){
			Long key=array.keyAt(i);
			Long value=array.get(key);
			detailDiscontParams.add(new DetailDiscontParam(key,value));
		}
		goodsDetailJSON=ObjectJsonMapper.toJson(detailDiscontParams);
	}

	/**
	 * 使用现金劵
	 *
	 * @param appId
	 * @param couponId
	 * @param disAmt
	 * @param totalPrice
	 *            关联订单金额，如果验证规则中卷后有计算余额则使用该金额进行卷后计算
	 * @param couponModel
	 */
	public void payWithCoupon(String appId, String couponId, long disAmt, long totalPrice,
							  CouponModel couponModel) {

		/**会员折扣 與 优惠券 互斥問題 */
		if(hasMemberDiscontType()) {
			decutTypeExtra = "02";// 优惠券折扣


			// 动态计算优惠卷金额
			long cashPrice = totalPrice - couponAmt;
			long disamt = disAmt;

			// 优惠金额不超过待付金额
			if (disamt >= cashPrice) {
				disamt = cashPrice;
			}

			if (disamt < 0) {
				disamt = 0;
			}

			// 属于折扣卷
			if (couponModel != null && couponModel.isZheKou()) {
				// 计算最大折扣金额
				if (disamt > 0) {
					// 可优惠金额
					BigDecimal cashPrice_bd = BigDecimal.valueOf(cashPrice);

					//优惠卷折扣率
					BigDecimal discount_bd = BigDecimal.valueOf(couponModel.getDiscount());

					// 卷后支付金额，实际抵扣金额=卷前金额-该金额
					BigDecimal disPrice_bd = AmtHelps.preCouponAmt(
							cashPrice_bd, discount_bd);

					// For a rate coupon the deduction is recomputed from the payable amount rather
					// than taken from disAmt. preCouponAmt gives the amount after the rate, the
					// difference is the deduction, and that is then capped by getCouponFee. This
					// only runs when the clamped disamt is above 0.
					disamt = cashPrice - disPrice_bd.longValue();

					// 最大优惠金额
					if (disamt > couponModel.getCouponFee()) {
						disamt = couponModel.getCouponFee();
					}
				}
			}

			decutTypeExtraAmt = disamt;
			this.couponId = couponId;
		} else {
			// Without a member discount the coupon replaces whatever discount was chosen. disAmt
			// is stored as is, with no payable-amount cap or rate calculation, and the points,
			// mixed balance and times card flags are reset.
			discountType = "02";
			decutTypeExtra = "00";// 无加赠优惠方式
			decutTypeExtraAmt = 0;// 加赠优惠优惠金额

			this.appId = appId;
			this.couponId = couponId;
			couponAmt = disAmt;
			decutPoint = 0;
			mixRechargePay = false;
			timesCardPay = false;
		}
	}

	/**
	 * 积分抵扣
	 * 
	 * @param appId
	 * @param point
	 * @param disAmt
	 */
	public void payWithPoint(String appId, long point, long disAmt) {
		// Passes null member info, so this overload never stacks on a member discount and always
		// makes points the primary discount.
		payWithPoint(appId, point, disAmt, 0, null);
	}

	/**
	 * 积分抵扣
	 * 
	 * @param appId
	 * @param point
	 * @param disAmt
	 * @param investigateMemberInfo
	 *            积分使用前置条件：当前已查询到会员信息
	 */
	public void payWithPoint(String appId, long point, long disAmt, long totalPrice,
                             MemberInfoModel investigateMemberInfo) {
		/**会员折扣 與 优惠券 互斥問題 */
		if(hasMemberDiscontType() && investigateMemberInfo !=null) {
			// Points stack on a member discount only when member info has been queried; couponAmt
			// and couponId keep the member discount values.
			decutTypeExtra = "01";// 积分抵扣
			decutTypeExtraAmt = disAmt;
			decutPoint = point;
		} else {
			discountType = "01";
			decutTypeExtra = "00";// 无加赠优惠方式
			decutTypeExtraAmt = 0;// 加赠优惠优惠金额

			this.appId = appId;
			couponAmt = disAmt;
			decutPoint = point;
			// couponId goes back to "0" so that no earlier coupon stays attached to a point
			// payment.
			couponId = "0";
			mixRechargePay = false;
			timesCardPay = false;
		}
	}

	public void payWithTalvatia() {
		// Switches to the YFK channel and clears barCode, but unlike payWithFMACard it leaves
		// couponAmt, couponId and the points as they are.
		payType = "YFK";
		discountType = "00";
		barCode = "";
		mixRechargePay = false;
	}

	public void payWithFMACard(String openId, String cardNo) {
		payType = "YFK";
		discountType = "00";
		this.openId = openId;
		this.preCardNo = cardNo;
		barCode = "";
		mixRechargePay = false;
		couponAmt = 0;
		couponType = null;
		thirdCouponId = "";
		// couponId is set to null here, while the other reset paths use "0".
		couponId = null;
	}

	/**
	 * 请勿使用, 短信验证被禁用！
	 * 
	 * @param sms
	 * @param verifyType
	 */
	@Deprecated
	public void setSmsCode(String sms, String verifyType) {
		// Both arguments are ignored; only the verification fields are cleared.
		clearVerify();
	}

	public VipPayParams(String orderNo) {
		this.orderNo = orderNo;

	}

	// 微信不优惠
	public void payWxNotDiscount(String appid) {
		// Clears the extra discount as well as the primary one, which clearDiscontParams does not
		// do.
		decutTypeExtra = "00";// 无加赠优惠方式
		discountType = "00";
		decutTypeExtraAmt = 0;// 加赠优惠优惠金额

		this.appId = appid;
		couponId = "0";
		couponAmt = 0;
		decutPoint = 0;
		mixRechargePay = false;
		timesCardPay = false;
	}

	public boolean hasDiscountTypeIsPointOrCoupon() {
		return "02".equals(discountType) || "01".equals(discountType);
	}

	public boolean hasMemberDiscontType() {
		/**会员折扣:购物折扣:03:会员等级优惠04:会员价优惠05:会员活动优惠*/
		return  "04".equals(discountType) || "05".equals(discountType) || "03".equals(discountType);
	}

	/**
	 * 是否有使用优惠方式
	 * 
	 * @return
	 */
	public boolean isUseDicount() {
		// Any value other than "00", including null, counts as using a discount.
		if ("00".equals(discountType) ) {
			return false;
		} else {
			return true;
		}

	}

	public long getBalance() {
		if (isMixRechargePay()) {

		} else {
			// Reading the balance while mixed pay is off zeroes the stored value, so a later
			// payMix call has to set it again.
			balance = 0;// 非混合支付 余额置0
		}
		return balance;
	}

	public String getDiscontTypeName() {
		StringBuilder sb = new StringBuilder();

		// Builds a label from the primary type, then the extra type, adding a comma only if the
		// first part produced text; e.g. 04 with extra 02 gives the member-price label, a comma,
		// then the coupon label. The times card text is appended with no separator, and mixed pay
		// adds "+" and the balance label.
		switch (discountType) {
			case "01":
				sb.append(I18nUtils.getString(R.string.ji_fen_di_kou));
				break;
			case "02":
				sb.append(I18nUtils.getString(R.string.you_hui_quan_di_kou));
				break;
			case "03":
				sb.append(I18nUtils.getString(R.string.hui_yuan_deng_ji_you_hui));
				break;
			case "04":
				sb.append(I18nUtils.getString(R.string.hui_yuan_jia_you_hui));
				break;
			case "05":
				sb.append(I18nUtils.getString(R.string.hui_yuan_huo_dong_you_hui));
				break;
		}

		switch (decutTypeExtra) {// 加赠优惠方式
			case "01":

				if (!TextUtils.isEmpty(sb.toString())) {
					sb.append(",");
				}

				sb.append(I18nUtils.getString(R.string.ji_fen_di_kou));
				break;
			case "02":

				if (!TextUtils.isEmpty(sb.toString())) {
					sb.append(",");
				}

				sb.append(I18nUtils.getString(R.string.you_hui_quan_di_kou));
				break;
			case "03":

				if (!TextUtils.isEmpty(sb.toString())) {
					sb.append(",");
				}

				sb.append(I18nUtils.getString(R.string.hui_yuan_deng_ji_you_hui));
				break;
			case "04":

				if (!TextUtils.isEmpty(sb.toString())) {
					sb.append(",");
				}

				sb.append(I18nUtils.getString(R.string.hui_yuan_jia_you_hui));
				break;
			case "05":

				if (!TextUtils.isEmpty(sb.toString())) {
					sb.append(",");
				}

				sb.append(I18nUtils.getString(R.string.hui_yuan_huo_dong_you_hui));
				break;
			case "00":// 无加赠优惠方式
				break;
		}

		// 次卡支付
		if (isTimesCardPay()) {
			sb.append(I18nUtils.getString(R.string.ci_ka_zhi_fu));
		}
		if (isMixRechargePay()) {
			sb.append("+");
			sb.append(I18nUtils.getString(R.string.yu_e));
		}

		return sb.toString();
	}

	public boolean isMixRechargePay() {
		return mixRechargePay;
	}

	/**
	 * 余额混合支付
	 * 
	 * @param balance
	 */
	public void payMix(long balance) {
		mixRechargePay = true;
		this.balance = balance;

	}

	/**
	 * Resets only the primary discount and the pay flags; decutTypeExtra and decutTypeExtraAmt
	 * keep their values.
	 */
	public void clearDiscontParams() {
		discountType = "00";
		couponId = "0";
		couponAmt = 0;
		decutPoint = 0;
		mixRechargePay = false;
		timesCardPay = false;
	}

	public void clearVerify() {
		verifyType = "";
		phone = "";
		userPw = "";
	}

	/**
	 * 设置支付密码
	 * 
	 * @param pw
	 */
	public void setUserPw(String pw) {
		// The verification mode and its data are set together, and phone is cleared whenever a
		// mode is chosen.
		this.verifyType = "pwd";
		this.phone = "";
		this.userPw = pw;
	}

	/**
	 * 免支付密码
	 */
	public void setSkip() {
		this.verifyType = "skip";
		this.phone = "";
		this.userPw = "";
	}

	public String getAppId() {
		return appId;
	}

	public String getBarCode() {
		return barCode;
	}

	public long getCouponAmt() {
		return couponAmt;
	}

	public String getCouponId() {
		return couponId;
	}

	public long getDecutPoint() {
		return decutPoint;
	}

	public String getDiscountType() {
		// A null type is normalized to "00" and stored, so callers always receive a code.
		if (discountType == null) {
			discountType = "00";
		}
		return discountType;
	}

	public String getOpenId() {
		return openId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPayType() {
		return payType;
	}

	public String getPhone() {
		return phone;
	}

	public String getPreCardNo() {
		return preCardNo;
	}

	public String getUserPw() {
		return userPw;
	}

	public String getVerifyType() {
		return verifyType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
		// An empty payType marks barcode payment, so setting a code also leaves the YFK channel.
		this.payType = "";// 付款码支付
	}

	public void setCouponAmt(long couponAmt) {
		this.couponAmt = couponAmt;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setDecutPoint(long decutPoint) {
		this.decutPoint = decutPoint;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPreCardNo(String preCardNo) {
		this.preCardNo = preCardNo;
	}

	/**
	 * 使用会员活动优惠
	 *
	 * @param appId
	 */
	public void payWithCustomerDayCoupon(String appId, long disAmt) {
		// The member discount setters (05, 04, 03) all clear the extra discount, so call them
		// before any coupon or point call that should stack on top.
		discountType = "05";// 会员活动优惠
		decutTypeExtra = "00";// 无加赠优惠方式
		decutTypeExtraAmt = 0;// 加赠优惠优惠金额

		this.appId = appId;
		this.couponAmt = disAmt;
		this.couponId = "0";
		decutPoint = 0;
		mixRechargePay = false;
		timesCardPay = false;
	}

	/**
	 * 使用会员等级优惠
	 * 
	 * @param appId
	 */
	public void payWithCustomerLevelCoupon(String appId, long disAmt) {
		discountType = "03";// 会员等级优惠
		decutTypeExtra = "00";// 无加赠优惠方式
		decutTypeExtraAmt = 0;// 加赠优惠优惠金额

		this.appId = appId;
		couponAmt = disAmt;
		couponId = "0";
		decutPoint = 0;
		mixRechargePay = false;
		timesCardPay = false;
	}

	/**
	 * 使用会员价优惠
	 *
	 * @param appId
	 */
	public void payWithCustomerPrice(String appId, long disAmt) {
		discountType = "04";// 会员价优惠
		decutTypeExtra = "00";// 无加赠优惠方式
		decutTypeExtraAmt = 0;// 加赠优惠优惠金额

		this.appId = appId;
		couponAmt = disAmt;
		couponId = "0";
		decutPoint = 0;
		mixRechargePay = false;
		timesCardPay = false;
	}

	public String getThirdCouponId() {
		return thirdCouponId;
	}

	public void setThirdCouponId(String thirdCouponId) {
		this.thirdCouponId = thirdCouponId;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getCouponType() {
		return couponType;
	}

	public String getCardsGoodsJson() {
		return cardsGoodsJson;
	}

	private String cardsGoodsJson;

	public boolean isTimesCardPay() {
		return timesCardPay;
	}

	/**
	 * 次卡支付
	 *
	 * @param cardsGoodsJson
	 * @param disAmt
	 */
	public void setTimesCardPay(String cardsGoodsJson, long disAmt) {
		// Clears the primary discount type and appId but leaves decutTypeExtra untouched;
		// couponAmt carries the times card deduction.
		this.appId = "";
		this.discountType = "00";
		this.timesCardPay = true;
		this.cardsGoodsJson = cardsGoodsJson;
		this.couponAmt=disAmt;
	}

	public String cardNo="";// 会员卡号

	public void setCashReceivedAmt(long cashReceivedAmt) {
		this.cashReceivedAmt = cashReceivedAmt;
	}

	public long getCashReceivedAmt() {
		return cashReceivedAmt;
	}

	/**
	 * Set only by the coupon and point paths while a member discount is active; the single-coupon
	 * path stores its amount here after capping.
	 */
	private String decutTypeExtra = "00";// 无加赠优惠方式
	private long decutTypeExtraAmt = 0;// 加赠优惠优惠金额

	public String getDecutTypeExtra() {
		return decutTypeExtra;
	}

	public long getDecutTypeExtraAmt() {
		return decutTypeExtraAmt;
	}

	public long getTotalDisAmt() {
		// Sum of the primary and extra discounts, e.g. a member price of 200 plus a stacked coupon
		// of 300 gives 500.
		return couponAmt + decutTypeExtraAmt;
	}

	public String getManyCouponJSON() {
		return manyCouponJSON;
	}

	public String getGoodsDetailJSON() {
		return goodsDetailJSON;
	}

	public void setManyCouponJSON(String manyCouponJSON) {
		this.manyCouponJSON = manyCouponJSON;
	}

	public void setGoodsDetailJSON(String goodsDetailJSON) {
		this.goodsDetailJSON = goodsDetailJSON;
	}

	@Override
	public String toString() {
		// userPw is printed as *** when present; the other fields print as stored.
		return "VipPayParams{" +
				"orderNo='" + orderNo + '\'' +
				", barCode='" + barCode + '\'' +
				", phone='" + phone + '\'' +
				", openId='" + openId + '\'' +
				", payType='" + payType + '\'' +
				", appId='" + appId + '\'' +
				", discountType='" + discountType + '\'' +
				", couponId='" + couponId + '\'' +
				", couponAmt=" + couponAmt +
				", decutPoint=" + decutPoint +
				", userPw='" + (TextUtils.isEmpty(userPw) ? "" : "***") + '\'' +
				", verifyType='" + verifyType + '\'' +
				", preCardNo='" + preCardNo + '\'' +
				", balance=" + balance +
				", mixRechargePay=" + mixRechargePay +
				", thirdCouponId='" + thirdCouponId + '\'' +
				", couponType='" + couponType + '\'' +
				", timesCardPay=" + timesCardPay +
				", isCanWXPayWithDis=" + isCanWXPayWithDis +
				", memberHeadUrl='" + memberHeadUrl + '\'' +
				", memberName='" + memberName + '\'' +
				", tmQueryMemberContent='" + tmQueryMemberContent + '\'' +
				", manyCouponJSON='" + manyCouponJSON + '\'' +
				", goodsDetailJSON='" + goodsDetailJSON + '\'' +
				", cashReceivedAmt=" + cashReceivedAmt +
				", decutTypeExtra='" + decutTypeExtra + '\'' +
				", decutTypeExtraAmt=" + decutTypeExtraAmt +
				", cardsGoodsJson='" + cardsGoodsJson + '\'' +
				", cardNo='" + cardNo + '\'' +
				'}';
	}
}
