package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays items out one after another
 * (vertically or horizontally) from an anchor item, only as many as fill the list, adding and recycling
 * rows while scrolling; a wrap-content list measures to its items. Rows of several items (spans) serve
 * GridLayoutManager.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;
    int anchorPos;
    int anchorOffset;
    private int pendingPos = RecyclerView.NO_POSITION;
    private int pendingOffset;
    /** The pending position lies after what shows: it comes in at the end, as if scrolled to. */
    private boolean pendingAtEnd;
    /** Rows now laid out: {first position, end position (exclusive), main start, main end}. */
    final List<int[]> rows = new ArrayList<>();

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        // reverseLayout is stored and reported but no layout code reads it, so items always run
        // from the start edge, unlike the library, which lays them out in reverse.
        this.reverseLayout = reverseLayout;
    }

    /** From a RecyclerView's XML (app:layoutManager): android:orientation, app:reverseLayout, app:stackFromEnd. */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL),
                attrs.getAttributeBooleanValue(RES_AUTO, "reverseLayout", false));
        setStackFromEnd(attrs.getAttributeBooleanValue(RES_AUTO, "stackFromEnd", false));
    }

    static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) throw new IllegalArgumentException("invalid orientation:" + orientation);
        if (this.orientation == orientation) return;
        this.orientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    /** Starts a short list at the end (its last item at the bottom). */
    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // The library's LinearLayoutManager gives WRAP_CONTENT in both dimensions whatever the
        // orientation.
        return orientation == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    // ---- spans (one per row here; GridLayoutManager has more) ----

    int spanCountInt() {
        return 1;
    }

    int spanSizeOf(int position) {
        return 1;
    }

    /** First position of the row that holds position. */
    int rowStart(int position) {
        int span = spanCountInt();
        if (span == 1) return position;
        int start = 0, used = 0;
        for (int p = 0; p <= position; p++) {
            int s = Math.min(span, spanSizeOf(p));
            if (used + s > span) {
                start = p;
                used = 0;
            }
            used += s;
        }
        return start;
    }

    /** End (exclusive) of the row that starts at start. */
    int rowEnd(int start, int count) {
        int span = spanCountInt(), used = 0, p = start;
        while (p < count) {
            int s = Math.min(span, spanSizeOf(p));
            if (used + s > span && p > start) break;
            used += s;
            p++;
        }
        return p;
    }

    // ---- geometry on the main axis ----

    int mainStart() {
        return orientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
    }

    int mainEnd() {
        return orientation == VERTICAL ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
    }

    int crossStart() {
        return orientation == VERTICAL ? getPaddingLeft() : getPaddingTop();
    }

    int crossSize() {
        return orientation == VERTICAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Measures a row's child for a cell of the given cross size; returns its main size with margins and insets. */
    int measureItem(View child, int cell) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect in = rv.decorInsets(child);
        int hMargins = lp.leftMargin + lp.rightMargin + in.left + in.right;
        int vMargins = lp.topMargin + lp.bottomMargin + in.top + in.bottom;
        int wSpec, hSpec;
        if (orientation == VERTICAL) {
            wSpec = getChildMeasureSpec(cell, MeasureSpec.EXACTLY, hMargins, lp.width, false);
            hSpec = mainSpec(lp.height, vMargins);
        } else {
            hSpec = getChildMeasureSpec(cell, MeasureSpec.EXACTLY, vMargins, lp.height, false);
            wSpec = mainSpec(lp.width, hMargins);
        }
        child.measure(wSpec, hSpec);
        return orientation == VERTICAL ? child.getMeasuredHeight() + vMargins : child.getMeasuredWidth() + hMargins;
    }

    /** Size of the list along its scrolling axis while measuring (-1: unbounded; unset: laid-out size). */
    private int measuringMain = Integer.MIN_VALUE;

    /** Along the scrolling axis items wrap, keep a fixed size, or fill the list (match_parent). */
    private int mainSpec(int dim, int margins) {
        if (dim >= 0) return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        int main = measuringMain != Integer.MIN_VALUE ? measuringMain : mainEnd() - mainStart();
        if (dim == ViewGroup.LayoutParams.MATCH_PARENT && main > 0) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, main - margins), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /** Cross offset of the cell at span index idx (cells split the cross size evenly). */
    int cellEdge(int cross, int idx) {
        return cross * idx / spanCountInt();
    }

    /**
     * Adds the row that starts at start: forward with its main start at edge, or backward with its main end
     * at edge. Returns the row record.
     */
    int[] layoutRow(RecyclerView.Recycler recycler, int start, int edge, boolean forward) {
        int count = getItemCount();
        int end = rowEnd(start, count);
        int cross = crossSize(), cs = crossStart();
        List<View> views = new ArrayList<>();
        int size = 0, spanIdx = 0;
        int[] spans = new int[end - start];
        for (int p = start; p < end; p++) {
            View v = recycler.getViewForPosition(p);
            int s = Math.min(spanCountInt(), spanSizeOf(p));
            spans[p - start] = spanIdx;
            ((RecyclerView.LayoutParams) v.getLayoutParams()).insetsDirty = true;
            // The row takes its largest item's size, but smaller items keep their own measure; the
            // library's GridLayoutManager re-measures every item of a row to the row's size.
            size = Math.max(size, measureItem(v, cellEdge(cross, spanIdx + s) - cellEdge(cross, spanIdx)));
            spanIdx += s;
            views.add(v);
        }
        int lo = forward ? edge : edge - size, hi = lo + size;
        int insertAt = 0;
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (forward) addView(v);
            else addView(v, insertAt++);
            int c0 = cs + cellEdge(cross, spans[i]);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            Rect in = rv.decorInsets(v);
            if (orientation == VERTICAL) {
                int w = v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right;
                layoutDecoratedWithMargins(v, c0, lo, c0 + w, lo + v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom);
            } else {
                int h = v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom;
                layoutDecoratedWithMargins(v, lo, c0, lo + v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right, c0 + h);
            }
        }
        int[] row = {start, end, lo, hi};
        if (forward) rows.add(row);
        else rows.add(0, row);
        return row;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        rows.clear();
        int count = getItemCount();
        if (count == 0) {
            anchorPos = 0;
            anchorOffset = 0;
            return;
        }
        boolean fromEnd = false;
        int alignEnd = RecyclerView.NO_POSITION;
        if (pendingPos != RecyclerView.NO_POSITION) {
            anchorPos = Math.min(pendingPos, count - 1);
            anchorOffset = pendingOffset;
            if (pendingAtEnd) alignEnd = anchorPos;
            pendingPos = RecyclerView.NO_POSITION;
            pendingAtEnd = false;
        } else if (stackFromEnd && anchorPos == 0 && anchorOffset == 0) {
            fromEnd = true;
        }
        anchorPos = rowStart(Math.max(0, Math.min(anchorPos, count - 1)));
        int m = mainStart() + anchorOffset, pos = anchorPos, end = mainEnd();
        if (fromEnd) {
            pos = rowStart(count - 1);
            m = end;
            while (pos >= 0 && m > mainStart()) {
                int[] r = layoutRow(recycler, pos, m, false);
                m = r[2];
                pos = r[0] == 0 ? -1 : rowStart(r[0] - 1);
            }
        } else {
            while (pos < count && m < end) {
                int[] r = layoutRow(recycler, pos, m, true);
                m = r[3];
                pos = r[1];
            }
            if (rows.isEmpty()) layoutRow(recycler, pos < count ? pos : rowStart(count - 1), m, true);
        }
        if (alignEnd != RecyclerView.NO_POSITION) {
            int[] row = rows.get(0);
            if (row[3] < end) scrollInternal(row[3] - end, recycler);
        }
        // Close a gap at either end by scrolling what is there.
        int[] last = rows.get(rows.size() - 1), first = rows.get(0);
        if (last[3] < end) scrollInternal(last[3] - end, recycler);
        first = rows.get(0);
        if (first[2] > mainStart()) scrollInternal(first[2] - mainStart(), recycler);
        updateAnchor();
    }

    void updateAnchor() {
        if (rows.isEmpty()) return;
        anchorPos = rows.get(0)[0];
        anchorOffset = rows.get(0)[2] - mainStart();
    }

    /** Moves the content by d (positive: towards later items), filling and recycling rows; returns what moved. */
    int scrollInternal(int d, RecyclerView.Recycler recycler) {
        if (rows.isEmpty() || d == 0) return 0;
        int count = getItemCount(), start = mainStart(), end = mainEnd();
        int consumed;
        if (d > 0) {
            int[] last = rows.get(rows.size() - 1);
            while (last[3] - d < end && last[1] < count) last = layoutRow(recycler, last[1], last[3], true);
            consumed = last[1] < count ? d : Math.min(d, Math.max(0, last[3] - end));
        } else {
            int[] first = rows.get(0);
            while (first[2] - d > start && first[0] > 0) first = layoutRow(recycler, rowStart(first[0] - 1), first[2], false);
            consumed = first[0] > 0 ? d : Math.max(d, Math.min(0, first[2] - start));
        }
        if (consumed != 0) {
            if (orientation == VERTICAL) offsetChildrenVertical(-consumed);
            else offsetChildrenHorizontal(-consumed);
            for (int[] r : rows) {
                r[2] -= consumed;
                r[3] -= consumed;
            }
        }
        // Recycle rows that left the list entirely.
        while (rows.size() > 1 && rows.get(0)[3] <= start) recycleRow(rows.remove(0), recycler);
        while (rows.size() > 1 && rows.get(rows.size() - 1)[2] >= end) recycleRow(rows.remove(rows.size() - 1), recycler);
        updateAnchor();
        return consumed;
    }

    private void recycleRow(int[] row, RecyclerView.Recycler recycler) {
        for (int p = row[0]; p < row[1]; p++) {
            View v = findViewByPosition(p);
            if (v != null) removeAndRecycleView(v, recycler);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollInternal(dy, recycler) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollInternal(dx, recycler) : 0;
    }

    @Override
    boolean canScrollFurther(int direction) {
        if (rows.isEmpty()) return false;
        if (direction > 0) {
            int[] last = rows.get(rows.size() - 1);
            return last[1] < getItemCount() || last[3] > mainEnd();
        }
        int[] first = rows.get(0);
        return first[0] > 0 || first[2] < mainStart();
    }

    @Override
    public void scrollToPosition(int position) {
        View v = findViewByPosition(position);
        if (v != null && fullyVisible(v)) return;
        int first = getChildCount() == 0 ? 0 : getPosition(getChildAt(0));
        pendingPos = position;
        pendingOffset = 0;
        pendingAtEnd = getChildCount() > 0 && position > first;
        requestLayout();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPos = position;
        pendingOffset = offset;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Jumps at once, with no animation, where the library runs a smooth scroller.
        if (recyclerView == null || rv == null) return;
        View v = findViewByPosition(position);
        if (v != null) {
            int lo = orientation == VERTICAL ? getDecoratedTop(v) : getDecoratedLeft(v);
            int hi = orientation == VERTICAL ? getDecoratedBottom(v) : getDecoratedRight(v);
            int d = lo < mainStart() ? lo - mainStart() : hi > mainEnd() ? Math.min(hi - mainEnd(), lo - mainStart()) : 0;
            if (d != 0) rv.scrollByInternal(orientation == HORIZONTAL ? d : 0, orientation == VERTICAL ? d : 0);
            return;
        }
        scrollToPosition(position);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        anchorPos = 0;
        anchorOffset = 0;
        rows.clear();
    }

    @Override
    void onItemsShifted(int positionStart, int delta) {
        if (positionStart < anchorPos) anchorPos = Math.max(0, anchorPos + delta);
    }

    /** Wrap-content lists take the size of their items (up to the given bound). */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int mainSpec = orientation == VERTICAL ? heightSpec : widthSpec;
        int crossSpec = orientation == VERTICAL ? widthSpec : heightSpec;
        int padMain = orientation == VERTICAL ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int padCross = orientation == VERTICAL ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int count = getItemCount();
        int mainSize, crossSizeOut;
        boolean crossExact = MeasureSpec.getMode(crossSpec) != MeasureSpec.UNSPECIFIED;
        int cross = crossExact ? MeasureSpec.getSize(crossSpec) - padCross : 0;
        if (MeasureSpec.getMode(mainSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(crossSpec) == MeasureSpec.EXACTLY) {
            mainSize = MeasureSpec.getSize(mainSpec);
            crossSizeOut = MeasureSpec.getSize(crossSpec);
        } else {
            int bound = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(mainSpec);
            measuringMain = bound == Integer.MAX_VALUE ? -1 : bound - padMain;
            int total = padMain, maxCross = 0, pos = 0;
            while (pos < count && total < bound) {
                int end = rowEnd(pos, count), size = 0, spanIdx = 0;
                for (int p = pos; p < end; p++) {
                    View v = findViewByPosition(p);
                    if (v == null) {
                        v = recycler.getViewForPosition(p);
                        recycler.scrap.add(RecyclerView.getChildViewHolderInt(v));
                    }
                    int s = Math.min(spanCountInt(), spanSizeOf(p));
                    int cell = crossExact ? cellEdge(cross, spanIdx + s) - cellEdge(cross, spanIdx) : 0;
                    if (!crossExact) {
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
                        cell = Math.max(0, orientation == VERTICAL ? lp.width : lp.height);
                    }
                    size = Math.max(size, measureItem(v, cell));
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
                    Rect in = rv.decorInsets(v);
                    int c = orientation == VERTICAL ? v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right
                            : v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom;
                    maxCross = Math.max(maxCross, c * spanCountInt() / Math.max(1, s));
                    spanIdx += s;
                }
                total += size;
                pos = end;
            }
            measuringMain = Integer.MIN_VALUE;
            mainSize = RecyclerView.chooseSize(mainSpec, total);
            crossSizeOut = RecyclerView.chooseSize(crossSpec, maxCross + padCross);
        }
        if (orientation == VERTICAL) rv.setMeasuredDimensionInt(crossSizeOut, mainSize);
        else rv.setMeasuredDimensionInt(mainSize, crossSizeOut);
    }

    private boolean fullyVisible(View v) {
        int lo = orientation == VERTICAL ? getDecoratedTop(v) : getDecoratedLeft(v);
        int hi = orientation == VERTICAL ? getDecoratedBottom(v) : getDecoratedRight(v);
        return lo >= mainStart() && hi <= mainEnd();
    }

    private boolean partlyVisible(View v) {
        int lo = orientation == VERTICAL ? getDecoratedTop(v) : getDecoratedLeft(v);
        int hi = orientation == VERTICAL ? getDecoratedBottom(v) : getDecoratedRight(v);
        return hi > mainStart() && lo < mainEnd();
    }

    private int find(boolean first, boolean complete) {
        int n = getChildCount();
        for (int k = 0; k < n; k++) {
            View v = getChildAt(first ? k : n - 1 - k);
            if (complete ? fullyVisible(v) : partlyVisible(v)) return getPosition(v);
        }
        return RecyclerView.NO_POSITION;
    }

    public int findFirstVisibleItemPosition() {
        return find(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return find(true, true);
    }

    public int findLastVisibleItemPosition() {
        return find(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return find(false, true);
    }
}
