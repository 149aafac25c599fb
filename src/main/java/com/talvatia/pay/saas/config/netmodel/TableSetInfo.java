/*
 * Holds three settings, two ints that read 0 and one String that reads null until set, through
 * plain getters and setters with no checks.
 */
package com.talvatia.pay.saas.config.netmodel;

public class TableSetInfo {
    private int leftWidth;
    private int showNum;
    private String showState;

    public int getLeftWidth() {
        return leftWidth;
    }

    public int getShowNum() {
        return showNum;
    }

    public String getShowState() {
        return showState;
    }

    public void setLeftWidth(int leftWidth) {
        this.leftWidth = leftWidth;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setShowState(String showState) {
        this.showState = showState;
    }
}
