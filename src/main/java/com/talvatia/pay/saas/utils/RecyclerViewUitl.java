/*
 * Gives a RecyclerView a vertical list, a horizontal list or a grid of spanCount columns, none
 * reversed, each built on the view's own context. MoveToPosition scrolls through the caller's
 * LinearLayoutManager.
 */
package com.talvatia.pay.saas.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up a RecyclerView's layout.
 */
public class RecyclerViewUitl {

    public static void setVertcal(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
    }

    public static void setHorizontal(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    public static void setGrid(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    /**
     * Scrolls so that the item at position is at the top.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        // Negative positions, a missing adapter and positions past the end are ignored; e.g. with
        // 5 items, position 5 returns here.
        if (position < 0 || recyclerView.getAdapter() == null || position >= recyclerView.getAdapter().getItemCount()) {
            return;
        }
        // Offset 0 puts the item's top edge at the list's top.
        manager.scrollToPositionWithOffset(position, 0);
    }
}
