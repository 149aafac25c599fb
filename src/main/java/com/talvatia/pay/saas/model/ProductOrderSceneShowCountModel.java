package com.talvatia.pay.saas.model;

/**
 * How many of a product the order screens may still sell, and whether that number is shown: a sale
 * limit (saleCopiesLimit, -1 for none), else the stock of a product whose stock is counted.
 */
public class ProductOrderSceneShowCountModel extends BaseModel {

    private double showCount;
    private boolean needShowCount;
    private boolean limitSale;

    public ProductOrderSceneShowCountModel(ProductModel model) {
        if ("1".equals(model.getIsSellOut())) {
            showCount = 0;
        } else if (model.getSaleCopiesLimit() >= 0) {
            limitSale = true;
            needShowCount = true;
            showCount = model.getSaleCopiesLimit();
        } else if (model.isTakeSelf()) {
            needShowCount = true;
            showCount = model.getGoodsCount();
        } else {
            showCount = Double.MAX_VALUE;
        }
    }

    public double getShowCount() {
        return showCount;
    }

    public boolean isNeedShowCount() {
        return needShowCount;
    }

    public boolean isLimitSale() {
        return limitSale;
    }
}
