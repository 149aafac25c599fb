package com.talvatia.pay.saas.keyboard;

import android.widget.TextView;

/**
 * Callbacks of the in-app keyboards (NumKeyboardView, EmailKeyboardView) and the input dialogs that
 * use them. Every callback is optional: a listener overrides only the ones it needs.
 */
public abstract class OnKeyboardListener {

    /** The text of the listened TextView changed to value. */
    public void onKeyboardValueChange(TextView textView, String value) {
    }

    /** The decimal point was typed into textView. */
    public void onKeyboardPoint(TextView textView) {
    }

    /** The input was confirmed with value. */
    public void onKeyboardConfirm(String val) {
    }

    /** The input was confirmed with an edited object (e.g. a TimeItem). */
    public void onKeyboardConfirmObject(Object object) {
    }
}
