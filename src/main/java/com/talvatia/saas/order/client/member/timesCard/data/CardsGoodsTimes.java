/*
 * Serializable holder for one card's name, counts and amounts plus its list of GoodsTimes entries;
 * all values pass through plain accessors with no checks, so any agreement between the counts and
 * the list is left to callers.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

import java.io.Serializable;
import java.util.List;

//卡内商品
public class CardsGoodsTimes implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 6727712743972895949L;
    private String cardName; //卡名称,适用商品
    private long t; //总次数,针对计次抵扣类型
    private long u; //可用次数
    private long c; //卡售卖价格
    private long ca; //卡金额
    private long da; //折扣
    private List<GoodsTimes> gt; //商品id及次数列表

    public long getC() {
        return c;
    }

    public long getCa() {
        return ca;
    }

    public String getCardName() {
        return cardName;
    }

    public long getDa() {
        return da;
    }

    public List<GoodsTimes> getGt() {
        return gt;
    }

    public long getT() {
        return t;
    }

    public long getU() {
        return u;
    }

    public void setC(long c) {
        this.c = c;
    }

    public void setCa(long ca) {
        this.ca = ca;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDa(long da) {
        this.da = da;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through getGt.
     */
    public void setGt(List<GoodsTimes> gt) {
        this.gt = gt;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setU(long u) {
        this.u = u;
    }
}
