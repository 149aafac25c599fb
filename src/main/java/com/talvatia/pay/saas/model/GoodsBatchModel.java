/*
 * Holds one stock batch of a product, with the goodsId it belongs to and its dates kept as
 * strings.
 */
package com.talvatia.pay.saas.model;

public class GoodsBatchModel extends KeyValueModel {

    private String batchSsn;//商品批次号
    /**
     * A double, so fractional available stock such as 2.5 is kept as it is.
     */
    private double curCount;//商品可用库存数
    private String dueDate;//到期日期
    /**
     * Links the batch to its product; it is 0 until set.
     */
    private long goodsId;
    private String proDate;//生产日期

    public String getBatchSsn() {
        return batchSsn;
    }

    public double getCurCount() {
        return curCount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getProDate() {
        return proDate;
    }

    public void setBatchSsn(String batchSsn) {
        this.batchSsn = batchSsn;
    }

    public void setCurCount(double curCount) {
        this.curCount = curCount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
