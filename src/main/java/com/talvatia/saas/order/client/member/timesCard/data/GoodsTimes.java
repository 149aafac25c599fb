/*
 * Serializable pair of a goods id and a count, used as the element type of the goods list in
 * CardsGoodsTimes; both fields default to 0 and accept any long.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

import java.io.Serializable;

public class GoodsTimes implements Serializable {

    private static final long serialVersionUID = -2868300635903022147L;
    private long i; //当前商品id
    private long t; //抵扣次数

    public long getI() {
        return i;
    }

    public long getT() {
        return t;
    }

    public void setI(long i) {
        this.i = i;
    }

    public void setT(long t) {
        this.t = t;
    }
}
