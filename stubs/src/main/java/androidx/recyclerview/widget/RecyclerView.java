/*
 * Keeps the library's surface for adapters, holders, layout managers, decorations and listeners,
 * but runs one layout pass with no pre-layout, no item animation and no view cache. Scrolling
 * moves at once, with no fling or settling, and the scroll state changes only through touch drags
 * and stopScroll. Holders pass from the adapter's create and bind calls through the Recycler's
 * scrap and a pool kept per view type. Adapter notifications adjust holder positions and flags,
 * then request a layout.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for androidx.recyclerview.widget.RecyclerView: shows an Adapter's items through view holders
 * that are created, bound for each item and reused by view type; a LayoutManager places them and scrolls;
 * item decorations add offsets and draw; notify* calls from the adapter rebind and lay out again; touch
 * drags scroll (reported to scroll listeners) unless an item-touch listener (ItemTouchHelper) takes them.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter<?> adapter;
    LayoutManager layout;
    final Recycler recycler = new Recycler();
    final State state = new State();
    final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;
    /**
     * An animator that does nothing; the library's RecyclerView starts with a DefaultItemAnimator
     * that animates adds, removes, moves and changes.
     */
    private ItemAnimator itemAnimator = new ItemAnimator();
    private final AdapterDataObserver observer = new DataObserver();
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastX, lastY, downX, downY;
    private final int touchSlop;
    private boolean hasFixedSize;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(true);
        if (attrs != null) {
            String lm = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layoutManager");
            if (lm != null && !lm.isEmpty()) createLayoutManager(context, lm, attrs);
        }
    }

    private void createLayoutManager(Context context, String name, AttributeSet attrs) {
        String cls = name.startsWith(".") ? context.getPackageName() + name
                : name.contains(".") ? name : RecyclerView.class.getPackage().getName() + "." + name;
        try {
            Class<?> c = Class.forName(cls, false, context.getClassLoader());
            LayoutManager m;
            try {
                m = (LayoutManager) c.getConstructor(Context.class, AttributeSet.class, int.class, int.class)
                        .newInstance(context, attrs, 0, 0);
            } catch (NoSuchMethodException e) {
                m = (LayoutManager) c.getConstructor(Context.class).newInstance(context);
            }
            setLayoutManager(m);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Could not make layout manager " + cls, e);
        }
    }

    // ---------------------------------------------------------------- configuration

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        recycler.pool.clear();
        Adapter old = this.adapter;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        if (layout != null) layout.onAdapterChanged(old, adapter);
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager == layout) return;
        removeAllHolders();
        if (layout != null) {
            if (isAttachedToWindow()) layout.onDetachedFromWindow(this, recycler);
            layout.rv = null;
        }
        layout = layoutManager;
        if (layoutManager != null) {
            if (layoutManager.rv != null) throw new IllegalArgumentException("LayoutManager " + layoutManager + " is already attached to a RecyclerView");
            layoutManager.rv = this;
            if (isAttachedToWindow()) layoutManager.onAttachedToWindow(this);
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored: every notification here still calls requestLayout, while the library lets a
        // fixed-size list apply item-range updates without a full requestLayout.
        this.hasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /**
     * Ignored: views are never cached by position here, only pooled by type; the library keeps up
     * to this many detached views (2 by default) for reuse without rebinding.
     */
    public void setItemViewCacheSize(int size) {
    }

    public RecycledViewPool getRecycledViewPool() {
        return recycler.pool;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        decorations.add(index < 0 ? decorations.size() : index, decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        decorations.remove(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return decorations.get(index);
    }

    public void invalidateItemDecorations() {
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
        if (activeTouchListener == listener) activeTouchListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layout != null) layout.onAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layout != null) layout.onDetachedFromWindow(this, recycler);
    }

    // ---------------------------------------------------------------- children and holders

    public static ViewHolder getChildViewHolderInt(View child) {
        if (child == null) return null;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).holder : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        return getChildViewHolderInt(child);
    }

    public ViewHolder findContainingViewHolder(View view) {
        View v = view;
        while (v != null && v.getParent() != this) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? null : getChildViewHolderInt(v);
    }

    public View findContainingItemView(View view) {
        ViewHolder h = findContainingViewHolder(view);
        return h == null ? null : h.itemView;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolderInt(child);
        return h == null ? NO_POSITION : h.getAbsoluteAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder h = getChildViewHolderInt(child);
        return h == null ? NO_POSITION : h.getLayoutPosition();
    }

    public long getChildItemId(View child) {
        ViewHolder h = getChildViewHolderInt(child);
        return h == null ? NO_ID : h.getItemId();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = getChildViewHolderInt(getChildAt(i));
            if (h != null && h.getAbsoluteAdapterPosition() == position) return h;
        }
        return null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = getChildViewHolderInt(getChildAt(i));
            if (h != null && h.position == position) return h;
        }
        return null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (x >= c.getLeft() + tx && x <= c.getRight() + tx && y >= c.getTop() + ty && y <= c.getBottom() + ty) return c;
        }
        return null;
    }

    void removeAllHolders() {
        for (int i = getChildCount() - 1; i >= 0; i--) recycler.recycleView(getChildAt(i));
        removeAllViews();
    }

    /** Offsets that the decorations ask for around one child (stored on its params). */
    Rect decorInsets(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (!lp.insetsDirty) return lp.decorInsets;
        Rect out = lp.decorInsets;
        out.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration d : decorations) {
            tmp.set(0, 0, 0, 0);
            d.getItemOffsets(tmp, child, this, state);
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
        lp.insetsDirty = false;
        return out;
    }

    // ---------------------------------------------------------------- measuring and layout

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight()),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom()));
            return;
        }
        layout.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    static int chooseSize(int spec, int desired) {
        int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY) return size;
        if (mode == MeasureSpec.AT_MOST) return Math.min(size, desired);
        return desired;
    }

    void setMeasuredDimensionInt(int w, int h) {
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        dispatchLayout();
    }

    void dispatchLayout() {
        if (layout == null) return;
        state.itemCount = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).insetsDirty = true;
        }
        layout.widthMode = MeasureSpec.EXACTLY;
        layout.heightMode = MeasureSpec.EXACTLY;
        layout.onLayoutChildren(recycler, state);
        recycler.clearScrap();
        layout.onLayoutCompleted(state);
        state.structureChanged = false;
        dispatchOnScrolled(0, 0);
        invalidate();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && (layout == null || layout.checkLayoutParams((LayoutParams) p));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return layout != null ? layout.generateDefaultLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return layout != null ? layout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (layout != null) return layout.generateLayoutParams(p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    // ---------------------------------------------------------------- drawing

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : decorations) d.onDrawOver(c, this, state);
    }

    // ---------------------------------------------------------------- scrolling

    public void scrollToPosition(int position) {
        if (layout == null) return;
        layout.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        if (layout == null) return;
        layout.smoothScrollToPosition(this, state, position);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (layout == null) return;
        scrollByInternal(layout.canScrollHorizontally() ? x : 0, layout.canScrollVertically() ? y : 0);
    }

    /** As the real widget: a child's rectangle asked on screen (a field a finger or the focus goes to) scrolls the list the least that shows it. */
    @Override
    public boolean requestChildRectangleOnScreen(View child, android.graphics.Rect rect, boolean immediate) {
        int top = child.getTop() + rect.top - getPaddingTop(), bottom = child.getTop() + rect.bottom - (getHeight() - getPaddingBottom());
        int left = child.getLeft() + rect.left - getPaddingLeft(), right = child.getLeft() + rect.right - (getWidth() - getPaddingRight());
        int dy = top < 0 ? top : Math.max(0, Math.min(top, bottom)), dx = left < 0 ? left : Math.max(0, Math.min(left, right));
        if (dx == 0 && dy == 0) return false;
        scrollBy(dx, dy);
        return true;
    }

    /**
     * Jumps at once through scrollBy and never enters SCROLL_STATE_SETTLING; the library animates
     * the distance over time.
     */
    public void smoothScrollBy(int dx, int dy) {
        scrollBy(dx, dy);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Like the real widget: positions are the layout manager's, not the view's scroll.
    }

    boolean scrollByInternal(int dx, int dy) {
        if (layout == null || adapter == null) return false;
        if (isLayoutRequested()) dispatchLayout();
        int cx = dx != 0 ? layout.scrollHorizontallyBy(dx, recycler, state) : 0;
        int cy = dy != 0 ? layout.scrollVerticallyBy(dy, recycler, state) : 0;
        recycler.clearScrap();
        if (cx != 0 || cy != 0) {
            dispatchOnScrolled(cx, cy);
            invalidate();
        }
        return cx != 0 || cy != 0;
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    public void onScrolled(int dx, int dy) {
    }

    public void onScrollStateChanged(int state) {
    }

    void setScrollState(int newState) {
        if (newState == scrollState) return;
        scrollState = newState;
        onScrollStateChanged(newState);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, newState);
    }

    public int getScrollState() {
        return scrollState;
    }

    /**
     * Only resets the state to idle, because nothing runs over time here; the library also stops a
     * running fling or smooth scroller.
     */
    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Here, and in canScrollHorizontally, the answer comes from canScrollFurther, which is
        // false unless a layout manager in this package overrides it; the library's View versions
        // work from the layout manager's computed scroll offset, range and extent.
        return layout != null && layout.canScrollVertically() && layout.canScrollFurther(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return layout != null && layout.canScrollHorizontally() && layout.canScrollFurther(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) activeTouchListener = null;
        for (OnItemTouchListener l : touchListeners) {
            if (l.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                activeTouchListener = l;
                return true;
            }
        }
        if (layout == null) return false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                return scrollState == SCROLL_STATE_SETTLING;
            case MotionEvent.ACTION_MOVE:
                if (beyondSlop(e)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean beyondSlop(MotionEvent e) {
        float dx = e.getX() - downX, dy = e.getY() - downY;
        return (layout.canScrollVertically() && Math.abs(dy) > touchSlop)
                || (layout.canScrollHorizontally() && Math.abs(dx) > touchSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
            int a = e.getActionMasked();
            if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) activeTouchListener = null;
            return true;
        }
        if (layout == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && beyondSlop(e)) setScrollState(SCROLL_STATE_DRAGGING);
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int dx = (int) (lastX - e.getX()), dy = (int) (lastY - e.getY());
                    scrollBy(dx, dy);
                }
                lastX = e.getX();
                lastY = e.getY();
                return true;
            // Lifting the finger always returns to idle here; the library measures the release
            // velocity and may fling, passing through SCROLL_STATE_SETTLING.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : touchListeners) l.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    // ---------------------------------------------------------------- adapter changes

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            recycler.markAllInvalid();
            state.structureChanged = true;
            if (layout != null) layout.onItemsChanged(RecyclerView.this);
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder h = getChildViewHolderInt(getChildAt(i));
                if (h != null && h.position >= positionStart && h.position < positionStart + itemCount) {
                    h.needsBind = true;
                    if (payload != null) h.payloads.add(payload);
                    else h.fullBind = true;
                }
            }
            if (layout != null) layout.onItemsUpdated(RecyclerView.this, positionStart, itemCount, payload);
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            shift(positionStart, itemCount);
            state.structureChanged = true;
            if (layout != null) {
                layout.onItemsShifted(positionStart, itemCount);
                layout.onItemsAdded(RecyclerView.this, positionStart, itemCount);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder h = getChildViewHolderInt(getChildAt(i));
                if (h != null && h.position >= positionStart && h.position < positionStart + itemCount) {
                    h.removed = true;
                    h.position = NO_POSITION;
                }
            }
            shift(positionStart + itemCount, -itemCount);
            state.structureChanged = true;
            if (layout != null) {
                layout.onItemsShifted(positionStart, -itemCount);
                layout.onItemsRemoved(RecyclerView.this, positionStart, itemCount);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder h = getChildViewHolderInt(getChildAt(i));
                if (h == null || h.position < 0) continue;
                int p = h.position;
                if (p == fromPosition) h.position = toPosition;
                else if (fromPosition < toPosition && p > fromPosition && p <= toPosition) h.position = p - 1;
                else if (fromPosition > toPosition && p >= toPosition && p < fromPosition) h.position = p + 1;
            }
            if (layout != null) layout.onItemsMoved(RecyclerView.this, fromPosition, toPosition, itemCount);
            requestLayout();
        }

        private void shift(int from, int delta) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder h = getChildViewHolderInt(getChildAt(i));
                if (h != null && h.position >= from) h.position += delta;
            }
        }
    }

    // ================================================================ nested types

    /** Supplies item views: how many, which type, creating and binding a holder. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean stableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (!observers.isEmpty()) throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            stableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return stableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            holder.bindingAdapter = this;
            if (stableIds) holder.itemId = getItemId(position);
            List<Object> payloads = holder.fullBind ? new ArrayList<>() : new ArrayList<>(holder.payloads);
            holder.payloads.clear();
            holder.fullBind = false;
            holder.needsBind = false;
            holder.removed = false;
            onBindViewHolder(holder, position, payloads);
        }

        public void onViewRecycled(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        /**
         * Never called by this stub, although onViewAttachedToWindow is; the library calls it
         * whenever an item view is detached from the window.
         */
        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (!observers.contains(observer)) observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final boolean hasObservers() {
            return !observers.isEmpty();
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    /** Hears an adapter's change notifications. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** One item view and where it stands in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType = INVALID_TYPE;
        long itemId = NO_ID;
        boolean needsBind = true;
        boolean fullBind = true;
        /** The data set changed (notifyDataSetChanged): a holder that is not recyclable is dropped, not reused. */
        boolean invalid;
        boolean removed;
        final List<Object> payloads = new ArrayList<>();
        Adapter<?> bindingAdapter;
        RecyclerView owner;
        private int notRecyclable;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getBindingAdapterPosition() {
            // Gives NO_POSITION when the item was removed, or when a structural change is pending
            // and the holder still awaits a full rebind; otherwise the last bound or shifted
            // position. After notifyItemRemoved(3), a holder at 5 reports 4 before the next
            // layout. The library instead maps the position through its pending adapter updates.
            return removed || needsBind && fullBind && owner != null && owner.state.structureChanged ? NO_POSITION : position;
        }

        /**
         * Same as the binding position here; in the library the two differ when adapters are
         * nested, as in a ConcatAdapter.
         */
        public final int getAbsoluteAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getLayoutPosition() {
            return position;
        }

        @Deprecated
        public final int getPosition() {
            return position;
        }

        /**
         * Always NO_POSITION here; the library can report the position a holder had before pending
         * changes, during pre-layout.
         */
        public final int getOldPosition() {
            return NO_POSITION;
        }

        public final long getItemId() {
            return itemId;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final Adapter<?> getBindingAdapter() {
            return bindingAdapter;
        }

        public final void setIsRecyclable(boolean recyclable) {
            notRecyclable += recyclable ? (notRecyclable > 0 ? -1 : 0) : 1;
        }

        public final boolean isRecyclable() {
            return notRecyclable == 0;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + position + "}";
        }
    }

    /** Params of an item view: margins, the holder and the decoration insets. */
    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;
        final Rect decorInsets = new Rect();
        boolean insetsDirty = true;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.LayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return holder == null ? NO_POSITION : holder.getLayoutPosition();
        }

        public boolean isItemRemoved() {
            return holder != null && holder.removed;
        }

        public boolean isItemChanged() {
            return holder != null && holder.needsBind && !holder.fullBind;
        }

        public boolean isViewInvalid() {
            return holder != null && holder.needsBind && holder.fullBind;
        }

        public int getViewAdapterPosition() {
            return holder == null ? NO_POSITION : holder.getBindingAdapterPosition();
        }

        public int getAbsoluteAdapterPosition() {
            return getViewAdapterPosition();
        }

        public int getBindingAdapterPosition() {
            return getViewAdapterPosition();
        }
    }

    /** What a layout pass knows: the item count. */
    public static class State {
        int itemCount;
        boolean structureChanged;

        public State() {
        }

        public int getItemCount() {
            return itemCount;
        }

        /**
         * Always false, since this stub runs one layout pass; the library reports true during the
         * pre-layout pass it runs for predictive item animations.
         */
        public boolean isPreLayout() {
            return false;
        }

        public boolean didStructureChange() {
            return structureChanged;
        }
    }

    /** Spare holders by view type. */
    public static class RecycledViewPool {
        final Map<Integer, ArrayDeque<ViewHolder>> scrap = new HashMap<>();
        final Map<Integer, Integer> max = new HashMap<>();

        public void clear() {
            scrap.clear();
        }

        public void setMaxRecycledViews(int viewType, int count) {
            max.put(viewType, count);
        }

        public ViewHolder getRecycledView(int viewType) {
            ArrayDeque<ViewHolder> q = scrap.get(viewType);
            return q == null ? null : q.poll();
        }

        public void putRecycledView(ViewHolder holder) {
            ArrayDeque<ViewHolder> q = scrap.computeIfAbsent(holder.itemViewType, k -> new ArrayDeque<>());
            Integer m = max.get(holder.itemViewType);
            // With no limit set for the type, this stub keeps up to 20 holders per view type,
            // while the library's default is 5; holders beyond the limit are simply dropped.
            if (q.size() < (m == null ? 20 : m)) q.add(holder);
        }

        public int getRecycledViewCount(int viewType) {
            ArrayDeque<ViewHolder> q = scrap.get(viewType);
            return q == null ? 0 : q.size();
        }
    }

    /** Gives the layout manager a bound view for each position, reusing scrapped and pooled holders. */
    public final class Recycler {
        final RecycledViewPool pool = new RecycledViewPool();
        final List<ViewHolder> scrap = new ArrayList<>();

        void scrapView(View child) {
            ViewHolder h = getChildViewHolderInt(child);
            if (h != null) scrap.add(h);
        }

        void markAllInvalid() {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder h = getChildViewHolderInt(getChildAt(i));
                if (h != null) {
                    h.needsBind = true;
                    h.fullBind = true;
                    h.invalid = true;
                }
            }
            for (ViewHolder h : scrap) {
                h.needsBind = true;
                h.fullBind = true;
                h.invalid = true;
            }
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public View getViewForPosition(int position) {
            if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + " of " + (adapter == null ? 0 : adapter.getItemCount()));
            }
            Adapter a = adapter;
            int type = a.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < scrap.size(); i++) {
                ViewHolder h = scrap.get(i);
                if (h.position == position && h.itemViewType == type && !h.removed && !(h.invalid && !h.isRecyclable())) {
                    holder = scrap.remove(i);
                    break;
                }
            }
            if (holder == null) {
                for (int i = 0; i < scrap.size(); i++) {
                    ViewHolder h = scrap.get(i);
                    if (h.itemViewType == type && (h.removed || h.position < 0) && !(h.invalid && !h.isRecyclable())) {
                        holder = scrap.remove(i);
                        holder.needsBind = true;
                        holder.fullBind = true;
                        break;
                    }
                }
            }
            if (holder == null) {
                holder = pool.getRecycledView(type);
                if (holder != null) {
                    holder.needsBind = true;
                    holder.fullBind = true;
                }
            }
            if (holder == null) {
                holder = a.createViewHolder(RecyclerView.this, type);
                holder.needsBind = true;
                holder.fullBind = true;
            }
            holder.owner = RecyclerView.this;
            holder.invalid = false;
            ViewGroup.LayoutParams vlp = holder.itemView.getLayoutParams();
            LayoutParams lp;
            if (vlp == null) lp = (LayoutParams) generateDefaultLayoutParams();
            else if (!checkLayoutParams(vlp)) lp = (LayoutParams) generateLayoutParams(vlp);
            else lp = (LayoutParams) vlp;
            lp.holder = holder;
            lp.insetsDirty = true;
            holder.itemView.setLayoutParams(lp);
            if (holder.needsBind || holder.position != position) {
                if (holder.position != position) holder.fullBind = true;
                a.bindViewHolder(holder, position);
            }
            holder.position = position;
            return holder.itemView;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public void recycleView(View view) {
            ViewHolder h = getChildViewHolderInt(view);
            if (h == null) return;
            if (adapter != null) ((Adapter) adapter).onViewRecycled(h);
            h.position = NO_POSITION;
            h.payloads.clear();
            h.needsBind = true;
            h.fullBind = true;
            if (h.isRecyclable()) pool.putRecycledView(h);
        }

        void clearScrap() {
            for (ViewHolder h : scrap) {
                if (h.itemView.getParent() == RecyclerView.this) removeViewInLayout(h.itemView);
                recycleView(h.itemView);
            }
            scrap.clear();
        }

        public void clear() {
            // Also empties the shared pool; the library's Recycler.clear leaves the
            // RecycledViewPool alone, clearing only scrap and cached views.
            scrap.clear();
            pool.clear();
        }
    }

    /** Adds offsets around items and draws under or over them. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Scrolls a list to a target position (here in one step, through the layout manager). */
    public abstract static class SmoothScroller {
        private int targetPosition = NO_POSITION;
        private RecyclerView recyclerView;
        private LayoutManager layoutManager;
        private boolean running;

        /** Layout managers that can tell which way a position lies. */
        public interface ScrollVectorProvider {
            android.graphics.PointF computeScrollVectorForPosition(int targetPosition);
        }

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        public LayoutManager getLayoutManager() {
            return layoutManager;
        }

        public boolean isRunning() {
            return running;
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        void start(RecyclerView rv, LayoutManager lm) {
            recyclerView = rv;
            layoutManager = lm;
            if (targetPosition == NO_POSITION || rv == null) return;
            running = true;
            onStart();
            lm.scrollToPosition(targetPosition);
            running = false;
            onStop();
        }

        protected final void stop() {
            running = false;
        }

        protected void onStart() {
        }

        protected void onStop() {
        }
    }

    /** Hears scrolling. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Sees touches before the list scrolls with them, and may take them. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** An OnItemTouchListener that takes nothing. */
    public static class SimpleOnItemTouchListener implements OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /** Item change animations: none here (changes show at once). */
    public static class ItemAnimator {
        public void endAnimations() {
        }

        public boolean isRunning() {
            return false;
        }

        public long getChangeDuration() {
            // Always 0, and setChangeDuration ignores its argument; the library's ItemAnimator
            // keeps the value that is set, 250 ms by default.
            return 0;
        }

        public void setChangeDuration(long duration) {
        }

        /**
         * Ignored here; in the library this method belongs to SimpleItemAnimator, not
         * ItemAnimator.
         */
        public void setSupportsChangeAnimations(boolean supports) {
        }
    }

    /**
     * Places item views. Subclasses implement onLayoutChildren (and scrolling) with the helpers here:
     * detachAndScrapAttachedViews, recycler.getViewForPosition, addView, measureChildWithMargins and
     * layoutDecoratedWithMargins.
     */
    public abstract static class LayoutManager {
        RecyclerView rv;

        public abstract LayoutParams generateDefaultLayoutParams();

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        boolean canScrollFurther(int direction) {
            return false;
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            scrollToPosition(position);
        }

        public void onAdapterChanged(Adapter oldAdapter, Adapter newAdapter) {
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }

        public void onItemsChanged(RecyclerView recyclerView) {
        }

        public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
            onItemsUpdated(recyclerView, positionStart, itemCount);
        }

        public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        }

        public void onLayoutCompleted(State state) {
        }

        public android.os.Parcelable onSaveInstanceState() {
            return null;
        }

        public void onRestoreInstanceState(android.os.Parcelable state) {
        }

        public boolean supportsPredictiveItemAnimations() {
            return false;
        }

        public boolean isMeasurementCacheEnabled() {
            return true;
        }

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) return new LayoutParams((LayoutParams) lp);
            if (lp instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) lp);
            return new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public int computeHorizontalScrollExtent(State state) {
            return 0;
        }

        public int computeHorizontalScrollOffset(State state) {
            return 0;
        }

        public int computeHorizontalScrollRange(State state) {
            return 0;
        }

        public int computeVerticalScrollExtent(State state) {
            return 0;
        }

        public int computeVerticalScrollOffset(State state) {
            return 0;
        }

        public int computeVerticalScrollRange(State state) {
            return 0;
        }

        /** Runs a smooth scroller: here it moves to its target position at once. */
        public void startSmoothScroll(SmoothScroller smoothScroller) {
            smoothScroller.start(rv, this);
        }

        public int getWidthMode() {
            return widthMode;
        }

        public int getHeightMode() {
            return heightMode;
        }

        public int getLayoutDirection() {
            return rv == null ? View.LAYOUT_DIRECTION_LTR : rv.getLayoutDirection();
        }

        public void removeAllViews() {
            for (int i = getChildCount() - 1; i >= 0; i--) rv.removeViewAt(i);
        }

        public void removeAndRecycleViewAt(int index, Recycler recycler) {
            removeAndRecycleView(getChildAt(index), recycler);
        }

        public void removeView(View child) {
            rv.removeView(child);
        }

        public void removeViewAt(int index) {
            rv.removeViewAt(index);
        }

        public View getFocusedChild() {
            return rv == null ? null : rv.getFocusedChild();
        }

        public boolean isAttachedToWindow() {
            return rv != null && rv.isAttachedToWindow();
        }

        /** Orientation and span attributes of a RecyclerView's XML. */
        public static class Properties {
            public int orientation;
            public int spanCount;
            public boolean reverseLayout;
            public boolean stackFromEnd;
        }

        public static Properties getProperties(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            Properties p = new Properties();
            p.orientation = attrs == null ? VERTICAL : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL);
            p.spanCount = attrs == null ? 1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "spanCount", 1);
            p.reverseLayout = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "reverseLayout", false);
            p.stackFromEnd = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "stackFromEnd", false);
            return p;
        }

        void onItemsShifted(int positionStart, int delta) {
        }

        public boolean isAutoMeasureEnabled() {
            return false;
        }

        /**
         * Measures the list: sizes the specs fix as given; with auto-measure, a wrap-content list lays its
         * children out within the specs and takes their bounds.
         */
        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            int w = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight());
            int h = chooseSize(heightSpec, getPaddingTop() + getPaddingBottom());
            boolean exact = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
            if (isAutoMeasureEnabled() && !exact && rv.adapter != null) {
                measuredWidth = MeasureSpec.getSize(widthSpec);
                measuredHeight = MeasureSpec.getSize(heightSpec);
                widthMode = MeasureSpec.getMode(widthSpec);
                heightMode = MeasureSpec.getMode(heightSpec);
                state.itemCount = rv.adapter.getItemCount();
                try {
                    onLayoutChildren(recycler, state);
                    recycler.clearScrap();
                } finally {
                    measuredWidth = -1;
                    measuredHeight = -1;
                    widthMode = MeasureSpec.EXACTLY;
                    heightMode = MeasureSpec.EXACTLY;
                }
                int right = 0, bottom = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View c = getChildAt(i);
                    LayoutParams lp = (LayoutParams) c.getLayoutParams();
                    right = Math.max(right, getDecoratedRight(c) + lp.rightMargin);
                    bottom = Math.max(bottom, getDecoratedBottom(c) + lp.bottomMargin);
                }
                w = chooseSize(widthSpec, right + getPaddingRight());
                h = chooseSize(heightSpec, bottom + getPaddingBottom());
            }
            rv.setMeasuredDimensionInt(w, h);
        }

        /** The size a measure pass lays out in (-1: the list's own size), and the modes of the specs. */
        int measuredWidth = -1, measuredHeight = -1;
        int widthMode = MeasureSpec.EXACTLY, heightMode = MeasureSpec.EXACTLY;

        public RecyclerView getRecyclerView() {
            return rv;
        }

        public void requestLayout() {
            if (rv != null) rv.requestLayout();
        }

        public int getWidth() {
            return measuredWidth >= 0 ? measuredWidth : rv == null ? 0 : rv.getWidth();
        }

        public int getHeight() {
            return measuredHeight >= 0 ? measuredHeight : rv == null ? 0 : rv.getHeight();
        }

        public int getPaddingLeft() {
            return rv == null ? 0 : rv.getPaddingLeft();
        }

        public int getPaddingRight() {
            return rv == null ? 0 : rv.getPaddingRight();
        }

        public int getPaddingTop() {
            return rv == null ? 0 : rv.getPaddingTop();
        }

        public int getPaddingBottom() {
            return rv == null ? 0 : rv.getPaddingBottom();
        }

        public int getPaddingStart() {
            return rv == null ? 0 : rv.getPaddingStart();
        }

        public int getPaddingEnd() {
            return rv == null ? 0 : rv.getPaddingEnd();
        }

        public int getChildCount() {
            return rv == null ? 0 : rv.getChildCount();
        }

        public View getChildAt(int index) {
            return rv == null ? null : rv.getChildAt(index);
        }

        public int getItemCount() {
            return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                ViewHolder h = getChildViewHolderInt(c);
                if (h != null && h.position == position && !h.removed) return c;
            }
            return null;
        }

        public void addView(View child) {
            addView(child, -1);
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public void addView(View child, int index) {
            rv.recycler.scrap.remove(getChildViewHolderInt(child));
            if (child.getParent() == rv) {
                int cur = rv.indexOfChild(child);
                int to = index < 0 ? rv.getChildCount() - 1 : index;
                if (cur != to) {
                    rv.removeViewInLayout(child);
                    rv.addViewInLayout(child, index, child.getLayoutParams(), true);
                }
                return;
            }
            rv.addViewInLayout(child, index, child.getLayoutParams(), true);
            ViewHolder h = getChildViewHolderInt(child);
            if (h != null && rv.adapter != null) ((Adapter) rv.adapter).onViewAttachedToWindow(h);
        }

        /** Puts every child into the recycler's scrap, to be taken back by position during this pass. */
        public void detachAndScrapAttachedViews(Recycler recycler) {
            // Holders go into scrap, but their views stay attached as children until addView
            // claims them or clearScrap removes them. The library detaches them from the parent at
            // once, and sends invalid holders without stable IDs to the pool instead of scrap.
            for (int i = getChildCount() - 1; i >= 0; i--) recycler.scrapView(getChildAt(i));
        }

        public void removeAndRecycleView(View child, Recycler recycler) {
            rv.removeViewInLayout(child);
            recycler.recycleView(child);
        }

        public void removeAndRecycleAllViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) removeAndRecycleView(getChildAt(i), recycler);
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetTopAndBottom(dy);
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetLeftAndRight(dx);
        }

        public void calculateItemDecorationsForChild(View child, Rect outRect) {
            outRect.set(rv.decorInsets(child));
        }

        /** Measures a child inside the given used space, margins and decoration insets. */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = rv.decorInsets(child);
            int wSpec = getChildMeasureSpec(getWidth(), widthMode,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + insets.left + insets.right + widthUsed,
                    lp.width, canScrollHorizontally());
            int hSpec = getChildMeasureSpec(getHeight(), heightMode,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom + heightUsed,
                    lp.height, canScrollVertically());
            child.measure(wSpec, hSpec);
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            if (canScroll) {
                if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                    return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
                }
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                // A MATCH_PARENT child on a non-scrolling axis gets EXACTLY even under an AT_MOST
                // parent: parent 300 AT_MOST with padding 20 gives 280 EXACTLY. The library passes
                // the parent's AT_MOST mode through.
                return MeasureSpec.makeMeasureSpec(size, parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            }
            return MeasureSpec.makeMeasureSpec(size, parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect i = rv.decorInsets(child);
            return child.getMeasuredWidth() + i.left + i.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect i = rv.decorInsets(child);
            return child.getMeasuredHeight() + i.top + i.bottom;
        }

        /** Lays a child out in the box (left, top, right, bottom) that includes its margins and insets. */
        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect i = rv.decorInsets(child);
            child.layout(left + i.left + lp.leftMargin, top + i.top + lp.topMargin,
                    right - i.right - lp.rightMargin, bottom - i.bottom - lp.bottomMargin);
        }

        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            Rect i = rv.decorInsets(child);
            child.layout(left + i.left, top + i.top, right - i.right, bottom - i.bottom);
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - rv.decorInsets(child).left;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - rv.decorInsets(child).top;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + rv.decorInsets(child).right;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + rv.decorInsets(child).bottom;
        }

        public int getLeftDecorationWidth(View child) {
            return rv.decorInsets(child).left;
        }

        public int getRightDecorationWidth(View child) {
            return rv.decorInsets(child).right;
        }

        public int getTopDecorationHeight(View child) {
            return rv.decorInsets(child).top;
        }

        public int getBottomDecorationHeight(View child) {
            return rv.decorInsets(child).bottom;
        }
    }
}
