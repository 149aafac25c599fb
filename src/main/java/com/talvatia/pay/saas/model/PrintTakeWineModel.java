package com.talvatia.pay.saas.model;

import java.util.List;

/**
 * A wine keeping (存酒) or taking (取酒) ticket: the shop, the customer, where and until when the
 * wine is kept, and the bottles.
 */
public class PrintTakeWineModel {
    public String shopName;
    public String ticketName;
    public String phone;
    public String opertarName;
    public String customerName;
    public String keepPosition;
    public String totalCount;
    public String takeTime;
    public String keepTime;
    public String overTime;
    public String printerTime;
    public String remark;
    /** 补打 */
    public boolean isLatePlay;
    public List<Wine> list;

    /** One kept wine: name, unit, what is left and what is taken now. */
    public static class Wine {
        public String productName;
        public String unint;
        public String residueCount;
        public String takeCount;
    }
}
