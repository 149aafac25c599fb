package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.constraintlayout.widget.ConstraintLayout: places each child by its constraint
 * attributes. On each axis a child's start and end are tied to the parent's edges, to a sibling's edges,
 * to a guideline or (vertically) to a sibling's baseline, with margins (gone margins when the target is
 * GONE); a child tied on both sides is put between them by its bias, and a 0dp (match-constraint) child
 * fills the space (spread), wraps within it (wrap) or takes a percent of the parent; dimension ratios,
 * min/max sizes and chains (spread, spread inside, packed, weights) are honoured. A wrap-content layout
 * takes the extent of what is tied to its start edges. Not a full solver: constraints resolve in
 * dependency order, and a cycle that is no chain is cut.
 */
public class ConstraintLayout extends ViewGroup {
    private static final int PARENT = -2;
    private static final int NONE = -3;

    private final SparseIntArray indexById = new SparseIntArray();
    private int[][] pos = new int[2][0];
    private int[][] size = new int[2][0];
    private boolean[][] done = new boolean[2][0];
    private int minWidth, minHeight, maxWidth = Integer.MAX_VALUE, maxHeight = Integer.MAX_VALUE;

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.minWidth, android.R.attr.minHeight});
            maxWidth = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
            maxHeight = a.getDimensionPixelSize(1, Integer.MAX_VALUE);
            minWidth = a.getDimensionPixelSize(2, 0);
            minHeight = a.getDimensionPixelSize(3, 0);
            a.recycle();
        }
    }

    public void setMinWidth(int value) {
        minWidth = value;
        requestLayout();
    }

    public void setMinHeight(int value) {
        minHeight = value;
        requestLayout();
    }

    public void setMaxWidth(int value) {
        maxWidth = value;
        requestLayout();
    }

    public void setMaxHeight(int value) {
        maxHeight = value;
        requestLayout();
    }

    /**
     * Searches the whole view tree, this layout included, where the library looks up only its
     * direct children by id.
     */
    public View getViewById(int id) {
        return findViewById(id);
    }

    // ---------------------------------------------------------------- params

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    // ---------------------------------------------------------------- measuring

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int n = getChildCount();
        indexById.clear();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getId() != View.NO_ID) indexById.put(c.getId(), i);
        }
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            ((LayoutParams) c.getLayoutParams()).ratioFixed = -1;
            if (c instanceof ConstraintHelper) ((ConstraintHelper) c).updatePreLayout(this);
            if (c instanceof ConstraintHelper && !(c instanceof VirtualLayout)) {
                c.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            }
        }
        pos = new int[2][2 * n];
        size = new int[2][n];
        done = new boolean[2][n];

        int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        int availW = wMode == MeasureSpec.UNSPECIFIED ? -1 : Math.min(MeasureSpec.getSize(widthSpec), maxWidth) - padH;
        int availH = hMode == MeasureSpec.UNSPECIFIED ? -1 : Math.min(MeasureSpec.getSize(heightSpec), maxHeight) - padV;

        // Sizes the children want by themselves.
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c instanceof ConstraintHelper && !(c instanceof VirtualLayout)) continue;
            measureIntrinsic(c, i, availW, availH, wMode == MeasureSpec.EXACTLY, hMode == MeasureSpec.EXACTLY);
        }
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c instanceof VirtualLayout) {
                ((VirtualLayout) c).measureFor(this, availW);
                size[0][i] = c.getMeasuredWidth();
                size[1][i] = c.getMeasuredHeight();
            }
        }

        int width, height;
        if (wMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthSpec);
        } else {
            solve(0, 0, true);
            width = Math.max(minWidth, Math.min(maxWidth, extent(0) + padH));
            if (wMode == MeasureSpec.AT_MOST) width = Math.min(width, MeasureSpec.getSize(widthSpec));
        }
        applyRatios(true);
        solve(0, width, false);
        // Heights of wrapping text depend on the widths just found.
        for (int i = 0; i < n; i++) remeasure(getChildAt(i), i, false, availH);
        if (hMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightSpec);
        } else {
            solve(1, 0, true);
            height = Math.max(minHeight, Math.min(maxHeight, extent(1) + padV));
            if (hMode == MeasureSpec.AT_MOST) height = Math.min(height, MeasureSpec.getSize(heightSpec));
        }
        applyRatios(false);
        solve(1, height, false);
        for (int i = 0; i < n; i++) remeasure(getChildAt(i), i, true, availH);
        setMeasuredDimension(width, height);
    }

    private void measureIntrinsic(View c, int i, int availW, int availH, boolean exactW, boolean exactH) {
        LayoutParams lp = (LayoutParams) c.getLayoutParams();
        if (c.getVisibility() == GONE) {
            size[0][i] = 0;
            size[1][i] = 0;
            return;
        }
        int ws = intrinsicSpec(lp.width, availW, lp.getMarginStart() + lp.getMarginEnd());
        int hs = intrinsicSpec(lp.height, availH, lp.topMargin + lp.bottomMargin);
        c.measure(ws, hs);
        size[0][i] = c.getMeasuredWidth();
        size[1][i] = c.getMeasuredHeight();
    }

    private static int intrinsicSpec(int dim, int avail, int margins) {
        if (dim > 0) return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        if (avail < 0) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int room = Math.max(0, avail - margins);
        if (dim == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(room, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(room, MeasureSpec.AT_MOST);
    }

    /** Measures a child at the size solved on one axis (and its own wish, or the solved size, on the other). */
    private void remeasure(View c, int i, boolean finalPass, int availH) {
        if (c.getVisibility() == GONE || c instanceof ConstraintHelper && !(c instanceof VirtualLayout)) return;
        LayoutParams lp = (LayoutParams) c.getLayoutParams();
        int w = pos[0][2 * i + 1] - pos[0][2 * i];
        int ws = MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY);
        int hs;
        if (finalPass) {
            hs = MeasureSpec.makeMeasureSpec(Math.max(0, pos[1][2 * i + 1] - pos[1][2 * i]), MeasureSpec.EXACTLY);
        } else {
            hs = intrinsicSpec(lp.height == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.height, availH, lp.topMargin + lp.bottomMargin);
        }
        if (c instanceof VirtualLayout && !finalPass) {
            ((VirtualLayout) c).measureFor(this, w);
            size[1][i] = c.getMeasuredHeight();
            return;
        }
        if (finalPass && c.getMeasuredWidth() == w && c.getMeasuredHeight() == pos[1][2 * i + 1] - pos[1][2 * i]
                && !c.isLayoutRequested()) {
            return;
        }
        c.measure(ws, hs);
        if (!finalPass && !(lp.dimensionRatio != null && lp.height == LayoutParams.MATCH_CONSTRAINT)) size[1][i] = c.getMeasuredHeight();
    }

    /** Ratio sides: width from height (before the horizontal pass) or height from width (after it). */
    private void applyRatios(boolean beforeHorizontal) {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (lp.dimensionRatio == null) continue;
            float ratio = lp.ratioValue();
            if (ratio <= 0) continue;
            char side = lp.ratioSide();
            boolean wZero = lp.width == LayoutParams.MATCH_CONSTRAINT, hZero = lp.height == LayoutParams.MATCH_CONSTRAINT;
            boolean widthFromHeight = side == 'W' || side != 'H' && wZero && !hZero;
            if (beforeHorizontal && widthFromHeight && wZero) {
                size[0][i] = Math.round(size[1][i] * ratio);
                lp.ratioFixed = 0;
            } else if (!beforeHorizontal && !widthFromHeight && hZero) {
                int w = pos[0][2 * i + 1] - pos[0][2 * i];
                size[1][i] = Math.round(w / ratio);
                lp.ratioFixed = 1;
            }
        }
    }

    private int extent(int axis) {
        int max = 0, start = axis == 0 ? getPaddingLeft() : getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof ConstraintHelper && !(c instanceof VirtualLayout)) continue;
            if (c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int endMargin = axis == 0 ? lp.getMarginEnd() : lp.bottomMargin;
            max = Math.max(max, pos[axis][2 * i + 1] + endMargin - start);
        }
        return max;
    }

    // ---------------------------------------------------------------- solving one axis

    /** An anchor: target child index (or PARENT), and which of its edges (0 start, 1 end, 2 baseline). */
    private int[] anchor(LayoutParams lp, int axis, boolean startSide) {
        int target, edge;
        if (axis == 0) {
            if (startSide) {
                // Start anchors and start margins always act on the left and end ones on the
                // right, with no mirroring of them or of the bias for right-to-left layout
                // direction as the library does.
                if (lp.startToStart != LayoutParams.UNSET) { target = lp.startToStart; edge = 0; }
                else if (lp.startToEnd != LayoutParams.UNSET) { target = lp.startToEnd; edge = 1; }
                else if (lp.leftToLeft != LayoutParams.UNSET) { target = lp.leftToLeft; edge = 0; }
                else if (lp.leftToRight != LayoutParams.UNSET) { target = lp.leftToRight; edge = 1; }
                else return null;
            } else {
                if (lp.endToEnd != LayoutParams.UNSET) { target = lp.endToEnd; edge = 1; }
                else if (lp.endToStart != LayoutParams.UNSET) { target = lp.endToStart; edge = 0; }
                else if (lp.rightToRight != LayoutParams.UNSET) { target = lp.rightToRight; edge = 1; }
                else if (lp.rightToLeft != LayoutParams.UNSET) { target = lp.rightToLeft; edge = 0; }
                else return null;
            }
        } else {
            if (startSide) {
                if (lp.topToTop != LayoutParams.UNSET) { target = lp.topToTop; edge = 0; }
                else if (lp.topToBottom != LayoutParams.UNSET) { target = lp.topToBottom; edge = 1; }
                else return null;
            } else {
                if (lp.bottomToBottom != LayoutParams.UNSET) { target = lp.bottomToBottom; edge = 1; }
                else if (lp.bottomToTop != LayoutParams.UNSET) { target = lp.bottomToTop; edge = 0; }
                else return null;
            }
        }
        if (target == LayoutParams.PARENT_ID) return new int[]{PARENT, edge};
        int idx = indexById.get(target, NONE);
        if (idx == NONE) return null;
        return new int[]{idx, edge};
    }

    private int margin(LayoutParams lp, int axis, boolean startSide, int[] anchor) {
        boolean targetGone = anchor != null && anchor[0] >= 0 && getChildAt(anchor[0]).getVisibility() == GONE;
        if (axis == 0) {
            if (targetGone) {
                int g = startSide ? (lp.goneStartMargin != LayoutParams.GONE_UNSET ? lp.goneStartMargin : lp.goneLeftMargin)
                        : (lp.goneEndMargin != LayoutParams.GONE_UNSET ? lp.goneEndMargin : lp.goneRightMargin);
                if (g != LayoutParams.GONE_UNSET) return g;
            }
            return startSide ? lp.getMarginStart() : lp.getMarginEnd();
        }
        if (targetGone) {
            int g = startSide ? lp.goneTopMargin : lp.goneBottomMargin;
            if (g != LayoutParams.GONE_UNSET) return g;
        }
        return startSide ? lp.topMargin : lp.bottomMargin;
    }

    /** The coordinate of an anchor, or MIN_VALUE while its target is unresolved (or unknown while measuring). */
    private int anchorValue(int[] a, int axis, int parentSize, boolean extentMode) {
        if (a[0] == PARENT) {
            if (a[1] == 0) return axis == 0 ? getPaddingLeft() : getPaddingTop();
            if (extentMode) return Integer.MIN_VALUE + 1;
            return parentSize - (axis == 0 ? getPaddingRight() : getPaddingBottom());
        }
        if (!done[axis][a[0]]) return Integer.MIN_VALUE;
        return pos[axis][2 * a[0] + a[1]];
    }

    private void solve(int axis, int parentSize, boolean extentMode) {
        int n = getChildCount();
        boolean[] d = done[axis];
        java.util.Arrays.fill(d, false);
        int inner = parentSize - (axis == 0 ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom());
        // Guidelines and plain helpers first.
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c instanceof Guideline) {
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                boolean vertical = lp.orientation == LayoutParams.VERTICAL;
                int p = 0;
                if ((axis == 0) == vertical) {
                    int total = extentMode ? 0 : parentSize;
                    if (lp.guideBegin != LayoutParams.UNSET) p = lp.guideBegin;
                    else if (lp.guideEnd != LayoutParams.UNSET) p = total - lp.guideEnd;
                    else if (lp.guidePercent != LayoutParams.UNSET) p = Math.round(total * lp.guidePercent);
                    set(axis, i, p, p);
                } else {
                    set(axis, i, 0, extentMode ? 0 : parentSize);
                }
            } else if (c instanceof ConstraintHelper && !(c instanceof VirtualLayout)) {
                set(axis, i, 0, 0);
            }
        }
        List<List<Integer>> chains = findChains(axis);
        boolean progress = true;
        boolean force = false;
        int remaining = countUndone(axis);
        while (remaining > 0) {
            progress = false;
            for (List<Integer> chain : chains) {
                if (d[chain.get(0)]) continue;
                if (solveChain(chain, axis, parentSize, inner, extentMode, force)) progress = true;
            }
            for (int i = 0; i < n; i++) {
                if (d[i] || inChain(chains, i)) continue;
                if (solveOne(i, axis, parentSize, inner, extentMode, force)) progress = true;
            }
            remaining = countUndone(axis);
            if (!progress) {
                if (force) break;
                force = true;
            } else {
                force = false;
            }
        }
    }

    private int countUndone(int axis) {
        int c = 0;
        for (boolean b : done[axis]) if (!b) c++;
        return c;
    }

    private static boolean inChain(List<List<Integer>> chains, int i) {
        for (List<Integer> ch : chains) if (ch.contains(i)) return true;
        return false;
    }

    private void set(int axis, int i, int start, int end) {
        pos[axis][2 * i] = start;
        pos[axis][2 * i + 1] = end;
        done[axis][i] = true;
    }

    /** The child's size on the axis when it does not stretch between anchors. */
    private int ownSize(int i, int axis) {
        View c = getChildAt(i);
        if (c.getVisibility() == GONE) return 0;
        return size[axis][i];
    }

    private boolean isZero(LayoutParams lp, int axis) {
        int dim = axis == 0 ? lp.width : lp.height;
        if (dim != LayoutParams.MATCH_CONSTRAINT) return false;
        return lp.ratioFixed != axis;
    }

    /** Size between two anchors (distance avail) for a child, by its dimension rules. */
    private int sizeBetween(int i, LayoutParams lp, int axis, int avail, int inner) {
        View c = getChildAt(i);
        if (c.getVisibility() == GONE) return 0;
        int dim = axis == 0 ? lp.width : lp.height;
        int own = ownSize(i, axis);
        int s;
        if (dim == LayoutParams.MATCH_PARENT) {
            s = avail;
        } else if (isZero(lp, axis)) {
            int def = axis == 0 ? lp.matchConstraintDefaultWidth : lp.matchConstraintDefaultHeight;
            if (def == LayoutParams.MATCH_CONSTRAINT_WRAP) s = Math.min(own, avail);
            else if (def == LayoutParams.MATCH_CONSTRAINT_PERCENT) {
                s = Math.round(inner * (axis == 0 ? lp.matchConstraintPercentWidth : lp.matchConstraintPercentHeight));
            } else s = avail;
        } else {
            boolean constrained = axis == 0 ? lp.constrainedWidth : lp.constrainedHeight;
            s = constrained ? Math.min(own, avail) : own;
        }
        int min = axis == 0 ? lp.matchConstraintMinWidth : lp.matchConstraintMinHeight;
        int max = axis == 0 ? lp.matchConstraintMaxWidth : lp.matchConstraintMaxHeight;
        if (max > 0) s = Math.min(s, max);
        s = Math.max(s, min);
        return Math.max(0, s);
    }

    private boolean solveOne(int i, int axis, int parentSize, int inner, boolean extentMode, boolean force) {
        View c = getChildAt(i);
        LayoutParams lp = (LayoutParams) c.getLayoutParams();
        int dim = axis == 0 ? lp.width : lp.height;
        boolean gone = c.getVisibility() == GONE;
        if (axis == 1 && lp.baselineToBaseline != LayoutParams.UNSET) {
            int t = lp.baselineToBaseline == LayoutParams.PARENT_ID ? PARENT : indexById.get(lp.baselineToBaseline, NONE);
            if (t >= 0) {
                if (!done[1][t]) return false;
                int tb = getChildAt(t).getBaseline(), cb = c.getBaseline();
                int top = pos[1][2 * t] + (tb < 0 ? 0 : tb) - (cb < 0 ? 0 : cb);
                set(1, i, top, top + ownSize(i, 1));
                return true;
            }
        }
        int[] sa = anchor(lp, axis, true), ea = anchor(lp, axis, false);
        if (dim == LayoutParams.MATCH_PARENT) {
            sa = new int[]{PARENT, 0};
            ea = new int[]{PARENT, 1};
        }
        int sv = sa == null ? Integer.MIN_VALUE + 1 : anchorValue(sa, axis, parentSize, extentMode);
        int ev = ea == null ? Integer.MIN_VALUE + 1 : anchorValue(ea, axis, parentSize, extentMode);
        if (sv == Integer.MIN_VALUE || ev == Integer.MIN_VALUE) {
            if (!force) return false;
            if (sv == Integer.MIN_VALUE) sv = Integer.MIN_VALUE + 1;
            if (ev == Integer.MIN_VALUE) ev = Integer.MIN_VALUE + 1;
        }
        boolean hasS = sv != Integer.MIN_VALUE + 1, hasE = ev != Integer.MIN_VALUE + 1;
        int ms = gone ? 0 : margin(lp, axis, true, sa), me = gone ? 0 : margin(lp, axis, false, ea);
        if (gone && sa != null) ms = 0;
        int start;
        int s;
        if (hasS && hasE) {
            int avail = ev - sv - ms - me;
            s = extentMode && dim == LayoutParams.MATCH_PARENT ? ownSize(i, axis) : sizeBetween(i, lp, axis, Math.max(0, avail), inner);
            float bias = axis == 0 ? lp.horizontalBias : lp.verticalBias;
            start = sv + ms + Math.round((avail - s) * bias);
        } else if (hasS) {
            s = extentMode || !isZero(lp, axis) ? ownSize(i, axis) : sizeFromPercent(i, lp, axis, inner);
            start = sv + ms;
        } else if (hasE) {
            s = isZero(lp, axis) ? sizeFromPercent(i, lp, axis, inner) : ownSize(i, axis);
            start = ev - me - s;
        } else {
            s = isZero(lp, axis) ? sizeFromPercent(i, lp, axis, inner) : ownSize(i, axis);
            start = (axis == 0 ? getPaddingLeft() : getPaddingTop()) + (gone ? 0 : ms);
        }
        set(axis, i, start, start + s);
        return true;
    }

    private int sizeFromPercent(int i, LayoutParams lp, int axis, int inner) {
        int def = axis == 0 ? lp.matchConstraintDefaultWidth : lp.matchConstraintDefaultHeight;
        if (def == LayoutParams.MATCH_CONSTRAINT_PERCENT && inner > 0) {
            return Math.round(inner * (axis == 0 ? lp.matchConstraintPercentWidth : lp.matchConstraintPercentHeight));
        }
        return ownSize(i, axis);
    }

    // ---------------------------------------------------------------- chains

    /** Runs of children tied to each other both ways (A's end to B's start and B's start to A's end). */
    private List<List<Integer>> findChains(int axis) {
        List<List<Integer>> chains = new ArrayList<>();
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            if (prevInChain(i, axis) >= 0) continue;
            List<Integer> chain = new ArrayList<>();
            chain.add(i);
            int cur = i;
            while (true) {
                int next = nextInChain(cur, axis);
                if (next < 0 || chain.contains(next)) break;
                chain.add(next);
                cur = next;
            }
            if (chain.size() > 1) chains.add(chain);
        }
        return chains;
    }

    private int nextInChain(int i, int axis) {
        LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
        int[] ea = anchor(lp, axis, false);
        if (ea == null || ea[0] < 0 || ea[1] != 0) return -1;
        int[] back = anchor((LayoutParams) getChildAt(ea[0]).getLayoutParams(), axis, true);
        return back != null && back[0] == i && back[1] == 1 ? ea[0] : -1;
    }

    private int prevInChain(int i, int axis) {
        LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
        int[] sa = anchor(lp, axis, true);
        if (sa == null || sa[0] < 0 || sa[1] != 1) return -1;
        int[] back = anchor((LayoutParams) getChildAt(sa[0]).getLayoutParams(), axis, false);
        return back != null && back[0] == i && back[1] == 0 ? sa[0] : -1;
    }

    private boolean solveChain(List<Integer> chain, int axis, int parentSize, int inner, boolean extentMode, boolean force) {
        int head = chain.get(0), tail = chain.get(chain.size() - 1);
        LayoutParams hlp = (LayoutParams) getChildAt(head).getLayoutParams();
        LayoutParams tlp = (LayoutParams) getChildAt(tail).getLayoutParams();
        int[] sa = anchor(hlp, axis, true), ea = anchor(tlp, axis, false);
        int sv = sa == null ? Integer.MIN_VALUE + 1 : anchorValue(sa, axis, parentSize, extentMode);
        int ev = ea == null ? Integer.MIN_VALUE + 1 : anchorValue(ea, axis, parentSize, extentMode);
        if ((sv == Integer.MIN_VALUE || ev == Integer.MIN_VALUE) && !force) return false;
        boolean hasS = sv > Integer.MIN_VALUE + 1, hasE = ev > Integer.MIN_VALUE + 1;
        int style = axis == 0 ? hlp.horizontalChainStyle : hlp.verticalChainStyle;
        float bias = axis == 0 ? hlp.horizontalBias : hlp.verticalBias;
        int k = chain.size();
        int[] sizes = new int[k];
        int[] ms = new int[k], me = new int[k];
        int fixed = 0, visible = 0;
        float weights = 0;
        for (int j = 0; j < k; j++) {
            int i = chain.get(j);
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            boolean gone = c.getVisibility() == GONE;
            ms[j] = gone ? 0 : margin(lp, axis, true, anchor(lp, axis, true));
            me[j] = gone ? 0 : margin(lp, axis, false, anchor(lp, axis, false));
            if (gone) continue;
            visible++;
            if (isZero(lp, axis) && !extentMode) {
                float w = axis == 0 ? lp.horizontalWeight : lp.verticalWeight;
                weights += w > 0 ? w : 1;
                sizes[j] = -1;
            } else {
                sizes[j] = ownSize(i, axis);
                fixed += sizes[j];
            }
            fixed += ms[j] + me[j];
        }
        int start = hasS ? sv : (axis == 0 ? getPaddingLeft() : getPaddingTop());
        int avail = hasS && hasE ? ev - sv : fixed;
        int free = Math.max(0, avail - fixed);
        if (weights > 0) {
            for (int j = 0; j < k; j++) {
                if (sizes[j] != -1) continue;
                LayoutParams lp = (LayoutParams) getChildAt(chain.get(j)).getLayoutParams();
                float w = axis == 0 ? lp.horizontalWeight : lp.verticalWeight;
                sizes[j] = Math.round(free * (w > 0 ? w : 1) / weights);
            }
            free = 0;
        }
        int gapBefore, gapBetween;
        if (!hasS || !hasE || style == LayoutParams.CHAIN_PACKED) {
            gapBetween = 0;
            gapBefore = hasS && hasE ? Math.round(free * bias) : 0;
        } else if (style == LayoutParams.CHAIN_SPREAD_INSIDE && visible > 1) {
            gapBefore = 0;
            gapBetween = free / (visible - 1);
        } else {
            gapBetween = free / (visible + 1);
            gapBefore = gapBetween;
        }
        int p = start + gapBefore;
        boolean first = true;
        for (int j = 0; j < k; j++) {
            int i = chain.get(j);
            if (getChildAt(i).getVisibility() == GONE) {
                set(axis, i, p, p);
                continue;
            }
            if (!first) p += gapBetween;
            first = false;
            p += ms[j];
            set(axis, i, p, p + Math.max(0, sizes[j]));
            p += Math.max(0, sizes[j]) + me[j];
        }
        return true;
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        if (pos[0].length != 2 * n) return;
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            c.layout(pos[0][2 * i], pos[1][2 * i], pos[0][2 * i + 1], pos[1][2 * i + 1]);
        }
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c instanceof VirtualLayout && c.getVisibility() != GONE) ((VirtualLayout) c).layoutReferenced(this);
        }
    }

    // ================================================================ params

    /** Constraint attributes of one child (the app: attributes of a layout, or set in code). */
    public static class LayoutParams extends MarginLayoutParams {
        public static final int MATCH_CONSTRAINT = 0;
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int GONE_UNSET = Integer.MIN_VALUE;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int LEFT = 1, RIGHT = 2, TOP = 3, BOTTOM = 4, BASELINE = 5, START = 6, END = 7;
        public static final int MATCH_CONSTRAINT_SPREAD = 0;
        public static final int MATCH_CONSTRAINT_WRAP = 1;
        public static final int MATCH_CONSTRAINT_PERCENT = 2;
        public static final int CHAIN_SPREAD = 0;
        public static final int CHAIN_SPREAD_INSIDE = 1;
        public static final int CHAIN_PACKED = 2;

        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public int startToEnd = UNSET, startToStart = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public int goneLeftMargin = GONE_UNSET, goneTopMargin = GONE_UNSET, goneRightMargin = GONE_UNSET;
        public int goneBottomMargin = GONE_UNSET, goneStartMargin = GONE_UNSET, goneEndMargin = GONE_UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio = null;
        public float horizontalWeight = UNSET;
        public float verticalWeight = UNSET;
        public int horizontalChainStyle = CHAIN_SPREAD;
        public int verticalChainStyle = CHAIN_SPREAD;
        public int matchConstraintDefaultWidth = MATCH_CONSTRAINT_SPREAD;
        public int matchConstraintDefaultHeight = MATCH_CONSTRAINT_SPREAD;
        public int matchConstraintMinWidth = 0, matchConstraintMinHeight = 0;
        public int matchConstraintMaxWidth = 0, matchConstraintMaxHeight = 0;
        public float matchConstraintPercentWidth = 1;
        public float matchConstraintPercentHeight = 1;
        public boolean constrainedWidth = false;
        public boolean constrainedHeight = false;
        public int orientation = UNSET;
        /** Which axis (0 width, 1 height) a ratio fixed in the current pass, or -1. */
        int ratioFixed = -1;

        /**
         * No circle constraints (layout_constraintCircle, its radius and angle) are read here,
         * though the library positions children by them.
         */
        private static final String[] NAMES = {
                "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf",
                "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf",
                "layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
                "layout_constraintBottom_toTopOf", "layout_constraintBottom_toBottomOf",
                "layout_constraintBaseline_toBaselineOf",
                "layout_constraintStart_toEndOf", "layout_constraintStart_toStartOf",
                "layout_constraintEnd_toStartOf", "layout_constraintEnd_toEndOf",
                "layout_goneMarginLeft", "layout_goneMarginTop", "layout_goneMarginRight",
                "layout_goneMarginBottom", "layout_goneMarginStart", "layout_goneMarginEnd",
                "layout_constraintHorizontal_bias", "layout_constraintVertical_bias",
                "layout_constraintDimensionRatio",
                "layout_constraintHorizontal_weight", "layout_constraintVertical_weight",
                "layout_constraintHorizontal_chainStyle", "layout_constraintVertical_chainStyle",
                "layout_constraintWidth_default", "layout_constraintHeight_default",
                "layout_constraintWidth_min", "layout_constraintWidth_max",
                "layout_constraintHeight_min", "layout_constraintHeight_max",
                "layout_constraintWidth_percent", "layout_constraintHeight_percent",
                "layout_constrainedWidth", "layout_constrainedHeight",
                "layout_constraintGuide_begin", "layout_constraintGuide_end", "layout_constraintGuide_percent",
        };

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            StyledAttrs a = StyledAttrs.read(c, attrs, NAMES);
            leftToLeft = a.ref("layout_constraintLeft_toLeftOf", UNSET);
            leftToRight = a.ref("layout_constraintLeft_toRightOf", UNSET);
            rightToLeft = a.ref("layout_constraintRight_toLeftOf", UNSET);
            rightToRight = a.ref("layout_constraintRight_toRightOf", UNSET);
            topToTop = a.ref("layout_constraintTop_toTopOf", UNSET);
            topToBottom = a.ref("layout_constraintTop_toBottomOf", UNSET);
            bottomToTop = a.ref("layout_constraintBottom_toTopOf", UNSET);
            bottomToBottom = a.ref("layout_constraintBottom_toBottomOf", UNSET);
            baselineToBaseline = a.ref("layout_constraintBaseline_toBaselineOf", UNSET);
            startToEnd = a.ref("layout_constraintStart_toEndOf", UNSET);
            startToStart = a.ref("layout_constraintStart_toStartOf", UNSET);
            endToStart = a.ref("layout_constraintEnd_toStartOf", UNSET);
            endToEnd = a.ref("layout_constraintEnd_toEndOf", UNSET);
            goneLeftMargin = a.dimension("layout_goneMarginLeft", GONE_UNSET);
            goneTopMargin = a.dimension("layout_goneMarginTop", GONE_UNSET);
            goneRightMargin = a.dimension("layout_goneMarginRight", GONE_UNSET);
            goneBottomMargin = a.dimension("layout_goneMarginBottom", GONE_UNSET);
            goneStartMargin = a.dimension("layout_goneMarginStart", GONE_UNSET);
            goneEndMargin = a.dimension("layout_goneMarginEnd", GONE_UNSET);
            horizontalBias = a.floatValue("layout_constraintHorizontal_bias", horizontalBias);
            verticalBias = a.floatValue("layout_constraintVertical_bias", verticalBias);
            dimensionRatio = a.string("layout_constraintDimensionRatio");
            horizontalWeight = a.floatValue("layout_constraintHorizontal_weight", UNSET);
            verticalWeight = a.floatValue("layout_constraintVertical_weight", UNSET);
            horizontalChainStyle = a.integer("layout_constraintHorizontal_chainStyle", CHAIN_SPREAD);
            verticalChainStyle = a.integer("layout_constraintVertical_chainStyle", CHAIN_SPREAD);
            matchConstraintDefaultWidth = a.integer("layout_constraintWidth_default", MATCH_CONSTRAINT_SPREAD);
            matchConstraintDefaultHeight = a.integer("layout_constraintHeight_default", MATCH_CONSTRAINT_SPREAD);
            matchConstraintMinWidth = Math.max(0, a.dimensionOrEnum("layout_constraintWidth_min", 0));
            matchConstraintMaxWidth = Math.max(0, a.dimensionOrEnum("layout_constraintWidth_max", 0));
            matchConstraintMinHeight = Math.max(0, a.dimensionOrEnum("layout_constraintHeight_min", 0));
            matchConstraintMaxHeight = Math.max(0, a.dimensionOrEnum("layout_constraintHeight_max", 0));
            if (a.has("layout_constraintWidth_percent")) {
                matchConstraintPercentWidth = a.floatValue("layout_constraintWidth_percent", 1);
                matchConstraintDefaultWidth = MATCH_CONSTRAINT_PERCENT;
            }
            if (a.has("layout_constraintHeight_percent")) {
                matchConstraintPercentHeight = a.floatValue("layout_constraintHeight_percent", 1);
                matchConstraintDefaultHeight = MATCH_CONSTRAINT_PERCENT;
            }
            constrainedWidth = a.bool("layout_constrainedWidth", false);
            constrainedHeight = a.bool("layout_constrainedHeight", false);
            guideBegin = a.dimension("layout_constraintGuide_begin", UNSET);
            guideEnd = a.dimension("layout_constraintGuide_end", UNSET);
            guidePercent = a.floatValue("layout_constraintGuide_percent", UNSET);
            a.recycle();
            android.content.res.TypedArray o = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
            orientation = o.getInt(0, UNSET);
            o.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            guideBegin = source.guideBegin;
            guideEnd = source.guideEnd;
            guidePercent = source.guidePercent;
            leftToLeft = source.leftToLeft;
            leftToRight = source.leftToRight;
            rightToLeft = source.rightToLeft;
            rightToRight = source.rightToRight;
            topToTop = source.topToTop;
            topToBottom = source.topToBottom;
            bottomToTop = source.bottomToTop;
            bottomToBottom = source.bottomToBottom;
            baselineToBaseline = source.baselineToBaseline;
            startToEnd = source.startToEnd;
            startToStart = source.startToStart;
            endToStart = source.endToStart;
            endToEnd = source.endToEnd;
            goneLeftMargin = source.goneLeftMargin;
            goneTopMargin = source.goneTopMargin;
            goneRightMargin = source.goneRightMargin;
            goneBottomMargin = source.goneBottomMargin;
            goneStartMargin = source.goneStartMargin;
            goneEndMargin = source.goneEndMargin;
            horizontalBias = source.horizontalBias;
            verticalBias = source.verticalBias;
            dimensionRatio = source.dimensionRatio;
            horizontalWeight = source.horizontalWeight;
            verticalWeight = source.verticalWeight;
            horizontalChainStyle = source.horizontalChainStyle;
            verticalChainStyle = source.verticalChainStyle;
            matchConstraintDefaultWidth = source.matchConstraintDefaultWidth;
            matchConstraintDefaultHeight = source.matchConstraintDefaultHeight;
            matchConstraintMinWidth = source.matchConstraintMinWidth;
            matchConstraintMaxWidth = source.matchConstraintMaxWidth;
            matchConstraintMinHeight = source.matchConstraintMinHeight;
            matchConstraintMaxHeight = source.matchConstraintMaxHeight;
            matchConstraintPercentWidth = source.matchConstraintPercentWidth;
            matchConstraintPercentHeight = source.matchConstraintPercentHeight;
            constrainedWidth = source.constrainedWidth;
            constrainedHeight = source.constrainedHeight;
            orientation = source.orientation;
        }

        /** width / height of a ratio such as "16:9", "W,1:2" or "1.5". */
        float ratioValue() {
            String r = dimensionRatio.trim();
            int comma = r.indexOf(',');
            if (comma >= 0) r = r.substring(comma + 1);
            try {
                int colon = r.indexOf(':');
                if (colon < 0) return Float.parseFloat(r);
                float w = Float.parseFloat(r.substring(0, colon)), h = Float.parseFloat(r.substring(colon + 1));
                return w > 0 && h > 0 ? w / h : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        char ratioSide() {
            String r = dimensionRatio.trim();
            int comma = r.indexOf(',');
            return comma > 0 ? Character.toUpperCase(r.charAt(0)) : ' ';
        }

        /**
         * Does nothing here; the library's validate derives internal flags from the fields set in
         * code.
         */
        public void validate() {
        }
    }
}
