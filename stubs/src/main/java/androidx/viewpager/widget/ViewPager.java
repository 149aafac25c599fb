/*
 * Lays out the instantiated pages side by side, each one client width wide, and scrolls to the
 * current one; a drag moves them and release jumps to a page. Unlike the library, it has no
 * animated scrolling, edge effects, page margins or decor views.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.viewpager.widget.ViewPager: shows one page of a PagerAdapter at a time, keeping the
 * pages within the offscreen limit instantiated (others destroyed); pages sit side by side and the pager
 * scrolls to the current one. A horizontal drag moves the pages and, on release, settles on the nearest
 * (or flung-to) page; page-change listeners hear scrolls, selections and state changes.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private static final class Item {
        Object object;
        int position;
    }

    private PagerAdapter adapter;
    private final List<Item> items = new ArrayList<>();
    private int curItem;
    private int offscreenPageLimit = 1;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PageTransformer transformer;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downX, lastX;
    private final int touchSlop;
    private boolean populating;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (Item ii : items) this.adapter.destroyItem(this, ii.position, ii.object);
            this.adapter.finishUpdate(this);
            items.clear();
            removeNonDecor();
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        // Keeps the previous current item, clamped to the new count; the library resets it to 0
        // when an adapter is replaced.
        curItem = adapter == null ? 0 : Math.max(0, Math.min(curItem, adapter.getCount() - 1));
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        requestLayout();
    }

    /**
     * Removes every child; the library keeps decor views, which this stub does not support.
     */
    private void removeNonDecor() {
        removeAllViews();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    /**
     * reverseDrawingOrder is ignored; the library uses it to reverse the child drawing order.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the scroll jumps at once, so onPageScrolled fires once rather
     * than through an animation as in the library.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        populate();
        scrollTo(item * pageWidth(), 0);
        if (changed) for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
        dispatchScrolled();
        requestLayout();
    }

    /**
     * The adapter's getPageWidth is not used here, unlike the library.
     */
    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void dataSetChanged() {
        if (adapter == null) return;
        adapter.startUpdate(this);
        boolean changed = false;
        for (Item ii : new ArrayList<>(items)) {
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (newPos == PagerAdapter.POSITION_NONE) {
                items.remove(ii);
                adapter.destroyItem(this, ii.position, ii.object);
            } else {
                ii.position = newPos;
            }
            changed = true;
        }
        adapter.finishUpdate(this);
        int count = adapter.getCount();
        if (curItem >= count) {
            curItem = Math.max(0, count - 1);
            changed = true;
        }
        populate();
        if (changed) requestLayout();
    }

    /** Instantiates the pages around the current one and destroys those beyond the limit. */
    void populate() {
        if (adapter == null || populating) return;
        populating = true;
        try {
            int count = adapter.getCount();
            int first = Math.max(0, curItem - offscreenPageLimit), last = Math.min(count - 1, curItem + offscreenPageLimit);
            adapter.startUpdate(this);
            for (Item ii : new ArrayList<>(items)) {
                if (ii.position < first || ii.position > last) {
                    items.remove(ii);
                    adapter.destroyItem(this, ii.position, ii.object);
                }
            }
            for (int p = first; p <= last; p++) {
                if (infoForPosition(p) == null) {
                    Item ii = new Item();
                    ii.position = p;
                    ii.object = adapter.instantiateItem(this, p);
                    items.add(ii);
                }
            }
            Item cur = infoForPosition(curItem);
            if (cur != null) adapter.setPrimaryItem(this, curItem, cur.object);
            adapter.finishUpdate(this);
        } finally {
            populating = false;
        }
    }

    private Item infoForPosition(int position) {
        for (Item ii : items) if (ii.position == position) return ii;
        return null;
    }

    private Item infoForChild(View child) {
        for (Item ii : items) if (adapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) params = generateLayoutParams(params);
        if (populating && isLaidOut()) {
            addViewInLayout(child, index, params);
            requestLayout();
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec), h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) c.measure(cw, ch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pw = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            Item ii = adapter == null ? null : infoForChild(c);
            int p = ii == null ? 0 : ii.position;
            int left = getPaddingLeft() + p * pw;
            c.layout(left, getPaddingTop(), left + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
        if (scrollState == SCROLL_STATE_IDLE) scrollTo(curItem * pw, 0);
        transformPages();
    }

    private void transformPages() {
        if (transformer == null) return;
        int pw = pageWidth();
        if (pw <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            transformer.transformPage(c, (float) (c.getLeft() - getPaddingLeft() - getScrollX()) / pw);
        }
    }

    private void dispatchScrolled() {
        int pw = pageWidth();
        if (pw <= 0) return;
        int x = getScrollX();
        int position = x / pw;
        int offsetPixels = x - position * pw;
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrolled(position, (float) offsetPixels / pw, offsetPixels);
        transformPages();
    }

    private void setScrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is checked; the library also declines when the drag is
                // mostly vertical.
                if (Math.abs(ev.getX() - downX) > touchSlop && adapter != null && adapter.getCount() > 1) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) return false;
        int pw = pageWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(ev.getX() - downX) > touchSlop) setScrollState(SCROLL_STATE_DRAGGING);
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int max = (adapter.getCount() - 1) * pw;
                    int x = (int) Math.max(0, Math.min(max, getScrollX() + lastX - ev.getX()));
                    scrollTo(x, 0);
                    dispatchScrolled();
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like up, so a cancelled drag can still change page; the
                // library returns to the current page on cancel.
                if (scrollState == SCROLL_STATE_DRAGGING && pw > 0) {
                    float moved = downX - ev.getX();
                    int target = curItem;
                    // No velocity is tracked: the target moves one page at most, once the drag
                    // passes a third of the page width or four touch slops, e.g. a 400px drag on a
                    // 1080px page moves one page; the library uses fling velocity and page offset.
                    if (Math.abs(moved) > pw / 3f || Math.abs(moved) > touchSlop * 4) target += moved > 0 ? 1 : -1;
                    setScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItem(target, true);
                }
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (adapter == null) return false;
        return direction < 0 ? curItem > 0 : curItem < adapter.getCount() - 1;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Pages fill the pager. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
