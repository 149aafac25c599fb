/*
 * Runs an order's pricing through a fixed chain of calculators that all share one request object
 * and one response object. The constructor builds each calculator and queues it in calculatorList.
 * calculate walks that list in order, lets each stage decide whether it applies, and adds the
 * amount each applied stage returns to the response. Later stages read the response that earlier
 * ones wrote, so list order is pricing order: cards, goods, member, coupon, surcharge,
 * whole-order, integral, groupon, tax, after-tax surcharge, special whole-order, tax again, tip,
 * and wipe-zero last.
 */
package com.talvatia.saas.order.client.service.calculator;

import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.goods.GoodsDisCalculator;
import com.talvatia.saas.order.client.groupon.GrouponDisCalculator;
import com.talvatia.saas.order.client.member.MemberDisCalculator;
import com.talvatia.saas.order.client.member.coupon.CouponCalculator;
import com.talvatia.saas.order.client.member.integral.IntegralDisCalculator;
import com.talvatia.saas.order.client.member.timesCard.TimesCardCalculator;
import com.talvatia.saas.order.client.order.SpecialWholeDisCalculator;
import com.talvatia.saas.order.client.order.WholeOrderCalculator;
import com.talvatia.saas.order.client.surcharge.SurchargeCalculator;
import com.talvatia.saas.order.client.tax.TaxCalculator;
import com.talvatia.saas.order.client.tip.TipCalculator;
import com.talvatia.saas.order.client.wipezero.WipeZeroCalculator;

import java.util.ArrayList;
import java.util.List;

public class OrderDisCalculator {


    /**
     * 商品优惠计算器
     */
    private GoodsDisCalculator goodsDisCalculator;

    /**
     * 会员计算器
     */
    private MemberDisCalculator memberDisCalculator;

    /**
     * 优惠券计算器
     */
    private CouponCalculator couponCalculator;

    /**
     * 整单优惠计算器
     */
    private WholeOrderCalculator wholeOrderCalculator;

    /**
     * 积分计算器
     */
    private IntegralDisCalculator integralDisCalculator;

    /**
     * 团购计算器
     */
    private GrouponDisCalculator grouponDisCalculator;

    /**
     * 抹零计算器
     */
    private WipeZeroCalculator wipeZeroCalculator;
    /**
     * 次卡/计时卡
     */
    private TimesCardCalculator timesCardCalculator;


    /**
     * 税费计算器
     */
    private TaxCalculator taxCalculator;

    /**
     * 税费按整单精度重新计算
     */
    private TaxCalculator finalTaxPrecisionCalculator;

    /**
     * 特殊整单优惠计算器
     */
    private SpecialWholeDisCalculator oldWeakDisCalculator;

    /**
     * 小费计算器
     */
    private TipCalculator tipCalculator;

    /**
     * 附加费计算器
     */
    private SurchargeCalculator surchargeCalculator;

    /**
     * 税后附加费用计算器
     */
    private SurchargeCalculator afterTaxSurchargeCalculator;

    /**
     * Ordered pipeline walked by calculate; an entry's position decides when it runs, and the
     * constructor fills it once with each of the fourteen calculator fields.
     */
    private List<OrderDisCalcInterface> calculatorList = new ArrayList<>();

    /**
     * Tax and surcharge each get two instances: a plain one and one built with the true flag that
     * sits later in the list, so each runs at two points of the chain.
     */
    public OrderDisCalculator() {
        goodsDisCalculator = new GoodsDisCalculator();
        memberDisCalculator = new MemberDisCalculator();
        couponCalculator = new CouponCalculator();
        wholeOrderCalculator = new WholeOrderCalculator();
        integralDisCalculator = new IntegralDisCalculator();
        grouponDisCalculator = new GrouponDisCalculator();
        wipeZeroCalculator = new WipeZeroCalculator();
        timesCardCalculator = new TimesCardCalculator();
        taxCalculator = new TaxCalculator();
        finalTaxPrecisionCalculator = new TaxCalculator(true);
        oldWeakDisCalculator = new SpecialWholeDisCalculator();
        tipCalculator = new TipCalculator();
        surchargeCalculator = new SurchargeCalculator();
        afterTaxSurchargeCalculator = new SurchargeCalculator(true);
        // Times cards are queued first, so they run before any goods, member or coupon stage.
        calculatorList.add(timesCardCalculator);
        calculatorList.add(goodsDisCalculator);
        calculatorList.add(memberDisCalculator);
        calculatorList.add(couponCalculator);

        // 附加费在优惠券之后计算
        calculatorList.add(surchargeCalculator);
        calculatorList.add(wholeOrderCalculator);
        calculatorList.add(integralDisCalculator);
        calculatorList.add(grouponDisCalculator);
        // Tax runs only after every discount stage and the pre-tax surcharge have had their turn
        // on the response.
        calculatorList.add(taxCalculator);
        // 税后附加费在税费之后计算
        calculatorList.add(afterTaxSurchargeCalculator);
        // The special whole-order discount comes after tax and the after-tax surcharge, and is
        // followed by the second tax pass.
        calculatorList.add(oldWeakDisCalculator);
        // 按整单精度重新计算税费
        calculatorList.add(finalTaxPrecisionCalculator);
        calculatorList.add(tipCalculator);
        calculatorList.add(wipeZeroCalculator);
    }

    /**
     * 计算所有优惠
     *
     * @param ODDCalcInData   需要计算优惠的入参
     * @param ODDCalcOutData  计算结果
     * @return 计算结果
     */
    public OrderDisCalcRspData calculate(OrderDisReqData ODDCalcInData, OrderDisCalcRspData ODDCalcOutData) {

        // Every stage gets the same two objects, and needCalculate sees the response as already
        // updated by earlier stages. The amount a stage returns is added through addDisReduceAmt;
        // a stage whose needCalculate is false adds nothing.
        for (OrderDisCalcInterface odci : calculatorList) {
            if (odci.needCalculate(ODDCalcInData, ODDCalcOutData)) {
                ODDCalcOutData.addDisReduceAmt(odci.calculate(ODDCalcInData, ODDCalcOutData));
            }
        }
        //最后做一次附加费分摊处理
        surchargeCalculator.redistributeDiscountToDetails(ODDCalcOutData);
        // The redistribution above uses the surchargeCalculator field and runs unconditionally,
        // even if that calculator skipped itself in the loop. The same response instance that was
        // passed in is returned.
        return ODDCalcOutData;
    }

    /**
     * By default these getters return the same instances that sit in calculatorList, so changes
     * made through them affect the next calculate call.
     */
    public CouponCalculator getCouponCalculator() {
        return couponCalculator;
    }

    public GoodsDisCalculator getGoodsDisCalculator() {
        return goodsDisCalculator;
    }

    public GrouponDisCalculator getGrouponDisCalculator() {
        return grouponDisCalculator;
    }

    public IntegralDisCalculator getIntegralDisCalculator() {
        return integralDisCalculator;
    }

    public MemberDisCalculator getMemberDisCalculator() {
        return memberDisCalculator;
    }

    public SpecialWholeDisCalculator getOldWeakDisCalculator() {
        return oldWeakDisCalculator;
    }

    public SurchargeCalculator getSurchargeCalculator() {
        return surchargeCalculator;
    }

    public TipCalculator getTipCalculator() {
        return tipCalculator;
    }

    public WholeOrderCalculator getWholeOrderCalculator() {
        return wholeOrderCalculator;
    }

    public WipeZeroCalculator getWipeZeroCalculator() {
        return wipeZeroCalculator;
    }

    /**
     * Replaces the whole pipeline and its order; the individual calculator fields stay as they
     * were, so getters and the final redistribution keep using them.
     */
    public void setCalculatorList(List<OrderDisCalcInterface> calculatorList) {
        this.calculatorList = calculatorList;
    }

    public void setCouponCalculator(CouponCalculator couponCalculator) {
        this.couponCalculator = couponCalculator;
    }

    public void setGoodsDisCalculator(GoodsDisCalculator goodsDisCalculator) {
        this.goodsDisCalculator = goodsDisCalculator;
    }

    public void setGrouponDisCalculator(GrouponDisCalculator grouponDisCalculator) {
        this.grouponDisCalculator = grouponDisCalculator;
    }

    public void setIntegralDisCalculator(IntegralDisCalculator integralDisCalculator) {
        this.integralDisCalculator = integralDisCalculator;
    }

    public void setMemberDisCalculator(MemberDisCalculator memberDisCalculator) {
        this.memberDisCalculator = memberDisCalculator;
    }

    public void setOldWeakDisCalculator(SpecialWholeDisCalculator oldWeakDisCalculator) {
        this.oldWeakDisCalculator = oldWeakDisCalculator;
    }

    /**
     * Changes only the instance used by the final redistribution; the surcharge entry in
     * calculatorList is not replaced by this call.
     */
    public void setSurchargeCalculator(SurchargeCalculator surchargeCalculator) {
        this.surchargeCalculator = surchargeCalculator;
    }

    public void setTipCalculator(TipCalculator tipCalculator) {
        this.tipCalculator = tipCalculator;
    }

    public void setWholeOrderCalculator(WholeOrderCalculator wholeOrderCalculator) {
        this.wholeOrderCalculator = wholeOrderCalculator;
    }

    public void setWipeZeroCalculator(WipeZeroCalculator wipeZeroCalculator) {
        this.wipeZeroCalculator = wipeZeroCalculator;
    }
}
