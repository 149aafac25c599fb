package com.talvatia.pay.saas.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tap on an item of a list.
 */
public interface OnItemClickListener {
    void onItemClick(int position, RecyclerView.Adapter adapter);
}
