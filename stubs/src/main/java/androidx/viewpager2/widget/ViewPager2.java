/*
 * Keeps currentItem and a pixel offset that the inner layout manager reads when placing pages and
 * updates while dragging, so page selection, scroll-state changes and transforms all follow from
 * those two values.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.viewpager2.widget.ViewPager2: pages from a RecyclerView.Adapter, one filling the
 * pager at a time, shown by an inner RecyclerView whose layout manager binds the current page and the
 * pages within the offscreen limit. Dragging moves the pages and settles on the nearest one on release;
 * callbacks hear scrolls, selections (also of the first page on first layout) and state changes; a page
 * transformer gets each page's offset from the current position. As in the real pager, the inner list's layout
 * manager is a LinearLayoutManager in mLayoutManager: a library may swap it (youth Banner's ScrollSpeedManger
 * does), and then the pager scrolls that manager to the current page and settles a drag by its first page.
 */
public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    /** Hears page changes. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Changes a page's look by its offset from the current position (-1 left, 0 current, 1 right). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private final RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /** The real pager's helpers bound to its layout manager; none here (Banner reflects on them, skipping null). */
    private Object mPageTransformerAdapter, mScrollEventAdapter;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private PageTransformer transformer;
    private int currentItem;
    private int orientation = ORIENTATION_HORIZONTAL;
    private int offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean userInputEnabled = true;
    private int scrollState = SCROLL_STATE_IDLE;
    /** Pixels scrolled past the current page's start (negative: towards the previous page). */
    private int offset;
    private boolean selectedDispatched;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            clampCurrent();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            clampCurrent();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new InnerRecyclerView(context);
        recyclerView.setId(View.generateViewId());
        mLayoutManager = new PageLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollState == SCROLL_STATE_DRAGGING) {
                    int page = pageSize();
                    int target = currentItem;
                    // A drag longer than a third of the page moves one page in either direction:
                    // with a 900-pixel page, 301 pixels moves on and 300 stays. The library snaps
                    // with a PagerSnapHelper instead, which also weighs fling speed.
                    if (page > 0 && Math.abs(offset) > page / 3) target += offset > 0 ? 1 : -1;
                    View first = recyclerView.getChildAt(0);
                    if (!(mLayoutManager instanceof PageLayoutManager) && first != null && page > 0) {
                        int off = orientation == ORIENTATION_HORIZONTAL ? -first.getLeft() : -first.getTop();
                        target = recyclerView.getChildAdapterPosition(first) + (off > page / 2 ? 1 : 0);
                    }
                    setScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItemInternal(target);
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        addView(recyclerView);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
            setOrientation(a.getInt(0, ORIENTATION_HORIZONTAL));
            a.recycle();
        }
    }

    /** The inner list: takes drags only while user input is enabled. */
    private final class InnerRecyclerView extends RecyclerView {
        InnerRecyclerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return userInputEnabled && super.onInterceptTouchEvent(e);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return userInputEnabled && super.onTouchEvent(e);
        }
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(observer);
        recyclerView.setAdapter(adapter);
        currentItem = 0;
        offset = 0;
        selectedDispatched = false;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        mLayoutManager.setOrientation(orientation);
        recyclerView.requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        offscreenPageLimit = limit;
        recyclerView.requestLayout();
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        recyclerView.requestLayout();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor, int index) {
        recyclerView.addItemDecoration(decor, index);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.removeItemDecoration(decor);
    }

    public void requestTransform() {
        transformPages();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Smooth scrolling is not animated in this stub: the page jumps at once, and the state goes
     * SETTLING then IDLE within this call. The library animates the scroll and reports IDLE only
     * when it ends.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int before = currentItem;
        boolean settle = smoothScroll && scrollState == SCROLL_STATE_IDLE && itemCount() > 0
                && Math.max(0, Math.min(item, itemCount() - 1)) != before;
        if (settle) setScrollState(SCROLL_STATE_SETTLING);
        setCurrentItemInternal(item);
        if (settle) setScrollState(SCROLL_STATE_IDLE);
    }

    public int getScrollState() {
        return scrollState;
    }

    /**
     * Fixed false: this stub has no fake drag, so it never reports one.
     */
    public boolean isFakeDragging() {
        return false;
    }

    private int itemCount() {
        RecyclerView.Adapter<?> a = recyclerView.getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    private void setCurrentItemInternal(int item) {
        int count = itemCount();
        if (count <= 0) return;
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != currentItem || !selectedDispatched;
        currentItem = item;
        offset = 0;
        if (mLayoutManager instanceof PageLayoutManager) recyclerView.requestLayout();
        else mLayoutManager.scrollToPositionWithOffset(item, 0);
        if (changed) {
            selectedDispatched = true;
            for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(item);
        }
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrolled(item, 0f, 0);
    }

    private void clampCurrent() {
        int count = itemCount();
        if (count > 0 && currentItem >= count) setCurrentItemInternal(count - 1);
    }

    private void setScrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrollStateChanged(state);
    }

    private int pageSize() {
        return orientation == ORIENTATION_HORIZONTAL
                ? recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()
                : recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
    }

    private void transformPages() {
        int page = pageSize();
        if (page <= 0) return;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View c = recyclerView.getChildAt(i);
            int start = orientation == ORIENTATION_HORIZONTAL ? c.getLeft() - recyclerView.getPaddingLeft() : c.getTop() - recyclerView.getPaddingTop();
            if (transformer != null) transformer.transformPage(c, (float) start / page);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(recyclerView, widthMeasureSpec, heightMeasureSpec);
        int w = Math.max(recyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int h = Math.max(recyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        recyclerView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        recyclerView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + recyclerView.getMeasuredWidth(),
                getPaddingTop() + recyclerView.getMeasuredHeight());
        if (!selectedDispatched && itemCount() > 0) setCurrentItemInternal(currentItem);
    }

    /** Pages the size of the list: the current one at offset 0, its neighbours beside it. */
    private final class PageLayoutManager extends LinearLayoutManager {
        PageLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public boolean canScrollHorizontally() {
            return orientation == ORIENTATION_HORIZONTAL;
        }

        @Override
        public boolean canScrollVertically() {
            return orientation == ORIENTATION_VERTICAL;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            detachAndScrapAttachedViews(recycler);
            int count = getItemCount();
            if (count == 0) return;
            if (currentItem >= count) currentItem = count - 1;
            // Even the default limit lays out one page on each side here, while the library leaves
            // the default to RecyclerView's own caching.
            int limit = Math.max(1, offscreenPageLimit);
            int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
            int page = orientation == ORIENTATION_HORIZONTAL ? w : h;
            for (int p = Math.max(0, currentItem - limit); p <= Math.min(count - 1, currentItem + limit); p++) {
                View v = recycler.getViewForPosition(p);
                addView(v);
                // Each page is forced to the list's size whatever its layout params say; the
                // library throws if a page is not match_parent.
                v.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
                int shift = (p - currentItem) * page - offset;
                int left = getPaddingLeft() + (orientation == ORIENTATION_HORIZONTAL ? shift : 0);
                int top = getPaddingTop() + (orientation == ORIENTATION_VERTICAL ? shift : 0);
                v.layout(left, top, left + w, top + h);
            }
            transformPages();
        }

        private int scrollBy(int d) {
            int page = pageSize();
            int count = getItemCount();
            if (page <= 0 || count == 0) return 0;
            int min = -currentItem * page, max = (count - 1 - currentItem) * page;
            int next = Math.max(min, Math.min(max, offset + d));
            int consumed = next - offset;
            if (consumed == 0) return 0;
            offset = next;
            if (orientation == ORIENTATION_HORIZONTAL) offsetChildrenHorizontal(-consumed);
            else offsetChildrenVertical(-consumed);
            int pos = currentItem + Math.floorDiv(offset, page);
            int px = Math.floorMod(offset, page);
            for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrolled(pos, (float) px / page, px);
            transformPages();
            return consumed;
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return orientation == ORIENTATION_HORIZONTAL ? scrollBy(dx) : 0;
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            return orientation == ORIENTATION_VERTICAL ? scrollBy(dy) : 0;
        }

        @Override
        public void scrollToPosition(int position) {
            setCurrentItemInternal(position);
        }
    }
}
