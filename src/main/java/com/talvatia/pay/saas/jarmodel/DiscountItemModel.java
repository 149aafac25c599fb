/*
 * Holds one discount or coupon offer as a serializable bean. Server fields arrive through setters,
 * and a few answers are derived from them. The string codes in disType, disState, newCoupon,
 * detailType, hasExpire, isAutoSelected and openType are compared with fixed literals by the is*
 * methods, so any code outside those literals yields false. Identity comes from getUuid, which
 * prefers couponCode and otherwise falls back through getDisId to couponId. The goods id list also
 * serves as the single target product: applyGoodsId appends to it, getGoodsId reads its first
 * entry, and updateDishFaceValue uses that id to refresh faceValue from the local product store.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.talvatia.pay.saas.constants.ProductConst;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.ProductModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DiscountItemModel implements Serializable {
    /**
     * 	<option value = "01" > 减金额 < / option >
     * <option value = "02" > 打折 < / option >
     * <option value = "03" > 特价商品减金额 < / option >
     * <option value = "04" > 特价商品打折 < / option >
     * <option value = "05" > 团购券 < / option >
     * <option value = "06" > 回收促销 < / option >
     */
    /**
     * 打开方式为弹回收弹窗打开
     */
    public static final String OPEN_TYPE_DIALOG = "01";
    /**
     * 周卡月卡
     */
    public static final String DISCOUNT_TYPE_TIME_CARD = "80";
    // 减金额
    public static final String DISCOUNT_TYPE_SUBTRACT = "01";
    // 打折
    public static final String DISCOUNT_TYPE_MULTIPLY = "02";
    // 特价商品减金额
    public static final String DISCOUNT_TYPE_PART_SUBTRACT = "03";
    // 特价商品打折
    public static final String DISCOUNT_TYPE_PART_MULTIPLY = "04";
    // 团购券
    public static final String DISCOUNT_TYPE_GROUP_PAY = "05";
    // 回收促销
    public static final String DISCOUNT_TYPE_RECYCLE_DIALOG = "06";
    /**
     * 优惠券服务端唯一id
     */
    private long couponId;
    /**
     * 优惠名称
     */
    private String disName;
    /**
     * 优惠状态
     */
    private String disState;
    /**
     * 优惠类型
     */
    private String disType;
    /**
     * 生效时间
     */
    private String effectiveTime;
    /**
     * 00:00
     */
    private String startTm;
    /**
     * Paired with startTm and stored as a raw string; nothing in this class parses it, and
     * toString prints it.
     */
    private String endTm;
    /**
     * 当前实收本地计算
     */
    private long actualReceipts;
    /**
     * 是否节假日可用
     */
    private String isAvailableHoliday;
    /**
     * 0：隐藏按钮，不做处理
     * 1：显示按钮
     * 是否有效期外调用该优惠
     */
    private String isExcessUse;
    /**
     * Paired with endHours; both are kept as raw strings and read only through getters and
     * toString in this class.
     */
    private String startHours;
    private String endHours;
    /**
     * 特价商品无法使用该优惠的商品
     */
    private List<Long> unDiscountGoodsIdList = new ArrayList<>(1);
    /**
     * 每周几无法使用该优惠
     * 0-星期天
     * 1-星期一
     * 2-星期二
     * 3-星期三
     * 4-星期四
     * 5-星期五
     * 6-星期六
     * 8-全选(等同不选)
     */
    private List<Integer> dayOfWeekArray;
    /**
     * 是否有有效期，1-有
     */
    private String hasExpire;
    // 服务端相关
    /**
     * 打开方式:保留字段
     */
    private String openType = "";
    /**
     * 是否自动勾选
     */
    private String isAutoSelected = "";
    /**
     * 面值
     */
    private long faceValue = 0;
    /**
     * '新增字段 1：团购券，2：固定菜品组合'
     */
    private String dishGroupType;
    /**
     * 是否是新类型优惠券，1-是
     */
    private String newCoupon = "0";
    /**
     * 美团优惠券 ID
     */
    private long metuanCouponId = 0;
    /**
     * （终端固定菜品组合）是否排除固定组合商品
     */
    private String isExcludeFixGoods = "";
    /**
     * 商品优惠团购券，选择后是否永久生效
     */
    private String isForever;
    /**
     * 该优惠券一单可以使用的数量
     */
    private int oneOrderUseLimit = 0;
    private String couponName = "";
    /**
     * Lookup key for the channel map in getGroupPayChannel.
     */
    private String couponType = "";

    /**
     * 非团购券落库
     */
    public long calcDisAmt = 0;
    /**
     * ①非团购券初始化的时候赋值使用
     * ②赠送的时候list大小
     */
    private int selectCount = 0;
    /**
     * 选中的数量
     */
    private int tempCount = 0;
    /**
     * 优惠券可以选择的数量上限(除了皮皮送)
     */
    public int maxCount = 0;
    /**
     * 优惠需要满足的最大金额
     */
    public long maxDiscountAmt = 0;
    /**
     * 优惠金额,分为单位
     */
    private long disAmt;
    /**
     * 优惠价格金额,元为单位
     */
    private BigDecimal disPrice;
    /**
     * 第三方活动ID
     */
    public String couponCode = "";
    /**
     * 第三方团购券ID
     */
    private String thirdCouponId = "";
    /**
     * 第三方团购券名称
     */
    private String thirdCouponName = "";
    /**
     * 同一个单子中第三方团购券分批的标识id
     */
    public String groupId = "";
    /**
     * 最小起始消费金额
     */
    private long useInitAmt;
    /**
     * 明细单类型
     */
    private String detailType;
    /**
     * 是否查出已取消的券,用于辅助取消明细
     */
    public boolean isCancel = false;
    /**
     * 收银机返回的优惠方式，用于界面展示
     */
    public int cashierDiscountType = -1;
    public boolean isTimeCard = false;
    /**
     * 是否选中
     */
    public boolean checked = false;
    /**
     * 临时金额
     */
    public long tmpAmt = 0;
    /**
     * 称重商品重量
     */
    public String weight = "";
    /**
     * 称重商品价格/斤
     */
    public String weightPrice = "";
    /**
     * 赠送第三方支付的渠道
     */
    public String srcThirdPay = "";
    /**
     * Local discount id; getDisId substitutes couponId while this is zero or negative.
     */
    private long disId;

    /**
     * Leaves every field at its declared default, such as an empty openType and newCoupon "0", so
     * isOpenDialog and isNewCoupon return false until setters run.
     */
    public DiscountItemModel() {
    }

    /**
     * Assigns selectCount directly, so tempCount stays 0 here, unlike setSelectCount, which copies
     * the value into tempCount too; unDiscountGoodsIdList keeps its empty default.
     */
    public DiscountItemModel(long disId, String disName, String disType, long calcDisAmt, int selectCount) {
        this.disId = disId;
        this.disName = disName;
        this.disType = disType;
        this.calcDisAmt = calcDisAmt;
        this.selectCount = selectCount;
    }

    /**
     * 前端保留字段，是否弹回收弹窗，需要加上create方式
     */
    public boolean isOpenDialog() {
        // Only openType "01" opens the dialog; the default empty string and null both give false
        // because equals is called on the constant.
        return OPEN_TYPE_DIALOG.equals(openType);
    }

    public boolean isEnable() {
        // The state must be exactly "01"; null or any other code counts as disabled.
        return "01".equals(disState);
    }

    public String getDishGroupType() {
        // An explicit non-empty value wins over the derivation below.
        if (!TextUtils.isEmpty(dishGroupType)) {
            return dishGroupType;
        }
        // Derived fallback: newCoupon "1" with detailType "01" gives "2", newCoupon "1" with any
        // other detailType gives "1", and anything else gives "0"; for example, a default instance
        // with newCoupon "0" returns "0".
        if (this.isNewCoupon()) {
            if (isGoodsCoupon()) {
                return "2";
            } else {
                return "1";
            }
        } else {
            return "0";
        }
    }

    public boolean isUnDisKey() {
        // True only for codes "03" and "04"; isDiscount overlaps with this on "04".
        return DISCOUNT_TYPE_PART_SUBTRACT.equals(disType) || DISCOUNT_TYPE_PART_MULTIPLY.equals(disType);
    }

    @Override
    public String toString() {
        // The uuId entry comes from getUuid, so it shows couponCode with the coupon id suffix when
        // couponCode is set, and otherwise the disId or couponId fallback; fields such as couponId
        // and thirdCouponId are not printed.
        return "DiscountItemModel{" +
                "uuId=" + this.getUuid() +
                ", disName='" + disName + '\'' +
                ", disState='" + disState + '\'' +
                ", disType='" + disType + '\'' +
                ", useInitAmt=" + useInitAmt +
                ", disAmt=" + disAmt +
                ", disPrice=" + disPrice +
                ", unDiscountGoodsIdList=" + unDiscountGoodsIdList +
                ", startHours='" + startHours + '\'' +
                ", endHours='" + endHours + '\'' +
                ", startTm='" + startTm + '\'' +
                ", endTm='" + endTm + '\'' +
                ", dayOfWeekArray=" + dayOfWeekArray +
                ", hasExpire='" + hasExpire + '\'' +
                ", openType='" + openType + '\'' +
                ", faceValue=" + faceValue +
                ", actualReceipts=" + actualReceipts +
                ", calcDisAmt=" + calcDisAmt +
                ", selectCount=" + selectCount +
                ", tempCount=" + tempCount +
                ", maxCount=" + maxCount +
                ", couponCode='" + couponCode + '\'' +
                ", isCancel=" + isCancel +
                '}';
    }

    public boolean isHasExpire() {
        // Any value other than exactly "1", null included, reads as no expiry.
        return "1".equals(hasExpire);
    }

    public boolean isAutoSelect() {
        // The default empty isAutoSelected gives false.
        return "1".equals(isAutoSelected);
    }

    public boolean isDiscount() {
        // True for the multiply codes "02" and "04"; the subtract codes "01" and "03" and every
        // other code return false.
        return DISCOUNT_TYPE_MULTIPLY.equals(disType)
                || DISCOUNT_TYPE_PART_MULTIPLY.equals(disType);
    }

    public boolean isNewCoupon() {
        return "1".equals(newCoupon);
    }

    public boolean isGoodsCoupon() {
        // detailType "01" marks a goods coupon; this gates updateDishFaceValue and the "2" branch
        // of getDishGroupType.
        return "01".equals(detailType);
    }

    /**
     * 获取团购券渠道
     *
     * @return
     */
    public String getGroupPayChannel() {
        // couponType is the key into a constant map; a missing key and an empty mapped value both
        // fall back to "0".
        String groupPayChannel = ProductConst.GroupPayChannel.COUPON_TYPE_MAP.get(couponType);
        if (TextUtils.isEmpty(groupPayChannel)) {
            return "0";
        }
        return groupPayChannel;
    }

    /**
     * 获取要打折/特价的商品id
     *
     * @return
     */
    public long getGoodsId() {
        // A null or empty list yields 0, and callers such as updateDishFaceValue then pass that on
        // as the product id.
        if (unDiscountGoodsIdList == null || unDiscountGoodsIdList.isEmpty()) {
            return 0;
        }
        // Only the first entry counts, so ids added later by applyGoodsId do not change the result
        // once one is present.
        return unDiscountGoodsIdList.get(0);
    }

    /**
     * 设置要打折/特价的商品id
     * 会员券没有商品id，这里会被按需拷贝
     */
    public void applyGoodsId(long goodsId) {
        // Zero and negative ids are ignored, so this method never adds a non-positive entry.
        if (goodsId <= 0) {
            return;
        }
        // Appends rather than replaces, and duplicates are kept.
        unDiscountGoodsIdList.add(goodsId);
    }

    public String getUuid() {
        String uid;
        // A non-empty couponCode gives couponCode_metuanCouponId, e.g. code "AB" with id 0 gives
        // "AB_0"; otherwise the key is getDisId as text, e.g. disId 0 with couponId 77 gives "77".
        if (!TextUtils.isEmpty(couponCode)) {
            uid = couponCode + "_" + metuanCouponId;
        } else {
            uid = getDisId() + "";
        }
        return uid;
    }

    /**
     * 活动终端0元购随时可变，需要每次去拿
     */
    public void updateDishFaceValue() {
        // Non-goods coupons keep whatever faceValue was set.
        if (!isGoodsCoupon()) {
            return;
        }
        // Queries the local product store on every call, so faceValue follows current product
        // pricing; with an empty goods list the lookup id is 0.
        ProductModel productModel = SqliteProductManager.getInstance().findProductSimple(getGoodsId());
        // When no product matches, faceValue keeps its previous value.
        if (productModel == null) {
            return;
        }
        // 应收
        faceValue = productModel.getDiscountPrice();
    }

    public long getActualReceipts() {
        return actualReceipts;
    }

    public long getCalcDisAmt() {
        return calcDisAmt;
    }

    public long getCouponDiscountId() {
        // Returns the same couponId as getCouponId.
        return couponId;
    }

    public long getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public List<Integer> getDayOfWeekArray() {
        return dayOfWeekArray;
    }

    public String getDetailType() {
        return detailType;
    }

    public long getDisAmt() {
        return disAmt;
    }

    public long getDisId() {
        // A disId of zero or less falls back to couponId, so objects filled only through
        // setCouponId still get an id; e.g. disId 0 with couponId 15 returns 15.
        return disId <= 0 ? couponId : disId;
    }

    public String getDisName() {
        return disName;
    }

    public BigDecimal getDisPrice() {
        return disPrice;
    }

    public String getDisState() {
        return disState;
    }

    public String getDisType() {
        return disType;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getEndHours() {
        return endHours;
    }

    public String getEndTm() {
        return endTm;
    }

    public long getFaceValue() {
        return faceValue;
    }

    public String getHasExpire() {
        return hasExpire;
    }

    public String getIsAutoSelected() {
        return isAutoSelected;
    }

    public String getIsAvailableHoliday() {
        return isAvailableHoliday;
    }

    public String getIsExcessUse() {
        return isExcessUse;
    }

    public String getIsExcludeFixGoods() {
        return isExcludeFixGoods;
    }

    public String getIsForever() {
        return isForever;
    }

    public long getMetuanCouponId() {
        return metuanCouponId;
    }

    public String getNewCoupon() {
        return newCoupon;
    }

    public int getOneOrderUseLimit() {
        return oneOrderUseLimit;
    }

    public String getOpenType() {
        return openType;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public String getStartHours() {
        return startHours;
    }

    public String getStartTm() {
        return startTm;
    }

    public int getTempCount() {
        return tempCount;
    }

    public String getThirdCouponId() {
        return thirdCouponId;
    }

    public String getThirdCouponName() {
        return thirdCouponName;
    }

    public List<Long> getUnDiscountGoodsIdList() {
        return unDiscountGoodsIdList;
    }

    public long getUseInitAmt() {
        return useInitAmt;
    }

    public void setActualReceipts(long actualReceipts) {
        this.actualReceipts = actualReceipts;
    }

    public void setCalcDisAmt(long calcDisAmt) {
        this.calcDisAmt = calcDisAmt;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setDayOfWeekArray(List<Integer> dayOfWeekArray) {
        this.dayOfWeekArray = dayOfWeekArray;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setDisAmt(long disAmt) {
        this.disAmt = disAmt;
    }

    public void setDisId(long disId) {
        this.disId = disId;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public void setDisPrice(BigDecimal disPrice) {
        this.disPrice = disPrice;
    }

    public void setDisState(String disState) {
        this.disState = disState;
    }

    public void setDisType(String disType) {
        this.disType = disType;
    }

    public void setDishGroupType(String dishGroupType) {
        this.dishGroupType = dishGroupType;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setFaceValue(long faceValue) {
        this.faceValue = faceValue;
    }

    public void setHasExpire(String hasExpire) {
        this.hasExpire = hasExpire;
    }

    public void setIsAutoSelected(String isAutoSelected) {
        this.isAutoSelected = isAutoSelected;
    }

    public void setIsAvailableHoliday(String isAvailableHoliday) {
        this.isAvailableHoliday = isAvailableHoliday;
    }

    public void setIsExcessUse(String isExcessUse) {
        this.isExcessUse = isExcessUse;
    }

    public void setIsExcludeFixGoods(String isExcludeFixGoods) {
        this.isExcludeFixGoods = isExcludeFixGoods;
    }

    public void setIsForever(String isForever) {
        this.isForever = isForever;
    }

    public void setMetuanCouponId(long metuanCouponId) {
        this.metuanCouponId = metuanCouponId;
    }

    public void setNewCoupon(String newCoupon) {
        this.newCoupon = newCoupon;
    }

    public void setOneOrderUseLimit(int oneOrderUseLimit) {
        this.oneOrderUseLimit = oneOrderUseLimit;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
        // Keeps tempCount in step with selectCount; to record a different chosen count, call
        // setTempCount after this setter.
        this.tempCount = selectCount;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public void setTempCount(int tempCount) {
        this.tempCount = tempCount;
    }

    public void setThirdCouponId(String thirdCouponId) {
        this.thirdCouponId = thirdCouponId;
    }

    public void setThirdCouponName(String thirdCouponName) {
        this.thirdCouponName = thirdCouponName;
    }

    public void setUnDiscountGoodsIdList(List<Long> unDiscountGoodsIdList) {
        // Replaces the list reference; applyGoodsId and getGoodsId then work on the given list.
        this.unDiscountGoodsIdList = unDiscountGoodsIdList;
    }

    public void setUseInitAmt(long useInitAmt) {
        this.useInitAmt = useInitAmt;
    }
}
