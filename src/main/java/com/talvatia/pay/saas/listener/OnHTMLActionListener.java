package com.talvatia.pay.saas.listener;

/**
 * What a web page asks of the screen that shows it.
 */
public interface OnHTMLActionListener {
    /** the page asks to be closed */
    void close();
}
