/*
 * Holds the print status of one action: its actionId and type, a printId used as its stored id, a
 * state string where "0" means printing may proceed, and a printIndex copy counter starting at 1.
 */
package com.talvatia.pay.saas.model;

/** 打印状态 */
public class PrintStateModel {

    private long actionId;
    private int type = 0;
    private long printId;
    private String state = "0";

    /**
     * 打印第几联
     */
    private int printIndex = 1;

    public PrintStateModel() {

    }

    /**
     * Leaves printId at 0 and printIndex at 1.
     */
    public PrintStateModel(long actionId, int type, String state) {
        this.actionId = actionId;
        this.type = type;
        this.state = state;
    }

    public long getActionId() {
        return actionId;
    }

    public long getPrintId() {
        return printId;
    }

    public int getPrintIndex() {
        return printIndex;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    /**
     * Moves on to the next copy, for example from 1 to 2.
     */
    public void printAddIndex() {
        printIndex++;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public void setPrintId(long printId) {
        this.printId = printId;
    }

    public void setPrintIndex(int printIndex) {
        this.printIndex = printIndex;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A missing model counts as printable. Otherwise only state "0" is, so "1" or null gives
     * false.
     */
    public static boolean isCanPrint(PrintStateModel model) {
        return model == null || "0".equals(model.state);
    }

}
