/*
 * Links one order detail line (detailNo) and its goodsId to a promotionId, as three long fields
 * with plain accessors that each read 0 until set.
 */
package com.talvatia.saas.order.client.data.req;

/**
 *
 * @Description 加单或正常结算 请求 结果中
 *  促销明细 推荐数据
 */
public class AppointPromotionData {

    private long detailNo;

    private long promotionId;

    private long goodsId;

    public long getDetailNo() {
        return detailNo;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }
}
