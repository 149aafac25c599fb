package com.talvatia.pay.saas.model;

import java.util.List;

/**
 * Goods sales of a period (a shift): its spec rows and the free and returned totals; amounts in
 * fen.
 */
public class SalesGoodsStatisModel {
    public String loginTimeStr;
    public String logoutTimeStr;
    public List<SalesGoodsSpacModel> specDataList;
    public String totalFreeNum;
    public long totalFreeAmt;
    public String totalBackNum;
    public long totalBackAmt;
}
