/*
 * Snaps the child nearest the padded centre; where both axes scroll, findSnapView here measures
 * horizontally, while the library's LinearSnapHelper measures vertically.
 */
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stand-in for androidx.recyclerview.widget.LinearSnapHelper: snaps the item whose centre is nearest the
 * list's centre to that centre.
 */
public class LinearSnapHelper extends SnapHelper {
    private static int center(RecyclerView.LayoutManager lm, boolean horizontal) {
        return horizontal ? lm.getPaddingLeft() + (lm.getWidth() - lm.getPaddingLeft() - lm.getPaddingRight()) / 2
                : lm.getPaddingTop() + (lm.getHeight() - lm.getPaddingTop() - lm.getPaddingBottom()) / 2;
    }

    private static int childCenter(RecyclerView.LayoutManager lm, View v, boolean horizontal) {
        return horizontal ? (lm.getDecoratedLeft(v) + lm.getDecoratedRight(v)) / 2 : (lm.getDecoratedTop(v) + lm.getDecoratedBottom(v)) / 2;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View targetView) {
        int[] out = new int[2];
        if (lm.canScrollHorizontally()) out[0] = childCenter(lm, targetView, true) - center(lm, true);
        if (lm.canScrollVertically()) out[1] = childCenter(lm, targetView, false) - center(lm, false);
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        boolean horizontal = lm.canScrollHorizontally();
        if (!horizontal && !lm.canScrollVertically()) return null;
        int c = center(lm, horizontal), best = Integer.MAX_VALUE;
        View found = null;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View v = lm.getChildAt(i);
            int d = Math.abs(childCenter(lm, v, horizontal) - c);
            if (d < best) {
                best = d;
                found = v;
            }
        }
        return found;
    }
}
