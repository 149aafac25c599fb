/*
 * Holds the totals for one tax type: its code, display name and numeric id, a count and a summed
 * amount. These sit in private fields behind getters and setters, with no logic between them.
 */
package com.talvatia.pay.saas.model;

public class ShiftTaxInfoModel extends BaseModel {
    private String taxType;
    private String taxTypeName;
    private long taxTypeId;
    /**
     * The count and total are longs with no initialiser, so both read 0 until set.
     */
    private long taxCount;
    private long totalTaxAmount;

    public long getTaxCount() {
        return taxCount;
    }

    public String getTaxType() {
        return taxType;
    }

    public long getTaxTypeId() {
        return taxTypeId;
    }

    public String getTaxTypeName() {
        return taxTypeName;
    }

    public long getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTaxCount(long taxCount) {
        this.taxCount = taxCount;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTaxTypeId(long taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

    public void setTaxTypeName(String taxTypeName) {
        this.taxTypeName = taxTypeName;
    }

    public void setTotalTaxAmount(long totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }
}
