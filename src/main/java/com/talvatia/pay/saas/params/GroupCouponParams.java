/*
 * Collects the group-buy coupons for one order, named by a numeric order number and a third-party
 * order string. It keeps a list of coupons to apply and a separate list of coupons to delete, and
 * both start empty. Each GroupCouponInfo is filled from a GroupPayDetail or a GroupPayModel
 * through copyBean, which also seeds the hasNum counter read by isOver. equals, hashCode and
 * getUuid all use the same six fields, so coupons can be matched whatever their name, face value
 * or amounts.
 */
package com.talvatia.pay.saas.params;

import com.talvatia.pay.saas.constants.ProductConst;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.model.DisDetailInfoModel;
import com.talvatia.saas.order.client.data.GroupPayDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupCouponParams {
    private long orderNo;
    private String thirdOrderNo;
    /**
     * groupCouponVer starts at 1 and has no accessor here.
     */
    private int groupCouponVer = 1;
    /**
     * Both lists start as empty ArrayLists, so their getters return non-null unless a setter
     * passes null.
     */
    private List<GroupCouponInfo> groupPayList = new ArrayList<>();
    private List<GroupCouponInfo> shouldDelGroupPayList = new ArrayList<>();

    public List<GroupCouponInfo> getGroupPayList() {
        return groupPayList;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public List<GroupCouponInfo> getShouldDelGroupPayList() {
        return shouldDelGroupPayList;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    /**
     * Replaces the list reference rather than copying its elements.
     */
    public void setGroupPayList(List<GroupCouponInfo> groupPayList) {
        this.groupPayList = groupPayList;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setShouldDelGroupPayList(List<GroupCouponInfo> shouldDelGroupPayList) {
        this.shouldDelGroupPayList = shouldDelGroupPayList;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    /**
     * One coupon on the order. Its identity comes from cashierDiscountId, cashierDiscountNum,
     * cashierCouponId, groupPayType, goodsId and couponDiscountId. Name, face value, amounts,
     * channel and disList do not affect equality.
     */
    public static class GroupCouponInfo {
        /**
         * Set to the coupon count by both copyBean methods, and isOver reads 0 as used up. It is
         * public and apart from cashierDiscountNum, so changing one does not change the other.
         */
        public int hasNum = 0;
        /**
         * 优惠券编号
         */
        private long couponNo = 0;
        /**
         * 是否强制刷新券详情信息
         */
        private boolean updateCouponInfoDetail;
        /**
         * Starts as an empty string, and copyBean overwrites it with whatever the source returns,
         * null included.
         */
        private String cashierCouponId = "";
        /**
         * 由券的各字段拼接而成的标识
         */
        private String uuid;
        private List<DisDetailInfoModel> disList = new ArrayList<>();

        /**
         * 第三方券号
         */
        private String thirdCouponNo;

        /**
         * 是否为团购产品
         */
        public boolean isCouponProduct() {
            // True only when dishGroupType is exactly "2". A null value or any other value gives
            // false.
            return "2".equals(this.dishGroupType);
        }

        /**
         * 是否为第三方券
         */
        public boolean isThirdCoupon() {
            // Tests whether groupPayChannel is in ProductConst.GroupPayChannel.THIRD_COUPON_LIST.
            // The channel is null until copyBean or setGroupPayChannel fills it.
            return ProductConst.GroupPayChannel.THIRD_COUPON_LIST.contains(groupPayChannel);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass comparison means an instance of a subclass never equals a plain
            // GroupCouponInfo.
            if (o == null || getClass() != o.getClass()) return false;
            GroupCouponInfo that = (GroupCouponInfo) o;
            // Primitive fields are compared with ==. The two strings use Objects.equals, so two
            // null values match each other.
            return cashierDiscountId == that.cashierDiscountId &&
                    cashierDiscountNum == that.cashierDiscountNum &&
                    goodsId == that.goodsId &&
                    couponDiscountId == that.couponDiscountId &&
                    Objects.equals(cashierCouponId, that.cashierCouponId) &&
                    Objects.equals(groupPayType, that.groupPayType);
        }

        @Override
        public int hashCode() {

            // Hashes exactly the fields that equals compares, so equal coupons land together in a
            // HashMap or HashSet.
            return Objects.hash(cashierDiscountId, cashierDiscountNum, cashierCouponId, groupPayType, goodsId, couponDiscountId);
        }

        //相同的优惠券得到相同的标识
        public String getUuid() {
            // Computed on the first call and cached, so later changes to the six fields do not
            // update it. The parts are joined with no separator. For example, discount id 0, count
            // 2, coupon id "A", type "1", goods 5 and coupon discount 9 give "02A159", and a null
            // string appears as "null".
            if (uuid == null) {
                uuid = "" + cashierDiscountId + cashierDiscountNum + cashierCouponId + groupPayType + goodsId + couponDiscountId;
            }
            return uuid;
        }

        /**
         * Copies from an order-side GroupPayDetail, taking the discount id from getDisId.
         * groupPayType is not copied here, so it keeps its earlier value. The count is cast to int
         * and written to both cashierDiscountNum and hasNum.
         */
        public void copyBean(GroupPayDetail groupCouponInfo) {
            this.cashierDiscountId = groupCouponInfo.getDisId();
            this.cashierDiscountName = groupCouponInfo.getCashierDiscountName();
            this.cashierDiscountNum = hasNum = (int) groupCouponInfo.getCashierDiscountNum();
            this.faceValue = groupCouponInfo.getFaceValue();
            this.actualReceipts = groupCouponInfo.getActualReceipts();
            this.cashierCouponId = groupCouponInfo.getCashierCouponId();
            this.cashierDiscountAmt = groupCouponInfo.getCashierDiscountAmt();
            this.groupPayChannel = groupCouponInfo.getGroupPayChannel();
            this.metuanCouponId = groupCouponInfo.getMetuanCouponId();
            this.goodsId = groupCouponInfo.getGoodsId();
            this.dishGroupType = groupCouponInfo.getDishGroupType();
            this.couponDiscountId = groupCouponInfo.getCouponDiscountId();
            // For any dishGroupType other than "0", null included, the discount id is set to 0
            // after copying. Equality and the uuid then rest on the other five fields.
            if (!"0".equals(dishGroupType)) {
                cashierDiscountId = 0;
            }
            this.couponNo = groupCouponInfo.getCouponNo();

        }

        /**
         * Same mapping from a GroupPayModel. This form also copies groupPayType and takes the
         * count without a cast.
         */
        public void copyBean(GroupPayModel groupPayModel) {
            this.groupPayType = groupPayModel.getGroupPayType();
            this.cashierDiscountId = groupPayModel.getCashierDiscountId();
            this.cashierDiscountName = groupPayModel.getCashierDiscountName();
            this.cashierDiscountNum = hasNum = groupPayModel.getCashierDiscountNum();
            this.faceValue = groupPayModel.getFaceValue();
            this.actualReceipts = groupPayModel.getActualReceipts();
            this.cashierCouponId = groupPayModel.getCashierCouponId();
            this.cashierDiscountAmt = groupPayModel.getCashierDiscountAmt();
            this.groupPayChannel = groupPayModel.getGroupPayChannel();
            this.metuanCouponId = groupPayModel.getMetuanCouponId();
            this.goodsId = groupPayModel.getGoodsId();
            this.dishGroupType = groupPayModel.getDishGroupType();
            this.couponDiscountId = groupPayModel.getCouponDiscountId();
            // Same rule as above: any dishGroupType other than "0" sets the discount id to 0.
            if (!"0".equals(dishGroupType)) {
                cashierDiscountId = 0;
            }
            this.couponNo = groupPayModel.getCouponNo();
        }

        /**
         * Neither copyBean fills cashierDiscountType, so it stays 0 unless set directly.
         */
        private int cashierDiscountType;
        private String groupPayChannel;
        private String groupPayType;
        private long cashierDiscountId;
        private String cashierDiscountName;
        private int cashierDiscountNum;
        private long faceValue;
        private long actualReceipts;
        private long cashierDiscountAmt;
        private long goodsId;
        private String dishGroupType;
        private long couponDiscountId;
        private long metuanCouponId;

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

        public int getCashierDiscountNum() {
            return cashierDiscountNum;
        }

        public int getCashierDiscountType() {
            return cashierDiscountType;
        }

        public long getCouponDiscountId() {
            return couponDiscountId;
        }

        public long getCouponNo() {
            return couponNo;
        }

        /**
         * Starts as an empty list, but setDisList can replace it with null.
         */
        public List<DisDetailInfoModel> getDisList() {
            return disList;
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

        public long getMetuanCouponId() {
            return metuanCouponId;
        }

        public String getThirdCouponNo() {
            return thirdCouponNo;
        }

        /**
         * True only when hasNum is exactly 0, so a negative count gives false.
         */
        public boolean isOver() {

            return hasNum == 0;
        }

        /**
         * Defaults to false until set.
         */
        public boolean isUpdateCouponInfoDetail() {
            return updateCouponInfoDetail;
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
         * Changes only cashierDiscountNum and leaves hasNum as copyBean set it.
         */
        public void setCashierDiscountNum(int cashierDiscountNum) {
            this.cashierDiscountNum = cashierDiscountNum;
        }

        public void setCashierDiscountType(int cashierDiscountType) {
            this.cashierDiscountType = cashierDiscountType;
        }

        public void setCouponDiscountId(long couponDiscountId) {
            this.couponDiscountId = couponDiscountId;
        }

        public void setCouponNo(long couponNo) {
            this.couponNo = couponNo;
        }

        public void setDisList(List<DisDetailInfoModel> disList) {
            this.disList = disList;
        }

        public void setDishGroupType(String dishGroupType) {
            this.dishGroupType = dishGroupType;
        }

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

        public void setMetuanCouponId(long metuanCouponId) {
            this.metuanCouponId = metuanCouponId;
        }

        public void setThirdCouponNo(String thirdCouponNo) {
            this.thirdCouponNo = thirdCouponNo;
        }

        public void setUpdateCouponInfoDetail(boolean updateCouponInfoDetail) {
            this.updateCouponInfoDetail = updateCouponInfoDetail;
        }
    }
}
