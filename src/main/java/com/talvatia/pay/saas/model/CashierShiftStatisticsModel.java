/*
 * Holds one cashier shift's statistics as the server sends them, with amounts in fen. The private
 * lists are read through getters that turn a missing list into a fresh empty one. Two helpers add
 * up the spec rows and the table rows into totals for the whole shift.
 */
package com.talvatia.pay.saas.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A cashier's shift statistics as the server returns them; amounts in fen.
 */
public class CashierShiftStatisticsModel {
    public String loginTimeStr;
    public String logoutTimeStr;
    /** 订单原价 */
    public long totalOrderDisAmt;
    /** 实收 */
    public long totalAmt;
    public int totalCount;
    public int totalGuestsCount;
    public long avgGuestsAmt;
    public String totalRate;
    public long discountAmt;
    public long rechargeTotalAmt;
    public int refundCount;
    public long refundAmt;
    /** goods (oil) spec sales */
    public List<SalesGoodsSpacModel> specDataList;
    /** sales by table (gas gun) */
    public List<SalesGoodsSpacModel> tableDataList;
    public SalesGoodsStatisModel shiftGoodsSpecData;

    private List<ShiftStatisticsItemModel> horizontalArrangeList;
    private List<ShiftChangeItemModel> countList;
    private List<ShiftChangeItemModel> amtList;
    private List<ShiftChangeItemModel> rateList;
    private List<ShiftChangeItemModel> discountList;
    private List<ShiftChangeItemModel> rechargeList;

    /**
     * Each getter returns a new ArrayList when the field is null but does not store it, so adding
     * to that returned list leaves the model unchanged. Callers can still iterate the result
     * without a null check.
     */
    public List<ShiftStatisticsItemModel> getHorizontalArrangeList() {
        return horizontalArrangeList == null ? new ArrayList<>() : horizontalArrangeList;
    }

    public List<ShiftChangeItemModel> getCountList() {
        return countList == null ? new ArrayList<>() : countList;
    }

    public List<ShiftChangeItemModel> getAmtList() {
        return amtList == null ? new ArrayList<>() : amtList;
    }

    public List<ShiftChangeItemModel> getRateList() {
        return rateList == null ? new ArrayList<>() : rateList;
    }

    public List<ShiftChangeItemModel> getDiscountList() {
        return discountList == null ? new ArrayList<>() : discountList;
    }

    public List<ShiftChangeItemModel> getRechargeList() {
        return rechargeList == null ? new ArrayList<>() : rechargeList;
    }

    /** 油品 sales: the spec rows' amounts added up. */
    public long getTotalOilVarietyAmount() {
        // A null specDataList gives 0. For example, rows of 15000 and 8000 fen add up to 23000,
        // which is 230.00 yuan.
        long total = 0;
        if (specDataList != null) {
            for (SalesGoodsSpacModel spec : specDataList) {
                total += spec.totalGoodsPrice;
            }
        }
        return total;
    }

    /** 油枪 sales: the table rows' paid amounts added up. */
    public long getTotalOilGunAmount() {
        // This sums tableTotalPayAmt, not totalGoodsPrice as the spec total does, so the two
        // totals can differ for the same shift. A null tableDataList gives 0.
        long total = 0;
        if (tableDataList != null) {
            for (SalesGoodsSpacModel table : tableDataList) {
                total += table.tableTotalPayAmt;
            }
        }
        return total;
    }
}
