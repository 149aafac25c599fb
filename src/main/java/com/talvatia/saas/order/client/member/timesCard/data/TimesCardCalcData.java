/*
 * Groups one times card's TimesCardInfo with the order goods it can apply to and its goods
 * relation list, plus a required flag and a selection marker.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

import com.talvatia.saas.order.client.data.resp.GoodsDisTimes;

import java.util.ArrayList;
import java.util.List;

//计次卡实体类
public class TimesCardCalcData {

    private boolean isRequire; //是否必要
    /**
     * Kept as a string code; it starts as "0", and setHasSelect stores any value given, including
     * null.
     */
    private String hasSelect="0"; //是否已经选择了此段卡,"0"-未选择，"1"-已选择，初始化默认是"0"
    private TimesCardInfo card; //计次卡信息
    private List<OrderGoodsInfo> orderGoodsList; //计次卡可抵扣商品集合
    /**
     * Starts as an empty list, so getGoodsRelateList returns non-null until setGoodsRelateList is
     * called with null; orderGoodsList, by contrast, starts null.
     */
    private List<GoodsDisTimes> goodsRelateList = new ArrayList<>();//可抵扣商品集合

    public TimesCardInfo getCard() {
        return card;
    }

    public List<GoodsDisTimes> getGoodsRelateList() {
        return goodsRelateList;
    }

    public String getHasSelect() {
        return hasSelect;
    }

    public List<OrderGoodsInfo> getOrderGoodsList() {
        return orderGoodsList;
    }

    public boolean isRequire() {
        return isRequire;
    }


    public void setCard(TimesCardInfo card) {
        this.card = card;
    }

    public void setGoodsRelateList(List<GoodsDisTimes> goodsRelateList) {
        this.goodsRelateList = goodsRelateList;
    }

    public void setHasSelect(String hasSelect) {
        this.hasSelect = hasSelect;
    }

    public void setOrderGoodsList(List<OrderGoodsInfo> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public void setRequire(boolean require) {
        isRequire = require;
    }
}
