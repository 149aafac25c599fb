/*
 * Carries a manually entered tax amount together with the tax type it applies to, through plain
 * accessors with no checks.
 */
package com.talvatia.saas.order.client.tax.model;

import java.io.Serializable;

/**
 * 手工修改税值模型
 *
 */
public class ManualModifyTaxData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 修改金额,单位分 */
    private long modifiedTaxAmt;

    /** 税种id */
    private Long taxTypeId;

    /**
     * Primitive long, so an amount that was never set reads as 0, the same as one set to zero.
     */
    public long getModifiedTaxAmt() {
        return modifiedTaxAmt;
    }

    public Long getTaxTypeId() {
        return taxTypeId;
    }

    public void setModifiedTaxAmt(long modifiedTaxAmt) {
        this.modifiedTaxAmt = modifiedTaxAmt;
    }

    public void setTaxTypeId(Long taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

}
