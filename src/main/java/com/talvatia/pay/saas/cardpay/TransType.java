package com.talvatia.pay.saas.cardpay;

/**
 * Transaction types the bank-card payment app takes as "transType" (with their "transName"):
 * 5 asks for the merchant number, 21 is a card payment.
 */
public class TransType {
    /** 查询商户号 */
    public static final int QUERY_MERCHANT = 5;
    /** 消费 */
    public static final int SALE = 21;

    public static class Utils {
        /** The name of a transaction type, "" for one this app does not send. */
        public static String GetName(int transType) {
            switch (transType) {
                case QUERY_MERCHANT:
                    return "查询商户号";
                case SALE:
                    return "消费";
                default:
                    return "";
            }
        }
    }
}
