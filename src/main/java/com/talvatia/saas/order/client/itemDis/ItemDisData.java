/*
 * Collects the discount lines of an order and answers the queries a promotion engine needs over
 * them. It reports how many units or which lines of a goods id may still join a single-item
 * promotion, which lines can be gifts, which lines an applied promotion covers, and which
 * exchange-buy lines still wait. Each line's canPartItemDis and canBeGift decide membership; this
 * class only filters and sums. Two forbid flags are shared across all promotions applied.
 * itemDisReduceAmt is rebuilt from the lines by initItemDisReduceAmt. Lines are added, removed and
 * replaced in place.
 */
package com.talvatia.saas.order.client.itemDis;

import com.talvatia.saas.order.client.itemDis.exchange.ExchangeBuyActivityData;
import com.talvatia.saas.order.client.util.MathUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ItemDisData implements Serializable {

    private static final long serialVersionUID = 5521666099725356263L;

    // 商品优惠信息
    private List<ItemDisDetailData> detailDataList = new ArrayList<ItemDisDetailData>();
    // 商品调换购活动优惠
    private ExchangeBuyActivityData exchangeBuyActivityData;
    // 全单优惠的商品优惠减免金额
    private long itemDisReduceAmt;

    // 禁止商品优惠券优惠
    private boolean forbidItemDisCoupon;
    // 禁止商品优惠会员优惠
    private boolean forbidItemDisMember;

    /**
     * 初始化优惠基本数据
     *
     * @param itemDisDetailData
     * @param itemDisParam
     */
    public void initSingleDisBaseData(ItemDisDetailData itemDisDetailData, ItemDisBaseParam itemDisParam) {
        // The line is set up from the parameter first, then the order-wide forbid flags are merged
        // in.
        itemDisDetailData.initDisBaseData(itemDisParam);
        initForbidShareData(itemDisParam);
    }

    /**
     * 初始化共享的禁用优惠数据
     *
     * @param itemDisBaseParam
     */
    public void initForbidShareData(ItemDisBaseParam itemDisBaseParam) {
        // Flags are only ever set, never cleared. Once any parameter forbids coupons, the item
        // discount stays coupon-forbidden even if later parameters allow them.
        if (itemDisBaseParam.isForbidCouponDis()) {
            this.forbidItemDisCoupon = true;
        }
        if (itemDisBaseParam.isForbidMemberDis()) {
            this.forbidItemDisMember = true;
        }
    }

    /**
     * (商品是否已经参与单品优惠，部分优惠不参与优惠计算，因此不算优惠)
     *
     * @param goodsId
     * @return (true/已部分优惠，false/未部分优惠)
     */
    public boolean isGoodsAlreadyPartDiscount(long goodsId) {
        // Returns true as soon as any line for this goods id is marked part-discounted. Lines of
        // other goods and lines without that mark leave the answer false.
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            if (itemDisDetailData.getGoodsId() != goodsId) {
                continue;
            }
            if (itemDisDetailData.isPartDiscount()) {
                return true;
            }
            if (itemDisDetailData.isNotCalcGoodsDis() || itemDisDetailData.isNotJoinPromotion()) {
                continue;
            }
            if (itemDisDetailData.isExchangeBuyGoods()) {
                continue;
            }
        }
        return false;
    }

    /**
     * 获取等待抵扣的调换购商品
     *
     * @return
     */
    public List<ItemDisDetailData> getWaitExchangeBuyGoodsList() {
        List<ItemDisDetailData> disDetailDataList = new ArrayList<>();
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            // Already discounted lines are skipped, so only exchange-buy lines not yet settled are
            // returned.
            if (itemDisDetailData.isDiscounted()) {
                continue;
            }
            if (itemDisDetailData.isExchangeBuyGoods()) {
                disDetailDataList.add(itemDisDetailData);
            }
        }
        return disDetailDataList;
    }

    /**
     * 获取商品可参与优惠数量（未部分优惠）
     *
     * @param goodsIdList
     * @return
     */
    public long getUnPartDisGoodsDetailSize(List<Long> goodsIdList) {
        long goodsSize = 0;
        // Sums the per-id counts, so an id listed twice is counted twice.
        for (Long goodsId : goodsIdList) {
            goodsSize += getUnPartDisGoodsDetailSize(goodsId);
        }
        return goodsSize;
    }

    /**
     * 获取商品可参与优惠数量（未部分优惠）
     *
     * @param goodsId
     * @return
     */
    public long getUnPartDisGoodsDetailSize(long goodsId) {
        long goodsSize = 0;
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            if (itemDisDetailData.getGoodsId() != goodsId) {
                continue;
            }
            // Lines that fail canPartItemDis are left out, so the count covers only units still
            // open to a single-item promotion.
            if (!itemDisDetailData.canPartItemDis()) {
                continue;
            }
            // This is a whole-unit count from getGoodsNumLong. The ByNumber variants sum the
            // double quantity instead, which keeps fractional quantities such as 1.5.
            goodsSize += itemDisDetailData.getGoodsNumLong();
        }
        return goodsSize;
    }

    /**
     * 获取商品可参与优惠数量（未部分优惠）
     *
     * @param goodsIdList
     * @return
     */
    public double getUnPartDisGoodsDetailSizeByNumber(List<Long> goodsIdList) {
        double goodsSize = 0;
        for (Long goodsId : goodsIdList) {
            goodsSize += getUnPartDisGoodsDetailSizeByNumber(goodsId);
        }
        return goodsSize;
    }

    /**
     * 获取商品可参与优惠数量（未部分优惠）
     *
     * @param goodsId
     * @return
     */
    public double getUnPartDisGoodsDetailSizeByNumber(long goodsId) {
        double goodsSize = 0;
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            if (itemDisDetailData.getGoodsId() != goodsId) {
                continue;
            }
            if (!itemDisDetailData.canPartItemDis()) {
                continue;
            }
            goodsSize += itemDisDetailData.getGoodsNumber();
        }
        return goodsSize;
    }


    /**
     *  获取商品可参与优惠数量（未部分优惠）
     * @param goodsId
     * @return
     */
    public double getUnPartDisGoodsDetailSizeForBargain(long goodsId) {
        // Returns the same value as getUnPartDisGoodsDetailSizeByNumber for one goods id.
        return getUnPartDisGoodsDetailSizeByNumber(goodsId);
    }

    /**
     * 获取可赠送商品数量
     * 
     * @param goodsId
     * @return
     */
    public double getCanGiftedGoodsSize(long goodsId) {
        double goodsSize = 0;
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            if (itemDisDetailData.getGoodsId() != goodsId) {
                continue;
            }
            // canBeGift on each line decides which quantities are summed. For example, giftable
            // lines of 2 and 1.5 plus one line that cannot be gifted give 3.5.
            if (!itemDisDetailData.canBeGift()) {
                continue;
            }
            goodsSize += itemDisDetailData.getGoodsNumber();
        }
        return goodsSize;
    }

    /**
     * 获取可赠送商品数量
     * 
     * @param goodsIds
     * @return
     */
    public double getCanGiftedGoodsSize(Collection<Long> goodsIds) {
        double goodsSize = 0;
        for (Long goodsId : goodsIds) {
            goodsSize += getCanGiftedGoodsSize(goodsId);
        }
        return goodsSize;
    }

    /**
     * 获取可赠送商品列表
     * 
     * @param goodsId
     * @return
     */
    public List<ItemDisDetailData> getCanGiftedGoodsList(long goodsId) {
        List<ItemDisDetailData> itemDisDetailDataList = new ArrayList<ItemDisDetailData>();
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            if (itemDisDetailData.getGoodsId() != goodsId) {
                continue;
            }
            if (!itemDisDetailData.canBeGift()) {
                continue;
            }
            itemDisDetailDataList.add(itemDisDetailData);
        }
        return itemDisDetailDataList;
    }

    /**
     * 获取商品可参与优惠列表（未部分优惠 - 原商品数据）
     * 
     * @param goodsIdList
     * @return
     */
    public List<ItemDisDetailData> getUnPartDisGoodsDetailList(List<Long> goodsIdList) {
        // This local list shadows the field of the same name; lines for an id listed twice appear
        // twice.
        List<ItemDisDetailData> detailDataList = new ArrayList<ItemDisDetailData>();
        for (Long goodsId : goodsIdList) {
            detailDataList.addAll(getUnPartDisGoodsDetailList(goodsId));
        }
        return detailDataList;
    }

    /**
     * 获取商品可参与优惠列表（未部分优惠 - 原商品数据）
     * 
     * @param goodsId
     * @return
     */
    public List<ItemDisDetailData> getUnPartDisGoodsDetailList(long goodsId) {
        List<ItemDisDetailData> itemDisDetailDataList = new ArrayList<ItemDisDetailData>();
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            if (itemDisDetailData.getGoodsId() != goodsId) {
                continue;
            }
            if (!itemDisDetailData.canPartItemDis()) {
                continue;
            }
            itemDisDetailDataList.add(itemDisDetailData);
        }
        return itemDisDetailDataList;
    }

    /**
     * 获取商品id集合
     *
     * @return
     */
    public List<Long> getAllGoodsIdList() {
        List<Long> goodsIdList = new ArrayList<>();
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            // Keeps each goods id once, in the order it first appears.
            if (goodsIdList.contains(itemDisDetailData.getGoodsId())) {
                continue;
            }
            goodsIdList.add(itemDisDetailData.getGoodsId());
        }
        return goodsIdList;
    }

    /**
     * 获取商品可参与优惠（未部分优惠 - 原商品数据）
     * 
     * @return
     */
    public List<ItemDisDetailData> getUnPartDisGoodsDetailList() {
        List<ItemDisDetailData> itemDisDetailDataList = new ArrayList<ItemDisDetailData>();
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            if (!itemDisDetailData.canPartItemDis()) {
                continue;
            }
            itemDisDetailDataList.add(itemDisDetailData);
        }
        return itemDisDetailDataList;
    }

    /**
     * 获取全部商品可参与优惠数量（未部分优惠）
     *
     * @return
     */
    public long getUnPartDisGoodsDetailSize() {
        long goodsSize = 0;
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            if (!itemDisDetailData.canPartItemDis()) {
                continue;
            }
            goodsSize += itemDisDetailData.getGoodsNumLong();
        }
        return goodsSize;
    }

    /**
     * 删除指定商品详情
     * 
     * @param itemDisDetailData
     */
    public void removeDetailData(ItemDisDetailData itemDisDetailData) {
        // Removes the first element equal to the argument by List.remove, so what counts as the
        // same line depends on how ItemDisDetailData defines equals.
        this.detailDataList.remove(itemDisDetailData);
    }

    /**
     * 添加商品优惠详情
     * 
     * @param itemDisDetailData
     */
    public void addDetailData(ItemDisDetailData itemDisDetailData) {
        // Zero-quantity lines are dropped without notice, including a split piece or remainder
        // whose quantity came out as zero.
        if (itemDisDetailData.getGoodsNumber() == 0) {
            return;
        }
        this.detailDataList.add(itemDisDetailData);
    }

    /**
     * 设置拆分数据
     * 
     * @param originalData 原始数据
     * @param fixedNumData 拆分出去的指定数量的优惠数据
     * @param remainData 剩余的数量的优惠数据
     */
    public void replaceSplitDetailData(ItemDisDetailData originalData, ItemDisDetailData fixedNumData, ItemDisDetailData remainData) {
        // When called from ItemDetailSplitFactory, the remainder is the original object itself.
        // Removing it first and adding it back moves it to the end of the list, with the split
        // piece after it.
        removeDetailData(originalData);
        addDetailData(remainData);
        addDetailData(fixedNumData);
    }

    /**
     * 通过优惠id获取优惠商品详情
     * 
     * @param promotionId
     * @return
     */
    public List<ItemDisDetailData> getDetailByPromotionId(long promotionId) {
        List<ItemDisDetailData> detailList = new ArrayList<ItemDisDetailData>();
        for (ItemDisDetailData itemDisDetailData : detailDataList) {
            // Only lines already marked discounted count, so a line that carries the promotion id
            // but is not discounted is left out.
            if (!itemDisDetailData.isDiscounted()) {
                continue;
            }
            if (itemDisDetailData.getPromotionId() != promotionId) {
                continue;
            }
            detailList.add(itemDisDetailData);
        }
        return detailList;
    }

    /**
     * 初始化商品优惠金额（全单优惠）
     */
    public void initItemDisReduceAmt() {
        // Reset first so that repeated calls rebuild the total rather than adding to the old one.
        this.itemDisReduceAmt = 0;
        for (ItemDisDetailData itemDisDetailData : this.detailDataList) {
            this.itemDisReduceAmt += itemDisDetailData.getItemDisReduceAmt();
            if (itemDisDetailData.isItemDisActivity()) {
                // For lines under an item-discount activity, the discounted price becomes the
                // activity price and the pay amount is refreshed from the line's total.
                itemDisDetailData.setItemActivityPrice(itemDisDetailData.getGoodsDisPrice());
                itemDisDetailData.setCurrentGoodsPayAmt(itemDisDetailData.getGoodsTotalDisAmt());
                if (itemDisDetailData.getDiscountType() == 1) {
                    // With discountType 1, the cashier discount is the discounted price as a
                    // percentage of the list price, with two decimals; for example, 850 against
                    // 1000 gives 85.0.
                    itemDisDetailData.setGoodsCashierDiscount(MathUtil.divide(itemDisDetailData.getGoodsDisPrice() * 100, itemDisDetailData.getGoodsPrice(), 2).doubleValue());
                }
            }
        }
    }

    public List<ItemDisDetailData> getDetailDataList() {
        return detailDataList;
    }

    public ExchangeBuyActivityData getExchangeBuyActivityData() {
        return exchangeBuyActivityData;
    }

    public long getItemDisReduceAmt() {
        return itemDisReduceAmt;
    }

    public boolean isForbidItemDisCoupon() {
        return forbidItemDisCoupon;
    }

    public boolean isForbidItemDisMember() {
        return forbidItemDisMember;
    }

    /**
     * Replaces the list reference. The new list is used as given, so it must be mutable for add
     * and remove to work.
     */
    public void setDetailDataList(List<ItemDisDetailData> detailDataList) {
        this.detailDataList = detailDataList;
    }

    public void setExchangeBuyActivityData(ExchangeBuyActivityData exchangeBuyActivityData) {
        this.exchangeBuyActivityData = exchangeBuyActivityData;
    }

    public void setForbidItemDisCoupon(boolean forbidItemDisCoupon) {
        this.forbidItemDisCoupon = forbidItemDisCoupon;
    }

    public void setForbidItemDisMember(boolean forbidItemDisMember) {
        this.forbidItemDisMember = forbidItemDisMember;
    }
}
