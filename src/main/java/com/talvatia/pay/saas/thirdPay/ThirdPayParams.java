package com.talvatia.pay.saas.thirdPay;

/**
 * One payment or refund on a third-party terminal: what is asked (channel, amount, order) and what
 * the terminal answers (transaction id, business JSON...), handed back to the order's pay request
 * through OrderGoPayParams.setPayParams.
 */
public class ThirdPayParams {
    /** The terminal channel. */
    public ThirdPayEnum payEnum;
    /** How the terminal is reached (serial, USB, network...), from its settings. */
    public ThirdPayMethod payMethod;
    /** The terminal's environment (test or production), from its settings. */
    public int envType;
    /** Amount in fen. */
    public long payAmt;
    public String orderNo = "";
    public String cashierId = "";
    /** The shop terminal's id. */
    public String tmTalvatiaId = "";
    /** The channel's own pay type (e.g. a gateway code). */
    public String thirdPayType = "";
    /** The terminal's transaction id, set on payment and used for query and refund. */
    public String transactionId = "";
    public String refundReason = "";
    /** The terminal's answer, passed on with the order's payment. */
    public String busiJson = "";
    /** The merchant number the terminal paid with. */
    public String merchantId = "";
    /** The channel type printed on the ticket. */
    public String payChannelType = "";
    /** The pay type the payment really went through, when the terminal tells it. */
    public String successPayType = "";
}
