package com.talvatia.pay.saas.listener;

/**
 * Text typed into an input.
 */
public interface OnTextChangeListener {
    void onTextChange(String text);
}
