package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

import java.util.List;

/**
 * Counts of goods changed by the server: counts.get(i) belongs to goodsId.get(i); stocking true
 * for the sale limits, false for the stock counts.
 */
public class ProductCountMessage extends BaseMessage {
    public boolean stocking;
    public List<Long> goodsId;
    public List<Double> counts;

    public ProductCountMessage(boolean stocking, List<Long> goodsId, List<Double> counts) {
        super(96);
        this.stocking = stocking;
        this.goodsId = goodsId;
        this.counts = counts;
    }
}
