package com.talvatia.pay.saas.calc;

import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.saas.order.client.data.DisTimesCardInfo;
import com.talvatia.saas.order.client.data.OrderMemberDisData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisData;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisDetailData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisDetailData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Readings of the order engine's answers for the checkout and member screens: coupons, times
 * cards.
 */
public class AppCalcUtils {

    private static final String SELECTED = "1";

    private AppCalcUtils() {
    }

    /** The engine answered with member coupons. */
    public static boolean isCouponVaild(CouponDisData couponDisData) {
        return couponDisData != null && couponDisData.getDetailList() != null && !couponDisData.getDetailList().isEmpty();
    }

    /** The member's coupons the order can use (usable) or can't. */
    public static List<CouponDisDetailData> getMemberCouponList(boolean usable, OrderMemberDisData orderMemberDisData) {
        if (orderMemberDisData == null || orderMemberDisData.getCouponDisData() == null) {
            return null;
        }
        CouponDisData data = orderMemberDisData.getCouponDisData();
        return usable ? data.getDetailList() : data.getDisableCouponList();
    }

    /** A coupon is picked that takes nothing off the order. */
    public static boolean isCouponZero(OrderDisCalcRspData rspData) {
        if (rspData == null || !isCouponVaild(rspData.getCouponDisData())) {
            return false;
        }
        for (CouponDisDetailData detail : rspData.getCouponDisData().getDetailList()) {
            if (SELECTED.equals(detail.getHasSelected()) && detail.getCouponDisAmt() <= 0) {
                return true;
            }
        }
        return false;
    }

    /** Times cards pay (part of) the order. */
    public static boolean isTimeCardPay(OrderDisCalcRspData rspData) {
        return rspData != null && rspData.getTimesCardDisData() != null
                && rspData.getTimesCardDisData().getTimesCardDisGoodsAmt() > 0;
    }

    /** A times card with no limit on its times. */
    public static boolean isCardMaxCount(TimesCardInfo timesCardInfo) {
        return timesCardInfo != null && "0".equals(timesCardInfo.getTimesLimitFlag());
    }

    /**
     * The times cards of the engine's answer as picks by card id: every usable card with all, else
     * only those picked.
     */
    public static Map<Long, DisTimesCardInfo> parseTimeCardData(boolean all, TimesCardDisData timesCardDisData) {
        Map<Long, DisTimesCardInfo> map = new HashMap<>();
        if (timesCardDisData == null || timesCardDisData.getTimesCardList() == null) {
            return map;
        }
        for (TimesCardDisDetailData detail : timesCardDisData.getTimesCardList()) {
            if (!all && !SELECTED.equals(detail.getHasSelected())) {
                continue;
            }
            DisTimesCardInfo info = new DisTimesCardInfo();
            info.setTimesCardId(detail.getTimesCardId());
            info.setRequireTimes(detail.getRequireTimes());
            info.setRequireGoodsDisList(detail.getRequireGoodsDisList());
            map.put(detail.getTimesCardId(), info);
        }
        return map;
    }

    /**
     * The calculation applied a member's new-style coupon: a group-buy detail that carries the
     * member coupon's discount id.
     */
    public static boolean hasNewCoupon(com.talvatia.saas.order.client.order.GroupPayDisData groupPayDisData) {
        if (groupPayDisData == null || groupPayDisData.getGroupPayDisList() == null) {
            return false;
        }
        for (com.talvatia.saas.order.client.data.GroupPayDisInfo info : groupPayDisData.getGroupPayDisList()) {
            if (info.getGroupPayDetailList() == null) {
                continue;
            }
            for (com.talvatia.saas.order.client.data.GroupPayDetail detail : info.getGroupPayDetailList()) {
                if (detail.getCouponDiscountId() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Marks a consumed coupon with the coupon type of the pay type it was consumed through. */
    public static void updatePayType(com.talvatia.pay.saas.jarmodel.PayTypeModel payTypeModel,
                                     com.talvatia.pay.saas.jarmodel.DiscountItemModel model) {
        if (payTypeModel == null || model == null) {
            return;
        }
        if (android.text.TextUtils.isEmpty(model.getCouponType())) {
            model.setCouponType(payTypeModel.getPayId());
        }
        model.setNewCoupon(payTypeModel.getNewCoupon());
    }

    /**
     * The dish coupons (group-buy coupons "1" and fixed dish sets "2") among groupPays that are
     * bound to the line's goods, by goods id or by the coupon's linked goods id; empty when none.
     */
    public static List<GroupPayModel> isCouponDishDis(CartProductModel cartProductModel, List<GroupPayModel> groupPays) {
        List<GroupPayModel> list = new ArrayList<>();
        if (cartProductModel == null || groupPays == null) {
            return list;
        }
        long goodsId = cartProductModel.getGoodsId();
        for (GroupPayModel groupPay : groupPays) {
            boolean dishCoupon = "1".equals(groupPay.getDishGroupType()) || "2".equals(groupPay.getDishGroupType());
            if (dishCoupon && (groupPay.getGoodsId() == goodsId || groupPay.getCouponDiscountId() == goodsId)) {
                list.add(groupPay);
            }
        }
        return list;
    }

    /** The order's group-buy coupons by the order line they take off (its detailNo, the line's uuid). */
    public static void updateCartGroupMap(Map<String, com.talvatia.pay.saas.model.CartCouponModel> productCouponMap,
                                          com.talvatia.pay.saas.jarmodel.OrderModel orderModel) {
        productCouponMap.clear();
        if (orderModel == null || orderModel.getGroupPayMap() == null) {
            return;
        }
        for (List<GroupPayModel> list : orderModel.getGroupPayMap().values()) {
            for (GroupPayModel groupPay : list) {
                for (com.talvatia.pay.saas.model.DisDetailInfoModel detail : groupPay.getDisList()) {
                    applyCoupon(productCouponMap, "" + detail.getDetailNo(), groupPay, detail);
                }
            }
        }
    }

    /** The cart's group-buy coupons by the new line they take off (matched by its third-party line number). */
    public static void updateLightCouponDisMap(Map<String, com.talvatia.pay.saas.model.CartCouponModel> productCouponMap,
                                               List<GroupPayModel> groupPayList, List<CartProductModel> newProductList) {
        productCouponMap.clear();
        if (groupPayList == null || newProductList == null) {
            return;
        }
        for (GroupPayModel groupPay : groupPayList) {
            for (com.talvatia.pay.saas.model.DisDetailInfoModel detail : groupPay.getDisList()) {
                for (CartProductModel line : newProductList) {
                    if (detail.getThirdDetailNo() != null && detail.getThirdDetailNo().equals(line.getThirdDetailNo())) {
                        applyCoupon(productCouponMap, line.getUuid(), groupPay, detail);
                        break;
                    }
                }
            }
        }
    }

    private static void applyCoupon(Map<String, com.talvatia.pay.saas.model.CartCouponModel> productCouponMap, String key,
                                    GroupPayModel groupPay, com.talvatia.pay.saas.model.DisDetailInfoModel detail) {
        if (detail.getCouponName() == null || detail.getCouponName().isEmpty()) {
            detail.setCouponName(groupPay.getCashierDiscountName());
        }
        com.talvatia.pay.saas.model.CartCouponModel couponModel = productCouponMap.get(key);
        if (couponModel == null) {
            couponModel = new com.talvatia.pay.saas.model.CartCouponModel();
            productCouponMap.put(key, couponModel);
        }
        couponModel.apply(detail);
    }
}
