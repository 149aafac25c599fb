/*
 * Lays out a row or column of FyTabTop views inside a horizontal or vertical scroll view and
 * tracks which one is selected. inflateInfo rebuilds the tabs from a list, registers each tab as a
 * selection listener and wires its clicks. A click goes either to an external SelectCallBack or to
 * onSelected, which notifies every listener and then scrolls so the chosen tab's neighbours come
 * into view. setOrientation rebuilds the scroll view and inflates the current list again. After
 * each non-empty inflate, a one-shot layout check records whether the tabs overflow the viewport.
 */
package com.talvatia.pay.ui.tab.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvatia.pay.ui.R;
import com.talvatia.pay.ui.tab.common.IFyTabLayout;
import com.talvatia.pay.ui.utils.DisplayUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FyTabTopLayout extends FrameLayout implements IFyTabLayout<FyTabTop, FyTabTopInfo<?>> {
    /**
     * inflateInfo inserts tab views at the front, while outside listeners are appended at the end,
     * so the tabs hear a change before outside listeners do.
     */
    private List<OnTabSelectedListener<FyTabTopInfo<?>>> listeners = new LinkedList<>();
    private List<FyTabTopInfo<?>> infoList;
    private FyTabTopInfo<?> selectedInfo;
    /**
     * 0为默认水平 1为垂直
     */
    private int orientation = 0;
    private View scrollView;
    private Boolean needScroll;
    /**
     * Holds the width (horizontal) or height (vertical) of the first tab measured in autoScroll,
     * and that value is reused for every tab; 0 means not yet measured, and setOrientation resets
     * it.
     */
    int tabWith;
    private SelectCallBack selectCallBack;
    private TabFactory tabFactory;
    /**
     * Comes from the supportCancel attribute: when true, clicking the already selected tab
     * deselects it.
     */
    boolean supportCancel;
    private NeedScrollListener needScrollListener;

    /**
     * The attributes are read before createScrollView because the kind of scroll view depends on
     * the orientation.
     */
    public FyTabTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FyTabTopLayout);
        supportCancel = typedArray.getBoolean(R.styleable.FyTabTopLayout_supportCancel, false);
        orientation = typedArray.getInt(R.styleable.FyTabTopLayout_tabOrientation, 0);
        typedArray.recycle();
        createScrollView(context);
    }

    public FyTabTopLayout(@NonNull Context context) {
        this(context, null);
    }

    public FyTabTopLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A new orientation needs a different scroll view, so the old views are dropped and the
     * current list is inflated again; the cached tab size is cleared because the measured
     * dimension changes.
     */
    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        tabWith = 0;
        createScrollView(getContext());
        if (infoList != null && !infoList.isEmpty()) {
            inflateInfo(infoList);
        }
    }

    /**
     * Removes every child of this layout, so no tabs are shown until inflateInfo runs again.
     */
    private void createScrollView(Context context) {
        removeAllViews();
        if (orientation == 0) {
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);
            this.scrollView = scrollView;
        } else {
            ScrollView scrollView = new ScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);
            this.scrollView = scrollView;
        }
        this.addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void inflateInfo(@NonNull List<FyTabTopInfo<?>> infoList) {
        this.infoList = infoList;
        final LinearLayout tabsContainer = getRootLayout(true);
        tabsContainer.setGravity(orientation == 0 ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
        selectedInfo = null;
        // Drops the tabs from a previous inflate so old views stop receiving selection changes;
        // listeners of any other kind stay registered.
        Iterator<OnTabSelectedListener<FyTabTopInfo<?>>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof FyTabTop) {
                iterator.remove();
            }
        }
        // With an empty list the container stays cleared and no layout check is scheduled.
        if (infoList.isEmpty()) return;
        for (int i = 0; i < infoList.size(); i++) {
            final FyTabTopInfo<?> info = infoList.get(i);
            final FyTabTop tab;
            if (tabFactory != null) {
                tab = tabFactory.createTab(getContext());
            } else {
                tab = new FyTabTop(getContext());
            }
            // Each tab is inserted at index 0, ahead of outside listeners, so the tabs end up in
            // reverse list order among themselves.
            listeners.add(0, tab);
            tab.setTabInfo(info);
            tab.setGravity(orientation == 0 ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
            tabsContainer.addView(tab);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting bypasses selectCallBack and notifies listeners with index -1.
                    if (supportCancel) {
                        if (tab.getTabInfo().equals(selectedInfo)) {
                            onSelected(null);
                            return;
                        }
                    }
                    // When a callback is set, the click selects nothing by itself; the callback
                    // must call defaultSelected to apply the choice.
                    if (selectCallBack != null) {
                        selectCallBack.callback(tab.getTabInfo());
                    } else {
                        onSelected(tab.getTabInfo());
                    }
                }
            });
        }
        // Runs once, after the next layout, when the sizes are known, and compares the container's
        // size with the viewport's.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup viewGroup = (ViewGroup) scrollView;
                View child = viewGroup.getChildAt(0);
                if (child != null) {
                    needScroll = orientation == 0
                            ? child.getWidth() > scrollView.getWidth()
                            : child.getHeight() > scrollView.getHeight();
                    if (needScrollListener != null) {
                        needScrollListener.isNeedScroll(needScroll);
                    }
                    Log.d("ScrollCheck", "是否需要滚动: " + needScroll);
                }
            }
        });
    }

    /**
     * The container is the scroll view's only child. On first use it is created with a
     * LinearLayout orientation equal to this.orientation (0 horizontal, 1 vertical); when it is
     * reused, clearChild removes the old tabs.
     */
    private LinearLayout getRootLayout(boolean clearChild) {
        final ViewGroup viewGroup = (ViewGroup) scrollView;
        LinearLayout tabsContainer = (LinearLayout) viewGroup.getChildAt(0);
        if (tabsContainer == null) {
            tabsContainer = new LinearLayout(getContext());
            tabsContainer.setOrientation(orientation);
            viewGroup.addView(tabsContainer, new ViewGroup.LayoutParams(orientation == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (clearChild) {
            tabsContainer.removeAllViews();
        }
        return tabsContainer;
    }

    @Override
    public void addTabSelectedChangeListener(OnTabSelectedListener<FyTabTopInfo<?>> listener) {
        listeners.add(listener);
    }

    @Override
    public FyTabTop findTab(FyTabTopInfo<?> info) {
        ViewGroup tabsContainer = getRootLayout(false);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof FyTabTop) {
                FyTabTop tab = (FyTabTop) child;
                FyTabTopInfo<?> tabInfo = tab.getTabInfo();
                // Compares by reference, unlike the name-based equals that indexOf uses in
                // onSelected.
                if (tabInfo == info) {
                    return tab;
                }
            }
        }
        return null;
    }

    @Override
    public void defaultSelected(@NonNull FyTabTopInfo<?> defaultInfo) {
        onSelected(defaultInfo);
    }

    /**
     * index is -1 when the info is null or no name in the list matches it, and in that case the
     * view scrolls back to the start before listeners are told. selectedInfo changes only after
     * the listeners run, so they receive the previous selection as an argument.
     */
    private void onSelected(@Nullable FyTabTopInfo<?> nextInfo) {
        int index = infoList != null ? infoList.indexOf(nextInfo) : -1;
        if (index == -1 || nextInfo == null) {
            scrollView.scrollTo(0, 0);
        }
        for (OnTabSelectedListener<FyTabTopInfo<?>> listener : listeners) {
            listener.onTabSelectedChange(index, selectedInfo, nextInfo);
        }
        selectedInfo = nextInfo;
        autoScroll(selectedInfo);
    }

    /**
     * With no selection it positions around the first tab. If the tab's centre in the window lies
     * in the left or upper half of the display, it adds up the hidden parts of the two tabs before
     * it and the tab itself, then scrolls back by that amount. Otherwise it does the same with the
     * two tabs after it and scrolls forward.
     */
    private void autoScroll(FyTabTopInfo<?> info) {
        if (info == null) {
            if (infoList != null && !infoList.isEmpty()) {
                info = infoList.get(0);
            }
        }
        FyTabTop tab = findTab(info);
        if (tab == null) {
            return;
        }
        int index = infoList.indexOf(info);
        int[] location = new int[2];
        tab.getLocationInWindow(location);
        if (tabWith == 0) {
            tabWith = orientation == 0 ? tab.getWidth() : tab.getHeight();
        }
        //如果左半边的话 就先判断向右方向的是否需要滚动
        if (orientation == 0) {
            int n;
            //判断是否是超过一半
            if ((location[0] + tabWith / 2) <= (DisplayUtil.getDisplayWidthInPx(getContext()) / 2)) {
                n = rangeScrollDelta(index, -2);
            } else {
                n = rangeScrollDelta(index, 2);
            }
            scrollView.scrollTo(scrollView.getScrollX() + n, 0);
        } else {
            int n;
            //判断是否是超过一半
            if ((location[1] + tabWith / 2) <= (DisplayUtil.getDisplayHeightInPx(getContext()) / 2)) {
                n = rangeScrollDelta(index, -2);
            } else {
                n = rangeScrollDelta(index, 2);
            }
            scrollView.scrollTo(0, scrollView.getScrollY() + n);
        }
    }

    /**
     * 选择向右偏移几个
     */
    private int rangeScrollDelta(int index, int delta) {
        // Walks from the farthest neighbour toward index itself, visiting |delta|+1 tabs. For
        // index 5 and delta 2 it visits tabs 7, 6 and 5, adding each one's hidden size; for delta
        // -2 it visits 3, 4 and 5 and subtracts. Indices outside the list are skipped, so near
        // either end fewer tabs count.
        int n = 0;
        for (int i = 0; i <= Math.abs(delta); i++) {
            int nextIndex = index;
            if (delta < 0) {//向右移动
                nextIndex = index + delta + i;
            } else {
                nextIndex = index + delta - i;//向左移动
            }
            if (nextIndex >= 0 && nextIndex < infoList.size()) {
                if (delta < 0) {
                    //向右移动
                    n -= tabScrollSize(nextIndex, false);
                } else {
                    n += tabScrollSize(nextIndex, true);
                }
            }
        }
        return n;
    }


    /**
     * @param index         指定哪个个
     * @param nextDirection 如果向← index-1 否则index+1
     * @return 位移
     */
    private int tabScrollSize(int index, boolean nextDirection) {
        // Returns how many pixels of the tab are hidden on the given side, or 0 when the info has
        // no tab view or the tab is fully shown on that side.
        FyTabTop item = findTab(infoList.get(index));
        if (item == null) {
            return 0;
        }
        // getLocalVisibleRect gives the visible part in the tab's own coordinates, so the hidden
        // amount is how far the visible edge falls short of the cached tab size.
        Rect rect = new Rect();
        item.getLocalVisibleRect(rect);
        if (orientation == 0) {
            if (nextDirection) {
                // Example with tabWith 100: a visible right edge at 60 returns 40 and one at 100
                // returns 0, while a right edge beyond tabWith returns the full tabWith.
                return rect.right <= tabWith ? tabWith - rect.right : tabWith;
            } else {
                //item在屏幕左侧屏幕外 完全不可见 返回item的宽度 就是新增的width
                if (rect.left <= -tabWith) {
                    return tabWith;
                } else if (rect.left > 0) {
                    //依然部分可见
                    return rect.left;
                }
            }
        } else {
            if (nextDirection) {
                return rect.bottom <= tabWith ? tabWith - rect.bottom : tabWith;
            } else {
                // Follows the same rules as the horizontal case, using top and bottom against the
                // cached tab height.
                if (rect.top <= -tabWith) {
                    return tabWith;
                } else if (rect.top > 0) {
                    //依然部分可见
                    return rect.top;
                }
            }
        }
        return 0;
    }

    public void clearTab() {
    }

    public int getOrientation() {
        return orientation;
    }

    public FyTabTopInfo<?> getSelectedInfo() {
        return selectedInfo;
    }

    /**
     * Stays null until the first layout check after inflateInfo; it is true when the tabs are
     * wider or taller than the viewport.
     */
    public Boolean needScroll() {
        return needScroll;
    }

    public void setNeedScrollListener(NeedScrollListener needScrollListener) {
        this.needScrollListener = needScrollListener;
    }

    /**
     * Replaces direct selection on click; see the click handler in inflateInfo.
     */
    public void setSelectCallBack(SelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    /**
     * Applies only to tabs built by later inflateInfo calls.
     */
    public void setTabFactory(TabFactory tabFactory) {
        this.tabFactory = tabFactory;
    }

    public static interface SelectCallBack {
        void callback(FyTabTopInfo<?> info);
    }

    public static interface TabFactory {
        FyTabTop createTab(Context context);
    }


}
