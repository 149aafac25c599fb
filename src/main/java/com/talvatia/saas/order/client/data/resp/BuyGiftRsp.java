package com.talvatia.saas.order.client.data.resp;

import com.talvatia.saas.order.client.data.GiftInfo;

/**
 * Result of working out a buy-gift promotion for the goods just added: the gift it grants, or
 * null when it grants none.
 */
public class BuyGiftRsp {

    private GiftInfo giftInfo;

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }
}
