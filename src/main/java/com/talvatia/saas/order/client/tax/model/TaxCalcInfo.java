/*
 * Returns the result of one tax calculation: the computed tax and wipe-zero amounts as long
 * values, plus the discounted pre-tax amount and a real tax amount as BigDecimal. No
 * serialVersionUID is declared, so the serialization runtime derives one from the class's shape,
 * and any field change alters it.
 */
package com.talvatia.saas.order.client.tax.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 计税模型
 */
public class TaxCalcInfo implements Serializable {

    /** 计算的税额，单位分 */
    private long taxAmt;

    /** 抹零金额,单位分 */
    private long wipeZeroAmt;

    /** 优惠后不含税金额 */
    private BigDecimal beforeTaxAmt;

    /**
     * Held as BigDecimal while taxAmt is a long, so code that compares or converts the two must
     * handle any scale difference itself.
     */
    private BigDecimal realTaxAmt;

    public BigDecimal getBeforeTaxAmt() {
        return beforeTaxAmt;
    }

    public BigDecimal getRealTaxAmt() {
        return realTaxAmt;
    }

    public long getTaxAmt() {
        return taxAmt;
    }

    public long getWipeZeroAmt() {
        return wipeZeroAmt;
    }

    public void setBeforeTaxAmt(BigDecimal beforeTaxAmt) {
        this.beforeTaxAmt = beforeTaxAmt;
    }

    public void setRealTaxAmt(BigDecimal realTaxAmt) {
        this.realTaxAmt = realTaxAmt;
    }

    public void setTaxAmt(long taxAmt) {
        this.taxAmt = taxAmt;
    }

    public void setWipeZeroAmt(long wipeZeroAmt) {
        this.wipeZeroAmt = wipeZeroAmt;
    }

}
