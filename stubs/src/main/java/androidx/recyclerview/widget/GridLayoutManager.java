package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for androidx.recyclerview.widget.GridLayoutManager: a LinearLayoutManager whose rows hold
 * spanCount equal cells; each item takes the cells its SpanSizeLookup gives, and a row ends when the next
 * item no longer fits.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private int spanCount;
    private SpanSizeLookup spanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    /** From a RecyclerView's XML (app:layoutManager): also app:spanCount. */
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSpanCount(attrs.getAttributeIntValue(RES_AUTO, "spanCount", 1));
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        if (this.spanCount == spanCount) return;
        this.spanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup == null ? new DefaultSpanSizeLookup() : lookup;
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @Override
    int spanCountInt() {
        return spanCount;
    }

    @Override
    int spanSizeOf(int position) {
        return Math.max(1, spanSizeLookup.getSpanSize(position));
    }

    /** How many cells each item takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        /** Index of the first cell the item takes in its row. */
        public int getSpanIndex(int position, int spanCount) {
            int used = 0;
            for (int p = 0; p <= position; p++) {
                int s = Math.min(spanCount, getSpanSize(p));
                if (used + s > spanCount) used = 0;
                if (p == position) return used;
                used += s;
            }
            return 0;
        }

        /** Index of the row that holds the item. */
        public int getSpanGroupIndex(int position, int spanCount) {
            int used = 0, group = 0;
            for (int p = 0; p <= position; p++) {
                int s = Math.min(spanCount, getSpanSize(p));
                if (used + s > spanCount) {
                    used = 0;
                    group++;
                }
                used += s;
            }
            return group;
        }

        public void setSpanIndexCacheEnabled(boolean enabled) {
        }

        public void invalidateSpanIndexCache() {
        }
    }

    /** Every item takes one cell. */
    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }

        @Override
        public int getSpanIndex(int position, int spanCount) {
            return position % spanCount;
        }
    }

    /** Params that tell the cell an item took. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
