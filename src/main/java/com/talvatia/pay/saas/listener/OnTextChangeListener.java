package com.talvatia.pay.saas.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text typed into an input: a TextWatcher that hands on the whole text after each change.
 */
public abstract class OnTextChangeListener implements TextWatcher {
    public abstract void onTextChange(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChange(s == null ? null : s.toString());
    }
}
