/*
 * Names a promotion for one detail line and goods item, using the same three ids as
 * AppointPromotionData plus originalPromotionId and a notDis flag. All fields are primitives, so
 * unset ids read 0 and notDis reads false.
 */
package com.talvatia.saas.order.client.data.req;

/**
 *
 * @Description 指定促销请求明细
 */
public class AppointPromotionReq {
    private long detailNo;

    private long promotionId;

    private long originalPromotionId;

    private long goodsId;

    private boolean notDis;

    public long getDetailNo() {
        return detailNo;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getOriginalPromotionId() {
        return originalPromotionId;
    }

    public long getPromotionId() {
        return promotionId;
    }

    /**
     * The boolean getter uses the is- prefix, so bean-style mappers see the property as notDis.
     */
    public boolean isNotDis() {
        return notDis;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setNotDis(boolean notDis) {
        this.notDis = notDis;
    }

    public void setOriginalPromotionId(long originalPromotionId) {
        this.originalPromotionId = originalPromotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }
}
