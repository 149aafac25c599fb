/*
 * Reads a layout manager's measures along one axis, with margins counted in decorated edges and
 * sizes. The two factories differ only in which sides and dimension they read. getTotalSpaceChange
 * compares against the space saved at the last onLayoutComplete and gives 0 before the first call.
 */
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stand-in for androidx.recyclerview.widget.OrientationHelper: a layout manager's measures along one axis
 * (start and end after padding, decorated child edges and sizes, moving children).
 */
public abstract class OrientationHelper {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    protected final RecyclerView.LayoutManager mLayoutManager;
    private int lastTotalSpace = INVALID_SIZE;

    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void onLayoutComplete() {
        lastTotalSpace = getTotalSpace();
    }

    public int getTotalSpaceChange() {
        return lastTotalSpace == INVALID_SIZE ? 0 : getTotalSpace() - lastTotalSpace;
    }

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract int getEndPadding();

    public abstract int getTotalSpace();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract void offsetChildren(int amount);

    public abstract void offsetChild(View view, int offset);

    public static OrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        // Any value other than HORIZONTAL gives a vertical helper here, while the library's
        // factory throws IllegalArgumentException for an orientation that is neither HORIZONTAL
        // nor VERTICAL.
        return orientation == HORIZONTAL ? createHorizontalHelper(layoutManager) : createVerticalHelper(layoutManager);
    }

    public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager lm) {
        return new OrientationHelper(lm) {
            private RecyclerView.LayoutParams lp(View v) {
                return (RecyclerView.LayoutParams) v.getLayoutParams();
            }

            @Override
            public int getDecoratedStart(View view) {
                return lm.getDecoratedLeft(view) - lp(view).leftMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                return lm.getDecoratedRight(view) + lp(view).rightMargin;
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                return lm.getDecoratedMeasuredWidth(view) + lp(view).leftMargin + lp(view).rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                return lm.getDecoratedMeasuredHeight(view) + lp(view).topMargin + lp(view).bottomMargin;
            }

            @Override
            public int getStartAfterPadding() {
                return lm.getPaddingLeft();
            }

            @Override
            public int getEndAfterPadding() {
                return lm.getWidth() - lm.getPaddingRight();
            }

            @Override
            public int getEnd() {
                return lm.getWidth();
            }

            @Override
            public int getEndPadding() {
                return lm.getPaddingRight();
            }

            @Override
            public int getTotalSpace() {
                return lm.getWidth() - lm.getPaddingLeft() - lm.getPaddingRight();
            }

            @Override
            public int getMode() {
                return lm.getWidthMode();
            }

            @Override
            public int getModeInOther() {
                return lm.getHeightMode();
            }

            @Override
            public void offsetChildren(int amount) {
                lm.offsetChildrenHorizontal(amount);
            }

            @Override
            public void offsetChild(View view, int offset) {
                view.offsetLeftAndRight(offset);
            }
        };
    }

    public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager lm) {
        return new OrientationHelper(lm) {
            private RecyclerView.LayoutParams lp(View v) {
                return (RecyclerView.LayoutParams) v.getLayoutParams();
            }

            @Override
            public int getDecoratedStart(View view) {
                return lm.getDecoratedTop(view) - lp(view).topMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                return lm.getDecoratedBottom(view) + lp(view).bottomMargin;
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                return lm.getDecoratedMeasuredHeight(view) + lp(view).topMargin + lp(view).bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                return lm.getDecoratedMeasuredWidth(view) + lp(view).leftMargin + lp(view).rightMargin;
            }

            @Override
            public int getStartAfterPadding() {
                return lm.getPaddingTop();
            }

            @Override
            public int getEndAfterPadding() {
                return lm.getHeight() - lm.getPaddingBottom();
            }

            @Override
            public int getEnd() {
                return lm.getHeight();
            }

            @Override
            public int getEndPadding() {
                return lm.getPaddingBottom();
            }

            @Override
            public int getTotalSpace() {
                return lm.getHeight() - lm.getPaddingTop() - lm.getPaddingBottom();
            }

            @Override
            public int getMode() {
                return lm.getHeightMode();
            }

            @Override
            public int getModeInOther() {
                return lm.getWidthMode();
            }

            @Override
            public void offsetChildren(int amount) {
                lm.offsetChildrenVertical(amount);
            }

            @Override
            public void offsetChild(View view, int offset) {
                view.offsetTopAndBottom(offset);
            }
        };
    }
}
