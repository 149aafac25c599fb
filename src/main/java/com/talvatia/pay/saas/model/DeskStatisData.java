/*
 * Holds summary counts for the current filter result; two reset methods clear the payment and
 * reservation parts separately.
 */
package com.talvatia.pay.saas.model;

/**
 * FileName: DeskStatisData
 * 当前筛选结果概览统计信息
 */
public class DeskStatisData {
    public long noPayAmt;//待收金额/orderAmt
    public long noPayCount;//待收桌/toPayCount
    public int reserveCount = 0;//待处理预订 RESERVE_WAIT

    public void reset() {
        noPayAmt = 0;
        noPayCount = 0;
    }

    public void resetReserve() {
        reserveCount = 0;
    }
}
