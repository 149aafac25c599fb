package com.talvatia.saas.order.client.member.timesCard;

import com.talvatia.saas.order.client.data.DisTimesCardInfo;
import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.req.MemberRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.GoodsDisTimes;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisDetailData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;
import com.talvatia.saas.order.client.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 次卡计算器: the member's times cards the cashier picked pay for goods by the unit. For each
 * goods a card is asked to cover (requireGoodsDisList), up to disTimes units of that goods come
 * off the order at what each unit pays, within the times the card still has.
 */
public class TimesCardCalculator implements OrderDisCalcInterface {

    private static List<DisTimesCardInfo> required(OrderDisReqData req) {
        MemberRequireData require = req.getUserRequireDisData() == null ? null : req.getUserRequireDisData().getMemberRequireData();
        return require == null ? null : require.getDisTimesCardList();
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        LimitDisTypeData limit = orderDisReqData.getLimitDisTypeData();
        return orderDisReqData.getMemberInfo() != null
                && !CollectionUtil.isEmpty(orderDisReqData.getMemberInfo().getUserTimesCardList())
                && !CollectionUtil.isEmpty(required(orderDisReqData))
                && (limit == null || !limit.isLimitTimesCard());
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        List<TimesCardDisDetailData> used = new ArrayList<>();
        long total = 0;
        for (DisTimesCardInfo require : required(orderDisReqData)) {
            TimesCardInfo card = null;
            for (TimesCardInfo info : orderDisReqData.getMemberInfo().getUserTimesCardList()) {
                if (info.getTimesCardId() != null && info.getTimesCardId() == require.getTimesCardId()) {
                    card = info;
                    break;
                }
            }
            if (card == null || CollectionUtil.isEmpty(require.getRequireGoodsDisList())) {
                continue;
            }
            long left = card.getUsableTimes() == null ? Long.MAX_VALUE : card.getUsableTimes();
            long times = 0;
            long cardAmt = 0;
            for (GoodsDisTimes goods : require.getRequireGoodsDisList()) {
                long want = Math.min(goods.getDisTimes(), left - times);
                for (ItemDisDetailData line : orderDisCalcRspData.getDetailDataList()) {
                    if (want <= 0) {
                        break;
                    }
                    if (line.getGoodsId() != goods.getGoodsId() || line.getGoodsNumber() <= 0 || line.getCurrentGoodsPayAmt() <= 0) {
                        continue;
                    }
                    long units = Math.min(want, (long) Math.ceil(line.getGoodsNumber()));
                    double share = Math.min(1d, units / line.getGoodsNumber());
                    long dis = Math.round(line.getCurrentGoodsPayAmt() * share);
                    line.setCurrentGoodsPayAmt(line.getCurrentGoodsPayAmt() - dis);
                    line.setUseCoupon(false);
                    want -= units;
                    times += units;
                    cardAmt += dis;
                }
            }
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
        }
        TimesCardDisData data = new TimesCardDisData();
        data.setTimesCardList(used);
        data.setTimesCardDisGoodsAmt(total);
        orderDisCalcRspData.setTimesCardDisData(data);
        return total;
    }
}
