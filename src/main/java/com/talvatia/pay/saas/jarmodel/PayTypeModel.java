/*
 * Describes one payment method and classifies it from fixed string codes: payId is matched against
 * literals and DataConstants lists to tell the kind of method, srcThirdPay and newCoupon mark
 * coupon, point and custom discount groups, and state, supportDcb and supportRecharge act as
 * "01"/"00" switches. A coupon method holding discount items fans out through getCouponPayTypeList
 * into one child model per item, and the coupon-id lookups search those cached children. Several
 * checks go through isPayPoint, which rewrites types and payId to "KPAY" when the source is a
 * point discount, so calling them can change the answers that later payId checks give.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PayTypeModel extends BaseModel{

    private String payId;
    private String payType;
    private String payChannel = "";
    private String payName;
    private String qrScanPayFlag = "";
    private String picUrl;
    private String types;
    private String state;
    /**
     * Defaults to "01", so isSupportDcb is true until another code is set.
     */
    private String supportDcb = "01";
    /**
     * Defaults to "0", which isEnable accepts and which isCustomGroup and isNormalDefinePayType
     * require.
     */
    private String srcThirdPay = "0";
    private String isExcludeFixGoods = "";
    private String newCoupon = "";
    /**
     * Starts as an empty list rather than null; getCouponPayTypeList and getDiscountItemModel
     * build their caches from it.
     */
    private List<DiscountItemModel> discountList = new LinkedList<>();
    private List<DiscountItemModel> selectDiscountList = new LinkedList<>();
    /**仅仅用来定义外部的，不存于缓存当中*/
    private boolean isExtPosType;
    public boolean isClickEnable = true;//是否可以点击
    public boolean disable;//页面上变灰
    public boolean check;
    public int icon;
    public int index;
    public String content;
    public String errorMsg;

    /**
     * Set on the child models that getCouponPayTypeList creates, or through setCouponModel; when
     * present it replaces payId in getUuid and makes isCouponInfo true.
     */
    private DiscountItemModel couponModel;

    public String supportRecharge = "01";//是否支持会员储值  00不支持    01支持
    /**
     * 判断支付方式是否支持DCB
     */
    public boolean isSupportDcb() {
        return "01".equals(supportDcb);
    }

    public DiscountItemModel getCouponModel() {
        return couponModel;
    }

    public String getIsExcludeFixGoods() {
        return isExcludeFixGoods;
    }

    public String getNewCoupon() {
        return newCoupon;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getState() {
        return state;
    }

    public PayTypeModel(){}

    public PayTypeModel(PayTypeNameModel model){
        // payId and payType start equal; isPayPoint or setPayId can later make them differ.
        payId = payType = model.payType;
        payName = model.payName;
        payChannel = model.payChannel;
        qrScanPayFlag = model.qrScanPayFlag;
        // Recharge support is the inverse of isMemberGone: a gone member section gives "00",
        // otherwise "01".
        supportRecharge = model.isMemberGone()? "00" : "01";
        // A null icon becomes "", so picUrl is never null after this constructor.
        picUrl = model.payTypeIcon == null ? "" : model.payTypeIcon;
    }

    public PayTypeModel(String type,String name){
        payId = payType = type;
        payName = name;
    }

    /**
     * 是否可用
     */
    public boolean isEnable(){
        // Example: state "01" with srcThirdPay "0" gives true, while state "00" or null gives
        // false whatever the source. The terms short-circuit from left to right, so isPayPoint and
        // its rewrite run only when every earlier test in the group fails.
        return !TextUtils.isEmpty(state) && "01".equals(state) &&
                (TextUtils.isEmpty(srcThirdPay) || isNewCoupon() || "0".equals(srcThirdPay) ||
                 isPayGroupCoupon() || isPayPoint());
    }

    /**
     * 是否是支付组的优惠券
     */
    public boolean isPayGroupCoupon(){
        return DataConstants.SrcThirdPay.COUPON_LIST.contains(srcThirdPay);
    }

    /**
     * 是否是自己创建的优惠券
     */
    public boolean isNewCustomCoupon(){
        return "Z".equals(srcThirdPay);
    }

    /**
     * 是否是积分折扣，如果是积分折扣会重新设置支付方式是积分减免
     */
    public boolean isPayPoint(){
        // On a match each call sets types and payId to "KPAY"; payType and payName are left
        // unchanged.
        if(DataConstants.SrcThirdPay.POINT_LIST.contains(srcThirdPay)){
            setTypes("KPAY");
            setPayId(types);
            return true;
        }
        return false;
    }

    /**
     * 是否是自定义的折扣组
     */
    public boolean isCustomGroup(){
        // A "0" source with an empty or null discountList is not treated as a group.
        return "0".equals(srcThirdPay) && hasDiscountList();
    }

    public boolean hasDiscountList(){
        return discountList != null && !discountList.isEmpty();
    }

    public boolean isScanPay(){
        // "scte" counts as scan here, while isMainScanPay accepts only "SCAN".
        return "SCAN".equals(payId) || "scte".equals(payId);
    }

    public boolean isFacePay(){
        return "FACE".equals(payId);
    }

    /**
     * 是否是人脸支付
     */
    public boolean isAliSmilePay() {
        return "SMILEPAY".equals(payId);
    }

    /**
     * 是否是去收银台支付
     */
    public boolean isGoCashierPay() {
        return "goCashier".equals(payId);
    }

    /**
     * 是否是在线等待待支付
     */
    public boolean isOnlineWaitPay() {
        return DataConstants.SSPayType.ONLINE_WAIT_PAY_LIST.contains(payId);
    }
    

    /**
     * 现金支付 针对自定义支付方式
     */
    public boolean isCashPay(){
        return "CASH".equals(payId);
    }

    /**
     * scte
     */
    public boolean isScanOther(){return "scte".equals(payId);}

    public boolean isCreditPay(){
        return "account".equals(payId);
    }

    public boolean isPosPay(){
        // The external POS flag makes this true whatever payId holds.
        return isExtPosType || "YMSS".equals(payId);
    }

    public boolean isBankCardPay(){
        return "BRUSHCARD".equals(payId);
    }

    public boolean isBalance(){
        return "YFK".equals(payId);
    }

    public boolean isMainScanPay(){
        return "SCAN".equals(payId);
    }
    /**
     * 当前的支付方式是否包涵优惠信息
     */
    public boolean hasDiscount(){
        // Short-circuits, so isPayPoint, which may rewrite payId, is reached only when the custom
        // group and group coupon checks fail.
        return isCustomGroup() || isPayGroupCoupon() || isPayPoint() || isNewCoupon();
    }

    public String getPayTitle(){
        // A null payName is rendered as "null：" by string concatenation.
        return payName + "：";
    }

    public boolean isSupportRecharge() {
        return "01".equals(supportRecharge);
    }

    public String getPayChannel() {
        return payChannel;
    }

    public boolean isNewCoupon(){
        return "1".equals(newCoupon);
    }

    public String getTypes() {
        return types;
    }

    // 是否是自定义普通支付方式
    public boolean isNormalDefinePayType() {
        return "00".equals(types) && "0".equals(srcThirdPay);
    }

    public boolean isFreePayType() {
        return "03".equals(types);
    }

    public String getSrcThirdPay() {
        return srcThirdPay;
    }

    public boolean isCouponVerity(){
        return "verityCP".equals(payId);
    }


    public String getPayType() {
        return payType;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayId() {
        return payId;
    }

    public String getUuid(){//获取唯一id
        // Child coupon models return their coupon's uuid, so several children that share the
        // parent's payId still get distinct ids.
        if(couponModel != null){
            return couponModel.getUuid();
        }
        return payId;
    }

    public void setIsExcludeFixGoods(String isExcludeFixGoods) {
        this.isExcludeFixGoods = isExcludeFixGoods;
    }

    private List<PayTypeModel> couponPayTypeList;
    //获取优惠劵数据
    public List<PayTypeModel> getCouponPayTypeList(){
        // Returns null unless newCoupon is "1" and discountList holds at least one item.
        if(isNewCoupon() && discountList != null && !discountList.isEmpty()){
            // Built on the first qualifying call; later calls return the same list object.
            if(couponPayTypeList == null){
                couponPayTypeList = new ArrayList<>(discountList.size());
                PayTypeModel model;
                for(DiscountItemModel m : discountList){
                    // Each child keeps the parent's payId and takes the discount's name.
                    model = new PayTypeModel(payId, m.getDisName());
                    model.newCoupon = newCoupon;
                    // A discount code of "04" becomes "02" on the child; any other value is copied
                    // as it is.
                    if ("04".equals(m.getIsExcludeFixGoods())) {
                        model.isExcludeFixGoods = "02";
                    }else {
                        model.isExcludeFixGoods = m.getIsExcludeFixGoods();
                    }
                    model.srcThirdPay = srcThirdPay;
                    model.couponModel = m;
                    // The child's own discountList, a fresh LinkedList from the field initializer,
                    // ends up holding only this item.
                    model.discountList.add(m);
                    couponPayTypeList.add(model);
                }
            }
            return couponPayTypeList;
        }
        return null;
    }

    public PayTypeModel getNewGroupPayType(long uuid){
        List<PayTypeModel> payTypeModelList = getCouponPayTypeList();
        PayTypeModel temp = null;
        if(payTypeModelList != null && !payTypeModelList.isEmpty()){
            for(PayTypeModel model : payTypeModelList){
                // Matches on the numeric couponId; children without a couponModel are skipped, and
                // the first match wins.
                if(model.couponModel == null || uuid != (model.couponModel.getCouponId())){continue;}
                temp = model;
                break;
            }
        }
        // Falls back to this model when the list is null, empty or has no match, so callers always
        // get a non-null result.
        return temp != null ? temp : this;
    }

    public PayTypeModel getPayTypeWithCouponId(String uuid){
        // A null or empty id returns null before the child list is built.
        if(TextUtils.isEmpty(uuid)){return null;}
        PayTypeModel model = null;
        List<PayTypeModel> payTypeModelList = getCouponPayTypeList();
        if(payTypeModelList != null){
            for(PayTypeModel m : payTypeModelList){
                // Matches on the getThirdCouponId string, unlike getNewGroupPayType, which
                // compares the numeric couponId.
                if(m.couponModel == null || !uuid.equals(m.couponModel.getThirdCouponId())){continue;}
                model = m;
                break;
            }
        }
        // Null when no child matches or when getCouponPayTypeList gives null.
        return model;
    }

    private HashMap<String, DiscountItemModel> discountMap;
    public DiscountItemModel getDiscountItemModel(String uuid){
        // The map is keyed by each item's getUuid and built once on the first lookup; if two items
        // share a uuid, the later one in the list is kept.
        if(discountMap == null){
            discountMap = new HashMap<>();
            for(DiscountItemModel m : discountList){
                discountMap.put(m.getUuid(), m);
            }
        }
        return discountMap.get(uuid);
    }

    public List<DiscountItemModel> getSelectDiscountList() {
        return selectDiscountList;
    }

    public void setSelectDiscountList(List<DiscountItemModel> selectDiscountList) {
        this.selectDiscountList = selectDiscountList;
    }

    @Override
    public String toString() {
        // Prints only ids, name, channel and the check flag.
        return "PayTypeModel{" +
                "payId='" + payId + '\'' +
                ", payType='" + payType + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", payName='" + payName + '\'' +
                ", check=" + check +
                '}';
    }

    private boolean commondPay;

    public boolean isCommondPay() {
        return commondPay;
    }

    public void setCommondPay(boolean commondPay) {
        this.commondPay = commondPay;
    }
    /**仅仅用来定义外部的，不存于缓存当中*/
    public boolean isExtPosType() {
        return isExtPosType;
    }
    /**仅仅用来定义外部的，不存于缓存当中*/
    public void setExtPosType(boolean extPosType) {
        isExtPosType = extPosType;
    }

    public List<DiscountItemModel> getDiscountList() {
        return discountList;
    }

    public void resetDiscountSelect() {
        // Zeroes the select count and calcDisAmt on every item; a null or empty list leaves
        // nothing to do.
        if(discountList != null && !discountList.isEmpty()){
            for(DiscountItemModel m : discountList){
                m.setSelectCount(0);
                m.calcDisAmt = 0;
            }
        }
    }
    //是否是按量或组合
    public boolean isGroupGoodsList(){
        // Tests isExcludeFixGoods, not payId, against the group list.
        return DataConstants.GroupDisType.GROUP_GOODS_LIST.contains(isExcludeFixGoods);
    }


    public boolean isScanListPay(){
        return DataConstants.SSPayType.SCAN_PAY_LIST.contains(payId);
    }

    public boolean isCouponInfo() {
        return couponModel != null;
    }

    //排除特定支付方式
    public boolean isCashOrCustomPay() {
        // CASH returns true before any exclusion. Example: payId "CASH" with the external POS flag
        // set still gives true, while payId "YFK" fails the isBalance test and gives false.
        if(isCashPay()){
            return true;
        }
        // hasDiscount here may run isPayPoint and rewrite payId to "KPAY".
        return !isBalance() && !isFreePayType() && !isPosPay() && !isScanListPay() && !hasDiscount() && !isCreditPay();
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setSupportDcb(String supportDcb) {
        this.supportDcb = supportDcb;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setNewCoupon(String newCoupon) {
        this.newCoupon = newCoupon;
    }

    public void setDiscountList(List<DiscountItemModel> discountList) {
        this.discountList = discountList;
    }

    public void setCouponModel(DiscountItemModel couponModel) {
        this.couponModel = couponModel;
    }

    public String getSupportDcb() {
        return supportDcb;
    }

    public void setSrcThirdPay(String srcThirdPay) {
        this.srcThirdPay = srcThirdPay;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSupportRecharge() {
        return supportRecharge;
    }

    public void setSupportRecharge(String supportRecharge) {
        this.supportRecharge = supportRecharge;
    }
}
