package com.talvatia.pay.saas.model;

/**
 * One row of a shift statistics list: a name and its number (a count, an amount in fen or a
 * percentage, by the list it is in).
 */
public class ShiftChangeItemModel {
    public String name;
    public Long num;
}
