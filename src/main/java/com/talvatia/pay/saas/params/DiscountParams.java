/*
 * Describes one discount or group-buy coupon applied at checkout. It holds ids, name, count, face
 * value, the amount actually received, the discount amount, and the group-buy channel and type.
 * Both constructors fill the id and name, and the longer one also fills amount and count.
 * Everything else is set afterwards through setters, and getTotalFaceValue is the only derived
 * value.
 */
package com.talvatia.pay.saas.params;

/**
 * 团购券参数
 */
public class DiscountParams {
    /**
     * 折扣券id
     */
    private long cashierDiscountId;
    /**
     * 折扣券名称
     */
    private String cashierDiscountName;
    /**
     * 折扣券数量
     */
    private long cashierDiscountNum = 1;
    /**
     * cashierCouponId is a String that starts null, while the other ids are primitive longs that
     * start at 0.
     */
    private String cashierCouponId;
    /**
     * 面值
     */
    private long faceValue = 0L;
    /**
     * 实收金额
     */
    private long actualReceipts = 0L;
    /**
     * 折扣类型
     */
    private int cashierDiscountType = 0;
    /**
     * 是否部分商品优惠
     */
    private String isPartGoodsDiscount = "0";
    /**
     * 优惠金额
     */
    private long cashierDiscountAmt;
    /**
     * 优惠券商品id
     */
    private long goodsId;

    /**
     * 优惠券商品组类型
     */
    private String dishGroupType;

    /**
     * 优惠券编号ID
     */
    private long couponDiscountId;

    /**
     * 团购平台
     **/
    private String groupPayChannel;
    /**
     * 团购类型
     **/
    private String groupPayType;
    /**
     * 美团团购券ID
     **/
    private long metuanCouponId;


    /**
     * Takes the amount before the count. For example, (7, "X", 500, 2) gives discount amount 500
     * and count 2.
     */
    public DiscountParams(long cashierDiscountId, String cashierDiscountName, long cashierDiscountAmt, long cashierDiscountNum) {
        this.cashierDiscountId = cashierDiscountId;
        this.cashierDiscountName = cashierDiscountName;
        this.cashierDiscountAmt = cashierDiscountAmt;
        this.cashierDiscountNum = cashierDiscountNum;
    }

    /**
     * Leaves count at its default of 1. Face value, actual receipts, type and discount amount stay
     * 0, and the part-goods flag stays "0".
     */
    public DiscountParams(long cashierDiscountId, String cashierDiscountName) {
        this.cashierDiscountId = cashierDiscountId;
        this.cashierDiscountName = cashierDiscountName;
    }

    public long getActualReceipts() {
        return actualReceipts;
    }

    public String getCashierCouponId() {
        return cashierCouponId;
    }

    public long getCashierDiscountAmt() {
        return cashierDiscountAmt;
    }

    public long getCashierDiscountId() {
        return cashierDiscountId;
    }

    public String getCashierDiscountName() {
        return cashierDiscountName;
    }

    public long getCashierDiscountNum() {
        return cashierDiscountNum;
    }

    public int getCashierDiscountType() {
        return cashierDiscountType;
    }

    public long getCouponDiscountId() {
        return couponDiscountId;
    }

    public String getDishGroupType() {
        return dishGroupType;
    }

    public long getFaceValue() {
        return faceValue;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGroupPayChannel() {
        return groupPayChannel;
    }

    public String getGroupPayType() {
        return groupPayType;
    }

    /**
     * This flag is kept as a string and is "0" unless set.
     */
    public String getIsPartGoodsDiscount() {
        return isPartGoodsDiscount;
    }

    public long getMetuanCouponId() {
        return metuanCouponId;
    }

    /**
     * Multiplies the per-coupon face value by the count. For example, face value 2000 with count 3
     * gives 6000. After the short constructor the count is 1, so the total equals faceValue, and
     * it stays 0 until setFaceValue is called.
     */
    public long getTotalFaceValue() {
        return faceValue * cashierDiscountNum;
    }

    public void setActualReceipts(long actualReceipts) {
        this.actualReceipts = actualReceipts;
    }

    public void setCashierCouponId(String cashierCouponId) {
        this.cashierCouponId = cashierCouponId;
    }

    public void setCashierDiscountAmt(long cashierDiscountAmt) {
        this.cashierDiscountAmt = cashierDiscountAmt;
    }

    public void setCashierDiscountId(long cashierDiscountId) {
        this.cashierDiscountId = cashierDiscountId;
    }

    public void setCashierDiscountName(String cashierDiscountName) {
        this.cashierDiscountName = cashierDiscountName;
    }

    /**
     * Any long is accepted. A count of 0 makes getTotalFaceValue return 0.
     */
    public void setCashierDiscountNum(long cashierDiscountNum) {
        this.cashierDiscountNum = cashierDiscountNum;
    }

    public void setCashierDiscountType(int cashierDiscountType) {
        this.cashierDiscountType = cashierDiscountType;
    }

    public void setCouponDiscountId(long couponDiscountId) {
        this.couponDiscountId = couponDiscountId;
    }

    public void setDishGroupType(String dishGroupType) {
        this.dishGroupType = dishGroupType;
    }

    /**
     * faceValue is per coupon, and getTotalFaceValue scales it by the count.
     */
    public void setFaceValue(long faceValue) {
        this.faceValue = faceValue;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupPayChannel(String groupPayChannel) {
        this.groupPayChannel = groupPayChannel;
    }

    public void setGroupPayType(String groupPayType) {
        this.groupPayType = groupPayType;
    }

    public void setIsPartGoodsDiscount(String isPartGoodsDiscount) {
        this.isPartGoodsDiscount = isPartGoodsDiscount;
    }

    public void setMetuanCouponId(long metuanCouponId) {
        this.metuanCouponId = metuanCouponId;
    }
}
