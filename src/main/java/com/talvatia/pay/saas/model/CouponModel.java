/*
 * Holds one coupon as the server sends it and works out, from its code fields, the labels and
 * checks the checkout screens use. The type code favbType drives most branches: "02" is a
 * single-product exchange coupon, "01" a discount coupon, and "999" the placeholder built by
 * createNoneModel. The goods limit is kept as a comma-separated goodsId string. getGoodsIdSet
 * parses that string into a cached set. handleData refills the same cache with only the listed ids
 * found in a given order. Once either has run, getGoodsIdSet returns the cache without parsing
 * again. Hour and weekday limits feed showUseUntilTime, and getStairRealFee picks a stair from
 * stairInfoList for an order amount.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 优惠券
 */
public class CouponModel extends BaseModel {


    private int couponNum;
    private String couponName;
    private String couponId;

    //优惠券金额
    private Long couponFee;
    //订单金额
    private Long orderAmt = 0L;
    //订单状态 01 未使用，03 已失效，04 历史
    private String useState;
    //可使用该券的商品id，逗号分隔
    private String goodsId;
    private String couponDesc;
    //折扣数 是用来设置 订单金额 优惠券 折扣商品的优惠券
    private double disNum;
    //是否可以叠加
    private String multiUse;

    //限时优惠券新增字段 优惠券类型 00:满减券 01:折扣券 02:单品兑换券
    private String favbType;

//    优惠券类型 randamCut:门槛类型--随机立减 stairCut:门槛类型--阶梯立减 singleRandamCut:门槛类型--实物商品-随机立减 singleStairCut:门槛类型--实物商品-阶梯立减

    private String thresholdType;//门槛类型

    //    是单品满减还是全单满减 00 全单 01 单品
    private String subFavbType;

    //    门槛类型为阶梯立减时,不为空,当满足这里创建的金额时即立减固定金额
    private long createPer;
    /**
     * Because of the "01" default, limitContent formats createPer as money unless the server sends
     * "02", in which case createPer is printed as a plain item count.
     */
    private String useCreateType = "01";//使用类型 01消费金额，02商品数量
    //    立减金额,单位:分
    private long disStartNum;
    //门槛类型为阶梯立减时，根据消费金额反推出限额兑换出的券
    public long handleIndex = 0;

    //    发行总量,0代表不限
    private long totalSum;

    private long fixedPrice;
    //    01:时间 02:按天,当这个有空的时候说明是按天的优惠劵
    private long expDay;
    private String expTimeStr;

    //    开始时间为0、结束时间为24 且周限制日期为空代表全天
    private String weekLimit;
    private String useBeginTime;
    private String useEndTime;
    public String[] days;


    //接口 每个优惠券格式化后的折扣金额 s_times 领取后的优惠券
    public HashMap<Long, Long> discountDetailNoMap = new HashMap<>(5);
    //    优惠券的当前使用数量 s_times 领取后的优惠券
    public long currentUseCount = 0;
    //    用户可以领取的数量 稍复杂一点 未领取的优惠券
    public long canUserCount = 0;
    //    最大可领取到限额的数量
    public long maxUseCount = 0;
    private long realDisAmt = 0;
    //    阶梯立减
    private List<StairInfo> stairInfoList = new LinkedList<>();
    private boolean isCanUse = false;
    private int discount = 100;//商品带出的优惠券，默认是100%

    //当前用户领取的优惠券 id
    private long mchntCouponId;

    /**
     * Weekday labels are built for each instance through I18nUtils, so they follow the language
     * active when the coupon is created. showLimitDayTxt indexes this array with the digits 0 to 6
     * found in weekLimit.
     */
    public CouponModel() {
        days = new String[]{I18nUtils.getString(R.string.label_print_activity_date_split_day), I18nUtils.getString(R.string.yi), I18nUtils.getString(R.string.er), I18nUtils.getString(R.string.san), I18nUtils.getString(R.string.si), I18nUtils.getString(R.string.wu_1), I18nUtils.getString(R.string.liu)};
    }

    /**
     * Returns the threshold line, and an empty string for single-product coupons ("02"). When
     * createPer is above zero the text depends on useCreateType: "01" formats the amount as money,
     * "02" appends it as a count, and any other code gives an empty string. A createPer of zero or
     * less gives the no-threshold label.
     */
    public String limitContent() {
        if ("02".equals(favbType)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (createPer > 0) {
            if ("01".equals(useCreateType)) {
                sb.append(I18nUtils.getString(R.string.man));
                sb.append(StringHelp.formatMoneyFen(createPer));
                sb.append(I18nUtils.getString(R.string.yuan_ke_yong));
            } else if ("02".equals(useCreateType)) {
                sb.append(I18nUtils.getString(R.string.xiao_fei_shang_pin_shu_liang_nman));
                sb.append(createPer);
                sb.append(I18nUtils.getString(R.string.ke_yong));
            }
        } else {
            sb.append(I18nUtils.getString(R.string.wu_men_jian));
        }
        return sb.toString();
    }

    /**
     * Only the exact string "1" allows stacking; null or any other value means the coupon cannot
     * be combined.
     */
    public boolean isCanMultiUse() {
        return "1".equals(multiUse);
    }

    public boolean isZheKou() {
        return "01".equals(favbType);
    }

    /**
     * True for any non-empty goodsId, so a value made only of commas or "null" parts still counts
     * as restricted, even though getGoodsIdSet then returns an empty set.
     */
    public boolean isLimitProductToUse() {
        return !TextUtils.isEmpty(goodsId);
    }

    /**
     * Lazy cache that stays null until getGoodsIdSet or handleData first runs. setGoodsId does not
     * clear it, so once the cache is filled a later change to goodsId is not reflected.
     */
    private Set<Long> goodsIdSet;

    /**
     * 获取可以使用该优惠劵的goodId集合
     */
    public Set<Long> getGoodsIdSet() {
        // Parsing happens only on the first call. Later calls return the same set object,
        // including whatever handleData last put in it.
        if (goodsIdSet == null) {
            goodsIdSet = new LinkedHashSet<>();
            try {
                if (isLimitProductToUse()) {
                    String[] tmpStr = goodsId.split(",");
                    for (String tmpItem : tmpStr) {
                        // Empty parts and the literal "null" are skipped, so "12,,null,34" gives
                        // {12, 34} in that order.
                        if (!TextUtils.isEmpty(tmpItem) && !"null".equals(tmpItem)) {
                            goodsIdSet.add(Long.valueOf(tmpItem));
                        }

                    }
                }
            } catch (Exception e) {
                // A part that is not a valid long stops parsing at that point. Ids before it stay
                // in the set, the rest are lost, and this partial set stays cached.
                e.printStackTrace();
                XLog.i(" 会员优惠券 getGoodsIdSet 报错 " + e.getMessage());
                //不处理了
            }
        }
        return goodsIdSet;
    }

    /**
     * 根据订单中的商品重新计算可用该券的goodId集合
     */
    public void handleData(OrderModel orderModel) {
        // The cached set object is reused and cleared, so a caller still holding the set from
        // getGoodsIdSet sees the new contents. With no goods limit, or a null order, the set ends
        // up empty.
        if (goodsIdSet == null) {
            goodsIdSet = new LinkedHashSet<>();
        }
        goodsIdSet.clear();
        try {
            if (isLimitProductToUse() && orderModel != null) {
                for (OrderProductModel item : orderModel.getDetailList()) {
                    if (item != null && !item.isDelete()) {
                        // Fixed-price goods never qualify, even when their id appears in goodsId.
                        if (item.isFixedPriceGoods()) {
                            continue;
                        }
                        // Matching compares whole comma parts of the raw goodsId string, not a lookup
                        // in the parsed id list.
                        if (Arrays.asList(goodsId.split(",")).contains("" + item.getGoodsId())) {
                            goodsIdSet.add(item.getGoodsId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XLog.i(" 会员优惠券 getGoodsIdSet 报错 " + e.getMessage());
            //不处理了
        }
    }

    /**
     * When couponId is null or empty, returns mchntCouponId as a decimal string, so a received
     * coupon without a template id still has an identifier. getRealCouponId returns the raw field
     * instead.
     */
    public String getCouponId() {
        if (TextUtils.isEmpty(couponId)) {
            return mchntCouponId + "";
        } else {
            return couponId;
        }

    }

    /**
     * The key uses only the name and type code, so two coupons with the same name and type share a
     * key even when their ids differ. A null part is written as "null".
     */
    public String getCouponKey() {
        return couponName + "_" + favbType;
    }

    public boolean hasUseTime() {
        // The 0-to-24 window counts as no restriction and is checked first. A missing begin or end
        // time also means no restriction.
        if ("0".equals(useBeginTime) && "24".equals(useEndTime)) {
            return false;
        }
        if (TextUtils.isEmpty(useBeginTime) || TextUtils.isEmpty(useEndTime)) {
            return false;
        }
        return true;
    }

    public boolean hasUseDays() {
        if (TextUtils.isEmpty(weekLimit)) {
            return false;
        }
        // 长度13即"0,1,2,3,4,5,6"，整周可用
        return weekLimit.length() != 13;
    }

    public boolean isSingleProductCoupon() {
        return "02".equals(favbType);
    }

    /**
     * Starts with the expiry line when expTimeStr is set, then adds at most one restriction block.
     * With both hours and weekdays, the hour range stays on the current line and the weekdays go
     * on a new line. Hours alone stay on the current line, and weekdays alone start a new line.
     */
    public String showUseUntilTime() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(expTimeStr)) {
            sb.append(I18nUtils.getString(R.string.you_xiao_qi_zhi));
            sb.append(expTimeStr);
        }
        if (hasUseDays() && hasUseTime()) {
            sb.append(" ");
            sb.append(I18nUtils.getString(R.string.jin_xian));
            sb.append(useBeginTime);
            sb.append("-");
            sb.append(useEndTime);
            sb.append(I18nUtils.getString(R.string.dian_shi_yong));
            sb.append("\n");
            sb.append(I18nUtils.getString(R.string.jin_xian_1));
            sb.append(showLimitDayTxt());
            sb.append(I18nUtils.getString(R.string.shi_yong));
        } else if (hasUseTime()) {
            sb.append(" ");
            sb.append(I18nUtils.getString(R.string.jin_xian_1));
            sb.append(useBeginTime);
            sb.append("-");
            sb.append(useEndTime);
            sb.append(I18nUtils.getString(R.string.dian_shi_yong));
        } else if (hasUseDays()) {
            sb.append("\n");
            sb.append(I18nUtils.getString(R.string.jin_xian_1));
            sb.append(showLimitDayTxt());
            sb.append(I18nUtils.getString(R.string.shi_yong));
        }
        return sb.toString();
    }

    /**
     * Replaces each number in weekLimit with days[n] and keeps the commas, so "1,3" becomes the
     * week label, days[1], a comma, days[3] and a trailing space. weekLimit must be non-null and
     * each part an integer from 0 to 6, otherwise parseInt or the array index throws.
     * showUseUntilTime calls it only after hasUseDays.
     */
    public String showLimitDayTxt() {
        StringBuilder sb = new StringBuilder();
        sb.append(I18nUtils.getString(R.string.week));
        String[] weekDays = weekLimit.split(",");
        String limitStr = weekLimit;
        for (String dayNum : weekDays) {
            limitStr = limitStr.replace(dayNum, days[Integer.parseInt(dayNum)]);
        }
        sb.append(limitStr);
        sb.append(" ");
        return sb.toString();
    }

    //通过优惠券的类型获取类型名称
    public String getCouponTypeName() {
        // favbType must be non-null for this switch. The "999" placeholder from createNoneModel
        // has no case of its own and falls through to the label below.
        switch (favbType) {
            case "00":
                return I18nUtils.getString(R.string.man_jian_quan);
            case "01":
                return I18nUtils.getString(R.string.zhe_kou_quan);
            case "02":
                return I18nUtils.getString(R.string.dan_pin_dui_huan_quan);
            case "03":
                return I18nUtils.getString(R.string.jie_ti_quan);
        }
        //都不算？归类于 折扣券
        return I18nUtils.getString(R.string.zhe_kou_quan);
    }

    /**
     * The coupon built here carries only a title and the type code "999", which isNoneModel
     * recognises. Its ids stay null and zero, so equals treats any two such coupons as equal
     * whatever their titles.
     */
    public static CouponModel createNoneModel(String title) {
        //模拟一个 优惠券
        CouponModel couponModel = new CouponModel();
        couponModel.setFavbType("999");
        couponModel.setCouponName(title);
        return couponModel;
    }

    public boolean isNoneModel() {
        return "999".equals(favbType);
    }

    /**
     * Returns the first stair, in list order, whose stairCreatePer the amount reaches. With stairs
     * 5000 then 3000, an amount of 4000 picks 3000 and 6000 picks 5000. An amount below every
     * threshold, such as 1000, still gets the first stair, and a null or empty list gives null.
     * orderAmt must be non-null because it is unboxed for the comparison.
     */
    public StairInfo getStairRealFee(Long orderAmt) {
        if (stairInfoList == null || stairInfoList.isEmpty()) {
            return null;
        }
        for (StairInfo stairInfo : stairInfoList) {
            if (orderAmt >= stairInfo.stairCreatePer) {
                return stairInfo;
            }
        }
        return stairInfoList.get(0);
    }

    /**
     * Equality rests on mchntCouponId, couponId and favbType only; name, amounts and usage state
     * are ignored. hashCode uses the same three fields, so sets and maps stay consistent with
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CouponModel that = (CouponModel) o;
        return mchntCouponId == that.mchntCouponId &&
                Objects.equals(couponId, that.couponId) &&
                Objects.equals(favbType, that.favbType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(couponId, mchntCouponId, favbType);
    }

    /**
     * Prints null for the type name when favbType is null, because getCouponTypeName would throw.
     */
    @Override
    public String toString() {
        return "CouponModel{" +
                "couponNum=" + couponNum +
                ", couponName='" + couponName + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponFee=" + couponFee +
                ", orderAmt=" + orderAmt +
                ", useState='" + useState + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", couponDesc='" + couponDesc + '\'' +
                ", disNum=" + disNum +
                I18nUtils.getString(R.string.d_shi_fou_ke_yi_gong_xiang) + isCanMultiUse() +
                "', stairInfoList=" + ObjectJsonMapper.toJson(stairInfoList) +
                ", isCanUse=" + isCanUse +
                ", discount=" + discount +
                ",currentUseCount =" + currentUseCount +
                ", canUserCount=" + canUserCount +
                ", totalSum=" + totalSum +
                I18nUtils.getString(R.string.d_quan_lei_xing_b) + (favbType == null ? null : getCouponTypeName()) +
                '}';
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public Long getCouponFee() {
        return couponFee;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public long getCreatePer() {
        return createPer;
    }

    public double getDisNum() {
        return disNum;
    }

    public long getDisStartNum() {
        return disStartNum;
    }

    public int getDiscount() {
        return discount;
    }

    public long getExpDay() {
        return expDay;
    }

    public String getExpTimeStr() {
        return expTimeStr;
    }

    public String getFavbType() {
        return favbType;
    }

    public long getFixedPrice() {
        return fixedPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public long getMchntCouponId() {
        return mchntCouponId;
    }

    public Long getOrderAmt() {
        return orderAmt;
    }

    public String getRealCouponId() {
        return couponId;
    }

    public long getRealDisAmt() {
        return realDisAmt;
    }

    public List<StairInfo> getStairInfoList() {
        return stairInfoList;
    }

    public String getSubFavbType() {
        return subFavbType;
    }

    public String getThresholdType() {
        return thresholdType;
    }

    public long getTotalSum() {
        return totalSum;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseState() {
        return useState;
    }

    public String getWeekLimit() {
        return weekLimit;
    }

    public boolean isCanUse() {
        return isCanUse;
    }

    public void setCanUse(boolean canUse) {
        isCanUse = canUse;
    }

    public void setCouponFee(Long couponFee) {
        this.couponFee = couponFee;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setCreatePer(long createPer) {
        this.createPer = createPer;
    }

    public void setDisStartNum(long disStartNum) {
        this.disStartNum = disStartNum;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setExpDay(long expDay) {
        this.expDay = expDay;
    }

    public void setExpTimeStr(String expTimeStr) {
        this.expTimeStr = expTimeStr;
    }

    public void setFavbType(String favbType) {
        this.favbType = favbType;
    }

    public void setFixedPrice(long fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMchntCouponId(long mchntCouponId) {
        this.mchntCouponId = mchntCouponId;
    }

    public void setOrderAmt(Long orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setRealDisAmt(long realDisAmt) {
        this.realDisAmt = realDisAmt;
    }

    public void setSubFavbType(String subFavbType) {
        this.subFavbType = subFavbType;
    }

    public void setThresholdType(String thresholdType) {
        this.thresholdType = thresholdType;
    }

    public void setTotalSum(long totalSum) {
        this.totalSum = totalSum;
    }

    public void setUseBeginTime(String useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    //阶梯立减
    public static class StairInfo extends BaseModel implements Comparable<StairInfo> {
        //        单位: 分 梯度立减活动金额
        public long stairCreatePer;
        //        单位: 分 梯度立减活动优惠金额
        public long stairCouponFee;

        public String stairFavbType;//梯度立减活动类型优惠券类型 00:满减券 01:折扣券 02:单品兑换券

        /**
         * Orders stairs from the highest stairCreatePer to the lowest. That is the order
         * getStairRealFee needs for its first match to be the largest threshold reached.
         */
        @Override
        public int compareTo(StairInfo compare) {
            if (stairCreatePer > compare.stairCreatePer) {
                return -1;
            } else if (stairCreatePer < compare.stairCreatePer) {
                return 1;
            }
            return 0;
        }


    }

}
