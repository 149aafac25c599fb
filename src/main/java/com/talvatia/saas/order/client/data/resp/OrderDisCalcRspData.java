/*
 * Collects the result of an order discount calculation. It holds order-level amounts in long
 * units, one result object per discount kind (group pay, coupon, whole order, special, groupon,
 * exchange, times card, points, member), and lists of item details, taxes, special tax-free
 * entries and surcharges. The item detail list is the main working state: addDetailData and
 * replaceSplitDetailData change it, and getUnFixedDetailList and getUnFixedTotalPayAmt filter it
 * on the fixed-price flag. addDisReduceAmt moves three running amounts together, so it should be
 * used instead of setting them one by one while discounts are applied. The lists and memberDisData
 * start non-null, so their getters never return null unless a setter has stored null.
 */
package com.talvatia.saas.order.client.data.resp;

import com.talvatia.saas.order.client.groupon.GrouponCalcInfo;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.itemDis.exchange.ExchangeBuyActivityData;
import com.talvatia.saas.order.client.member.MemberDisData;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisData;
import com.talvatia.saas.order.client.member.integral.IntegralDisData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;
import com.talvatia.saas.order.client.order.GroupPayDisData;
import com.talvatia.saas.order.client.order.SpecialWholeDisData;
import com.talvatia.saas.order.client.order.WholeOrderDisData;
import com.talvatia.saas.order.client.surcharge.model.SurchargeInfo;
import com.talvatia.saas.order.client.tax.model.SpecialFreeTaxData;
import com.talvatia.saas.order.client.tax.model.TaxInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDisCalcRspData  implements Serializable {
    /**
     * Fixed id so serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 5521766099624356773L;

    private long orderNo;

    private long orderTotalAmt;

    private long orderOriginalAmt;

    private long orderReduceAmt;

    private long orderPayAmt;

    /**
     * Grows by each addDisReduceAmt call, while currentDisAmt and orderPayAmt shrink by the same
     * amount.
     */
    private long orderTotalReduceAmt;

    /**
     * Lowered by addDisReduceAmt and read raw or through getCurrentDisAmtOutFixed, which subtracts
     * fixedPriceTotalAmt.
     */
    private long currentDisAmt;

    private long realPayedAmt;

    private long shouldPayAmt;

    private long totalExtraTax;//本次单据包含的总附加税金额
    private long totalTax;//本次单据包含的总税金金额
    /**
     * Set only by callers; this class never sums it or totalSurchargeAmt from specialFreeTaxList
     * or surchargeList.
     */
    private long totalFreeIncTaxAmt;
    private long totalSurchargeAmt;

    private String orderState;
    private String partPay;

    private long tipAmt;//小费


    private GroupPayDisData groupPayDisData;

    private CouponDisData couponDisData;
    private WholeOrderDisData wholeOrderDisData;
    private WholeOrderDisData optimalOrderDisData;
    private SpecialWholeDisData specialWholeDisData;
    private GrouponCalcInfo grouponCalcInfo;
    private ExchangeBuyActivityData exchangeBuyActivityData;
    private TimesCardDisData timesCardDisData;

    private IntegralDisData integralDisData;

    /**
     * Created up front so member discount data can be filled in without a null check.
     */
    private MemberDisData memberDisData = new MemberDisData();

    /**
     * Mutable lists created empty; the getters hand out these same lists, so a caller adding to a
     * returned list changes this object.
     */
    private List<ItemDisDetailData> detailDataList = new ArrayList<>();
    private List<TaxInfo> taxList = new ArrayList<>();
    private List<SpecialFreeTaxData> specialFreeTaxList = new ArrayList<>();
    private List<SurchargeInfo> surchargeList = new ArrayList<>();

    private long notDisPriceTotalAmt;
    /**
     * Used only by getCurrentDisAmtOutFixed here, to take fixed-price goods out of the current
     * amount.
     */
    private long fixedPriceTotalAmt;
    private long wipeZeroDisAmt;
    private long afterGroupPayDisAmt;
    private long afterMemberDisAmt;
    private long needPayAmt;
    private long itemDisReduceAmt;

    /**
     * List.remove drops only the first entry equal to data by equals and does nothing if there is
     * none.
     */
    public void removeDetailData(ItemDisDetailData data) {
        this.detailDataList.remove(data);
    }

    /**
     * data must not be null, since getGoodsNumber is called before any add.
     */
    public void addDetailData(ItemDisDetailData data) {
        // items with zero quantity are not kept
        if (data.getGoodsNumber() == 0) {
            return;
        }
        this.detailDataList.add(data);
    }

    /**
     * The original is removed first and both halves go to the end of the list, so the item loses
     * its place; a half with zero quantity is dropped, e.g. splitting quantity 3 into 3 fixed and
     * 0 remaining leaves only the fixed half.
     */
    public void replaceSplitDetailData(ItemDisDetailData data, ItemDisDetailData fixedNumData, ItemDisDetailData remainData) {
        removeDetailData(data);
        addDetailData(fixedNumData);
        addDetailData(remainData);
    }

    /**
     * Builds a new list in the original order holding the same element objects, so removing from
     * it leaves detailDataList unchanged but editing an element does not.
     */
    public List<ItemDisDetailData> getUnFixedDetailList() {
        List<ItemDisDetailData> list = new ArrayList<>();
        for (ItemDisDetailData data : detailDataList) {
            if (!data.isFixedPriceGoods()) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Sums current pay amounts of items that are not fixed price and whose goods id is in the
     * filter, e.g. items id 1 paying 500, id 2 fixed at 300 and id 3 paying 200 with filter [1, 2]
     * give 500; an empty filter gives 0.
     */
    public long getUnFixedTotalPayAmt(List<Long> filterGoodsIdList) {
        long amt = 0;
        for (ItemDisDetailData data : detailDataList) {
            // Fixed-price items are skipped before contains is called, so the filter list is
            // consulted only for the others and each check scans it in full.
            if (data.isFixedPriceGoods() || !filterGoodsIdList.contains(data.getGoodsId())) {
                continue;
            }
            amt += data.getCurrentGoodsPayAmt();
        }
        return amt;
    }

    /**
     * Example: with currentDisAmt 1000, orderPayAmt 1000 and a total reduction of 0, amt 150
     * leaves 850, 850 and 150; no bound is checked, so a large amt can drive the two amounts below
     * zero and a negative amt reverses a reduction.
     */
    public void addDisReduceAmt(long amt) {
        this.orderTotalReduceAmt += amt;
        this.currentDisAmt -= amt;
        this.orderPayAmt -= amt;
    }

    public long getAfterGroupPayDisAmt() {
        return afterGroupPayDisAmt;
    }

    public long getAfterMemberDisAmt() {
        return afterMemberDisAmt;
    }

    public CouponDisData getCouponDisData() {
        return couponDisData;
    }

    public long getCurrentDisAmt() {
        return currentDisAmt;
    }

    /**
     * Example: currentDisAmt 850 with fixedPriceTotalAmt 200 gives 650; the result goes negative
     * if the fixed total is larger.
     */
    public long getCurrentDisAmtOutFixed() {
        return currentDisAmt - fixedPriceTotalAmt;
    }

    public List<ItemDisDetailData> getDetailDataList() {
        return detailDataList;
    }

    public ExchangeBuyActivityData getExchangeBuyActivityData() {
        return exchangeBuyActivityData;
    }

    public long getFixedPriceTotalAmt() {
        return fixedPriceTotalAmt;
    }

    public GroupPayDisData getGroupPayDisData() {
        return groupPayDisData;
    }

    public GrouponCalcInfo getGrouponCalcInfo() {
        return grouponCalcInfo;
    }

    public IntegralDisData getIntegralDisData() {
        return integralDisData;
    }

    public long getItemDisReduceAmt() {
        return itemDisReduceAmt;
    }

    public MemberDisData getMemberDisData() {
        return memberDisData;
    }

    public long getNeedPayAmt() {
        return needPayAmt;
    }

    public long getNotDisPriceTotalAmt() {
        return notDisPriceTotalAmt;
    }

    public WholeOrderDisData getOptimalOrderDisData() {
        return optimalOrderDisData;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getOrderOriginalAmt() {
        return orderOriginalAmt;
    }

    public long getOrderPayAmt() {
        return orderPayAmt;
    }

    public long getOrderReduceAmt() {
        return orderReduceAmt;
    }

    public String getOrderState() {
        return orderState;
    }

    public long getOrderTotalAmt() {
        return orderTotalAmt;
    }

    public long getOrderTotalReduceAmt() {
        return orderTotalReduceAmt;
    }

    public String getPartPay() {
        return partPay;
    }

    public long getRealPayedAmt() {
        return realPayedAmt;
    }

    public long getShouldPayAmt() {
        return shouldPayAmt;
    }

    public List<SpecialFreeTaxData> getSpecialFreeTaxList() {
        return specialFreeTaxList;
    }

    public SpecialWholeDisData getSpecialWholeDisData() {
        return specialWholeDisData;
    }

    public List<SurchargeInfo> getSurchargeList() {
        return surchargeList;
    }

    public List<TaxInfo> getTaxList() {
        return taxList;
    }

    public TimesCardDisData getTimesCardDisData() {
        return timesCardDisData;
    }

    public long getTipAmt() {
        return tipAmt;
    }

    public long getTotalExtraTax() {
        return totalExtraTax;
    }

    public long getTotalFreeIncTaxAmt() {
        return totalFreeIncTaxAmt;
    }

    public long getTotalSurchargeAmt() {
        return totalSurchargeAmt;
    }

    public long getTotalTax() {
        return totalTax;
    }

    public WholeOrderDisData getWholeOrderDisData() {
        return wholeOrderDisData;
    }

    public long getWipeZeroDisAmt() {
        return wipeZeroDisAmt;
    }

    public void setAfterGroupPayDisAmt(long afterGroupPayDisAmt) {
        this.afterGroupPayDisAmt = afterGroupPayDisAmt;
    }

    public void setAfterMemberDisAmt(long afterMemberDisAmt) {
        this.afterMemberDisAmt = afterMemberDisAmt;
    }

    public void setCouponDisData(CouponDisData couponDisData) {
        this.couponDisData = couponDisData;
    }

    /**
     * Overwrites the value addDisReduceAmt has been lowering, so setting it after discounts are
     * applied discards those reductions.
     */
    public void setCurrentDisAmt(long currentDisAmt) {
        this.currentDisAmt = currentDisAmt;
    }

    /**
     * Replaces the working list, so later addDetailData calls write into the list passed here; an
     * unmodifiable list makes them throw and null makes every list method fail.
     */
    public void setDetailDataList(List<ItemDisDetailData> detailDataList) {
        this.detailDataList = detailDataList;
    }

    public void setExchangeBuyActivityData(ExchangeBuyActivityData exchangeBuyActivityData) {
        this.exchangeBuyActivityData = exchangeBuyActivityData;
    }

    public void setFixedPriceTotalAmt(long fixedPriceTotalAmt) {
        this.fixedPriceTotalAmt = fixedPriceTotalAmt;
    }

    public void setGroupPayDisData(GroupPayDisData groupPayDisData) {
        this.groupPayDisData = groupPayDisData;
    }

    public void setGrouponCalcInfo(GrouponCalcInfo grouponCalcInfo) {
        this.grouponCalcInfo = grouponCalcInfo;
    }

    public void setIntegralDisData(IntegralDisData integralDisData) {
        this.integralDisData = integralDisData;
    }

    public void setItemDisReduceAmt(long itemDisReduceAmt) {
        this.itemDisReduceAmt = itemDisReduceAmt;
    }

    public void setMemberDisData(MemberDisData memberDisData) {
        this.memberDisData = memberDisData;
    }

    public void setNeedPayAmt(long needPayAmt) {
        this.needPayAmt = needPayAmt;
    }

    public void setNotDisPriceTotalAmt(long notDisPriceTotalAmt) {
        this.notDisPriceTotalAmt = notDisPriceTotalAmt;
    }

    public void setOptimalOrderDisData(WholeOrderDisData optimalOrderDisData) {
        this.optimalOrderDisData = optimalOrderDisData;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderOriginalAmt(long orderOriginalAmt) {
        this.orderOriginalAmt = orderOriginalAmt;
    }

    /**
     * Like setCurrentDisAmt, this overwrites the running result of addDisReduceAmt, so the call
     * order decides which value survives.
     */
    public void setOrderPayAmt(long orderPayAmt) {
        this.orderPayAmt = orderPayAmt;
    }

    public void setOrderReduceAmt(long orderReduceAmt) {
        this.orderReduceAmt = orderReduceAmt;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderTotalAmt(long orderTotalAmt) {
        this.orderTotalAmt = orderTotalAmt;
    }

    /**
     * Setting this resets the reduction total that addDisReduceAmt adds to.
     */
    public void setOrderTotalReduceAmt(long orderTotalReduceAmt) {
        this.orderTotalReduceAmt = orderTotalReduceAmt;
    }

    public void setPartPay(String partPay) {
        this.partPay = partPay;
    }

    public void setRealPayedAmt(long realPayedAmt) {
        this.realPayedAmt = realPayedAmt;
    }

    public void setShouldPayAmt(long shouldPayAmt) {
        this.shouldPayAmt = shouldPayAmt;
    }

    public void setSpecialFreeTaxList(List<SpecialFreeTaxData> specialFreeTaxList) {
        this.specialFreeTaxList = specialFreeTaxList;
    }

    public void setSpecialWholeDisData(SpecialWholeDisData specialWholeDisData) {
        this.specialWholeDisData = specialWholeDisData;
    }

    public void setSurchargeList(List<SurchargeInfo> surchargeList) {
        this.surchargeList = surchargeList;
    }

    public void setTaxList(List<TaxInfo> taxList) {
        this.taxList = taxList;
    }

    public void setTimesCardDisData(TimesCardDisData timesCardDisData) {
        this.timesCardDisData = timesCardDisData;
    }

    public void setTipAmt(long tipAmt) {
        this.tipAmt = tipAmt;
    }

    public void setTotalExtraTax(long totalExtraTax) {
        this.totalExtraTax = totalExtraTax;
    }

    public void setTotalFreeIncTaxAmt(long totalFreeIncTaxAmt) {
        this.totalFreeIncTaxAmt = totalFreeIncTaxAmt;
    }

    public void setTotalSurchargeAmt(long totalSurchargeAmt) {
        this.totalSurchargeAmt = totalSurchargeAmt;
    }

    public void setTotalTax(long totalTax) {
        this.totalTax = totalTax;
    }

    public void setWholeOrderDisData(WholeOrderDisData wholeOrderDisData) {
        this.wholeOrderDisData = wholeOrderDisData;
    }

    /**
     * Stored as given; no method here applies it to orderPayAmt or currentDisAmt.
     */
    public void setWipeZeroDisAmt(long wipeZeroDisAmt) {
        this.wipeZeroDisAmt = wipeZeroDisAmt;
    }
}
