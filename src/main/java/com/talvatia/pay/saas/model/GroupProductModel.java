/*
 * Tracks how many units of one product a group voucher can still cover, and what one unit is
 * worth. Each constructor takes its input from one source, an order line or a product, sets maxNum
 * and hasNum, and then derives faceValue once.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.manager.SqliteProductManager;

public class GroupProductModel extends BaseModel {
    private long faceValue;

    private String uuid;

    public int maxNum = 0;
    public int hasNum = 0;
    public ProductModel productModel;
    public OrderProductModel orderProductModel;

    public GroupProductModel() {}

    /**
     * Rounds the goods number up, so 2.3 gives maxNum 3, and starts hasNum full. A quantity of 0
     * makes isOver true at once. The uuid stays null on this path.
     */
    public GroupProductModel(OrderProductModel orderProductModel) {
        this.orderProductModel = orderProductModel;
        maxNum = (int)Math.ceil(orderProductModel.getGoodsNumber());
        hasNum = maxNum;

        updateFaceValue();
    }

    /**
     * Rounds num up the same way, so 1.0 gives 1 and 1.01 gives 2, and copies the product's uuid.
     */
    public GroupProductModel(double num, ProductModel productModel) {
        this.productModel = productModel;
        uuid = productModel.getUuid();
        maxNum = (int)Math.ceil(num);
        hasNum = maxNum;

        updateFaceValue();
    }

    /**
     * The order path looks up the product by goodsId and uses its discount price, falling back to
     * the order line's goods price when the lookup finds nothing. The product path uses the
     * selected child's discount price for a parent product, otherwise its own. If both references
     * were set, the product path runs last and wins. A negative result is raised to 0.
     */
    private void updateFaceValue() {
        faceValue = 0;
        if (orderProductModel != null) {
            ProductModel model = SqliteProductManager.getInstance().findProductSimple(this.orderProductModel.getGoodsId());
            if (model != null)
                faceValue = model.getDiscountPrice();
            else
                faceValue = orderProductModel.getGoodsPrice();
        }
        if (productModel != null) {
            ProductModel childModel = null;
            if (productModel.isParentProduct()) childModel = this.productModel.getSelectChindModel();
            faceValue = (childModel == null) ? this.productModel.getDiscountPrice() : childModel.getDiscountPrice();
        }

        if (faceValue < 0) faceValue = 0;
    }

    public long getFaceValue() {
        return faceValue;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isOver() {
        return (hasNum == 0);
    }
}
