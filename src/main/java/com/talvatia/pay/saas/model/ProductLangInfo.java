/*
 * Holds one product's text for one language: its name, description, stock unit and spec name,
 * keyed by goodsId and lang. It offers getters only.
 */
package com.talvatia.pay.saas.model;

public class ProductLangInfo {
    /** 商品ID */
    private long goodsId;
    /** 商品多语言名称 */
    private String goodsName;
    /** 商品语言描述 */
    private String goodsDesc;
    /**
     * 商品单位
     */
    private String stockUnit;
    /** 规格名称 */
    private String specName;
    /** 语言类型 */
    private String lang;

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getLang() {
        return lang;
    }

    public String getSpecName() {
        return specName;
    }

    public String getStockUnit() {
        return stockUnit;
    }
}
