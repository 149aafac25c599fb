package com.talvatia.pay.saas.params;

import com.talvatia.pay.saas.jarmodel.OrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A refund of an amount of an order, spread over its payments (batchRefundList).
 */
public class RufendOrderParams {
    public String orderNo;
    /** the order refunded, kept on the till (not sent) */
    public transient OrderModel orderModel;
    /** fen */
    public long refundAmt;
    /** "1": the refund counts the goods the member's balance may not pay */
    public String isCaclBalGoods = "0";
    /** the prepaid card fee is refunded too */
    public boolean refundYfkFee;
    public List<BackPartDishesReq> batchRefundList = new ArrayList<>();

    /**
     * The part of the refund taken from one payment of the order.
     */
    public static class BackPartDishesReq {
        public String paySnn;
        public String payType;
        public String payBatchNo;
        /** fen */
        public long refundAmt;
        /** what the payment may still give back, fen */
        public long canRefundAmt;
        /** refunded without a charge, fen */
        public long refundFreeAmt;
        public String cancelReason;

        public BackPartDishesReq() {
        }

        public BackPartDishesReq(String paySnn, String payType, long refundAmt, String payBatchNo) {
            this.paySnn = paySnn;
            this.payType = payType;
            this.refundAmt = refundAmt;
            this.payBatchNo = payBatchNo;
        }
    }
}
