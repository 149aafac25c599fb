/*
 * Works out each tax rule, in request order, over the lines it covers. It writes a TaxInfo per
 * rule with a TaxDetailInfo per line, and adds a per-rule TaxInfo to each line. The lines' tax
 * fields are cleared first, so running it again replaces the figures instead of adding to them.
 * Rule order matters: the outside tax collected per line in extraTaxOfLine goes into the base of
 * later compound rules. A line's base also includes its share of the surcharges tied to the rule,
 * so only surcharges whose step has already run are taxed.
 */
package com.talvatia.saas.order.client.tax;

import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.service.calculator.CalcRules;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;
import com.talvatia.saas.order.client.surcharge.model.SurchargeDetailInfo;
import com.talvatia.saas.order.client.surcharge.model.SurchargeInfo;
import com.talvatia.saas.order.client.tax.model.ManualModifyTaxData;
import com.talvatia.saas.order.client.tax.model.TaxDetailInfo;
import com.talvatia.saas.order.client.tax.model.TaxInfo;
import com.talvatia.saas.order.client.tax.model.TaxRuleInfo;
import com.talvatia.saas.order.client.util.CollectionUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 税费计算器: the tax of each rule on the lines it covers (less those it frees, freeTaxDetailNos), with their share of the surcharges the rule
 * taxes (a surcharge's taxRuleIdList). An outside tax (taxType "02") is added
 * on top of the price; any other tax is inside the price. A compound rule (isCollTax "1") is also
 * taxed on the outside taxes worked out before it. Tax takes nothing off the order: outside tax is
 * kept in totalExtraTax and paid on top. The calculator made with finalPrecision rounds each tax
 * to the rule's decimals over the whole order, the last line taking the difference.
 */
public class TaxCalculator implements OrderDisCalcInterface {

    /**
     * The taxType for tax added on top of the price; every other value is treated as tax included
     * in the price.
     */
    private static final String OUTSIDE_TAX = "02";

    /**
     * When true, each rule's total is rounded from the exact unrounded sum instead of being the
     * sum of rounded line taxes.
     */
    private final boolean finalPrecision;

    public TaxCalculator() {
        this(false);
    }

    public TaxCalculator(boolean finalPrecision) {
        this.finalPrecision = finalPrecision;
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        return !CollectionUtil.isEmpty(orderDisReqData.getTaxRuleList());
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        List<ItemDisDetailData> details = orderDisCalcRspData.getDetailDataList();
        // Manual tax amounts keyed by tax type id; a later entry for the same id replaces an
        // earlier one.
        Map<Long, Long> manual = new HashMap<>();
        if (orderDisReqData.getManualModifyTaxList() != null) {
            for (ManualModifyTaxData data : orderDisReqData.getManualModifyTaxList()) {
                manual.put(data.getTaxTypeId(), data.getModifiedTaxAmt());
            }
        }
        // The outside tax worked out so far for each detail number, read by compound rules.
        Map<Long, Long> extraTaxOfLine = new HashMap<>();
        for (ItemDisDetailData line : details) {
            // Clears the results of any earlier run before the rules add to them.
            line.setTaxList(new ArrayList<TaxInfo>());
            line.setIncludedTaxAmt(0);
            line.setExcludedTaxAmt(0);
        }
        List<TaxInfo> taxList = new ArrayList<>();
        long totalTax = 0;
        long totalExtraTax = 0;
        for (TaxRuleInfo rule : orderDisReqData.getTaxRuleList()) {
            List<ItemDisDetailData> lines = CalcRules.linesOf(details, rule.getLimitGoods(), rule.getGoodsIdList());
            // the lines the rule frees of this tax (freeTaxDetailNos: detail numbers as text)
            lines.removeIf(line -> rule.getFreeTaxDetailNos() != null && rule.getFreeTaxDetailNos().contains(String.valueOf(line.getDetailNo())));
            // A rule that covers no line or has no rate leaves no TaxInfo.
            if (lines.isEmpty() || rule.getTaxRate() == null) {
                continue;
            }
            boolean outside = OUTSIDE_TAX.equals(rule.getTaxType());
            // Turns a percentage into a fraction kept to 8 decimals: 13 becomes 0.13000000.
            BigDecimal rate = rule.getTaxRate().divide(BigDecimal.valueOf(100), 8, RoundingMode.HALF_UP);
            TaxInfo info = new TaxInfo();
            // A rule without a row id uses 0, which is also the key looked up in the manual
            // amounts and in the surcharges' taxRuleIdList.
            long typeId = rule.getRowId() == null ? 0 : rule.getRowId();
            info.setTaxTypeId(typeId);
            info.setTaxTypeName(rule.getServiceChargeName());
            info.setTaxRate(rule.getTaxRate());
            info.setTaxRateCode(rule.getTaxRateCode());
            info.setTaxType(rule.getTaxType());
            info.setIsCollTax(rule.getIsCollTax());
            info.setTaxExemptItems(rule.getTaxExemptItems());
            List<Long> goodsIds = new ArrayList<>();
            List<TaxDetailInfo> detailInfos = new ArrayList<>();
            BigDecimal exact = BigDecimal.ZERO;
            long taxSum = 0;
            long preTaxSum = 0;
            for (ItemDisDetailData line : lines) {
                long base = line.getCurrentGoodsPayAmt() + taxedSurcharge(orderDisCalcRspData, line, typeId);
                if ("1".equals(rule.getIsCollTax())) {
                    // A compound rule also taxes the outside tax that earlier rules put on this
                    // line.
                    base += extraTaxOfLine.getOrDefault(line.getDetailNo(), 0L);
                }
                // Outside tax: a base of 10000 at 13% gives 1300 on top. Inside tax is the part of
                // the base above base/(1+rate): 11300 at 13% gives 11300 - 10000 = 1300, with
                // 10000 as the pre-tax amount.
                BigDecimal lineTax = outside ? BigDecimal.valueOf(base).multiply(rate)
                        : BigDecimal.valueOf(base).subtract(BigDecimal.valueOf(base).divide(BigDecimal.ONE.add(rate), 8, RoundingMode.HALF_UP));
                exact = exact.add(lineTax);
                // Each line is rounded half up on its own, while exact keeps the unrounded sum for
                // finalPrecision.
                long tax = lineTax.setScale(0, RoundingMode.HALF_UP).longValue();
                long preTax = outside ? base : base - tax;
                TaxDetailInfo detail = new TaxDetailInfo();
                detail.setTaxTypeId(typeId);
                detail.setGoodsId(line.getGoodsId());
                detail.setDetailNo(line.getDetailNo());
                detail.setThirdDetailNo(line.getThirdDetailNo());
                detail.setGoodsName(line.getGoodsName());
                detail.setGoodsNumber(line.getGoodsNumber());
                detail.setPreTaxAmt(preTax);
                detail.setCalcTaxAmt(base);
                detail.setTaxAmount(tax);
                detail.setOrgTaxAmount(tax);
                detailInfos.add(detail);
                goodsIds.add(line.getGoodsId());
                taxSum += tax;
                preTaxSum += preTax;
            }
            long orderTax = taxSum;
            if (finalPrecision) {
                // Three lines with an exact tax of 0.4 each round to 0, so taxSum is 0. The exact
                // 1.2 rounds to 1 here, and the last line takes that 1.
                orderTax = CalcRules.round(exact, rule.getDecimalNum(), rule.getZeroWipingMethod());
            }
            if (manual.containsKey(typeId)) {
                // A manual amount for this tax type overrides both the line sum and
                // finalPrecision.
                orderTax = manual.get(typeId);
            }
            // The difference goes to the last line. For an inside tax, its pre-tax amount drops by
            // the same amount, so pre-tax plus tax still equals the base.
            if (orderTax != taxSum) {
                TaxDetailInfo last = detailInfos.get(detailInfos.size() - 1);
                last.setTaxAmount(last.getTaxAmount() + orderTax - taxSum);
                if (!outside) {
                    last.setPreTaxAmt(last.getPreTaxAmt() - (orderTax - taxSum));
                    preTaxSum -= orderTax - taxSum;
                }
            }
            for (int i = 0; i < lines.size(); i++) {
                ItemDisDetailData line = lines.get(i);
                long tax = detailInfos.get(i).getTaxAmount();
                TaxInfo lineInfo = new TaxInfo(typeId, tax);
                lineInfo.setTaxTypeName(rule.getServiceChargeName());
                lineInfo.setTaxRate(rule.getTaxRate());
                lineInfo.setTaxType(rule.getTaxType());
                line.getTaxList().add(lineInfo);
                if (outside) {
                    line.setExcludedTaxAmt(line.getExcludedTaxAmt() + tax);
                    // Collects this outside tax for any later compound rule on the same line.
                    extraTaxOfLine.put(line.getDetailNo(), extraTaxOfLine.getOrDefault(line.getDetailNo(), 0L) + tax);
                } else {
                    line.setIncludedTaxAmt(line.getIncludedTaxAmt() + tax);
                    // The line's pre-tax amount is this rule's base less the inside tax of every
                    // rule applied to the line so far.
                    line.setPreTaxAmount(detailInfos.get(i).getCalcTaxAmt() - line.getIncludedTaxAmt());
                }
            }
            info.setGoodsIdList(goodsIds);
            info.setTaxDetailInfoList(detailInfos);
            info.setTaxAmount(orderTax);
            // The original amount is the sum of the rounded line taxes, before any rounding or
            // manual adjustment.
            info.setOrgTaxAmount(taxSum);
            info.setPreTaxAmt(preTaxSum);
            info.setAfterTaxAmt(preTaxSum + orderTax);
            if (!outside) {
                info.setIncludeTax(BigDecimal.valueOf(orderTax));
                info.setIncludeBeforeTax(BigDecimal.valueOf(preTaxSum));
            }
            taxList.add(info);
            totalTax += orderTax;
            if (outside) {
                // totalTax holds both kinds of tax, while totalExtraTax holds only the outside tax
                // that is paid on top.
                totalExtraTax += orderTax;
            }
        }
        orderDisCalcRspData.setTaxList(taxList);
        orderDisCalcRspData.setTotalTax(totalTax);
        orderDisCalcRspData.setTotalExtraTax(totalExtraTax);
        // Tax changes no line's pay amount, so nothing is taken off the order.
        return 0;
    }

    /** The line's share of the surcharges this tax rule taxes (a surcharge's taxRuleIdList). */
    private static long taxedSurcharge(OrderDisCalcRspData rsp, ItemDisDetailData line, long taxRuleId) {
        long amt = 0;
        for (SurchargeInfo surcharge : rsp.getSurchargeList()) {
            // Only surcharges that list this rule's id count. The amount added is the line's
            // surchargeAmt as spread last set it.
            if (surcharge.getTaxRuleIdList() == null || !surcharge.getTaxRuleIdList().contains(taxRuleId)) {
                continue;
            }
            for (SurchargeDetailInfo detail : line.getSurchargeDetailList()) {
                if (detail.getSurchargeId() != null && detail.getSurchargeId().equals(surcharge.getSurchargeId())) {
                    amt += detail.getSurchargeAmt();
                }
            }
        }
        return amt;
    }
}
