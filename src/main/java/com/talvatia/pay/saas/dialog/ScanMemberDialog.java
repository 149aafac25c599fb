package com.talvatia.pay.saas.dialog;

import android.content.Context;

/**
 * Member details shown when a pay code scanned for an order turns out to be a member's code
 * (PayQueryManager, cashier scan pay): the member of that code for the order being paid.
 */
public class ScanMemberDialog extends MemberInfoDialog {
    /** Shown from the fast cashier rather than the order's cashier. */
    private final boolean isInFaseCashier;
    /** The scanned code that named the member. */
    private final String barcode;

    public ScanMemberDialog(Context ctx, boolean isInFaseCashier, String barcode) {
        super(ctx);
        this.isInFaseCashier = isInFaseCashier;
        this.barcode = barcode;
    }

    public boolean isInFaseCashier() {
        return isInFaseCashier;
    }

    public String getBarcode() {
        return barcode;
    }
}
