/*
 * Works out an order's member discount from the member price, the member level or the member day.
 * needCalculate always sets afterMemberDisAmt to the current discount amount before it decides
 * whether the member step runs. calculate then lowers the current pay amount of each discountable
 * line, collects the parts in a MemberDisData stored on the response, and returns their sum. The
 * member-price pass changes line pay amounts before the level discount reads them, so the level
 * benefit is worked out on what those amounts leave.
 */
package com.talvatia.saas.order.client.member;

import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.config.MemberRuleData;
import com.talvatia.saas.order.client.data.req.MemberRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.day.MemberDayBenefits;
import com.talvatia.saas.order.client.member.level.MemberLevelBenefits;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员计算器: with discountType "00" the member price of each line, then the member level
 * discount on what is left; with "02" the member day discount. A level or day benefit is a fixed
 * amount ("01") or a rate of 1 to 100 ("02"); a member day of type "00" gives none. The whole member discount stays within
 * totalMemberDisAmt when that is set.
 */
public class MemberDisCalculator implements OrderDisCalcInterface {

    private static final String MEMBER_PRICE = "00";
    private static final String MEMBER_DAY = "02";

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        LimitDisTypeData limit = orderDisReqData.getLimitDisTypeData();
        // This is set before the check, so afterMemberDisAmt has a value even when the member step
        // is skipped; calculate overwrites it.
        orderDisCalcRspData.setAfterMemberDisAmt(orderDisCalcRspData.getCurrentDisAmt());
        return orderDisReqData.isMember() && orderDisReqData.getMemberInfo() != null
                && (limit == null || !limit.isForbidItemDisMember());
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        // Replacing a missing limit with a new object lets the isLimit calls below run without
        // null guards.
        LimitDisTypeData limit = orderDisReqData.getLimitDisTypeData() == null ? new LimitDisTypeData() : orderDisReqData.getLimitDisTypeData();
        MemberRequireData require = orderDisReqData.getUserRequireDisData() == null ? null
                : orderDisReqData.getUserRequireDisData().getMemberRequireData();
        // With no member requirement, the member-price branch (member price, then level discount)
        // is taken.
        String type = require == null ? MEMBER_PRICE : require.getDiscountType();
        MemberRuleData rules = orderDisReqData.getMemberRuleData();
        // A totalMemberDisAmt of zero or less means no cap. Long.MAX_VALUE keeps the cap minus the
        // nonnegative amounts taken so far positive.
        long cap = orderDisReqData.getTotalMemberDisAmt() > 0 ? orderDisReqData.getTotalMemberDisAmt() : Long.MAX_VALUE;

        MemberDisData data = new MemberDisData();
        data.setMemberDisType(type);
        List<ItemDisDetailData> lines = GoodsPayAmtCalculator.disLines(orderDisCalcRspData.getDetailDataList());
        long points = 0;
        // Points are summed over every detail line, not only the discountable lines returned by
        // disLines.
        for (ItemDisDetailData line : orderDisCalcRspData.getDetailDataList()) {
            points += line.getTotalGoodsMemberPointAmt();
        }
        data.setGoodsMemberPoints(points);

        long total = 0;
        if (MEMBER_PRICE.equals(type)) {
            if (!limit.isLimitMemberPrice()) {
                long priceDis = 0;
                for (ItemDisDetailData line : lines) {
                    if (line.getGoodsMemberPrice() <= 0 || line.isDiscounted()) {
                        continue;
                    }
                    // Example: a member-price saving of 300 on a line that pays 250 gives 250 with
                    // a large cap. With only 100 of the cap left, it gives 100. Once the cap is
                    // used up this is zero and the line is skipped.
                    long dis = Math.min(Math.min(line.getTotalGoodsMemberPriceDisAmt(), line.getCurrentGoodsPayAmt()), cap - priceDis);
                    if (dis <= 0) {
                        continue;
                    }
                    line.setGoodsMemberDisAmt(dis);
                    // The line's pay amount is lowered here so the level discount below is worked
                    // out on the amount left after member prices.
                    line.setCurrentGoodsPayAmt(line.getCurrentGoodsPayAmt() - dis);
                    priceDis += dis;
                }
                data.setMemberPriceDisAmt(priceDis);
                total += priceDis;
            }
            MemberLevelBenefits level = rules == null ? null : rules.getMemberLevelBenefits();
            if (level != null && "1".equals(level.getMemberLevelDisFlag()) && !limit.isLimitMemberLevel()) {
                long dis = benefit(GoodsPayAmtCalculator.totalPayAmt(lines), level.getFixDisType(), level.getFixDisAmt(), level.getFixedDiscount());
                if (level.getLevelMaxDisAmt() > 0) {
                    dis = Math.min(dis, level.getLevelMaxDisAmt());
                }
                // The level discount may only use the part of the cap the member price left.
                // splitAmt then spreads it over the lines.
                dis = Math.min(dis, cap - total);
                GoodsPayAmtCalculator.splitAmt(lines, dis);
                data.setMemberLevelDisAmt(dis);
                total += dis;
            }
        } else if (MEMBER_DAY.equals(type)) {
            MemberDayBenefits day = rules == null ? null : rules.getMemberDayBenefits();
            if (day != null && "1".equals(day.getMemberDayFlag()) && !limit.isLimitMemberDay()) {
                // A null rate counts as 100, which under type "02" gives no discount because base
                // minus base is zero.
                int rate = day.getFixedDiscount() == null ? 100 : day.getFixedDiscount();
                long dis = Math.min(benefit(GoodsPayAmtCalculator.totalPayAmt(lines), day.getMemberDayFixDisType(), day.getMemberDayFixDisAmt(), rate), cap);
                GoodsPayAmtCalculator.splitAmt(lines, dis);
                data.setMemberDayDisAmt(dis);
                total += dis;
            }
        }
        data.setMemberDisAmt(total);
        orderDisCalcRspData.setMemberDisData(data);
        // afterMemberDisAmt is the current discount amount minus everything the member step took.
        orderDisCalcRspData.setAfterMemberDisAmt(orderDisCalcRspData.getCurrentDisAmt() - total);
        return total;
    }

    /** A fixed amount ("01") or the part a rate of 1 to 100 ("02") takes off base; "00" none. */
    private static long benefit(long base, String type, long fixAmt, int rate) {
        long dis;
        if ("02".equals(type)) {
            // The rate is clamped to 0..100. Example: base 1000 at rate 85 gives 1000 - round(850)
            // = 150. A rate of 120 gives 0, and a negative rate gives the whole base.
            dis = base - Math.round(base * Math.max(0, Math.min(100, rate)) / 100d);
        } else if ("01".equals(type)) {
            dis = fixAmt;
        } else {
            // "00": no benefit
            dis = 0;
        }
        // The result stays between 0 and base, so a fixed amount larger than the base takes only
        // the base, and a base of 0 gives 0.
        return Math.max(0, Math.min(dis, base));
    }
}
