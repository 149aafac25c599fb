/*
 * Handles the member's times cards in two passes over userTimesCardList. The first pass lists
 * enabled cards the cashier did not pick that relate to goods still costing something, with the
 * units each could take. The second pass, for each card the cashier requires, takes units off the
 * matching lines, stops those lines from taking coupons, and records the use both in a detail and
 * in a CardsGoodsTimes entry. Lines are changed in place, and the returned total counts only the
 * amounts taken by required cards.
 */
package com.talvatia.saas.order.client.member.timesCard;

import com.talvatia.saas.order.client.data.DisTimesCardInfo;
import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.req.MemberRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.GoodsDisTimes;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.timesCard.data.CardsGoodsTimes;
import com.talvatia.saas.order.client.member.timesCard.data.GoodsTimes;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisDetailData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardRelateInfo;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;
import com.talvatia.saas.order.client.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 次卡计算器: lists the member's enabled times cards that cover goods of the order (goodsRelateList:
 * the units each could take), and the cards the cashier picked pay for goods by the unit. For each
 * goods a card is asked to cover (requireGoodsDisList), up to disTimes units of that goods come
 * off the order at what each unit pays, within the times the card still has; the used cards' goods
 * go to cardGoodsJsonList, which the order sends to the server.
 */
public class TimesCardCalculator implements OrderDisCalcInterface {

    private static List<DisTimesCardInfo> required(OrderDisReqData req) {
        MemberRequireData require = req.getUserRequireDisData() == null ? null : req.getUserRequireDisData().getMemberRequireData();
        return require == null ? null : require.getDisTimesCardList();
    }

    /** The times a card may still take: no limit for a card without a limit on its times (timesLimitFlag "0"). */
    private static long usable(TimesCardInfo card) {
        // A null usableTimes is also treated as unlimited.
        return "0".equals(card.getTimesLimitFlag()) || card.getUsableTimes() == null ? Long.MAX_VALUE : card.getUsableTimes();
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        LimitDisTypeData limit = orderDisReqData.getLimitDisTypeData();
        return orderDisReqData.getMemberInfo() != null
                && !CollectionUtil.isEmpty(orderDisReqData.getMemberInfo().getUserTimesCardList())
                && (limit == null || !limit.isLimitTimesCard());
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        List<TimesCardDisDetailData> used = new ArrayList<>();
        List<CardsGoodsTimes> cardGoods = new ArrayList<>();
        long total = 0;
        // With no request, only the listing pass runs and the total stays 0.
        List<DisTimesCardInfo> required = required(orderDisReqData) == null ? new ArrayList<>() : required(orderDisReqData);
        for (TimesCardInfo info : orderDisReqData.getMemberInfo().getUserTimesCardList()) {
            boolean picked = false;
            for (DisTimesCardInfo require : required) {
                picked |= info.getTimesCardId() != null && info.getTimesCardId() == require.getTimesCardId();
            }
            List<GoodsDisTimes> relate = new ArrayList<>();
            long left = usable(info);
            for (TimesCardRelateInfo goods : info.getCardRelateList() == null ? new ArrayList<TimesCardRelateInfo>() : info.getCardRelateList()) {
                long units = 0;
                for (ItemDisDetailData line : orderDisCalcRspData.getDetailDataList()) {
                    // Only whole units count here: a line of 2.5 units adds 2.
                    if (goods.getGoodsId() != null && line.getGoodsId() == goods.getGoodsId() && line.getCurrentGoodsPayAmt() > 0) {
                        units += (long) Math.floor(line.getGoodsNumber());
                    }
                }
                if (units > 0 && left > 0) {
                    GoodsDisTimes g = new GoodsDisTimes();
                    g.setGoodsId(goods.getGoodsId());
                    g.setGoodsName(goods.getGoodsName());
                    g.setTotalTimes(units);
                    // left is not lowered between goods in this pass, so each goods is capped
                    // against the card's full remaining times on its own.
                    g.setCanUseTimes(Math.min(units, left));
                    g.setDisTimes(Math.min(units, left));
                    relate.add(g);
                }
            }
            // Picked cards are kept out of this list and appear only if the second pass uses them.
            // Cards whose stats is not "1" are not offered.
            if (!picked && !relate.isEmpty() && "1".equals(info.getStats())) {
                TimesCardDisDetailData detail = new TimesCardDisDetailData();
                detail.setTimesCardId(info.getTimesCardId());
                detail.setUserCardId(info.getUserCardId() == null ? 0 : info.getUserCardId());
                detail.setCardName(info.getCardName());
                detail.setCardType(info.getCardType());
                detail.setGoodsRelateList(relate);
                used.add(detail);
            }
        }
        for (DisTimesCardInfo require : required) {
            TimesCardInfo card = null;
            for (TimesCardInfo info : orderDisReqData.getMemberInfo().getUserTimesCardList()) {
                if (info.getTimesCardId() != null && info.getTimesCardId() == require.getTimesCardId()) {
                    card = info;
                    break;
                }
            }
            // A required id matching no member card, or a request with no goods, is skipped.
            if (card == null || CollectionUtil.isEmpty(require.getRequireGoodsDisList())) {
                continue;
            }
            long left = usable(card);
            long times = 0;
            long cardAmt = 0;
            List<GoodsTimes> gt = new ArrayList<>();
            for (GoodsDisTimes goods : require.getRequireGoodsDisList()) {
                long before = times;
                // want is bounded by what the card has left after earlier goods. Example: with 5
                // left and 3 already used, a goods asking for 4 gets 2.
                long want = Math.min(goods.getDisTimes(), left - times);
                for (ItemDisDetailData line : orderDisCalcRspData.getDetailDataList()) {
                    if (want <= 0) {
                        break;
                    }
                    if (line.getGoodsId() != goods.getGoodsId() || line.getGoodsNumber() <= 0 || line.getCurrentGoodsPayAmt() <= 0) {
                        continue;
                    }
                    // Units round up to the line's whole count. Example: a 2.5-unit line with want
                    // 3 takes 3 units at share 1, the whole pay amount. With want 1, it takes
                    // share 0.4, or round(pay × 0.4).
                    long units = Math.min(want, (long) Math.ceil(line.getGoodsNumber()));
                    double share = Math.min(1d, units / line.getGoodsNumber());
                    long dis = Math.round(line.getCurrentGoodsPayAmt() * share);
                    line.setCurrentGoodsPayAmt(line.getCurrentGoodsPayAmt() - dis);
                    // A line touched by a card no longer takes coupons, because
                    // CouponCalculator.coveredLines skips lines that are not useCoupon.
                    line.setUseCoupon(false);
                    want -= units;
                    times += units;
                    cardAmt += dis;
                }
                // Each goods gets an entry only if this card actually took units of it.
                if (times > before) {
                    GoodsTimes g = new GoodsTimes();
                    g.setI(goods.getGoodsId());
                    g.setT(times - before);
                    gt.add(g);
                }
            }
            // A required card that took nothing is listed in neither pass.
            if (times == 0) {
                continue;
            }
            TimesCardDisDetailData detail = new TimesCardDisDetailData();
            detail.setHasSelected("1");
            detail.setTimesCardId(require.getTimesCardId());
            detail.setUserCardId(card.getUserCardId() == null ? 0 : card.getUserCardId());
            detail.setCardName(card.getCardName());
            detail.setCardType(card.getCardType());
            detail.setTimesLimitFlag(card.getTimesLimitFlag());
            detail.setExpType(card.getExpType());
            detail.setExpTimeStr(card.getExpTimeStr());
            detail.setRequireGoodsDisList(require.getRequireGoodsDisList());
            detail.setRequireTimes(require.getRequireTimes());
            detail.setDisTimes(times);
            detail.setCardDisGoodsAmt(cardAmt);
            used.add(detail);
            total += cardAmt;
            CardsGoodsTimes json = new CardsGoodsTimes();
            json.setCardName(card.getCardName());
            // T is the card's total usable times, U the times used in this order, Ca the amount,
            // and gt the units per goods.
            json.setT(card.getTotalUsableTimes() == null ? 0 : card.getTotalUsableTimes());
            json.setU(times);
            json.setCa(cardAmt);
            json.setGt(gt);
            cardGoods.add(json);
        }
        TimesCardDisData data = new TimesCardDisData();
        data.setCardGoodsJsonList(cardGoods);
        data.setTimesCardList(used);
        // The stored total and the return value count only required cards, because listed cards
        // take nothing.
        data.setTimesCardDisGoodsAmt(total);
        orderDisCalcRspData.setTimesCardDisData(data);
        return total;
    }
}
