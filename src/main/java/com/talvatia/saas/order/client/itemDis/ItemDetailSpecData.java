/*
 * Describes one chosen specification of an order line: its name, a spec surcharge, the sub-spec
 * name with its extra price, and a markup type string. It is a plain serializable bean.
 * ItemDetailSplitFactory.cloneDetailSpec copies it field by field, so a field added here is not
 * carried over on a split unless that copy is extended too.
 */
package com.talvatia.saas.order.client.itemDis;

import java.io.Serializable;

public class ItemDetailSpecData implements Serializable {

    private final static long serialVersionUID = 1L;

    // 商品规格名称
    private String specName;
    // 规格加价
    private long specAddPrice;
    // 子规格名称
    private String specDetailDesc;
    // 子规格额外价格
    private long detailExtraPrice;
    // 计价方式
    private String markupType;

    public long getDetailExtraPrice() {
        return detailExtraPrice;
    }

    public String getMarkupType() {
        return markupType;
    }

    public long getSpecAddPrice() {
        return specAddPrice;
    }

    public String getSpecDetailDesc() {
        return specDetailDesc;
    }

    public String getSpecName() {
        return specName;
    }

    public void setDetailExtraPrice(long detailExtraPrice) {
        this.detailExtraPrice = detailExtraPrice;
    }

    public void setMarkupType(String markupType) {
        this.markupType = markupType;
    }

    public void setSpecAddPrice(long specAddPrice) {
        this.specAddPrice = specAddPrice;
    }

    public void setSpecDetailDesc(String specDetailDesc) {
        this.specDetailDesc = specDetailDesc;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
