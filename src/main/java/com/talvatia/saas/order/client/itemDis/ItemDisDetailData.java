/*
 * Holds one order item's pricing and discount state: unit prices, a quantity stored as a double,
 * spec and extra-price add-ons, tax and member figures, promotion identity, eligibility flags, and
 * package, spec, tax, surcharge and coupon lists. Totals are computed on demand rather than
 * stored. When calcModel is "1" or "2", the stored prepackaged amounts replace unit price times
 * quantity. Otherwise prices are multiplied by goodsNumber through MathUtil and narrowed with
 * longValue(). Discount marking can go through setPartDiscount(ItemDisBaseParam) or
 * initDisBaseData, which write the flags and promotion fields that canPartItemDis, canBeGift,
 * isItemDisActivity and getItemDisReduceAmt read later. Copies come from a shallow clone, so they
 * share their lists.
 */
package com.talvatia.saas.order.client.itemDis;

import com.talvatia.saas.order.client.member.coupon.data.CouponDisDetailData;
import com.talvatia.saas.order.client.surcharge.model.SurchargeDetailInfo;
import com.talvatia.saas.order.client.tax.model.TaxInfo;
import com.talvatia.saas.order.client.util.MathUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品优惠明细
 */

public class ItemDisDetailData implements Serializable, Cloneable{

    /**
     * Kept constant so that instances serialized earlier still deserialize after fields change;
     * altering it makes previously serialized data incompatible.
     */
    private static final long serialVersionUID = 5521666099724356263L;
    /** 商品ID*/
    private long goodsId;
    /** 商品名称*/
    private String goodsName;

    /** 来源订单明细No*/
    private long originalDetailNo;
    /** 第三方订单明细No*/
    private String thirdDetailNo;

    /** 第二订单编号*/
    private String secondOrderNo;
    /** 关联的商品ID*/
    private long relateGoodsId;
    /** 单个优惠券优惠金额*/
    private long singleCouponDisAmt;

    /** 是否赠送商品*/
    private boolean isGiftedGoods;
    /** 是否退款商品*/
    private boolean refundFlag;
    /** 是否拆分商品*/
    private boolean splitGoods;

    /** 商品顺序号*/
    private int queueNum;

    /** 商品单价 原始单价 */
    private long goodsPrice;
    /** 不含规格的商品单价*/
    private long singleGoodsPriceExceptSpec;
    /** 收银商品折扣 */
    private double goodsCashierDiscount;
    /** 商品不参与拆单金额*/
    private long notJoinSplitAmt;
    /** 是否改价商品*/
    private String isChangePrice;
    /** 是否套餐商品*/
    private String isPackageGoods;
    /** 是否临时商品*/
    private String isTempGoods;
    /** 实际支付金额*/
    private long currentGoodsPayAmt;
    /** 原始税前金额*/
    private long origPreTaxAmount;
    /** 税前金额*/
    private long preTaxAmount;
    /** 价内税金额*/
    private long includedTaxAmt;
    /** 价外税金额*/
    private long excludedTaxAmt;

    /**
     * 商品数量
     */
    private double goodsNumber;

    /** 规格加价*/
    private long specExtraPrice;
    /** 原始规格价*/
    private long originalSpecPrice;
    /** 加价金额*/
    private long goodsExtraPrice;
    /** 优惠后加价金额*/
    private long goodsExtraDisPrice;
    /** 商品会员价*/
    private long goodsMemberPrice;
    /** 商品会员优惠金额*/
    private long goodsMemberDisAmt;
    /** 商品会员积分*/
    private long goodsMemberPoints;
    /** 实际优惠价*/
    private long actualDisPrice;
    /** 优惠后单价*/
    private long goodsDisPrice;
    /** 活动价*/
    private long itemActivityPrice;

    /** 其他实际金额*/
    private long otherActualAmt;
    /** 优惠券优惠数量*/
    private long coupondDisNum;
    /** 团购优惠券数量*/
    private long grouponDisNum;
    /** 团购计算金额*/
    private long grouponCalcAmt;
    /** 是否已优惠*/
    private boolean discounted;
    /**
     * Set by setPartDiscount(ItemDisBaseParam) and initDisBaseData; while true, canPartItemDis
     * refuses the item. The ItemDisBaseParam overload can set it without setting discounted, so
     * the two flags can disagree.
     */
    private boolean partDiscount;
    /** 优惠类型*/
    private int discountType;
    /**
     * Filled from ItemDisBaseParam together with promotionType and promotionName;
     * setPartDiscount(ItemDisBaseParam) leaves all three untouched once discounted is true.
     */
    private long promotionId;
    /** 赠送活动ID*/
    private long giftPromotionId;
    /** 活动名称*/
    private String promotionName;
    /** 活动类型*/
    private String promotionType;
    /** 预包装折后金额*/
    private long preDisPackageedAmt;
    /** 预包装折前金额*/
    private long prePackageedAmt;

    /** 是否不参与促销*/
    private boolean notJoinPromotion;
    /** 是否不参与优惠*/
    private boolean notJoinDis;
    /** 是否可用优惠券*/
    private boolean useCoupon = true;
    /** 特殊商品类型 04:盒饭*/
    private String specialGoodsType;

    /**
     * 固定价格商品
     */
    private boolean fixedPriceGoods;
    /**
     * 不计算商品优惠标志
     */
    private boolean notCalcGoodsDis;
    /**
     * 换购商品标志
     */
    private boolean isExchangeBuyGoods;
    /**
     * 计算方式 1、2为预包装计算
     */
    private String calcModel;
    /**
     * 套餐明细
     */
    private List<ItemPackageDetailData> packageDetailList = new ArrayList<>();
    /** 明细序号*/
    private long detailNo;

    /**
     * 商品类型
     */
    private String goodsType;

    /** 规格列表*/
    private List<ItemDetailSpecData> specList = new ArrayList<>();
    /** 是否允许切换优惠策略*/
    private boolean canChangePromotion;
    /** 收银备注*/
    private String dishCashierMemo;
    /** 是否平均会员价*/
    private boolean avgMemPrice;

    /** 优惠券聚合数据*/
    private List<CouponDisDetailData> disCouponList;
    /** 税费列表*/
    private List<TaxInfo> taxList = new ArrayList<>();
    /** 附加费明细*/
    private List<SurchargeDetailInfo> surchargeDetailList = new ArrayList<>();

    /**
     * Undiscounted item total: the prepackaged amount, or (goodsPrice + originalSpecPrice) times
     * goodsNumber, plus goodsExtraPrice in both cases. Example: price 1000, originalSpecPrice 200,
     * quantity 2 and extra 50 give 2400 + 50 = 2450. It uses originalSpecPrice, while the
     * discounted totals use specExtraPrice.
     */
    public long getGoodsTotalOrigAmt() {
        return (isPrePackageGoods() ? prePackageedAmt
                : MathUtil.multiplyNoScale(goodsPrice + originalSpecPrice, goodsNumber).longValue())
                + goodsExtraPrice;
    }

    /**
     * 按总优惠金额初始化优惠后单价
     */
    public void initGoodsDisAmtByTotal (double goodsTotalDisAmt) {
        // Derives the discounted unit price by dividing a total by goodsNumber, so a total of 2500
        // at quantity 2 stores 1250. It reverses the non-prepackaged branch of getGoodsTotalDisAmt
        // only when the spec and extra prices are zero. The quotient is narrowed with longValue(),
        // so any fractional part is not kept.
        goodsDisPrice = MathUtil.divide(goodsTotalDisAmt, goodsNumber).longValue();
    }

    /**
     * 商品优惠后总金额
     * 非预包装:(优惠后单价 + 规格加价) * 数量 + 优惠后加价金额
     * @return long
     */
    public long getGoodsTotalDisAmt () {
        // Uses the same formula as getTotalDiscountedPrice, so a change to one should be mirrored
        // in the other. Example: disPrice 900, specExtraPrice 100, quantity 2 and
        // goodsExtraDisPrice 30 give 2000 + 30 = 2030. A prepackaged item uses preDisPackageedAmt
        // in place of the product.
        return (isPrePackageGoods() ? preDisPackageedAmt
                : MathUtil.multiplyNoScale(goodsDisPrice + specExtraPrice, goodsNumber).longValue())
                + goodsExtraDisPrice;
    }

    /**
     * 商品总会员价格
     * @return long
     */
    public long getTotalGoodsMemberPrice() {
        // Fixed-price items contribute 0. Otherwise the member unit price plus specExtraPrice is
        // multiplied by quantity, with no prepackaged branch and no extra-price term, unlike the
        // other totals.
        return isFixedPriceGoods() ? 0 : MathUtil.multiplyNoScale(goodsMemberPrice + specExtraPrice, goodsNumber).longValue();
    }

    /**
     * 商品总会员优惠金额
     * @return long
     */
    public long getTotalGoodsMemberPriceDisAmt() {
        // Fixed-price items get no member discount, which matches getTotalGoodsMemberPrice and
        // getTotalGoodsMemberPointAmt.
        if (isFixedPriceGoods()){
            return 0;
        }
        long buyTotal, buySingle;
        // Only the starting total differs between the branches: prepackaged items start from
        // prePackageedAmt, others from goodsPrice times quantity. Spec and extra prices are left
        // out on both sides of the subtraction.
        if (isPrePackageGoods()){
            buyTotal = prePackageedAmt;
            buySingle = MathUtil.multiplyNoScale(goodsMemberPrice, goodsNumber).longValue();
        }else {
            buyTotal = MathUtil.multiplyNoScale(goodsPrice, goodsNumber).longValue();
            buySingle = MathUtil.multiplyNoScale(goodsMemberPrice, goodsNumber).longValue();
        }
        // Example: price 1000, member price 850 and quantity 2 give 2000 - 1700 = 300. Nothing
        // clamps the result, so a member price above the item price yields a negative amount.
        return buyTotal - buySingle;
    }

    /**
     * 商品总会员积分
     * @return long
     */
    public long getTotalGoodsMemberPointAmt() {
        // Points scale linearly with quantity, so 5 points at quantity 3 give 15.
        return isFixedPriceGoods() ? 0 : MathUtil.multiplyNoScale(goodsMemberPoints, goodsNumber).longValue();
    }

    /**
     * 扣除规格加价和加价金额后的支付金额,最小为0
     * @return
     */

    public long getGoodsPayAmtExceptSpec() {
        // Removes the spec add-on for the whole quantity and the discounted extra price from the
        // paid amount. Example: paid 2500, specExtraPrice 100, quantity 2 and goodsExtraDisPrice
        // 50 give 2500 - 200 - 50 = 2250.
        long payAmt = currentGoodsPayAmt - MathUtil.multiplyNoScale(specExtraPrice, goodsNumber).longValue() - goodsExtraDisPrice;
        // Clamped, so an item whose add-ons exceed its paid amount reports 0 rather than a
        // negative value.
        if (payAmt < 0) return 0;
        return payAmt;
    }

    public long getGoodsNumLong() {
        // The narrowing cast drops the fractional part toward zero, so a quantity of 2.7 becomes 2
        // and 0.5 becomes 0.
        return (long) goodsNumber;
    }

    /**
     * 是否按预包装金额计算的商品
     * @return
     */
    public boolean isPrePackageGoods () {
        // Calling equals on the literal makes a null calcModel return false instead of throwing.
        // Every total that branches here then falls back to the unit-price formulas.
        return "1".equals(calcModel) || "2".equals(calcModel);
    }

    public boolean isPackageGoods () {
        // Reads the String field of the same name; only exactly "1" counts, so null or any other
        // value means the item is not a package.
        return "1".equals(isPackageGoods);
    }

    /**
     * 是否允许批量优惠处理
     * @return
     */
    public boolean canPartItemDis () {
        // Each check returns false on its own and none has side effects, so their order does not
        // matter. An item marked through partDiscount is excluded here. discounted alone is not
        // checked, unlike in canBeGift.
        if (isPartDiscount () ) {
            return false;
        }
        if (isNotCalcGoodsDis () ) {
            return false;
        }
        if (isNotJoinPromotion ()) {
            return false;
        }
        if (isExchangeBuyGoods()) {
            return false;
        }
        return true;
    }


    /**
     * 标识已优惠
     * @param param
     */
    public void setPartDiscount (ItemDisBaseParam param) {
        // An item that is already discounted keeps its existing promotion fields; this guard stops
        // a later promotion from overwriting them. discounted itself is not set here, so an item
        // marked only this way still passes the discounted check in canBeGift.
        if (isDiscounted()) {
            return;
        } else {
            partDiscount = true;
            promotionId = param.getPromotionId();
            promotionType = param.getPromotionType();
            promotionName = param.getPromotionName();
        }
    }


    /**
     * 初始化 活动部分基本数据
     * @param param
     */
    public void initDisBaseData (ItemDisBaseParam param) {
        // Unlike setPartDiscount(ItemDisBaseParam), this writes unconditionally and overwrites any
        // earlier promotion. It sets discountType 1, so getItemDisReduceAmt uses the unit-price
        // difference and isItemDisActivity returns true.
        setPartDiscount(true);
        setDiscounted(true);
        setDiscountType(1);
        setPromotionId(param.getPromotionId());
        setPromotionType(param.getPromotionType());
        setPromotionName(param.getPromotionName());
    }

    /**
     * 判断商品是否能为赠品
     * @return
     */
    public boolean canBeGift () {
        // Stricter than canPartItemDis because it also refuses discounted and fixed-price items,
        // but it does not look at partDiscount.
        if (isDiscounted()) {
            return false;
        }
        if (isFixedPriceGoods()) {
            return false;
        }
        if (isNotCalcGoodsDis()) {
            return false;
        }
        if (isNotJoinPromotion ()) {
            return false;
        }
        if (isExchangeBuyGoods()) {
            return false;
        }
        return true;
    }

    @Override
    public ItemDisDetailData clone() throws CloneNotSupportedException {
        // Object.clone copies fields one by one, so the clone shares packageDetailList, specList,
        // disCouponList, taxList and surchargeDetailList with the original. Replacing a list
        // through a setter affects one copy only, but editing a list's contents shows in both.
        return (ItemDisDetailData)super.clone();
    }


    /**
     * 优惠后总金额
     * @return
     */
    public long getTotalDiscountedPrice () {
        // Gives the same result as getGoodsTotalDisAmt; both add goodsExtraDisPrice to the
        // discounted goods amount.
        return (isPrePackageGoods() ? preDisPackageedAmt
                : MathUtil.multiplyNoScale(goodsDisPrice + specExtraPrice, goodsNumber).longValue())
                + goodsExtraDisPrice;
    }

    /**
     * 获取商品实际优惠金额-含反算部分
     * @return
     */
    public long getItemDisReduceAmt () {
        // Type 4 compares the undiscounted and discounted totals without their extra-price terms
        // and does not check discounted. Example: (1000 + originalSpecPrice 200) times 2 is 2400,
        // and (disPrice 900 + specExtraPrice 100) times 2 is 2000, so the result is 400.
        // Prepackaged items use the stored amounts on both sides.
        if (discountType == 4 ) { //折前总金额 - 折后总金额
            return (isPrePackageGoods() ? prePackageedAmt
                    : MathUtil.multiplyNoScale(goodsPrice + originalSpecPrice, goodsNumber).longValue())
                    - (isPrePackageGoods() ? preDisPackageedAmt
                    : MathUtil.multiplyNoScale(goodsDisPrice + specExtraPrice, goodsNumber).longValue());
        } else if (discountType == 1) {
            // For type 1, an item that is not discounted reports 0 even when goodsDisPrice differs
            // from goodsPrice.
            if (!discounted) {
                return 0L;
            }
            // The reduction is computed two ways: the per-unit difference times quantity, and the
            // difference of the two products. Each product is narrowed with longValue(), so
            // fractional quantities can make them differ, and the larger one is returned. Spec
            // prices are ignored here. Example: price 1000, disPrice 800 and quantity 2 give 400
            // both ways.
            long price1 = MathUtil.multiplyNoScale(goodsPrice - goodsDisPrice, goodsNumber).longValue();
            long price2 = MathUtil.multiplyNoScale(goodsPrice, goodsNumber).longValue() - MathUtil.multiplyNoScale(goodsDisPrice, goodsNumber).longValue();
            return price2 > price1 ? price2 : price1;
        }
        // Any discountType other than 1 or 4 reports no reduction; these are the same two types
        // that isItemDisActivity recognizes.
        return 0L;
    }

    /**
     * 判断是否是改价或临时商品
     * @return
     */
    public boolean isChangePriceGoods () {
        // The item counts when either String flag is exactly "1"; null flags count as not set.
        return "1".equals(isChangePrice) || "1".equals(isTempGoods);
    }

    /**
     * 判断是否为盒饭类商品
     * @return
     */
    public boolean isLunchBoxType() {
        // Exact match only, so null or a padded value returns false.
        return "04".equals(specialGoodsType);
    }

    public long getActualDisPrice() {
        return actualDisPrice;
    }

    public String getCalcModel() {
        return calcModel;
    }

    public long getCoupondDisNum() {
        return coupondDisNum;
    }

    public long getCurrentGoodsPayAmt() {
        return currentGoodsPayAmt;
    }

    public long getDetailNo() {
        return detailNo;
    }

    public List<CouponDisDetailData> getDisCouponList() {
        // May return null: disCouponList has no initializer, while the other lists start empty.
        return disCouponList;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getDishCashierMemo() {
        return dishCashierMemo;
    }

    public long getExcludedTaxAmt() {
        return excludedTaxAmt;
    }

    public long getGiftPromotionId() {
        return giftPromotionId;
    }

    public double getGoodsCashierDiscount() {
        return goodsCashierDiscount;
    }

    public long getGoodsDisPrice() {
        return goodsDisPrice;
    }

    public long getGoodsExtraDisPrice() {
        return goodsExtraDisPrice;
    }

    public long getGoodsExtraPrice() {
        return goodsExtraPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * 商品会员优惠金额
     * @return
     */
    public long getGoodsMemberDisAmt() {
        return goodsMemberDisAmt;
    }

    public long getGoodsMemberPoints() {
        return goodsMemberPoints;
    }

    public long getGoodsMemberPrice() {
        return goodsMemberPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsNumber() {
        return goodsNumber;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public long getGrouponCalcAmt() {
        return grouponCalcAmt;
    }

    public long getGrouponDisNum() {
        return grouponDisNum;
    }

    public long getIncludedTaxAmt() {
        return includedTaxAmt;
    }

    public String getIsChangePrice() {
        return isChangePrice;
    }

    public boolean getIsExchangeBuyGoods() {
        return isExchangeBuyGoods;
    }

    public String getIsPackageGoods() {
        return isPackageGoods;
    }

    public String getIsTempGoods() {
        return isTempGoods;
    }

    public long getItemActivityPrice() {
        return itemActivityPrice;
    }

    public long getNotJoinSplitAmt() {
        return notJoinSplitAmt;
    }

    public long getOrigPreTaxAmount() {
        return origPreTaxAmount;
    }

    public long getOriginalDetailNo() {
        return originalDetailNo;
    }

    public long getOriginalSpecPrice() {
        return originalSpecPrice;
    }

    public long getOtherActualAmt() {
        return otherActualAmt;
    }

    public List<ItemPackageDetailData> getPackageDetailList() {
        // Returns the stored list itself, so changes made by callers show in this object and in
        // any clone that shares the list.
        return packageDetailList;
    }

    public long getPreDisPackageedAmt() {
        return preDisPackageedAmt;
    }

    public long getPrePackageedAmt() {
        return prePackageedAmt;
    }

    public long getPreTaxAmount() {
        return preTaxAmount;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public long getRelateGoodsId() {
        return relateGoodsId;
    }

    public String getSecondOrderNo() {
        return secondOrderNo;
    }

    public long getSingleCouponDisAmt() {
        return singleCouponDisAmt;
    }

    public long getSingleGoodsPriceExceptSpec() {
        return singleGoodsPriceExceptSpec;
    }

    public long getSinglePrice() {
        // Undiscounted unit price including originalSpecPrice; this is the per-unit figure that
        // getGoodsTotalOrigAmt multiplies by quantity.
        return goodsPrice + originalSpecPrice;
    }

    public long getSpecExtraPrice() {
        return specExtraPrice;
    }

    public List<ItemDetailSpecData> getSpecList() {
        return specList;
    }

    public String getSpecialGoodsType() {
        return specialGoodsType;
    }

    public boolean isAvgMemPrice() {
        return avgMemPrice;
    }

    public boolean isCanChangePromotion() {
        return canChangePromotion;
    }

    public List<SurchargeDetailInfo> getSurchargeDetailList() {
        return surchargeDetailList;
    }

    public List<TaxInfo> getTaxList() {
        return taxList;
    }

    public String getThirdDetailNo() {
        return thirdDetailNo;
    }

    /**
     * 判断是否已参与单品或套餐优惠
     * @return
     */
    public boolean isItemDisActivity () {
        // Both conditions must hold. Type 1 or 4 without discounted returns false, even though
        // getItemDisReduceAmt still computes a type 4 reduction in that case.
        if (discounted && (this.discountType == 1 || this.discountType == 4)) {
            return true;
        }
        return false;
    }

    public void setActualDisPrice(long actualDisPrice) {
        this.actualDisPrice = actualDisPrice;
    }

    public void setAvgMemPrice(boolean avgMemPrice) {
        this.avgMemPrice = avgMemPrice;
    }

    public void setCalcModel(String calcModel) {
        this.calcModel = calcModel;
    }

    public void setCanChangePromotion(boolean canChangePromotion) {
        this.canChangePromotion = canChangePromotion;
    }

    public void setCoupondDisNum(long coupondDisNum) {
        this.coupondDisNum = coupondDisNum;
    }

    public void setCurrentGoodsPayAmt(long currentGoodsPayAmt) {
        this.currentGoodsPayAmt = currentGoodsPayAmt;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setDisCouponList(List<CouponDisDetailData> disCouponList) {
        this.disCouponList = disCouponList;
    }

    public void setDiscountType(int discountType) {
        // Only 1 and 4 carry meaning in this class; getItemDisReduceAmt returns 0 and
        // isItemDisActivity returns false for every other value.
        this.discountType = discountType;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public void setDishCashierMemo(String dishCashierMemo) {
        this.dishCashierMemo = dishCashierMemo;
    }

    public void setExchangeBuyGoods(boolean exchangeBuyGoods) {
        // Writes the same field as setIsExchangeBuyGoods, so either setter can be used.
        isExchangeBuyGoods = exchangeBuyGoods;
    }

    public void setExcludedTaxAmt(long excludedTaxAmt) {
        this.excludedTaxAmt = excludedTaxAmt;
    }

    public void setFixedPriceGoods(boolean fixedPriceGoods) {
        this.fixedPriceGoods = fixedPriceGoods;
    }

    public void setGiftPromotionId(long giftPromotionId) {
        this.giftPromotionId = giftPromotionId;
    }

    public void setGiftedGoods(boolean giftedGoods) {
        isGiftedGoods = giftedGoods;
    }

    public void setGoodsCashierDiscount(double goodsCashierDiscount) {
        this.goodsCashierDiscount = goodsCashierDiscount;
    }

    public void setGoodsDisPrice(long goodsDisPrice) {
        this.goodsDisPrice = goodsDisPrice;
    }

    public void setGoodsExtraDisPrice(long goodsExtraDisPrice) {
        this.goodsExtraDisPrice = goodsExtraDisPrice;
    }

    public void setGoodsExtraPrice(long goodsExtraPrice) {
        this.goodsExtraPrice = goodsExtraPrice;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsMemberDisAmt(long goodsMemberDisAmt) {
        this.goodsMemberDisAmt = goodsMemberDisAmt;
    }

    public void setGoodsMemberPoints(long goodsMemberPoints) {
        this.goodsMemberPoints = goodsMemberPoints;
    }

    public void setGoodsMemberPrice(long goodsMemberPrice) {
        this.goodsMemberPrice = goodsMemberPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsNumber(long goodsNumber) {
        // Overload for whole quantities; the long is widened to double, which is exact for
        // magnitudes up to 2^53.
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGrouponCalcAmt(long grouponCalcAmt) {
        this.grouponCalcAmt = grouponCalcAmt;
    }

    public void setGrouponDisNum(long grouponDisNum) {
        this.grouponDisNum = grouponDisNum;
    }

    public void setIncludedTaxAmt(long includedTaxAmt) {
        this.includedTaxAmt = includedTaxAmt;
    }

    public void setIsChangePrice(String isChangePrice) {
        this.isChangePrice = isChangePrice;
    }

    public void setIsExchangeBuyGoods(boolean isExchangeBuyGoods) {
        this.isExchangeBuyGoods = isExchangeBuyGoods;
    }

    public void setIsPackageGoods(String isPackageGoods) {
        this.isPackageGoods = isPackageGoods;
    }

    public void setIsTempGoods(String isTempGoods) {
        this.isTempGoods = isTempGoods;
    }

    public void setItemActivityPrice(long itemActivityPrice) {
        this.itemActivityPrice = itemActivityPrice;
    }

    public void setNotCalcGoodsDis(boolean notCalcGoodsDis) {
        this.notCalcGoodsDis = notCalcGoodsDis;
    }

    public void setNotJoinDis(boolean notJoinDis) {
        this.notJoinDis = notJoinDis;
    }

    public void setNotJoinPromotion(boolean notJoinPromotion) {
        this.notJoinPromotion = notJoinPromotion;
    }

    public void setNotJoinSplitAmt(long notJoinSplitAmt) {
        this.notJoinSplitAmt = notJoinSplitAmt;
    }

    public void setOrigPreTaxAmount(long origPreTaxAmount) {
        this.origPreTaxAmount = origPreTaxAmount;
    }

    public void setOriginalDetailNo(long originalDetailNo) {
        this.originalDetailNo = originalDetailNo;
    }

    public void setOriginalSpecPrice(long originalSpecPrice) {
        this.originalSpecPrice = originalSpecPrice;
    }

    public void setOtherActualAmt(long otherActualAmt) {
        this.otherActualAmt = otherActualAmt;
    }

    public void setPackageDetailList(List<ItemPackageDetailData> packageDetailList) {
        // Stores the given reference as it is. Passing null replaces the empty default, after
        // which callers of getPackageDetailList must handle null.
        this.packageDetailList = packageDetailList;
    }

    public void setPartDiscount(boolean partDiscount) {
        // Sets only the flag: unlike the ItemDisBaseParam overload, it neither checks discounted
        // nor copies promotion fields.
        this.partDiscount = partDiscount;
    }

    public void setPreDisPackageedAmt(long preDisPackageedAmt) {
        this.preDisPackageedAmt = preDisPackageedAmt;
    }

    public void setPrePackageedAmt(long prePackageedAmt) {
        this.prePackageedAmt = prePackageedAmt;
    }

    public void setPreTaxAmount(long preTaxAmount) {
        this.preTaxAmount = preTaxAmount;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    public void setRefundFlag(boolean refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setRelateGoodsId(long relateGoodsId) {
        this.relateGoodsId = relateGoodsId;
    }

    public void setSecondOrderNo(String secondOrderNo) {
        this.secondOrderNo = secondOrderNo;
    }

    public void setSingleCouponDisAmt(long singleCouponDisAmt) {
        this.singleCouponDisAmt = singleCouponDisAmt;
    }

    public void setSingleGoodsPriceExceptSpec(long singleGoodsPriceExceptSpec) {
        this.singleGoodsPriceExceptSpec = singleGoodsPriceExceptSpec;
    }

    public void setSpecExtraPrice(long specExtraPrice) {
        this.specExtraPrice = specExtraPrice;
    }

    public void setSpecList(List<ItemDetailSpecData> specList) {
        this.specList = specList;
    }

    public void setSpecialGoodsType(String specialGoodsType) {
        this.specialGoodsType = specialGoodsType;
    }

    public void setSplitGoods(boolean splitGoods) {
        this.splitGoods = splitGoods;
    }

    public void setSurchargeDetailList(List<SurchargeDetailInfo> surchargeDetailList) {
        this.surchargeDetailList = surchargeDetailList;
    }

    public void setTaxList(List<TaxInfo> taxList) {
        // Stores the given reference, so the caller and this object share the same tax list from
        // then on.
        this.taxList = taxList;
    }

    public void setThirdDetailNo(String thirdDetailNo) {
        this.thirdDetailNo = thirdDetailNo;
    }

    public void setUseCoupon(boolean useCoupon) {
        // useCoupon starts true, so an item allows coupons until this is called with false.
        this.useCoupon = useCoupon;
    }

    public boolean isDiscounted() {
        // Gates setPartDiscount(ItemDisBaseParam) and canBeGift, and for type 1 decides whether
        // getItemDisReduceAmt returns anything.
        return discounted;
    }

    public boolean isExchangeBuyGoods() {
        return isExchangeBuyGoods;
    }

    public boolean isFixedPriceGoods() {
        return fixedPriceGoods;
    }

    public boolean isGiftedGoods() {
        return isGiftedGoods;
    }

    public boolean isNotCalcGoodsDis() {
        return notCalcGoodsDis;
    }

    public boolean isNotJoinDis() {
        return notJoinDis;
    }

    public boolean isNotJoinPromotion() {
        return notJoinPromotion;
    }

    public boolean isPartDiscount() {
        // canPartItemDis reads this to exclude items that are already marked.
        return partDiscount;
    }

    public boolean isRefundFlag() {
        return refundFlag;
    }

    public boolean isSplitGoods() {
        return splitGoods;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }
}
