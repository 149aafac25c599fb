/*
 * Serializable bean that carries, for one goods entry and a related goods id, a name and three
 * usage counts (total, discounted and still usable). It only stores and returns what callers set.
 */
package com.talvatia.saas.order.client.data.resp;

import java.io.Serializable;

public class GoodsDisTimes implements Serializable {
    /**
     * A fixed id keeps Java serialization of this class compatible across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -2644012926600098258L;
    private long goodsId;
    private long relateGoodsId;
    private String goodsName;

    /**
     * The three counts are stored independently; nothing here keeps canUseTimes equal to
     * totalTimes minus disTimes, so callers must set each one.
     */
    private long totalTimes;
    private long disTimes;
    private long canUseTimes;

    public long getCanUseTimes() {
        return canUseTimes;
    }

    public long getDisTimes() {
        return disTimes;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getRelateGoodsId() {
        return relateGoodsId;
    }

    public long getTotalTimes() {
        return totalTimes;
    }

    public void setCanUseTimes(long canUseTimes) {
        this.canUseTimes = canUseTimes;
    }

    public void setDisTimes(long disTimes) {
        this.disTimes = disTimes;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setRelateGoodsId(long relateGoodsId) {
        this.relateGoodsId = relateGoodsId;
    }

    public void setTotalTimes(long totalTimes) {
        this.totalTimes = totalTimes;
    }
}
