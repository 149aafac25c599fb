/*
 * Tracks how much coupons deduct from one order line. getOrderProductModel builds the line from an
 * OrderProductModel and fixes originCanDisAmt, the amount coupons may deduct from it.
 * addUsedCoupon and addUsedSingleCoupon record each coupon id in the maps, raise couponDisAmt and
 * recompute currentCanUseDisAmt as originCanDisAmt minus couponDisAmt. removeUsedCoupon reverses
 * one id and clear() reverses all of them. changleCanDisAmt resets the baseline, while
 * getOverDisAmt and getSingleCouponDisCount derive the amount deducted beyond the line's allowance
 * and the units left for single-item coupons.
 */
package com.talvatia.pay.saas.model.vip;

import android.util.ArrayMap;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.translate.I18nUtils;

import java.math.BigDecimal;

/**
 * 订单里面的商品
 *
 */
public class OrderProduct implements Cloneable {
    public long detialNo;//订单id
    public long goodsId;//商品id
    public String goodName ;//商品名称
    public long goodsPrice;//商品价格
    public long originPrice;//商品原价
    public boolean isFixPrice = false;//是否为固定金额
    public long vipPrice;//会员价格
    public double count;
    public long goodPayAmt;//购买的金额（原价）
    public long totalDisAmt ;
    public double disCount ;
    /**
     * 已使用优惠券抵扣金额
     */
    public long couponDisAmt = 0;
    /**
     * Amount coupons may still deduct from this line. It goes negative when coupons exceed the
     * baseline, and getLoacelHandleAmt and setLoacelHandleAmt clamp it to 0.
     */
    private long currentCanUseDisAmt = 0;
    public boolean isSingleDist = false;
    /**
     * Baseline deductible amount, set by getOrderProductModel or changleCanDisAmt; clear()
     * restores currentCanUseDisAmt to it.
     */
    private long originCanDisAmt;

    /**
     * Keyed by coupon id so removeUsedCoupon can subtract exactly what that coupon added.
     */
    private ArrayMap<Long, Long> everCouponDisAmtMap = new ArrayMap<>();//使用过的优惠券抵扣金额map
    private ArrayMap<Long, Double> everCouponCountMap = new ArrayMap<>();//已使用的优惠券数量
    /**
     * Units taken by single-item coupons: addUsedSingleCoupon adds to it and removeUsedCoupon
     * subtracts from it.
     */
    private double singleCouponDisCount = 0;

    /**
     * 清理优惠券的抵扣金额
     */
    public void clear() {
        everCouponDisAmtMap.clear();
        everCouponCountMap.clear();
        currentCanUseDisAmt = originCanDisAmt;
        couponDisAmt = 0;
        singleCouponDisCount = 0;
    }

    /**
     * 添加已经使用的单品优惠券
     */
    public void addUsedSingleCoupon(Long couponId, Long couponDisAmt, double disCount) {
        // Reusing a coupon id overwrites its map entries but still adds the new amount and count
        // to the totals, so a later removal subtracts only the latest values.
        everCouponDisAmtMap.put(couponId, couponDisAmt);
        everCouponCountMap.put(couponId, disCount);
        this.couponDisAmt += couponDisAmt;
        singleCouponDisCount += disCount;
        if (this.couponDisAmt < 0) {
            this.couponDisAmt = 0;
        }
        // Example: originCanDisAmt 1000 and a 300 coupon give couponDisAmt 300 and
        // currentCanUseDisAmt 700; a 1200 coupon would leave -200 here.
        currentCanUseDisAmt = originCanDisAmt - this.couponDisAmt;
    }

    public void addUsedCoupon(Long couponId, Long couponDisAmt) {
        everCouponDisAmtMap.put(couponId, couponDisAmt);
        this.couponDisAmt += couponDisAmt;

        if (this.couponDisAmt < 0) {
            this.couponDisAmt = 0;
        }
        currentCanUseDisAmt = originCanDisAmt - this.couponDisAmt;
    }

    public void removeUsedCoupon(String key) {
        // The key must parse as a long or Long.valueOf throws NumberFormatException; an id never
        // added leaves every total unchanged.
        Long couponId = Long.valueOf(key);
        //如果以前使用过 则减掉
        if (everCouponDisAmtMap.containsKey(couponId)) {
            long amt = everCouponDisAmtMap.get(couponId);
            couponDisAmt -= amt;
            currentCanUseDisAmt = originCanDisAmt - couponDisAmt;
            everCouponDisAmtMap.remove(couponId);
        }

        if (everCouponCountMap.containsKey(couponId)) {
            double disCount = everCouponCountMap.get(couponId);
            singleCouponDisCount -= disCount;
            everCouponCountMap.remove(couponId);
        }

        if (couponDisAmt < 0) {
            couponDisAmt = 0;
        }
        if (singleCouponDisCount < 0) {
            singleCouponDisCount = 0;
        }
    }

    /**
     * Copies the fields one by one; the copy starts with empty coupon maps and a zero
     * single-coupon count, so its getSingleCouponDisCount returns the full count.
     */
    @Override
    public OrderProduct clone() throws CloneNotSupportedException {
        OrderProduct clone = new OrderProduct();
        clone.count = this.count;
        clone.goodName = this.goodName;
        clone.detialNo = this.detialNo;
        clone.disCount = this.disCount;
        clone.goodPayAmt = this.goodPayAmt;
        clone.isFixPrice = this.isFixPrice;
        clone.vipPrice = this.vipPrice;
        clone.goodsPrice = this.goodsPrice;
        clone.goodsId = this.goodsId;
        clone.totalDisAmt = this.totalDisAmt;
        clone.originPrice = this.originPrice;
        clone.isSingleDist = this.isSingleDist;
        clone.couponDisAmt = this.couponDisAmt;
        clone.currentCanUseDisAmt = this.currentCanUseDisAmt;
        clone.originCanDisAmt = this.originCanDisAmt;
        clone.singleCouponDisCount = 0;
        return clone;
    }

    public static OrderProduct getOrderProductModel(OrderProductModel orderProductModel, OrderModel originOrderModel,
                                                    double cashierDiscount,//收银员可优惠比例
                                                    boolean canCashDiscount,//商品是否可优惠
                                                    boolean canDis) {

        OrderProduct orderProduct = new OrderProduct();
        orderProduct.count = orderProductModel.getGoodsNumber();
        orderProduct.goodName = orderProductModel.getGoodsName();
        orderProduct.detialNo = orderProductModel.getDetailNo();
        orderProduct.disCount = orderProductModel.getTotalDiscount();
        orderProduct.goodPayAmt = orderProductModel.getGoodsPayAmt();
        orderProduct.vipPrice = orderProductModel.getGoodsMemberPrice();
        orderProduct.goodsId = orderProductModel.getGoodsId();
        orderProduct.goodsPrice = orderProductModel.getGoodsPrice();
        orderProduct.totalDisAmt = orderProductModel.getTotalDisAmt();
        orderProduct.originPrice = orderProductModel.getTotalAmt();
        orderProduct.isSingleDist = orderProductModel.isOnlyProductDis();

        orderProduct.couponDisAmt = 0;
        // When discounts are not allowed, nothing is deductible and the line is marked
        // fixed-price.
        if(!canDis){
            orderProduct.currentCanUseDisAmt = 0;
            orderProduct.isFixPrice = true;
        }else {
            orderProduct.isFixPrice = false;
            // The member-price path applies only when the cashier may discount, the line has no
            // single-item discount and its member price differs from goodsPrice. It takes vipPrice
            // times count, scales that by cashierDiscount unless it is exactly 1, then passes it
            // through AmtHelps.preAmt with the order's TmCashierDiscount.
            if (canCashDiscount && !orderProduct.isSingleDist) {
                if (orderProduct.goodsPrice != orderProduct.vipPrice) {
                    BigDecimal bigDecimalTmp = BigDecimal.valueOf(orderProduct.vipPrice).multiply(BigDecimal.valueOf(orderProduct.count));
                    if (cashierDiscount != 1f) {
                        bigDecimalTmp = BigDecimal.valueOf(cashierDiscount).multiply(bigDecimalTmp);
                    }
                    bigDecimalTmp = AmtHelps.preAmt(bigDecimalTmp,BigDecimal.valueOf(originOrderModel.getTmCashierDiscount()));
                    orderProduct.currentCanUseDisAmt = bigDecimalTmp.longValue();
                }else {
                    // Here the deductible amount is cashierDiscount times goodsPayAmt, and
                    // longValue drops any fraction: 0.9 and 1055 give 949.5, stored as 949.
                    orderProduct.currentCanUseDisAmt = BigDecimal.valueOf(cashierDiscount)
                            .multiply(BigDecimal.valueOf(orderProductModel.getGoodsPayAmt())).longValue();
                }
            }else {
                orderProduct.currentCanUseDisAmt = BigDecimal.valueOf(cashierDiscount)
                        .multiply(BigDecimal.valueOf(orderProductModel.getGoodsPayAmt())).longValue();
            }

        }
        // Recorded as the baseline so clear() and getOverDisAmt measure against the amount
        // computed here.
        orderProduct.originCanDisAmt = orderProduct.currentCanUseDisAmt;
        return orderProduct;
    }

    @Override
    public String toString() {
        // Labels come from I18nUtils string resources, so the text follows the app's language.
        return "OrderProduct{" +
                "detialNo=" + detialNo +
                ", goodsId=" + goodsId +
                ", goodName='" + goodName + '\'' + I18nUtils.getString(R.string.d_shu_liang_count) + count +
                I18nUtils.getString(R.string.shang_pin_yuan_jia_b) + goodsPrice +
                I18nUtils.getString(R.string.d_hui_yuan_jia_vipprice) + vipPrice +
                I18nUtils.getString(R.string.d_gu_jia_shang_pin) + isFixPrice +
                I18nUtils.getString(R.string.d_yi_bei_you_hui_quan_di_kou_de_jin_e_coupondisamt) + couponDisAmt +
                I18nUtils.getString(R.string.d_ke_bei_you_hui_quan_di_kou_de_jin_e_currentcanusedisamt) + currentCanUseDisAmt +
                I18nUtils.getString(R.string.d_shi_fou_dan_pin_da_zhe_le_issingledist) + isSingleDist +
                ", originPrice=" + originPrice +
                ", goodPayAmt=" + goodPayAmt +
                ", totalDisAmt=" + totalDisAmt +
                ", disCount=" + disCount +
                '}';
    }

    /**
     * 设置商品可抵扣金额
     * @param currentCanUseDisAmt 可抵扣金额
     */
    public void changleCanDisAmt(long currentCanUseDisAmt){
        // Sets both values at once. Coupon amounts already recorded are not reflected in
        // currentCanUseDisAmt until the next add or remove recomputes it.
        this.currentCanUseDisAmt = currentCanUseDisAmt;
        originCanDisAmt = currentCanUseDisAmt;
    }

    /**
     * Returns the live map, so callers see the recorded amounts and can change them.
     */
    public ArrayMap<Long, Long> getEverCouponDisAmtMap() {
        return everCouponDisAmtMap;
    }

    public long getLoacelHandleAmt() {
        // Clamping also rewrites the stored field, not just the returned value.
        if(currentCanUseDisAmt < 0 ){
            currentCanUseDisAmt = 0;
        }
        return currentCanUseDisAmt;
    }

    /**
     * 超过的抵扣金额
     */
    public long getOverDisAmt() {
        // Zero when the baseline is not positive. Example: originPrice 1500, originCanDisAmt 1000
        // and couponDisAmt 300 give 300 + 500 = 800. A result above originPrice is replaced by
        // originCanDisAmt and a negative one by 0.
        long overDisAmt = 0;
        if (originCanDisAmt > 0) {
            overDisAmt = couponDisAmt + (originPrice - originCanDisAmt);

            if (overDisAmt < 0) {
                overDisAmt = 0;
            }
            if (overDisAmt > originPrice ) {
                overDisAmt = originCanDisAmt ;
            }
        }
        return overDisAmt;
    }

    /**
     * 单个优惠券可使用数量
     */
    public double getSingleCouponDisCount() {
        // Example: count 3 with 1 unit taken by single-item coupons leaves 2; over-consumption is
        // reported as 0.
        double usedCount = count - singleCouponDisCount;
        if (usedCount < 0) {
            usedCount = 0;
        }
        return usedCount;
    }

    /**
     * Changes only the current amount and keeps originCanDisAmt, so clear() undoes this.
     */
    public void setLoacelHandleAmt(long v) {
        if (v < 0) {
            v = 0;
        }
        currentCanUseDisAmt = v;
    }
}
