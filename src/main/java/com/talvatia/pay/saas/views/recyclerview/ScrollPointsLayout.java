/*
 * Callers set the page count with setPointCount and move the mark with setSelectPoint as pages
 * change. The layout remembers the selected index, so a rebuilt row keeps it while it is still in
 * range.
 */
package com.talvatia.pay.saas.views.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page points under a paged list: one point a page, the current page's point darker.
 */
public class ScrollPointsLayout extends LinearLayout {

    private int selectIndex = 0;

    public ScrollPointsLayout(Context context) {
        this(context, null);
    }

    public ScrollPointsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPointCount(int count) {
        removeAllViews();
        // Converts 8dp to pixels: at density 2 a point is 16px, with 8px margins on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(point, lp);
        }
        // A remembered page at or past the new count resets to the first page.
        if (selectIndex >= count) {
            selectIndex = 0;
        }
        setSelectPoint(selectIndex);
    }

    public void setSelectPoint(int index) {
        selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            // Each point gets a new oval, dark only at index; an index outside the range leaves
            // all points light.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.parseColor("#FF666666") : Color.parseColor("#FFCCCCCC"));
            getChildAt(i).setBackground(dot);
        }
    }
}
