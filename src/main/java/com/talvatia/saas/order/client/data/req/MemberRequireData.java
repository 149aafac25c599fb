/*
 * Carries the member benefits a checkout asks for. Two flags ask for the coupon and times-card
 * lists, two code strings pick the discount types, and two lists carry the matching coupon and
 * times-card entries. It has no logic. Each instance field is read and written only through its
 * own getter and setter.
 */
package com.talvatia.saas.order.client.data.req;

import com.talvatia.saas.order.client.data.DisCouponInfo;
import com.talvatia.saas.order.client.data.DisTimesCardInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberRequireData {

	private static final long serialVersionUID = 1L;

	private boolean requireCoupon;// 是否需要优惠券

	private boolean requireTCard;// 是否需要次卡

	private boolean firstQuery;

	/**
	 * Defaults to "00", so an instance built without calling setDiscountType already names a type.
	 * The setter can still store null, and nothing here checks for it.
	 */
	private String discountType = "00"; // 结账使用的优惠类型  00 会员价  01 会员点 02 会员日

	private String discountTypeExtra = "00"; // 同时需要使用的优惠类型  00 无   01 会员点

	/**
	 * Both lists start empty rather than null. The setters store the caller's list itself, so
	 * later changes to that list show through the getter, and a null passed in comes back as null.
	 */
	private List<DisCouponInfo> disCouponList = new ArrayList<>();

	private List<DisTimesCardInfo> disTimesCardList = new ArrayList<>();

	public List<DisCouponInfo> getDisCouponList() {
		return disCouponList;
	}

	public List<DisTimesCardInfo> getDisTimesCardList() {
		return disTimesCardList;
	}

	public String getDiscountType() {
		return discountType;
	}

	public String getDiscountTypeExtra() {
		return discountTypeExtra;
	}

	public boolean isFirstQuery() {
		return firstQuery;
	}

	public boolean isRequireCoupon() {
		return requireCoupon;
	}

	public boolean isRequireTCard() {
		return requireTCard;
	}

	public void setDisCouponList(List<DisCouponInfo> disCouponList) {
		this.disCouponList = disCouponList;
	}

	public void setDisTimesCardList(List<DisTimesCardInfo> disTimesCardList) {
		this.disTimesCardList = disTimesCardList;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public void setDiscountTypeExtra(String discountTypeExtra) {
		this.discountTypeExtra = discountTypeExtra;
	}

	public void setFirstQuery(boolean firstQuery) {
		this.firstQuery = firstQuery;
	}

	public void setRequireCoupon(boolean requireCoupon) {
		this.requireCoupon = requireCoupon;
	}

	public void setRequireTCard(boolean requireTCard) {
		this.requireTCard = requireTCard;
	}
}
