package com.talvatia.pay.saas.jarmodel.member;

import com.talvatia.saas.order.client.member.timesCard.data.TimesCardRelateInfo;

/**
 * A goods a member's card covers, as the cashier uses it on an order: whether it is picked and
 * how many times.
 */
public class TMRelateCardModel extends TimesCardRelateInfo {

    public boolean select = false;
    public long selectNum = 0;

    /** A copy of the card's goods, picked at its default times. */
    public static TMRelateCardModel newData(TimesCardRelateInfo info) {
        TMRelateCardModel model = new TMRelateCardModel();
        model.setGoodsId(info.getGoodsId());
        model.setGoodsName(info.getGoodsName());
        model.setShopGoodsId(info.getShopGoodsId());
        model.setSiglePrice(info.getSiglePrice());
        model.setOldSiglePrice(info.getOldSiglePrice());
        model.setUsableTimes(info.getUsableTimes());
        model.setDefaultTimes(info.getDefaultTimes());
        model.setRealPrice(info.getRealPrice());
        model.selectNum = info.getDefaultTimes();
        return model;
    }

    /** What the picked times of this goods are worth on the card: its real price each time. */
    public long getTotalAmt(String cardType) {
        return getRealPrice() * selectNum;
    }
}
