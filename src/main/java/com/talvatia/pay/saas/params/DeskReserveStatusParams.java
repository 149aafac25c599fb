/*
 * Request to change a table reservation's state. It gives the reservation's numeric serial, the
 * new state, the table and an optional cancel reason, each with a plain getter and setter.
 */
package com.talvatia.pay.saas.params;

/**
 * 台位预定 - 修改状态-入参
 */
public class DeskReserveStatusParams {
    /**
     * 取消原因
     */
    private String cancelReason;
    /**
     * 预定流水号
     */
    private long reserveNo;
    /**
     * 预定状态
     */
    private String reserveState;
    /**
     * 台位
     */
    private String tableId;

    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * reserveNo is a primitive long, so an unset value reads as 0. The list query holds its
     * reservation number as a String.
     */
    public long getReserveNo() {
        return reserveNo;
    }

    public String getReserveState() {
        return reserveState;
    }

    public String getTableId() {
        return tableId;
    }

    /**
     * Nothing here ties cancelReason to reserveState, so the caller sets both.
     */
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setReserveNo(long reserveNo) {
        this.reserveNo = reserveNo;
    }

    public void setReserveState(String reserveState) {
        this.reserveState = reserveState;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }
}
