package com.talvatia.pay.saas.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A control of a list item was used.
 */
public interface OnItemActionListener<T> {
    /**
     * @param action id of the view used
     * @param model  the item's model
     * @param index  the item's position
     */
    void onItemAction(RecyclerView.Adapter<?> adapter, int action, T model, int index);
}
