package com.talvatia.pay.saas.params;

import java.util.ArrayList;
import java.util.List;

/**
 * A stock-in sheet of goods: its goods lines, their total count and amount, and a remark.
 */
public class StockProductParams {
    public double orderCount;
    /** fen */
    public long orderAmt;
    public String remarks = "";
    public List<StockProduct> detailList = new ArrayList<>();

    /**
     * One goods of the sheet.
     */
    public static class StockProduct {
        public String goodsName = "";
        public String stockUnit = "";
        public double incomeCount;
        /** purchase price, fen */
        public long incomePrice;
    }
}
