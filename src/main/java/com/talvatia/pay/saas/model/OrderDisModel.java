/*
 * Holds the discount details for one order: the order number, two discount type codes, flat
 * amounts for coupons, member discounts and points, and three nested lists for time cards, coupons
 * and cashier discounts. The top-level members are plain fields with getters and setters, so the
 * model stores values and computes nothing. The only parsing logic is in
 * OrderTimeCardModel.getList. That method turns the card's goodsInfo JSON text into
 * OrderTimeCardGoodsModel entries on its first call and keeps them. CashierOrderDisModel describes
 * one cashier discount line, and isCustomDiscount is its only derived value.
 */
package com.talvatia.pay.saas.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields without an initializer start at Java defaults. The three lists are null and every amount
 * is 0 until a setter runs, while both discount type codes start as "00".
 */
public class OrderDisModel extends BaseModel {
    /**
     * 订单号
     */
    private long orderNo;
    /**
     * 折扣类型
     */
    private String discountType = "00";

    /**
     * 备用折扣类型
     */
    private String discountTypeExtra = "00";
    /**
     * 计次卡相关信息
     */
    List<OrderTimeCardModel> cardDisList;

    /**
     * 卡券代金券信息
     */
    List<OrderCouponInfoModel> crmDisCouponList;

    /**
     * couponAmt is stored on its own. Nothing in this class derives it from the disSum values in
     * crmDisCouponList, so changing one does not update the other.
     */
    private long couponAmt;

    /**
     * 会员相关信息
     */
    private String memberOpenId;
    /**
     * totalMemberDisAmt is stored apart from the level, price and day amounts below. This class
     * never adds them up, so setting one part leaves the total unchanged.
     */
    private long totalMemberDisAmt;
    private long memberLevelDisAmt;
    private long memberPriceDisAmt;
    private long memberDayDisAmt;
    //获取的积分
    private long memberPoints;
    //积分抵后优惠金额
    private long integralDeductionAmt;
    //获取积分数
    private long integral;
    /**
     * 分组支付类型
     */
    private String groupPayType;

    /**
     *收银折扣信息
     */
    List<CashierOrderDisModel> cashierDisList;


    /**
     * Returns the code as last set, or "00" if no setter has run. No value is checked, so null or
     * any other string is accepted and returned as it is.
     */
    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountTypeExtra() {
        return discountTypeExtra;
    }

    public void setDiscountTypeExtra(String discountTypeExtra) {
        this.discountTypeExtra = discountTypeExtra;
    }

    /**
     * Returns the stored reference itself, so callers read and change the same list. It is null
     * until setCardDisList is called, because the field has no initializer.
     */
    public List<OrderTimeCardModel> getCardDisList() {
        return cardDisList;
    }

    public void setCardDisList(List<OrderTimeCardModel> cardDisList) {
        this.cardDisList = cardDisList;
    }

    public List<CashierOrderDisModel> getCashierDisList() {
        return cashierDisList;
    }

    public void setCashierDisList(List<CashierOrderDisModel> cashierDisList) {
        this.cashierDisList = cashierDisList;
    }

    public long getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(long couponAmt) {
        this.couponAmt = couponAmt;
    }

    /**
     * Like the card list, this is null until set. Each entry's disSum holds that one coupon's
     * deduction.
     */
    public List<OrderCouponInfoModel> getCrmDisCouponList() {
        return crmDisCouponList;
    }

    public void setCrmDisCouponList(List<OrderCouponInfoModel> crmDisCouponList) {
        this.crmDisCouponList = crmDisCouponList;
    }

    public String getMemberOpenId() {
        return memberOpenId;
    }

    public void setMemberOpenId(String memberOpenId) {
        this.memberOpenId = memberOpenId;
    }

    public long getTotalMemberDisAmt() {
        return totalMemberDisAmt;
    }

    public void setTotalMemberDisAmt(long totalMemberDisAmt) {
        this.totalMemberDisAmt = totalMemberDisAmt;
    }

    public long getMemberLevelDisAmt() {
        return memberLevelDisAmt;
    }

    public void setMemberLevelDisAmt(long memberLevelDisAmt) {
        this.memberLevelDisAmt = memberLevelDisAmt;
    }

    public long getMemberPriceDisAmt() {
        return memberPriceDisAmt;
    }

    public void setMemberPriceDisAmt(long memberPriceDisAmt) {
        this.memberPriceDisAmt = memberPriceDisAmt;
    }

    public long getMemberDayDisAmt() {
        return memberDayDisAmt;
    }

    public void setMemberDayDisAmt(long memberDayDisAmt) {
        this.memberDayDisAmt = memberDayDisAmt;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public long getMemberPoints() {
        return memberPoints;
    }

    public void setMemberPoints(long memberPoints) {
        this.memberPoints = memberPoints;
    }

    public long getIntegralDeductionAmt() {
        return integralDeductionAmt;
    }

    public void setIntegralDeductionAmt(long integralDeductionAmt) {
        this.integralDeductionAmt = integralDeductionAmt;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public String getGroupPayType() {
        return groupPayType;
    }

    public void setGroupPayType(String groupPayType) {
        this.groupPayType = groupPayType;
    }

    /**
     * One coupon applied to the order. It links the coupon id, its relation id and the discount
     * record id with the amount that coupon took off. There are no checks, so every id and disSum
     * defaults to 0.
     */
    public static class OrderCouponInfoModel {

        private long id;
        /**
         * 折扣信息id
         */
        private long disInfoId;
        /**
         * 卡券关联id
         */
        private long couponRelateId;
        /**
         * 卡券id
         */
        private long couponId;
        /**
         * 卡券抵扣金额
         */
        private long disSum;

        public long getCouponId() {
            return couponId;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public long getCouponRelateId() {
            return couponRelateId;
        }

        public void setCouponRelateId(long couponRelateId) {
            this.couponRelateId = couponRelateId;
        }

        public long getDisInfoId() {
            return disInfoId;
        }

        public void setDisInfoId(long disInfoId) {
            this.disInfoId = disInfoId;
        }

        public long getDisSum() {
            return disSum;
        }

        public void setDisSum(long disSum) {
            this.disSum = disSum;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }


    /**
     * 订单使用的计次卡信息
     */
    public static class OrderTimeCardModel {
        /**
         * 计次卡id
         */
        private long timesCardId;
        /**
         * 折扣信息id
         */
        private long disInfoId;
        /**
         * 用户卡id
         */
        private long userCardId;

        /**
         * 商品信息 JSON 数组：
         “i”-“{goods_id}”,
         “t”-“{times}”
         */
        private String goodsInfo = "";

        /**
         * Parsed form of goodsInfo, filled lazily by getList; it stays null until that first call.
         */
        private List<OrderTimeCardGoodsModel> list;

        public long getTimesCardId() {
            return timesCardId;
        }

        /**
         * The list is built only while it is still null. The first call parses goodsInfo, and
         * every later call returns that same cached list, even if parsing stopped part way.
         */
        public List<OrderTimeCardGoodsModel> getList() {
            if (list == null) {
                list = new ArrayList<>();
                // Any exception inside is swallowed, such as a malformed array or an element that
                // is not an object (optJSONObject then yields null). Entries added before the
                // exception stay in the list and the rest are dropped.
                try {
                    // For the documented shape [{"i":12,"t":3}], this loop yields one entry with
                    // relateGoodsId 12 and count 3.
                    JSONArray array = new JSONArray(goodsInfo);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        // optLong gives 0 when a key is missing or cannot be read as a number. An
                        // object without "t" therefore becomes an entry with count 0 rather than
                        // an error.
                        OrderTimeCardGoodsModel model = new OrderTimeCardGoodsModel(object.optLong("i"),object.optLong("t"));
                        list.add(model);
                    }
                }catch (Exception e) {
                }
            }
            return list;
        }
    }

    /**
     * 计次卡订单关联商品信息
     */
    public static class OrderTimeCardGoodsModel {
        /**
         * 商品id
         */
        private long relateGoodsId;
        /**
         * 次数
         */
        private long count;

        /**
         * The only constructor takes both values. getList uses it to map "i" to relateGoodsId and
         * "t" to count.
         */
        public OrderTimeCardGoodsModel(long relateGoodsId, long count) {
            this.relateGoodsId = relateGoodsId;
            this.count = count;
        }

        public long getCount() {
            return count;
        }

        public long getRelateGoodsId() {
            return relateGoodsId;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setRelateGoodsId(long relateGoodsId) {
            this.relateGoodsId = relateGoodsId;
        }
    }


    /**
     * 收银折扣model
     */
    public static class CashierOrderDisModel extends BaseModel{
        /**
         * 收银折扣类型
         */
        private int cashierDiscountType;
        /**
         * 收银折扣ID
         */
        private long cashierDiscountId;
        /**
         * 折扣券ID
         */
        private String cashierCouponId;

        /**
         * 券面值
         */
        private long  faceValue;
        /**
         * 应收商品金额
         */
        private long actualReceipts;
        /**
         * 商品部分折扣
         */
        private String isPartGoodsDiscount;
        /**
         * 整单折扣类型
         */
        private String fullOrderDisType;

        /**
         * 整单折扣值
         */
        private double fullOrderDiscount;

        /**
         * 减免金额
         */
        private long cashierDiscountAmt;
        /**
         *  折扣名称
         */
        private String cashierDiscountName;
        /**
         * 折扣数量
         */
        private long cashierDiscountNum;
        /**
         * 分组支付类型
         */
        private String groupPayType;


        /**
         * 分组支付渠道
         */
        private String groupPayChannel;

        /**
        *商户号
         */
        private String mchntCd;

        /**
         * 第三方订单号
         */
        private String thirdOrderNo;

        /**
         * 第三方券号
         */
        private String thirdCouponNo;

        public long getActualReceipts() {
            return actualReceipts;
        }

        public int getCashierDiscountType() {
            return cashierDiscountType;
        }

        public long getCashierDiscountId() {
            return cashierDiscountId;
        }

        public String getCashierCouponId() {
            return cashierCouponId;
        }

        public String getIsPartGoodsDiscount() {
            return isPartGoodsDiscount;
        }

        public long getFaceValue() {
            return faceValue;
        }

        public String getFullOrderDisType() {
            return fullOrderDisType;
        }

        /**
         * The whole-order discount value is a double, unlike the other amounts in this model,
         * which are long. fullOrderDisType is stored separately and is not consulted here.
         */
        public double getFullOrderDiscount() {
            return fullOrderDiscount;
        }

        public long getCashierDiscountAmt() {
            return cashierDiscountAmt;
        }

        public void setActualReceipts(long actualReceipts) {
            this.actualReceipts = actualReceipts;
        }

        public void setCashierDiscountType(int cashierDiscountType) {
            this.cashierDiscountType = cashierDiscountType;
        }

        public void setCashierDiscountId(long cashierDiscountId) {
            this.cashierDiscountId = cashierDiscountId;
        }

        public void setCashierCouponId(String cashierCouponId) {
            this.cashierCouponId = cashierCouponId;
        }

        public void setIsPartGoodsDiscount(String isPartGoodsDiscount) {
            this.isPartGoodsDiscount = isPartGoodsDiscount;
        }

        public void setFaceValue(long faceValue) {
            this.faceValue = faceValue;
        }

        public void setFullOrderDisType(String fullOrderDisType) {
            this.fullOrderDisType = fullOrderDisType;
        }

        public void setFullOrderDiscount(double fullOrderDiscount) {
            this.fullOrderDiscount = fullOrderDiscount;
        }

        public void setCashierDiscountAmt(long cashierDiscountAmt) {
            this.cashierDiscountAmt = cashierDiscountAmt;
        }

        public long getCashierDiscountNum() {
            return cashierDiscountNum;
        }

        public void setCashierDiscountNum(long cashierDiscountNum) {
            this.cashierDiscountNum = cashierDiscountNum;
        }

        public String getGroupPayType() {
            return groupPayType;
        }


        /**
         * A cashier line keeps its own groupPayType, separate from the order-level field of the
         * same name in OrderDisModel; setting one does not change the other.
         */
        public void setGroupPayType(String groupPayType) {
            this.groupPayType = groupPayType;
        }

        /**
         * True only when cashierDiscountType is exactly 3. Any other value, including the default
         * 0, gives false.
         */
        public boolean isCustomDiscount(){
            return cashierDiscountType == 3;
        }

        public String getGroupPayChannel() {
            return groupPayChannel;
        }

        public void setGroupPayChannel(String groupPayChannel) {
            this.groupPayChannel = groupPayChannel;
        }

        public String getMchntCd() {
            return mchntCd;
        }

        public void setMchntCd(String mchntCd) {
            this.mchntCd = mchntCd;
        }

        public String getThirdOrderNo() {
            return thirdOrderNo;
        }

        public void setThirdOrderNo(String thirdOrderNo) {
            this.thirdOrderNo = thirdOrderNo;
        }

        public String getThirdCouponNo() {
            return thirdCouponNo;
        }

        public void setThirdCouponNo(String thirdCouponNo) {
            this.thirdCouponNo = thirdCouponNo;
        }

        public String getCashierDiscountName() {
            return cashierDiscountName;
        }

        public void setCashierDiscountName(String cashierDiscountName) {
            this.cashierDiscountName = cashierDiscountName;
        }
    }
}
