/*
 * Holds one goods id with a scope code, a copy count and a list of stock goods, and compares
 * instances by value across all four fields.
 */
package com.talvatia.pay.saas.model;

import java.util.List;
import java.util.Objects;

public class DefGoodsInfo extends BaseModel {

    private Long goodsId;
    private String defGoodsScope;
    private double defGoodsCopies;
    private List<StockGoodsModel> stockGoodsModelList;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefGoodsInfo that = (DefGoodsInfo) o;
        // Double.compare treats NaN copy counts as equal. The other three fields are called on
        // this object directly, so they must be non-null here. hashCode hashes the same four
        // fields.
        return Double.compare(that.defGoodsCopies, defGoodsCopies) == 0 &&
                goodsId.equals(that.goodsId) &&
                defGoodsScope.equals(that.defGoodsScope) &&
                stockGoodsModelList.equals(that.stockGoodsModelList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(goodsId, defGoodsScope, defGoodsCopies, stockGoodsModelList);
    }

    public double getDefGoodsCopies() {
        return defGoodsCopies;
    }

    public String getDefGoodsScope() {
        return defGoodsScope;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setDefGoodsCopies(double defGoodsCopies) {
        this.defGoodsCopies = defGoodsCopies;
    }

    public void setDefGoodsScope(String defGoodsScope) {
        this.defGoodsScope = defGoodsScope;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }
}
