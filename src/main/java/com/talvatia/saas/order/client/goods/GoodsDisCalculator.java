package com.talvatia.saas.order.client.goods;

import com.talvatia.saas.order.client.data.GoodsPromotionData;
import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.req.AppointPromotionData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDetailSplitFactory;
import com.talvatia.saas.order.client.itemDis.ItemDisData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.itemDis.bargain.multi.MultiBargainAlgorithm;
import com.talvatia.saas.order.client.itemDis.bargain.multi.MultiBargainDisParamData;
import com.talvatia.saas.order.client.itemDis.exchange.ExchangeActivityDetailData;
import com.talvatia.saas.order.client.itemDis.exchange.ExchangeBuyActivityData;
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
 * N-th item promotions ("07" at goodsDiscount, "16" at goodsDisAmt) and multi-item bargains ("09") on lines
 * still at full price, and the first exchange promotion reached ("17" by count, "18" by amount).
 * A promotion that may not go with member (canEnjoyMemberDis "0") or coupon (canEnjoyCouponDis "0")
 * discounts forbids them for the order. A promotion limited to (some) members or to non-members (vipLimitType)
 * applies to those only. Buy-gift promotions are the cart's.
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
        promotions.removeIf(promotion -> !forCustomer(promotion, orderDisReqData));
        Collections.sort(promotions);
        long reduce = 0;
        for (ItemDisDetailData line : orderDisCalcRspData.getDetailDataList()) {
            if (line.isFixedPriceGoods() || line.isGiftedGoods() || line.isExchangeBuyGoods()) {
                continue;
            }
            GoodsPromotionData best = null;
            long bestPrice = line.getGoodsDisPrice();
            // a line the cashier pinned to one promotion (appointPromotionList) takes that one only
            long pinned = 0;
            for (AppointPromotionData appoint : orderDisReqData.getAppointPromotionList() == null
                    ? new ArrayList<AppointPromotionData>() : orderDisReqData.getAppointPromotionList()) {
                pinned = appoint.getDetailNo() == line.getDetailNo() ? appoint.getPromotionId() : pinned;
            }
            for (GoodsPromotionData promotion : promotions) {
                if (!covers(promotion, line, orderDisCalcRspData.getDetailDataList())
                        || (pinned > 0 && !Long.valueOf(pinned).equals(promotion.getPromotionId()))) {
                    continue;
                }
                // 是否允许切换优惠策略: a line a promotion covers may be switched (the cart line's promotion pick), a line out of them too
                line.setCanChangePromotion(true);
                long price = priceOf(promotion, line.getGoodsPrice(), line.getGoodsId());
                if (price >= 0 && price < bestPrice) {
                    best = promotion;
                    bestPrice = price;
                }
            }
            if (best == null || line.isNotJoinPromotion()) {
                continue;
            }
            long before = line.getCurrentGoodsPayAmt();
            long full = line.getGoodsTotalDisAmt();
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
            // the units a times card paid for stay paid: the line keeps its share of the new price
            line.setCurrentGoodsPayAmt(full == 0 ? line.getGoodsTotalDisAmt() : Math.round((double) before * line.getGoodsTotalDisAmt() / full));
            reduce += before - line.getCurrentGoodsPayAmt();
        }
        boolean exchange = false;
        for (GoodsPromotionData promotion : promotions) {
            long dis = 0;
            if ("07".equals(promotion.getPromotionType()) || "16".equals(promotion.getPromotionType())) {
                dis = nthItem(promotion, orderDisCalcRspData.getDetailDataList());
            } else if ("09".equals(promotion.getPromotionType())) {
                dis = multiBargain(promotion, orderDisCalcRspData);
            } else if (!exchange && ("17".equals(promotion.getPromotionType()) || "18".equals(promotion.getPromotionType()))) {
                // one exchange activity an order: the first that its goods reach
                exchange = exchange(promotion, orderDisCalcRspData);
                dis = exchange ? exchangeReduce : 0;
            }
            if (dis > 0) {
                forbidShared(orderDisReqData, promotion);
            }
            reduce += dis;
        }
        orderDisCalcRspData.setItemDisReduceAmt(reduce);
        return reduce;
    }

    /**
     * Who a promotion is for (vipLimitType, DataConstants.VipLimitType): "9" members of the levels in limitLevelList
     * (any member when none is listed), "1" all but members of those levels, "8" customers who are not members.
     */
    private static boolean forCustomer(GoodsPromotionData promotion, OrderDisReqData req) {
        boolean member = req.isMember() && req.getMemberInfo() != null;
        boolean listedLevel = member && (CollectionUtil.isEmpty(promotion.getLimitLevelList())
                || promotion.getLimitLevelList().contains(req.getMemberInfo().getMemberLevel()));
        switch (promotion.getVipLimitType() == null ? "" : promotion.getVipLimitType()) {
            case "9":
                return listedLevel;
            case "1":
                return !listedLevel || CollectionUtil.isEmpty(promotion.getLimitLevelList());
            case "8":
                return !member;
            default:
                return true;
        }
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
        for (int i = n - 1; n > 0 && i < units.size(); i += n) {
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

    /** Lines a promotion on the whole unit price may still take: at full price, no gift, exchange or fixed price. */
    private static boolean freeForPromotion(GoodsPromotionData promotion, ItemDisDetailData line) {
        return !line.isDiscounted() && !line.isFixedPriceGoods() && !line.isNotJoinPromotion()
                && !line.isGiftedGoods() && !line.isExchangeBuyGoods() && coversGoods(promotion, line);
    }

    /**
     * 多件特价 ("09"): of the listed goods' lines still at full price, dearest first, every disStartNumber
     * units together cost goodsDisAmt (MultiBargainAlgorithm); a line running past a group is split there
     * (ItemDetailSplitFactory) and its rest goes on to the next group; units short of a group pay full price.
     */
    private static long multiBargain(GoodsPromotionData promotion, OrderDisCalcRspData rsp) {
        double n = promotion.getDisStartNumber() == null ? 0 : promotion.getDisStartNumber().doubleValue();
        List<ItemDisDetailData> lines = new ArrayList<>();
        for (ItemDisDetailData line : rsp.getDetailDataList()) {
            if (freeForPromotion(promotion, line)) {
                lines.add(line);
            }
        }
        if (n <= 0 || promotion.getGoodsDisAmt() <= 0 || lines.isEmpty()) {
            return 0;
        }
        lines.sort((a, b) -> Long.compare(b.getGoodsDisPrice(), a.getGoodsDisPrice()));
        MultiBargainDisParamData param = new MultiBargainDisParamData();
        param.setDisStartNumber(n);
        param.setGoodsTotalDisAmt(promotion.getGoodsDisAmt());
        param.setPromotionId(promotion.getPromotionId() == null ? 0 : promotion.getPromotionId());
        param.setPromotionName(promotion.getPromotionMemo());
        MultiBargainAlgorithm group = new MultiBargainAlgorithm(new ItemDisData(), param);
        long before = 0;
        List<ItemDisDetailData> touched = new ArrayList<>();
        for (ItemDisDetailData line : lines) {
            before += line.getCurrentGoodsPayAmt();
            ItemDisDetailData rest = line;
            while (rest != null) {
                touched.add(rest);
                if (group.nextSumBelowDisNum(rest.getGoodsNumber())) {
                    group.addDetail(rest);
                    break;
                }
                ItemDetailSplitFactory split = new ItemDetailSplitFactory(rest, group.getReachDisLackNum());
                split.replaceDetailData(rsp);
                group.addDetail(split.getFixedNumData());
                group.calcMultiBargainDis();
                touched.add(split.getFixedNumData());
                rest = split.isSameData() ? null : split.getRemainData();
            }
        }
        long after = 0;
        for (ItemDisDetailData line : new java.util.LinkedHashSet<>(touched)) {
            line.setCurrentGoodsPayAmt(line.getGoodsTotalDisAmt());
            after += line.getCurrentGoodsPayAmt();
        }
        return before - after;
    }

    /** What the exchange lines of the last exchange() were taken off. */
    private long exchangeReduce;

    /**
     * 换购: once the promotion's goods reach disStartNumber units ("17") or disStartAmt ("18"), giftGoodsNumber
     * units (with everyType "0" that many each time the start is reached; "1" only the first time) of the goods in exchangeGoodsMap may be
     * bought at their price there: the order gets the activity (ExchangeBuyActivityData, which the cart shows and
     * takes its exchange lines from) and its exchange lines take that price. False when the start isn't reached.
     */
    private boolean exchange(GoodsPromotionData promotion, OrderDisCalcRspData rsp) {
        exchangeReduce = 0;
        boolean byAmt = "18".equals(promotion.getPromotionType());
        double num = 0;
        long amt = 0;
        for (ItemDisDetailData line : rsp.getDetailDataList()) {
            if (!line.isExchangeBuyGoods() && !line.isGiftedGoods() && coversGoods(promotion, line)) {
                num += line.getGoodsNumber();
                amt += line.getCurrentGoodsPayAmt();
            }
        }
        double start = byAmt ? promotion.getDisStartAmt()
                : promotion.getDisStartNumber() == null ? 0 : promotion.getDisStartNumber().doubleValue();
        double reached = byAmt ? amt : num;
        if (promotion.getExchangeGoodsMap() == null || reached <= 0 || reached < start) {
            return false;
        }
        double times = "0".equals(promotion.getEveryType()) && start > 0 ? Math.floor(reached / start) : 1;
        double units = promotion.getGiftGoodsNumber() == null || promotion.getGiftGoodsNumber().signum() == 0
                ? 1 : promotion.getGiftGoodsNumber().doubleValue();
        ExchangeBuyActivityData activity = new ExchangeBuyActivityData();
        activity.setPromotionId(promotion.getPromotionId() == null ? 0 : promotion.getPromotionId());
        activity.setPromotionType(promotion.getPromotionType());
        activity.setExchangeStartNum(byAmt ? 0 : start);
        activity.setExchangeStartAmt(byAmt ? (long) start : 0);
        activity.setTotalExchangeGoodsNum(units * times);
        List<ItemDisDetailData> exchanged = new ArrayList<>();
        for (java.util.Map.Entry<Long, Long> goods : promotion.getExchangeGoodsMap().entrySet()) {
            ExchangeActivityDetailData detail = new ExchangeActivityDetailData();
            detail.setGoodsId(goods.getKey());
            detail.setGoodsDisPrice(goods.getValue());
            for (ItemDisDetailData line : rsp.getDetailDataList()) {
                if (line.isExchangeBuyGoods() && line.getGoodsId() == goods.getKey()) {
                    detail.setAlreadyExchangeNum(detail.getAlreadyExchangeNum() + line.getGoodsNumber());
                    long before = line.getCurrentGoodsPayAmt();
                    line.setGoodsDisPrice(goods.getValue());
                    line.setDiscounted(true);
                    line.setPromotionId(activity.getPromotionId());
                    line.setPromotionType(promotion.getPromotionType());
                    line.setPromotionName(promotion.getPromotionMemo());
                    line.setCurrentGoodsPayAmt(line.getGoodsTotalDisAmt());
                    exchangeReduce += before - line.getCurrentGoodsPayAmt();
                    exchanged.add(line);
                }
            }
            activity.getExchangeActivityList().add(detail);
        }
        activity.initRemainExchangeGoodsNum();
        activity.initExchangeBuyName();
        activity.initTotalExchangeAmt(exchanged);
        rsp.setExchangeBuyActivityData(activity);
        return true;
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

    private boolean covers(GoodsPromotionData promotion, ItemDisDetailData line, List<ItemDisDetailData> details) {
        if (!coversGoods(promotion, line)) {
            return false;
        }
        // "19" and "20" count the units of all their goods (PromotionFilterService.canJoinDis), the others the line's
        boolean cross = ("19".equals(promotion.getPromotionType()) || "20".equals(promotion.getPromotionType())) && promotion.getGoodsIdList() != null;
        if (promotion.getDisStartNumber() != null && (cross ? !filterService.canJoinDis(promotion, details)
                : BigDecimal.valueOf(line.getGoodsNumber()).compareTo(promotion.getDisStartNumber()) < 0)) {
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
