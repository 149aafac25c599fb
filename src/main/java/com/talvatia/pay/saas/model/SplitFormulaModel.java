/*
 * Describes one split formula row: a product id, the target goods id that splitting yields with
 * its split cost and output, the producing raw goods id and name, and two unit labels, one for
 * stocktaking and one for splitting. It has no behaviour beyond getters, setters and toString.
 * Cost and output are doubles, so fractional values are kept as they are.
 */
package com.talvatia.pay.saas.model;

/**
 * 描述: 勾兑公式
 */

public class SplitFormulaModel extends BaseModel {

    /**
     * 商品id
     */
    private long productId;

    /**
     * 目标商品Id，即拆分得到的商品分解Id
     */
    private long splitGoodsId;
    /**
     * 目标商品拆分成本，即拆分目标商品的成本价格
     */
    private double splitGoodsCost;

    /**
     * 生产商品Id
     * (被拆分商品原料)，即占用目标商品的商品id
     */
    private long productGoodsId;

    /**
     * 生产商品名称
     * (被拆分商品原料)，即占用目标商品的商品名称
     */
    private String productGoodsName;

    /**
     * 目标商品产量，即拆分目标商品的份数
     */
    private double productGoodsOutput;

    /**
     * 盘点单位
     */
    private String stockUnit;

    /**
     * 拆分单位
     */
    private String pgUnit;

    @Override
    public String toString() {
        // pgUnit is not included in this text, so log output shows the stock unit but not the
        // split unit.
        return "SplitFormulaModel{" +
                "productId=" + productId +
                ", splitGoodsId=" + splitGoodsId +
                ", splitGoodsCost=" + splitGoodsCost +
                ", productGoodsId=" + productGoodsId +
                ", productGoodsName='" + productGoodsName + '\'' +
                ", productGoodsOutput=" + productGoodsOutput +
                ", stockUnit='" + stockUnit + '\'' +
                '}';
    }

    public String getPgUnit() {
        return pgUnit;
    }

    public long getProductGoodsId() {
        return productGoodsId;
    }

    public String getProductGoodsName() {
        return productGoodsName;
    }

    /**
     * Number of target portions one split yields; as a double it can hold partial outputs such as
     * 2.5.
     */
    public double getProductGoodsOutput() {
        return productGoodsOutput;
    }

    public long getProductId() {
        return productId;
    }

    public double getSplitGoodsCost() {
        return splitGoodsCost;
    }

    public long getSplitGoodsId() {
        return splitGoodsId;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public void setPgUnit(String pgUnit) {
        this.pgUnit = pgUnit;
    }

    public void setProductGoodsId(long productGoodsId) {
        this.productGoodsId = productGoodsId;
    }

    public void setProductGoodsName(String productGoodsName) {
        this.productGoodsName = productGoodsName;
    }

    public void setProductGoodsOutput(double productGoodsOutput) {
        this.productGoodsOutput = productGoodsOutput;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSplitGoodsCost(double splitGoodsCost) {
        this.splitGoodsCost = splitGoodsCost;
    }

    public void setSplitGoodsId(long splitGoodsId) {
        this.splitGoodsId = splitGoodsId;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }
}
