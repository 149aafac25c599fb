/*
 * Works out service charges from the request's rules and records each one as a SurchargeInfo, with
 * a detail on every line the rule covers. Two instances split the rules between them: the default
 * one takes rules with isCollTax "1" and the afterTax one takes the rest, so each rule belongs to
 * exactly one of the two. calculate adds to totalSurchargeAmt and returns the total negated.
 * redistributeDiscountToDetails can later share each surcharge again by the lines' pay amounts
 * after the discounts, using the same spread as the first pass.
 */
package com.talvatia.saas.order.client.surcharge;

import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.service.calculator.CalcRules;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;
import com.talvatia.saas.order.client.surcharge.model.SurchargeDetailInfo;
import com.talvatia.saas.order.client.surcharge.model.SurchargeInfo;
import com.talvatia.saas.order.client.surcharge.model.SurchargeRuleInfo;
import com.talvatia.saas.order.client.util.CollectionUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 附加费计算器: service charges by rule, as a fixed amount (chargeMode 1), the amount keyed in (2)
 * or a percentage of the lines the rule covers (3). Rules that are taxed (isCollTax "1") run
 * before tax; the calculator made with afterTax runs the others after tax. A surcharge adds to
 * the order, so the amount returned is negative.
 */
public class SurchargeCalculator implements OrderDisCalcInterface {

    /**
     * Picks which half of the rules this instance handles; see isMine.
     */
    private final boolean afterTax;

    public SurchargeCalculator() {
        this(false);
    }

    public SurchargeCalculator(boolean afterTax) {
        this.afterTax = afterTax;
    }

    private boolean isMine(SurchargeRuleInfo rule) {
        // Comparing the two booleans with != works as exclusive or. With afterTax false, a rule is
        // taken only when isCollTax is "1"; with afterTax true, it is taken for any other value,
        // null included.
        return afterTax != "1".equals(rule.getIsCollTax());
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        // An empty rule list means no step. calculate reads the list without a null check, so it
        // relies on this.
        if (CollectionUtil.isEmpty(orderDisReqData.getSurchargeRuleList())) {
            return false;
        }
        for (SurchargeRuleInfo rule : orderDisReqData.getSurchargeRuleList()) {
            if (isMine(rule)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        long total = 0;
        for (SurchargeRuleInfo rule : orderDisReqData.getSurchargeRuleList()) {
            if (!isMine(rule)) {
                continue;
            }
            // The lines are read as earlier steps left them, so a percentage is charged on what
            // the covered lines pay after the discounts already applied.
            List<ItemDisDetailData> lines = CalcRules.linesOf(orderDisCalcRspData.getDetailDataList(),
                    rule.getLimitGoods(), rule.getGoodsIdList());
            long base = GoodsPayAmtCalculator.totalPayAmt(lines);
            long amt;
            if ("1".equals(rule.getChargeMode())) {
                amt = rule.getDefAmt();
            } else if ("2".equals(rule.getChargeMode())) {
                // The keyed-in amount wins, and the rule's default amount is used when nothing was
                // keyed in.
                amt = rule.getManualAmt() == null ? rule.getDefAmt() : rule.getManualAmt();
            } else {
                BigDecimal rate = rule.getSurchargeRate() == null ? BigDecimal.ZERO : rule.getSurchargeRate();
                // For a percentage, a base of 12345 at rate 10 gives 1234.5 fen. With
                // zeroWipingMethod "1" and decimalNum "0", CalcRules.round makes it 1200;
                // otherwise it becomes 1235. A null rate gives 0, and the rule is then skipped
                // below.
                amt = CalcRules.round(BigDecimal.valueOf(base).multiply(rate).divide(BigDecimal.valueOf(100)),
                        rule.getDecimalNum(), rule.getZeroWipingMethod());
            }
            // A zero or negative amount, or a rule covering no line, leaves no record, so a fixed
            // charge is not added when none of its goods are on the order.
            if (amt <= 0 || lines.isEmpty()) {
                continue;
            }
            SurchargeInfo info = new SurchargeInfo();
            info.setSurchargeId(rule.getRowId());
            info.setSurchargeName(rule.getServiceChargeName());
            info.setSurchargeType(rule.getSurchargeType());
            info.setChargeMode(rule.getChargeMode());
            info.setAllowDiscount(rule.getAllowDiscount());
            info.setIsCollTax(rule.getIsCollTax());
            info.setIsIncludeIncome(rule.getIsIncludeIncome());
            info.setTaxRuleIdList(rule.getTaxRuleIdList());
            info.setTmpGoodsId(orderDisReqData.getTmpGoodsId());
            info.setTotalAmt(amt);
            List<Long> goodsIds = new ArrayList<>();
            List<SurchargeDetailInfo> details = new ArrayList<>();
            for (ItemDisDetailData line : lines) {
                goodsIds.add(line.getGoodsId());
                SurchargeDetailInfo detail = new SurchargeDetailInfo();
                detail.setSurchargeId(rule.getRowId());
                detail.setSurchargeType(rule.getSurchargeType());
                detail.setDetailNo(line.getDetailNo());
                detail.setThirdDetailNo(line.getThirdDetailNo());
                detail.setGoodsId(line.getGoodsId());
                detail.setGoodsName(line.getGoodsName());
                detail.setGoodsNumber(line.getGoodsNumber());
                details.add(detail);
                // The line keeps the detail object itself; spread, redistribution and the tax step
                // find it there by surchargeId.
                line.getSurchargeDetailList().add(detail);
            }
            info.setGoodsIdList(goodsIds);
            info.setDetailList(details);
            // Must run after the details are attached to the lines, since spread looks them up in
            // each line's list.
            spread(info, lines);
            orderDisCalcRspData.getSurchargeList().add(info);
            total += amt;
        }
        // Adds to the running total rather than replacing it, so the before-tax and after-tax
        // instances together give the order's total.
        orderDisCalcRspData.setTotalSurchargeAmt(orderDisCalcRspData.getTotalSurchargeAmt() + total);
        // Negative, because the interface counts amounts taken off the order.
        return -total;
    }

    /**
     * Shares each surcharge over its lines by what they pay now, after every discount; the share
     * a line had before is kept as its original surcharge.
     */
    public void redistributeDiscountToDetails(OrderDisCalcRspData orderDisCalcRspData) {
        // The lines are found again from the details carrying this surchargeId, so the set of
        // lines is the one fixed when the surcharge was first made.
        for (SurchargeInfo info : orderDisCalcRspData.getSurchargeList()) {
            List<ItemDisDetailData> lines = new ArrayList<>();
            for (ItemDisDetailData line : orderDisCalcRspData.getDetailDataList()) {
                for (SurchargeDetailInfo detail : line.getSurchargeDetailList()) {
                    if (detail.getSurchargeId() != null && detail.getSurchargeId().equals(info.getSurchargeId())) {
                        lines.add(line);
                        break;
                    }
                }
            }
            spread(info, lines);
        }
    }

    private static void spread(SurchargeInfo info, List<ItemDisDetailData> lines) {
        long base = GoodsPayAmtCalculator.totalPayAmt(lines);
        long rest = info.getTotalAmt();
        for (int i = 0; i < lines.size(); i++) {
            ItemDisDetailData line = lines.get(i);
            // Shares by current pay amount, and the last line takes the rest so the shares add up
            // to the total. With a base of 0, every line but the last gets 0. For example, 100
            // over lines paying 300 and 600 gives 33 and 67.
            long share = i == lines.size() - 1 ? rest
                    : base == 0 ? 0 : Math.round((double) info.getTotalAmt() * line.getCurrentGoodsPayAmt() / base);
            rest -= share;
            for (SurchargeDetailInfo detail : line.getSurchargeDetailList()) {
                if (detail.getSurchargeId() != null && detail.getSurchargeId().equals(info.getSurchargeId())) {
                    // The original share is set only while it is still 0, so a later
                    // redistribution keeps the first share as original and records the drop as
                    // disSurchargeAmt.
                    if (detail.getOrgSurchargeAmt() == 0) {
                        detail.setOrgSurchargeAmt(share);
                    }
                    detail.setDisSurchargeAmt(detail.getOrgSurchargeAmt() - share);
                    detail.setSurchargeAmt(share);
                }
            }
        }
    }
}
