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
 * cover, from disStartNumber units and disStartAmt up: "01" takes goodsDisAmt off the unit price,
 * "03" sells at goodsDiscount percent (a value up to 10 is read as tenths, 8.5 being 85 %), "04"
 * sells at the one price goodsDisAmt. A line takes the lowest price; promotions come in their own
 * order (priority, sort number). Buy-gift and exchange promotions are the cart's.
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
                long price = priceOf(promotion, line.getGoodsPrice());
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
            line.setCurrentGoodsPayAmt(line.getGoodsTotalDisAmt());
            reduce += before - line.getCurrentGoodsPayAmt();
        }
        orderDisCalcRspData.setItemDisReduceAmt(reduce);
        return reduce;
    }

    private static boolean covers(GoodsPromotionData promotion, ItemDisDetailData line) {
        boolean goods = "1".equals(promotion.getIsAllGoods())
                || promotion.getGoodsId() == line.getGoodsId()
                || (promotion.getGoodsIdList() != null && promotion.getGoodsIdList().contains(line.getGoodsId()));
        if (!goods) {
            return false;
        }
        if (promotion.getDisStartNumber() != null && BigDecimal.valueOf(line.getGoodsNumber()).compareTo(promotion.getDisStartNumber()) < 0) {
            return false;
        }
        return line.getGoodsTotalOrigAmt() >= promotion.getDisStartAmt();
    }

    /** The unit price the promotion gives, or -1 when it sets none. */
    private static long priceOf(GoodsPromotionData promotion, long price) {
        String type = promotion.getPromotionType();
        if ("01".equals(type) && promotion.getGoodsDisAmt() > 0) {
            return Math.max(0, price - promotion.getGoodsDisAmt());
        }
        if ("03".equals(type) && promotion.getGoodsDiscount() != null) {
            BigDecimal rate = promotion.getGoodsDiscount();
            if (rate.compareTo(BigDecimal.TEN) <= 0) {
                rate = rate.multiply(BigDecimal.TEN);
            }
            return BigDecimal.valueOf(price).multiply(rate).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
        }
        if ("04".equals(type)) {
            return promotion.getGoodsDisAmt();
        }
        return -1;
    }
}
