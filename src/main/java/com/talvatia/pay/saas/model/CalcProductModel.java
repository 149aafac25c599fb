/*
 * Builds the per-item discount record for the cart calculation from a cart product and writes the
 * calculated results back onto that product. The record is kept in the itemDisDetailData field.
 * loadItemDisData fills it from productModel, or from orderProductModel when one is set.
 * setItemDisData, or updateProductDisData with a replacement record, copies promotion and
 * cashier-discount results back into productModel. A product model, or an order product model,
 * must be set before loading, because productModel is dereferenced without a null check once no
 * order product is present.
 */
package com.talvatia.pay.saas.model;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;

public class CalcProductModel extends ItemDisDetailData {
    private ItemDisDetailData itemDisDetailData = new ItemDisDetailData();
    private ProductModel productModel;
    /* 添加订单即原订单的数据 */
    private OrderProductModel orderProductModel;

    /**
     * 重置优惠活动信息
     */
    public void resetPromotion() {
        // Gas products keep their current promotion fields; any other product is set back to no
        // promotion, no flags, discount type 0 and a cashier discount of 100.
        if (productModel != null && productModel.isGasProduct()) return;
        itemDisDetailData.setPromotionId(0);
        itemDisDetailData.setGiftPromotionId(0);
        itemDisDetailData.setPromotionName("");
        itemDisDetailData.setPromotionType("");
        itemDisDetailData.setPartDiscount(false);
        itemDisDetailData.setDiscounted(false);
        itemDisDetailData.setCanChangePromotion(false);
        itemDisDetailData.setGoodsCashierDiscount(100D);
        itemDisDetailData.setDiscountType(0);
    }

    /**
     * Discount type 4 set here is the value setItemDisData checks to skip writing the record back.
     * The discount value is taken from the product itself.
     */
    private void loadDiscountData() {
        itemDisDetailData.setPartDiscount(true);
        itemDisDetailData.setDiscounted(true);
        itemDisDetailData.setDiscountType(4);
        itemDisDetailData.setGoodsCashierDiscount(productModel.getCashierDiscount());
    }

    public void loadItemDisData() {
        resetPromotion();
        // An order product replaces the whole product-based load. The reset above has already run,
        // so any field it does not fill stays at its reset value.
        if (orderProductModel != null) {
            loadOrderItemDisData();
            return;
        }
        boolean isPreAmt = productModel.isPreAmt();
        itemDisDetailData.setThirdDetailNo(productModel.getThirdDetailNo());
        itemDisDetailData.setCurrentGoodsPayAmt(0);
        itemDisDetailData.setGiftedGoods(productModel.isGiftedGoods());
        itemDisDetailData.setIsExchangeBuyGoods(productModel.isExchangeBuyGoods());
        itemDisDetailData.setNotJoinPromotion(productModel.isNotJoinPromotion());
        // 如果是赠送商品，则赋值 promotionId，为 productModel.getPromotionId()
        if (itemDisDetailData.isGiftedGoods()) {
            itemDisDetailData.setPromotionId(productModel.getPromotionId());
        }
        // The cashier discount is applied for any of three cases: a cashier amount with no
        // promotion model, a pre-amount product, or a gas product.
        if ((productModel.isCashierAmt() && productModel.getPromotionModel() == null) || isPreAmt || productModel.isGasProduct()) {
            loadDiscountData();
        }
        ProductModel selectChindModel = productModel.getSelectChindModel();
        if (productModel.isParentProduct()) {
            // 多规所有商品的goodsId都为设置为该子规格的goodsId
            if (selectChindModel == null) {
                XLog.d("异常了，子规格商品的信息为空了");
                return;
            }
            itemDisDetailData.setGoodsId(selectChindModel.getGoodsId());
            itemDisDetailData.setRelateGoodsId(selectChindModel.getRelateGoodsId());
            itemDisDetailData.setGoodsMemberPrice(selectChindModel.getMemberPrice());
            itemDisDetailData.setGoodsMemberPoints(selectChindModel.getMemberPoints());
        } else {
            itemDisDetailData.setGoodsId(productModel.cartGoodsId());
            itemDisDetailData.setRelateGoodsId(productModel.getRelateGoodsId());
            itemDisDetailData.setGoodsMemberPrice(productModel.getMemberPrice());
            itemDisDetailData.setGoodsMemberPoints(productModel.getMemberPoints());
        }

        itemDisDetailData.setFixedPriceGoods(productModel.isFixPrice());
        itemDisDetailData.setGoodsName(productModel.getGoodsName());
        itemDisDetailData.setGoodsPrice(productModel.getDiscountPrice());
        if (itemDisDetailData.isDiscounted()) {
            // The activity price is the cashier discount amount minus the discounted total, and
            // that total becomes the spec extra price. For example, a cashier discount amount of
            // 1000 and a dtotalAmt of 800 give an activity price of 200 and a spec extra price of
            // 800.
            long dtotalAmt = AmtHelps.preAmt(productModel.getTotalItemAmt(), productModel.getCashierDiscount()).longValue();
            itemDisDetailData.setItemActivityPrice(productModel.getCashierDisAmt() - dtotalAmt); // 折扣优惠后
            itemDisDetailData.setSpecExtraPrice(dtotalAmt);
        } else {
            itemDisDetailData.setItemActivityPrice(productModel.getDiscountPrice());
            itemDisDetailData.setSpecExtraPrice(productModel.getTotalItemAmt());
        }
        itemDisDetailData.setGoodsDisPrice(itemDisDetailData.getItemActivityPrice());
        itemDisDetailData.setOriginalSpecPrice(productModel.getTotalItemAmt());
        itemDisDetailData.setIsPackageGoods(productModel.getIsPackageGoods());
        itemDisDetailData.setCalcModel(productModel.getCalcModel());
        itemDisDetailData.setPrePackageedAmt(productModel.getPreTotalAmt());
        itemDisDetailData.setPreDisPackageedAmt(productModel.getPreTotalDisAmt());

        itemDisDetailData.setGoodsExtraPrice(productModel.getGoodsExtraPrice());
        itemDisDetailData.setGoodsExtraDisPrice(productModel.getGoodsExtraDisPrice());
        itemDisDetailData.setIsTempGoods(productModel.getTempGoods());
        itemDisDetailData.setIsChangePrice(productModel.getIsChangePrice());
        itemDisDetailData.setSpecialGoodsType(productModel.getSpecialGoodsType());
        // The goods price is never left below the discounted price. For example, a goods price of
        // 500 and a discounted price of 600 make both prices 600, with the cashier discount reset
        // to 100 and the member price set to 600.
        if (itemDisDetailData.getGoodsDisPrice() > itemDisDetailData.getGoodsPrice()) {
            itemDisDetailData.setGoodsPrice(itemDisDetailData.getGoodsDisPrice());
            itemDisDetailData.setGoodsCashierDiscount(100D);
            itemDisDetailData.setGoodsMemberPrice(itemDisDetailData.getGoodsDisPrice());
        }
    }

    /**
     * Only the fixed-price flag is refreshed; all other record fields are left as loaded.
     */
    public void updateCouponData() {
        if (productModel == null) return;
        itemDisDetailData.setFixedPriceGoods(productModel.isFixPrice());
    }

    /**
     * Requires orderProductModel to be set; loadItemDisData only calls this after that check.
     */
    public void loadOrderItemDisData() {
        orderProductModel.loadItemDisData(itemDisDetailData);
    }

    /**
     * Swaps in a record returned by the calculation and pushes its results into the product at
     * once, unlike setItemDisDetailData.
     */
    public void updateProductDisData(ItemDisDetailData itemDisDetailData) {
        this.itemDisDetailData = itemDisDetailData;
        setItemDisData();
    }

    /**
     * Nothing is written back for a missing or gas product. A pre-amount product only gets
     * promotion way "2", and a record with discount type 4 is left unwritten.
     */
    public void setItemDisData() {
        if (productModel == null) return;
        if (productModel.isGasProduct()) return;

        boolean isPreAmt = productModel.isPreAmt();
        if (isPreAmt) {
            productModel.setGoodsPromotionWay("2");
            return;
        }
        if (itemDisDetailData.getDiscountType() == 4) return;
        productModel.setGoodsPromotionWay("");
        // The cashier discount amount is rebuilt as activity price plus spec extra price, for
        // example 200 + 800 = 1000.
        productModel.setCashierDisAmt(itemDisDetailData.getItemActivityPrice() + itemDisDetailData.getSpecExtraPrice());
        productModel.setCashierDiscount(itemDisDetailData.getGoodsCashierDiscount());
        productModel.setPromotionId(itemDisDetailData.getPromotionId());
        // A positive promotion id is resolved through the AppCalcManager singleton, and the
        // promotion way is "2" for a discounted record or "1" otherwise. Zero or below clears the
        // promotion model.
        if (productModel.getPromotionId() > 0) {
            productModel.setPromotionModel(AppCalcManager.getInstance().findCartPromotionById(productModel.getPromotionId()));
            productModel.setGoodsPromotionWay(itemDisDetailData.isDiscounted() ?
                    "2" : "1");
        } else {
            productModel.setPromotionModel(null);
        }

        productModel.setCanChangePromotion(itemDisDetailData.isCanChangePromotion());
        productModel.setNotJoinPromotion(itemDisDetailData.isNotJoinPromotion());
    }

    public ItemDisDetailData getItemDisDetailData() {
        return itemDisDetailData;
    }

    /**
     * Replaces the record without writing anything back to the product.
     */
    public void setItemDisDetailData(ItemDisDetailData itemDisDetailData) {
        this.itemDisDetailData = itemDisDetailData;
    }

    public void setOrderProductModel(OrderProductModel orderProductModel) {
        this.orderProductModel = orderProductModel;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }
}
