package com.talvatia.pay.saas.model;

/**
 * One row of the shift statistics table: name, order count, amount in fen (num) and share of the
 * total in percent.
 */
public class ShiftStatisticsItemModel {
    public String name;
    public long count;
    public Long num;
    public String total;
}
