package com.talvatia.pay.saas.listener;

/**
 * Tap on an item of a list that can select several.
 */
public interface OnItemMultiClickListener {
    void onItemClick(int position, android.view.View view);

    /** Long press on the item at position of adapter. */
    void onItemLongClick(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter, int position);

    /** The item's minus (isDelete true) or plus button. */
    void onItemDeleteOrAddClick(int position, boolean isDelete);

    /** Tap on the item's count, to type a number. */
    void onItemInputCountClick(int position);
}
