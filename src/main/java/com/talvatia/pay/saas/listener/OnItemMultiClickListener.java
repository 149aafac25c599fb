package com.talvatia.pay.saas.listener;

/**
 * Tap on an item of a list that can select several.
 */
public interface OnItemMultiClickListener {
    void onItemClick(int position, android.view.View view);
}
