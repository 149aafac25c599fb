/*
 * Base for the parameters of a single-item promotion. Subclasses supply the promotion type and the
 * goods ids it covers. This class holds the promotion id and name plus two flags that forbid
 * coupon or member discounts. ItemDisData.initForbidShareData reads those flags.
 */
package com.talvatia.saas.order.client.itemDis;

import java.io.Serializable;
import java.util.List;

public abstract class ItemDisBaseParam implements Serializable {

    private static final long serialVersionUID = 5521666099724356263L;

    // 优惠引擎，当前优惠ID
    private long promotionId;
    // 优惠引擎，当前优惠名称
    private String promotionName;

    // 禁止优惠券优惠
    private boolean forbidCouponDis;
    // 禁止会员优惠
    private boolean forbidMemberDis;

    public abstract String getPromotionType();

    public abstract List<Long> getGoodsIdList();

    public long getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public boolean isForbidCouponDis() {
        return forbidCouponDis;
    }

    public boolean isForbidMemberDis() {
        return forbidMemberDis;
    }

    /**
     * Empty here, so calling it on any parameter type is allowed and changes nothing unless a
     * subclass overrides it.
     */
    public void removePartDisDetail(ItemDisData detailData) {

    }

    public void setForbidCouponDis(boolean forbidCouponDis) {
        this.forbidCouponDis = forbidCouponDis;
    }

    public void setForbidMemberDis(boolean forbidMemberDis) {
        this.forbidMemberDis = forbidMemberDis;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

}
