package com.talvatia.pay.saas.dialog;

import android.content.DialogInterface;

/**
 * Confirm of a text input dialog (a cancel reason, a prefix...): the text typed and the dialog, which
 * the listener closes.
 */
public interface OnCancelReasonListener {
    void onDialogClick(String cancelReason, DialogInterface dialog);
}
