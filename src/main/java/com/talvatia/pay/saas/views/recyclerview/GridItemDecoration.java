/*
 * getItemOffsets reserves lineSize pixels on each cell's right and bottom, and with drawBorder
 * also on the outer left and top. onDraw then fills those gaps with the drawable around every
 * visible child. The column and the first row are worked out from the adapter position and the
 * span count.
 */
package com.talvatia.pay.saas.views.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines drawn with the given drawable (its intrinsic size is the line width) between the cells
 * of a GridLayoutManager list. With drawBorder the outer edge of the grid gets lines too.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean drawBorder;

    public GridItemDecoration(Context context, Drawable divider) {
        this(context, divider, false);
    }

    public GridItemDecoration(Context context, Drawable divider, boolean drawBorder) {
        this.divider = divider;
        this.drawBorder = drawBorder;
    }

    private int lineSize() {
        if (divider == null) {
            return 0;
        }
        // Takes the larger intrinsic side, at least 1px, so a drawable with no intrinsic size (-1)
        // still gives a 1px line; a 2x1 drawable gives 2.
        return Math.max(1, Math.max(divider.getIntrinsicHeight(), divider.getIntrinsicWidth()));
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as a single column.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int size = lineSize();
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1), such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        // With 3 spans, position 4 is column 1, and positions 0 to 2 form the top row.
        int column = position % spanCount;
        int left = drawBorder && column == 0 ? size : 0;
        int top = drawBorder && position < spanCount ? size : 0;
        // Without drawBorder the last column gets no right gap; with it every cell gets one. The
        // bottom gap is always size, last row included.
        int right = column == spanCount - 1 && !drawBorder ? 0 : size;
        outRect.set(left, top, right, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = lineSize();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // line under the cell
            divider.setBounds(child.getLeft() - size, child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            // line right of the cell
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            if (drawBorder) {
                divider.setBounds(child.getLeft() - size, child.getTop() - size, child.getRight() + size, child.getTop());
                divider.draw(c);
                divider.setBounds(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom());
                divider.draw(c);
            }
        }
    }
}
