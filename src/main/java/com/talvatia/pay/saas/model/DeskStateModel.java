/*
 * Tracks the live state of one table: payment amounts, flags and a private copy of its reservation
 * list. The list is filled by loadReserveList and read through the count, first-item and list
 * accessors.
 */
package com.talvatia.pay.saas.model;

import java.util.LinkedList;
import java.util.List;

public class DeskStateModel {
    public long depositAmt;//等位金额
    public String eatingModel = "";
    public boolean firstLoad = true;
    public boolean hasNewProduct = false;
    public boolean hasNotConfirm = false;
    public boolean isCompleteDish = false;//是否配菜完成
    public String tableId;
    public boolean changeTable = false;//是否是换桌模式
    public long totalPayAmt;//应收
    public long waitPayAmt;//待收
    public int wxNotPayCount = 0;
    public String tableLevelName = "";//台位
    public String tableState = "";
    private List<DeskReserveModel> reserveList = new LinkedList<>();

    public DeskStateModel(String tableId) {
        this.tableId = tableId;
    }

    /**
     * Clears first and then copies the given items, so null or an empty list leaves no
     * reservations; later changes to the caller's list do not affect this one.
     */
    public void loadReserveList(List<DeskReserveModel> list) {
        reserveList.clear();
        if (list != null && list.size() > 0) {
            reserveList.addAll(list);
        }
    }

    public int getReserveCount() {
        return reserveList.size();
    }

    /**
     * Returns null when no reservations are loaded.
     */
    public DeskReserveModel getFirstReserveModel() {
        return reserveList.size() > 0 ? reserveList.get(0) : null;
    }

    @Override
    public String toString() {
        return "DeskStateModel{waitPayAmt=" + waitPayAmt + ", totalPayAmt=" + totalPayAmt + ", depositAmt=" + depositAmt
                + ", firstLoad=" + firstLoad + ", wxNotPayCount=" + wxNotPayCount + ", hasNotConfirm=" + hasNotConfirm
                + "}";
    }

    public List<DeskReserveModel> getReserveList() {
        return reserveList;
    }

    public boolean hasDeposit() {
        return depositAmt > 0;
    }

    /**
     * Clears only the amounts, counts and tableLevelName; firstLoad, tableState, the other flags
     * and reserveList keep their values.
     */
    public void resetState() {
        hasNotConfirm = false;
        waitPayAmt = 0;
        totalPayAmt = 0;
        depositAmt = 0;
        wxNotPayCount = 0;
        tableLevelName="";
    }

}
