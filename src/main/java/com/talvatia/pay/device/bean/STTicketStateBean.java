/*
 * Envelope for an order-state change message, holding a source id and a new state in the nested
 * TicketStateBean. Every constructor passes 202 as the type. The int argument of the private
 * constructor is therefore ignored.
 */
package com.talvatia.pay.device.bean;

import java.io.Serializable;

public class STTicketStateBean extends STBaseBean<STTicketStateBean.TicketStateBean> {

    public STTicketStateBean() {
        super(202);
    }

    private STTicketStateBean(int type) {
        super(202);
    }

    private STTicketStateBean(int type, TicketStateBean t) {
        super(202, t);
    }

    public STTicketStateBean(TicketStateBean t) {
        super(202, t);
    }

    //更改订单状态消息
    public static class TicketStateBean implements Serializable {
        /**
         * This is the only constructor, so both fields must be supplied. The class is Serializable
         * so that serializing the enclosing envelope, which holds it, can succeed.
         */
        public TicketStateBean(long fromId, int state) {
            this.fromId = fromId;
            this.state = state;
        }

        @Override
        public String toString() {
            return "TicketStateBean{" +
                    "fromId=" + fromId +
                    ", state=" + state +
                    '}';
        }

        private long fromId;
        private int state;

        public long getFromId() {
            return fromId;
        }

        public int getState() {
            return state;
        }

        public void setFromId(long fromId) {
            this.fromId = fromId;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
