/*
 * Serializable holder of a discount amount and a flag telling whether that discount may be
 * selected.
 */
package com.talvatia.saas.order.client.data.resp;

import java.io.Serializable;

public class VerifyWholeDiscountRsp implements Serializable {

    private long discountAmt;
    /**
     * Defaults to false, so the discount cannot be selected until a caller sets it.
     */
    private boolean canSelect;

    public long getDiscountAmt() {
        return discountAmt;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setDiscountAmt(long discountAmt) {
        this.discountAmt = discountAmt;
    }
}
