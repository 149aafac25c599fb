package com.talvatia.saas.order.client.goods;

import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.service.PromotionFilterService;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;
import com.talvatia.saas.order.client.util.CollectionUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品优惠计算器: the goods promotions running now (PromotionFilterService) on each line they
 * cover, from disStartNumber units and disStartAmt up: "01" and "19" take goodsDisAmt off the unit
 * price, "03" sells at goodsDiscount percent (a value up to 10 is read as tenths, 8.5 being 85 %),
 * "04" sells at the one price goodsDisAmt, "20" at the goods' price in exchangeGoodsMap. A line
 * takes the lowest price; promotions come in their own order (priority, sort number). Then the
 * N-th item promotions ("07" at goodsDiscount, "16" at goodsDisAmt) on lines still at full price.
 * A promotion that may not go with member (canEnjoyMemberDis "0") or coupon (canEnjoyCouponDis "0")
 * discounts forbids them for the order. Buy-gift and exchange promotions are the cart's.
 */
public class GoodsDisCalculator implements OrderDisCalcInterface {

    private final PromotionFilterService filterService = new PromotionFilterService();

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        LimitDisTypeData limit = orderDisReqData.getLimitDisTypeData();
        return !CollectionUtil.isEmpty(orderDisReqData.getPromotionList()) && (limit == null || !limit.isLimitGoodsDis());
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        filterService.filterPromotion(orderDisReqData);
        List<GoodsPromotionData> promotions = new ArrayList<>(orderDisReqData.getPromotionList());
        Collections.sort(promotions);
        long reduce = 0;
        for (ItemDisDetailData line : orderDisCalcRspData.getDetailDataList()) {
            if (line.isFixedPriceGoods() || line.isNotJoinPromotion() || line.isGiftedGoods() || line.isExchangeBuyGoods()) {
                continue;
            }
            GoodsPromotionData best = null;
            long bestPrice = line.getGoodsDisPrice();
            for (GoodsPromotionData promotion : promotions) {
                if (!covers(promotion, line)) {
                    continue;
                }
                long price = priceOf(promotion, line.getGoodsPrice(), line.getGoodsId());
                if (price >= 0 && price < bestPrice) {
                    best = promotion;
                    bestPrice = price;
                }
            }
            if (best == null) {
                continue;
            }
            long before = line.getCurrentGoodsPayAmt();
            line.setGoodsDisPrice(bestPrice);
            line.setDiscounted(true);
            line.setPromotionId(best.getPromotionId() == null ? 0 : best.getPromotionId());
            line.setPromotionType(best.getPromotionType());
            line.setPromotionName(best.getPromotionMemo());
            line.setItemActivityPrice(bestPrice);
            if ("0".equals(best.getCanEnjoyCouponDis())) {
                line.setUseCoupon(false);
            }
            forbidShared(orderDisReqData, best);
            line.setCurrentGoodsPayAmt(line.getGoodsTotalDisAmt());
            reduce += before - line.getCurrentGoodsPayAmt();
        }
        for (GoodsPromotionData promotion : promotions) {
            if ("07".equals(promotion.getPromotionType()) || "16".equals(promotion.getPromotionType())) {
                long dis = nthItem(promotion, orderDisCalcRspData.getDetailDataList());
                if (dis > 0) {
                    forbidShared(orderDisReqData, promotion);
                }
                reduce += dis;
            }
        }
        orderDisCalcRspData.setItemDisReduceAmt(reduce);
        return reduce;
    }

    /**
     * A promotion applied that may not go with member or coupon discounts forbids them for the whole order
     * (LimitDisTypeData: "存在单品优惠，禁用会员优惠 / 优惠券").
     */
    private static void forbidShared(OrderDisReqData req, GoodsPromotionData promotion) {
        if (req.getLimitDisTypeData() == null) {
            req.setLimitDisTypeData(new LimitDisTypeData());
        }
        if ("0".equals(promotion.getCanEnjoyMemberDis())) {
            req.getLimitDisTypeData().setForbidItemDisMember(true);
        }
        if ("0".equals(promotion.getCanEnjoyCouponDis())) {
            req.getLimitDisTypeData().setForbidItemDisCoupon(true);
        }
    }

    /**
     * 第N件: of the units of the goods the promotion lists, dearest first (favRule "1": cheapest
     * first), every disStartNumber-th unit sells at goodsDiscount ("07") or at goodsDisAmt ("16").
     */
    private static long nthItem(GoodsPromotionData promotion, List<ItemDisDetailData> details) {
        int n = promotion.getDisStartNumber() == null ? 0 : promotion.getDisStartNumber().intValue();
        List<ItemDisDetailData> units = new ArrayList<>();
        for (ItemDisDetailData line : details) {
            if (n < 1 || line.isDiscounted() || line.isFixedPriceGoods() || line.isNotJoinPromotion()
                    || line.isGiftedGoods() || line.isExchangeBuyGoods() || !coversGoods(promotion, line)) {
                continue;
            }
            for (int i = 0; i < (long) line.getGoodsNumber(); i++) {
                units.add(line);
            }
        }
        units.sort((a, b) -> Long.compare(b.getGoodsDisPrice(), a.getGoodsDisPrice()));
        if ("1".equals(promotion.getFavRule())) {
            Collections.reverse(units);
        }
        long reduce = 0;
        for (int i = n - 1; i < units.size(); i += n) {
            ItemDisDetailData line = units.get(i);
            long price = "16".equals(promotion.getPromotionType()) ? promotion.getGoodsDisAmt()
                    : rated(line.getGoodsDisPrice(), promotion.getGoodsDiscount());
            long dis = price < 0 ? 0 : Math.min(line.getCurrentGoodsPayAmt(), line.getGoodsDisPrice() - price);
            if (dis <= 0) {
                continue;
            }
            line.setCurrentGoodsPayAmt(line.getCurrentGoodsPayAmt() - dis);
            line.setDiscounted(true);
            line.setPromotionId(promotion.getPromotionId() == null ? 0 : promotion.getPromotionId());
            line.setPromotionType(promotion.getPromotionType());
            line.setPromotionName(promotion.getPromotionMemo());
            reduce += dis;
        }
        return reduce;
    }

    private static boolean coversGoods(GoodsPromotionData promotion, ItemDisDetailData line) {
        return "1".equals(promotion.getIsAllGoods())
                || promotion.getGoodsId() == line.getGoodsId()
                || (promotion.getGoodsIdList() != null && promotion.getGoodsIdList().contains(line.getGoodsId()));
    }

    /** The price at a rate in percent (a value up to 10 read as tenths), or -1 without a rate. */
    private static long rated(long price, BigDecimal rate) {
        if (rate == null) {
            return -1;
        }
        if (rate.compareTo(BigDecimal.TEN) <= 0) {
            rate = rate.multiply(BigDecimal.TEN);
        }
        return BigDecimal.valueOf(price).multiply(rate).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
    }

    private static boolean covers(GoodsPromotionData promotion, ItemDisDetailData line) {
        if (!coversGoods(promotion, line)) {
            return false;
        }
        if (promotion.getDisStartNumber() != null && BigDecimal.valueOf(line.getGoodsNumber()).compareTo(promotion.getDisStartNumber()) < 0) {
            return false;
        }
        return line.getGoodsTotalOrigAmt() >= promotion.getDisStartAmt();
    }

    /** The unit price the promotion gives, or -1 when it sets none. */
    private static long priceOf(GoodsPromotionData promotion, long price, long goodsId) {
        String type = promotion.getPromotionType();
        if (("01".equals(type) || "19".equals(type)) && promotion.getGoodsDisAmt() > 0) {
            return Math.max(0, price - promotion.getGoodsDisAmt());
        }
        if ("03".equals(type)) {
            return rated(price, promotion.getGoodsDiscount());
        }
        if ("04".equals(type)) {
            return promotion.getGoodsDisAmt();
        }
        if ("20".equals(type) && promotion.getExchangeGoodsMap() != null && promotion.getExchangeGoodsMap().get(goodsId) != null) {
            return promotion.getExchangeGoodsMap().get(goodsId);
        }
        return -1;
    }
}
