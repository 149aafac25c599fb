/*
 * Splits one order line into a piece of a requested quantity and the remainder, then swaps the
 * result into an ItemDisData or OrderDisCalcRspData list. The constructor does all the splitting
 * work. When the requested quantity equals the line's quantity, no copy is made and the factory
 * just points at the original. Otherwise cloneData builds a new line for the split quantity and
 * reduces the original in place, and that original then serves as the remainder. replaceDetailData
 * must be called afterwards to put both lines into a list; it does nothing when no split happened.
 */
package com.talvatia.saas.order.client.itemDis;

import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.util.CollectionUtil;
import com.talvatia.saas.order.client.util.MathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ItemDetailSplitFactory {

    /**
     * The line passed in; when a split happens, this same object is mutated and reused as the
     * remainder.
     */
    private ItemDisDetailData originalData;// 对比数据

    private double fixedNum;// 拆单数量

    private ItemDisDetailData fixedNumData;// 拆分数量商品复制数据

    /**
     * Stays null when the whole quantity is taken, because no split happens then.
     */
    private ItemDisDetailData remainData;// 剩余数量

    public ItemDetailSplitFactory(ItemDisDetailData originalData, double fixedNum) {
        this.originalData = originalData;
        this.fixedNum = fixedNum;
        // Exact double comparison; only an equal quantity skips the copy.
        if (fixedNum == originalData.getGoodsNumber()) {
            fixedNumData = originalData;
        } else {
            cloneData();
        }
    }

    /**
     * 复制拆单出去的数据
     */
    private void cloneData() {
        fixedNumData = cloneItemDisDetail(originalData);
        fixedNumData.setGoodsNumber(this.fixedNum);
        // The quantity is set first, so this pay amount is read from the clone after it already
        // holds the split quantity.
        fixedNumData.setCurrentGoodsPayAmt(fixedNumData.getGoodsTotalDisAmt());
        fixedNumData.setSplitGoods(true);
        // Zero means the original is not itself a split piece, so its own detailNo becomes the
        // root. Otherwise the existing root is passed on, so a piece split from a piece still
        // points at the first line.
        if (originalData.getOriginalDetailNo() == 0) {
            fixedNumData.setOriginalDetailNo(originalData.getDetailNo());
        } else {
            fixedNumData.setOriginalDetailNo(originalData.getOriginalDetailNo());
        }
        // The clone gets its own detailNo, drawn from a random UUID, instead of keeping the
        // original's number.
        fixedNumData.setDetailNo(Math.abs(UUID.randomUUID().hashCode()));
        // Extra prices are zeroed on the clone, so only the remainder keeps them.
        fixedNumData.setGoodsExtraDisPrice(0);
        fixedNumData.setGoodsExtraPrice(0);
        // Example: a line of 5 split with fixedNum 2 leaves the original at 3 and the clone at 2.
        // The subtraction goes through MathUtil.minus with 3 as its last argument.
        originalData.setGoodsNumber(MathUtil.minus(originalData.getGoodsNumber(), fixedNum, 3).doubleValue());
        originalData.setCurrentGoodsPayAmt(originalData.getGoodsTotalDisAmt());
        remainData = originalData;
    }

    /**
     * 设置拆分数据(无拆分内容引用本身)
     *
     * @param data
     */
    public void replaceDetailData(ItemDisData data) {
        // No split happened, so the list already holds the right line and nothing is replaced.
        if (isSameData()) {
            return;
        }
        data.replaceSplitDetailData(originalData, fixedNumData, remainData);
    }

    /**
     * 设置拆分数据(无拆分内容引用本身)
     *
     * @param data
     */
    public void replaceDetailData(OrderDisCalcRspData data) {
        if (isSameData()) {
            return;
        }
        data.replaceSplitDetailData(originalData, fixedNumData, remainData);
    }

    /**
     * 复制商品详情
     *
     * @param data
     * @return
     */
    private ItemDisDetailData cloneItemDisDetail(ItemDisDetailData data) {
        ItemDisDetailData disDetail = new ItemDisDetailData();
        disDetail.setDetailNo(data.getDetailNo());
        disDetail.setPartDiscount(data.isPartDiscount());
        disDetail.setDiscounted(data.isDiscounted());
        disDetail.setDiscountType(data.getDiscountType());
        disDetail.setPromotionType(data.getPromotionType());
        disDetail.setPromotionId(data.getPromotionId());
        disDetail.setPromotionName(data.getPromotionName());
        disDetail.setGoodsId(data.getGoodsId());
        disDetail.setGoodsName(data.getGoodsName());
        disDetail.setGoodsPrice(data.getGoodsPrice());
        disDetail.setGoodsNumber(data.getGoodsNumber());
        disDetail.setGoodsDisPrice(data.getGoodsDisPrice());
        disDetail.setFixedPriceGoods(data.isFixedPriceGoods());
        disDetail.setOriginalSpecPrice(data.getOriginalSpecPrice());
        disDetail.setSpecExtraPrice(data.getSpecExtraPrice());
        disDetail.setGoodsMemberPrice(data.getGoodsMemberPrice());
        disDetail.setGoodsMemberPoints(data.getGoodsMemberPoints());
        disDetail.setSingleCouponDisAmt(data.getSingleCouponDisAmt());
        disDetail.setCurrentGoodsPayAmt(data.getCurrentGoodsPayAmt());
        disDetail.setItemActivityPrice(data.getItemActivityPrice());
        disDetail.setGoodsMemberDisAmt(data.getGoodsMemberDisAmt());
        disDetail.setIsPackageGoods(data.getIsPackageGoods());
        disDetail.setDishCashierMemo(data.getDishCashierMemo());
        disDetail.setCalcModel(data.getCalcModel());
        disDetail.setPrePackageedAmt(data.getPrePackageedAmt());
        disDetail.setGoodsExtraPrice(data.getGoodsExtraPrice());
        disDetail.setGoodsExtraDisPrice(data.getGoodsExtraDisPrice());
        disDetail.setQueueNum(data.getQueueNum());
        disDetail.setSplitGoods(data.isSplitGoods());
        disDetail.setOriginalDetailNo(data.getOriginalDetailNo());
        disDetail.setGoodsCashierDiscount(data.getGoodsCashierDiscount());
        disDetail.setNotCalcGoodsDis(data.isNotCalcGoodsDis());
        disDetail.setNotJoinPromotion(data.isNotJoinPromotion());
        disDetail.setIsExchangeBuyGoods(data.getIsExchangeBuyGoods());
        disDetail.setDisCouponList(data.getDisCouponList());
        disDetail.setPackageDetailList(data.getPackageDetailList());
        // Specs get fresh objects through cloneDetailSpec, so changing one line's spec objects
        // does not affect the other line.
        disDetail.setSpecList(cloneDetailSpec(data.getSpecList()));
        disDetail.setRelateGoodsId(data.getRelateGoodsId());
        return disDetail;
    }

    /**
     * 克隆商品规格
     *
     * @param oldSpecList
     * @return
     */
    private List<ItemDetailSpecData> cloneDetailSpec(List<ItemDetailSpecData> oldSpecList) {
        List<ItemDetailSpecData> specList = new ArrayList<>();
        // An empty source yields a new empty list rather than the source list itself.
        if (CollectionUtil.isEmpty(oldSpecList)) {
            return specList;
        }
        for (ItemDetailSpecData specData : oldSpecList) {
            ItemDetailSpecData itemDetailSpecData = new ItemDetailSpecData();
            itemDetailSpecData.setSpecName(specData.getSpecName());
            itemDetailSpecData.setSpecDetailDesc(specData.getSpecDetailDesc());
            itemDetailSpecData.setDetailExtraPrice(specData.getDetailExtraPrice());
            itemDetailSpecData.setMarkupType(specData.getMarkupType());
            itemDetailSpecData.setSpecAddPrice(specData.getSpecAddPrice());
            specList.add(itemDetailSpecData);
        }
        return specList;
    }

    public ItemDisDetailData getFixedNumData() {
        return fixedNumData;
    }

    public ItemDisDetailData getRemainData() {
        return remainData;
    }

    /**
     * 是否同一数据，对比地址引用
     *
     * @return
     */
    public boolean isSameData() {
        // Reference comparison: true only when the constructor reused the original because the
        // whole quantity was taken.
        return originalData == this.fixedNumData;
    }

}
