package com.talvatia.pay.saas.model;

import java.util.List;

/**
 * Sales of one goods spec (or, for table statistics, of one table / gas gun) in a shift; amounts
 * in fen.
 */
public class SalesGoodsSpacModel {
    public String goodsName;
    public String goodsNumber;
    public long totalGoodsPrice;
    public long totalOriginalPrice;
    /** a total row of its goods rather than one spec */
    public boolean isStatis;
    public List<String> specDescList;

    public String tableTermName;
    public long tableTotalOrderDisAmt;
    public long tableTotalPayAmt;

    /** The spec names joined, e.g. "(大,加冰)"; "" without specs. */
    public String getSpecDescList() {
        if (specDescList == null || specDescList.isEmpty()) {
            return "";
        }
        return "(" + String.join(",", specDescList) + ")";
    }
}
