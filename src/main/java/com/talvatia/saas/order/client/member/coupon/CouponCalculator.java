package com.talvatia.saas.order.client.member.coupon;

import com.talvatia.saas.order.client.data.DisCouponInfo;
import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.req.MemberRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCalculator;
import com.talvatia.saas.order.client.member.coupon.data.CaculatorCouponParam;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisData;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisDetailData;
import com.talvatia.saas.order.client.member.coupon.data.CouponStairInfo;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;
import com.talvatia.saas.order.client.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 优惠券计算器: the member's coupons the cashier selected, in their order (showSn), each on the
 * goods it covers (favbType 0 all, 1 or the app's single-goods "02" the listed goods, 2 all but the listed goods) once they pay
 * createPer at least (fen; with useCreateType "02" units of them). A buy-free coupon (subFavbType "04", "05") frees
 * goods (BuyFreeCalculator); a discount coupon sells at discount percent, taking couponFee at most; a fixed-price coupon makes the goods cost
 * fixedPrice; any other takes couponFee off, or the fee of the highest stair reached. A coupon
 * takes maxDisAmt at most. Coupons that reach no threshold are listed as disabled.
 */
public class CouponCalculator implements OrderDisCalcInterface {

    private final BuyFreeCalculator buyFreeCalculator = new BuyFreeCalculator();

    /** The member's coupons marked selected or asked for (disCouponList: id and count). */
    private static List<UserCouponInfo> selected(OrderDisReqData req) {
        List<UserCouponInfo> list = new ArrayList<>();
        MemberRequireData require = req.getUserRequireDisData() == null ? null : req.getUserRequireDisData().getMemberRequireData();
        if (req.getMemberInfo() != null && req.getMemberInfo().getUserCouponList() != null) {
            for (UserCouponInfo info : req.getMemberInfo().getUserCouponList()) {
                for (DisCouponInfo asked : require == null || require.getDisCouponList() == null
                        ? new ArrayList<DisCouponInfo>() : require.getDisCouponList()) {
                    if (asked.getMchntCouponId() == info.getMchntCouponId()) {
                        info.setHasSelected("1");
                        info.setRequireCouponSum(asked.getRequireCouponSum());
                    }
                }
                if ("1".equals(info.getHasSelected())) {
                    list.add(info);
                }
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(a.getShowSn(), b.getShowSn()));
        return list;
    }

    /** The lines the coupon covers, among those that may take coupons. */
    public static List<ItemDisDetailData> coveredLines(List<ItemDisDetailData> details, UserCouponInfo info) {
        List<Long> listed = new ArrayList<>();
        if (info.getGoodsId() != null) {
            for (String id : info.getGoodsId().split(",")) {
                try {
                    listed.add(Long.parseLong(id.trim()));
                } catch (NumberFormatException ignored) {
                    // not a goods id
                }
            }
        }
        // The app's coupon kinds ("00" reduce, "01" rate, "03" stairs) are limited to the goods they list, as its coupon
        // lists use them (isLimitProductToUse); a buy-free coupon's goodsId is its gift.
        String fav = info.getFavbType();
        boolean buyFree = "04".equals(info.getSubFavbType()) || "05".equals(info.getSubFavbType());
        boolean onlyListed = "1".equals(fav) || "02".equals(fav)
                || (!"0".equals(fav) && !"2".equals(fav) && !buyFree && !listed.isEmpty());
        List<ItemDisDetailData> lines = new ArrayList<>();
        for (ItemDisDetailData line : details) {
            if (line.isFixedPriceGoods() || !line.isUseCoupon() || line.isGiftedGoods()) {
                continue;
            }
            boolean isListed = listed.contains(line.getGoodsId());
            // "02" is the app's single-goods coupon: only its goods.
            if ((onlyListed && !isListed)
                    || ("2".equals(info.getFavbType()) && isListed)) {
                continue;
            }
            lines.add(line);
        }
        return lines;
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        LimitDisTypeData limit = orderDisReqData.getLimitDisTypeData();
        return !selected(orderDisReqData).isEmpty()
                && (limit == null || (!limit.isLimitCoupon() && !limit.isForbidItemDisCoupon()));
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        MemberRequireData require = orderDisReqData.getUserRequireDisData() == null ? null
                : orderDisReqData.getUserRequireDisData().getMemberRequireData();
        CaculatorCouponParam param = new CaculatorCouponParam();
        param.setRequireCoupon(require != null && require.isRequireCoupon());
        param.setDetailDataList(orderDisCalcRspData.getDetailDataList());
        List<CouponDisDetailData> used = new ArrayList<>();
        List<CouponDisDetailData> disabled = new ArrayList<>();
        long total = 0;
        for (UserCouponInfo info : selected(orderDisReqData)) {
            List<ItemDisDetailData> lines = coveredLines(orderDisCalcRspData.getDetailDataList(), info);
            long base = GoodsPayAmtCalculator.totalPayAmt(lines);
            long count = param.isRequireCoupon() ? Math.max(1, info.getRequireCouponSum()) : 1;
            // the threshold: createPer fen of the covered goods, or with useCreateType "02" that many units of them
            double units = 0;
            for (ItemDisDetailData line : lines) {
                units += line.getGoodsNumber();
            }
            if (lines.isEmpty() || ("02".equals(info.getUseCreateType()) ? units : base) < info.getCreatePer() || base == 0) {
                disabled.add(detailOf(info, 0, 0));
                continue;
            }
            long disAmt;
            String sub = info.getSubFavbType();
            if ("04".equals(sub) || "05".equals(sub)) {
                info.setDisAmt(0);
                buyFreeCalculator.calculate(param, orderDisCalcRspData, info);
                disAmt = info.getDisAmt();
            } else if (info.getDiscount() > 0) {
                disAmt = base - Math.round(base * Math.min(100, info.getDiscount()) / 100d);
                if (info.getCouponFee() > 0) {
                    // a discount coupon takes its couponFee at most
                    disAmt = Math.min(disAmt, info.getCouponFee());
                }
            } else if (info.getFixedPrice() > 0) {
                disAmt = base - info.getFixedPrice();
            } else {
                disAmt = info.getCouponFee() * count;
                if (!CollectionUtil.isEmpty(info.getCouponStairList())) {
                    long stairCreate = -1;
                    for (CouponStairInfo stair : info.getCouponStairList()) {
                        long create = stair.getStairCreatePer() == null ? 0 : stair.getStairCreatePer();
                        if (create <= base && create > stairCreate && stair.getStairCouponFee() != null) {
                            stairCreate = create;
                            disAmt = stair.getStairCouponFee();
                        }
                    }
                }
            }
            if (info.getMaxDisAmt() > 0) {
                disAmt = Math.min(disAmt, info.getMaxDisAmt());
            }
            disAmt = Math.max(0, Math.min(disAmt, base));
            info.setDisAmt(disAmt);
            info.setDisCouponSum(count);
            param.setCouponTotalDisAmt(disAmt);
            GoodsPayAmtCalculator.splitAmt(lines, disAmt);
            for (ItemDisDetailData line : lines) {
                line.setCoupondDisNum(line.getCoupondDisNum() + 1);
            }
            used.add(detailOf(info, disAmt, count));
            total += disAmt;
        }
        CouponDisData data = new CouponDisData();
        data.setDetailList(used);
        data.setDisableCouponList(disabled);
        data.setCouponTotalDisAmt(total);
        orderDisCalcRspData.setCouponDisData(data);
        return total;
    }

    private static CouponDisDetailData detailOf(UserCouponInfo info, long disAmt, long count) {
        CouponDisDetailData detail = new CouponDisDetailData();
        detail.setMchntCouponId(info.getMchntCouponId());
        detail.setCouponName(info.getCouponName());
        detail.setSubFavbType(info.getSubFavbType());
        detail.setShowSn(info.getShowSn());
        detail.setMaxDisAmt(info.getMaxDisAmt());
        detail.setCreatePer(info.getCreatePer());
        detail.setFixedPrice(info.getFixedPrice());
        detail.setDiscount(info.getDiscount());
        detail.setDisStartNum(info.getDisStartNum());
        detail.setDisNum(info.getDisNum());
        detail.setCouponStairList(info.getCouponStairList());
        detail.setRequireCouponSum(info.getRequireCouponSum());
        detail.setHasSelected(info.getHasSelected());
        detail.setCouponDisAmt(disAmt);
        detail.setDisSum(count);
        return detail;
    }
}
