/*
 * Attaches a PagerSnapHelper to a horizontal list. On every scroll it records the adapter position
 * of the snapped card and shrinks each visible card's height by its distance from the list's
 * centre. currentItemPos may be set before attaching; a posted step then scrolls to it and applies
 * the first scaling.
 */
package com.talvatia.pay.ui.relecyclerViewGrallery;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontal list a card gallery: scrolling stops on one card, which is the current item;
 * the cards beside it are drawn smaller.
 */
public class CardScaleHelper {
    private static final float SIDE_SCALE = 0.9f;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView recyclerView;
    private int currentItemPos;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // findSnapView is null while no child is laid out; currentItemPos then keeps its
                // last value.
                View snap = snapHelper.findSnapView(rv.getLayoutManager());
                if (snap != null) {
                    currentItemPos = rv.getChildAdapterPosition(snap);
                }
                scaleChildren();
            }
        });
        // Posted so it runs once the list has a width and children; run at once, it would scale an
        // empty list.
        recyclerView.post(() -> {
            recyclerView.scrollToPosition(currentItemPos);
            scaleChildren();
        });
    }

    private void scaleChildren() {
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // The offset is measured in card widths and capped at 1. Example: a 600 px card whose
            // centre is 300 px off gives 0.5, so the scale is 1 - 0.1 * 0.5 = 0.95; the centred
            // card gets 1 and a card a full width away gets 0.9. Math.max avoids dividing by a
            // zero width.
            float distance = Math.min(1f, Math.abs(childCenter - center) / Math.max(1, child.getWidth()));
            float scale = 1f - (1f - SIDE_SCALE) * distance;
            child.setScaleY(scale);
        }
    }

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }
}
