package com.talvatia.pay.saas.model;

/**
 * What ManualDiscontDialog starts from: the order amount and the part of it that takes no
 * discount (fen), the current discount rate and the current discount amount (fen).
 */
public class ManualDisModel {
    public long orderAmt;
    public long noDisAmt;
    public double disNum;
    public long disAmt;
}
