/*
 * A top tab strip with an expand arrow that opens a popup grid holding the same tabs, with
 * selection kept in step between the two. Selection from the strip or the grid goes through
 * tabTopLayout, whose change callback stores selectIndex, repaints the grid, closes the popup and
 * reports to the OnTabSelectListener. The popup is built anew on every open, sits just below the
 * tab bar and fills the screen under it. Its grid height and a mask's alpha animate together over
 * 300 ms on open and on close.
 */
package com.talvatia.pay.ui.tab.top;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.ui.R;
import com.talvatia.pay.saas.adapter.QuickAdapter;
import com.talvatia.pay.ui.tab.common.IFyTabLayout;
import com.talvatia.pay.ui.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared list mList feeds the tab strip, the grid adapter and the grid's span lookup, so they
 * must all see the same entries in the same order.
 */
public class FyExpandTopTabView extends FrameLayout implements View.OnClickListener {

    View fyExpandUp;
    View fyExpandDown;
    OnTabSelectListener listener;
    /**
     * Null until the first open; showPopup replaces it with a new window each time, and hidePopup
     * only dismisses it.
     */
    private PopupWindow popupWindow;
    protected FyTabTopLayout tabTopLayout;
    View viewDown;
    /**
     * Reassigned by setRecyclerView on each open and null before the first, which is why the
     * selection callback checks it.
     */
    protected QuickAdapter<FyTabTopInfo<?>> adapter;
    protected List<FyTabTopInfo<?>> mList = new ArrayList<>();
    String titleName = "";
    /**
     * Holds -1 when nothing is selected, otherwise a position in mList.
     */
    protected int selectIndex = -1;

    public FyExpandTopTabView(@NonNull Context context) {
        this(context, null);
    }

    public FyExpandTopTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * This runs from the rootView field initializer, after the superclass constructor but before
     * any subclass field is assigned, so an override must not read subclass fields.
     */
    protected int getLayout() {
        return R.layout.view_expand_top_tab;
    }

    public FyExpandTopTabView(@NonNull Context context, @Nullable AttributeSet attrs, int i) {
        super(context, attrs, i);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FyExpandTopTabView);
        // TypedArray.getString gives null when the attribute is missing, which replaces the empty
        // default.
        titleName = a.getString(R.styleable.FyExpandTopTabView_titleName);
        // Without the attribute, setData selects the first tab automatically.
        defaultSelect = a.getBoolean(R.styleable.FyExpandTopTabView_defaultSelect, true);
        a.recycle();

        initView();

    }

    /**
     * Java runs field initializers before the rest of the constructor body, so the layout is
     * inflated before initView looks up its children.
     */
    View rootView = LayoutInflater.from(getContext()).inflate(getLayout(), this);

    boolean defaultSelect;
    private void initView() {
        tabTopLayout = findViewById(R.id.tab_layout);
        viewDown = findViewById(R.id.rl_tab);
        fyExpandUp = findViewById(R.id.fy_expanded_up);
        fyExpandDown = findViewById(R.id.fy_expanded_down);
        // Subclasses get the strip before the selection and scroll listeners are attached.
        onInitTabTopLayout(tabTopLayout);
        tabTopLayout.addTabSelectedChangeListener(tabSelectedListener);

        tabTopLayout.setNeedScrollListener(new IFyTabLayout.NeedScrollListener() {
            @Override
            public void isNeedScroll(boolean isNeedScroll) {
                // The down arrow shows only when the strip reports it needs to scroll.
                if (isNeedScroll) {
                    fyExpandDown.setVisibility(VISIBLE);
                } else {
                    fyExpandDown.setVisibility(GONE);
                }
            }
        });
        fyExpandUp.setOnClickListener(this);
        fyExpandDown.setOnClickListener(this);
    }



    /////////////////////////////////一级分类的监听  start   /////////////////////////////
    IFyTabLayout.OnTabSelectedListener tabSelectedListener = new IFyTabLayout.OnTabSelectedListener<FyTabTopInfo<?>>() {
        @Override
        public void onTabSelectedChange(int index, @Nullable FyTabTopInfo<?> prevInfo, FyTabTopInfo<?> couponTypeInfo) {

            // This also rejects positions left over from an older, longer list. A cleared
            // selection (index -1) still passes.
            if (index >= mList.size()) {
                return;
            }
            selectIndex = index;

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Any selection, whether from the strip or the grid, closes the open popup.
            hidePopup();

            if (listener != null) {
                // The listener gets the mList entry at the index. A negative index or null info
                // means the selection was cleared.
                if (index > -1 && couponTypeInfo != null) {
                    listener.tabSelect(mList.get(index));
                } else {
                    listener.cancelSelect();
                }
            }
        }
    };

    /**
     * A null list leaves the current data untouched. An empty list empties the strip and selects
     * nothing.
     */
    public void setData(List<FyTabTopInfo<?>> list) {

        if (list == null) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        hidePopup();
        tabTopLayout.inflateInfo(list);
        // With defaultSelect set, the first entry is selected through the strip, which triggers
        // the selection callback like a user tap.
        if (defaultSelect && !mList.isEmpty()) {
            //设置默认选中项
            tabTopLayout.defaultSelected(list.get(0));
        }
    }

    /**
     * String colors go through Color.parseColor, which throws on text it cannot parse. Any other
     * value is unboxed as an Integer.
     */
    private int getTextColor(Object color) {
        if (color instanceof String) {
            return Color.parseColor((String) color);
        } else {
            return (int) color;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Both arrows toggle the popup; the one shown depends on whether it is open.
        if (id == R.id.fy_expanded_down || id == R.id.fy_expanded_up) {
            if (popupWindow != null && popupWindow.isShowing()) {
                hidePopup();
            } else {
                showPopup();
            }

        }
    }

    /**
     * Builds a 3-column grid whose adapter reads mList directly and marks whichever item the strip
     * currently has selected.
     */
    protected void setRecyclerView(RecyclerView rw_type) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Names over 15 characters take the full row of 3 spans, names of 11 to 15 take 2,
                // and shorter ones take 1. For example, a 12-character name gets 2 spans. Each
                // name must be non-null.
                if (mList.get(position).name.length() > 15) {
                    return 3;

                } else if (mList.get(position).name.length() > 10) {
                    return 2;
                } else if (mList.get(position).name.isEmpty()) {
                    return 1;
                }
                return 1;
            }

        });
        rw_type.setLayoutManager(manager);
        // The new adapter goes into the field so the selection callback can refresh it.
        rw_type.setAdapter(adapter = new QuickAdapter<FyTabTopInfo<?>>(mList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_veiw;
            }

            @Override
            public void convert(VH holder, FyTabTopInfo<?> data, int position) {
                TextView viewById = (TextView) holder.getView(R.id.tv_name);
                viewById.setText(data.name);
                FyTabTopInfo<?> selectInfo = tabTopLayout.getSelectedInfo();
                // Highlighting follows the strip's selected info compared with equals, not
                // selectIndex.
                if (selectInfo != null && data.equals(selectInfo)) {
                    viewById.setBackgroundResource(R.drawable.bg_sub_type_select);
                    viewById.setTextColor(getTextColor(data.tintColor));
                } else {
                    viewById.setBackgroundResource(R.drawable.bg_tab_normal);
                    viewById.setTextColor(getTextColor(data.defaultColor));
                }
                viewById.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Tapping the cell whose position is already stored clears the selection.
                        // selectIndex follows every selection change, from the grid or the tab
                        // strip.
                        if (selectIndex == position) {
                            selectIndex = -1;
                            tabTopLayout.defaultSelected(null);
                        } else {
                            selectIndex = position;
                            tabTopLayout.defaultSelected(data);
                        }
                    }
                });

            }
        });
    }


    private void showPopup() {

        if (popupWindow != null && popupWindow.isShowing()) return;

        fyExpandUp.setVisibility(View.VISIBLE);
        fyExpandDown.setVisibility(View.GONE);

        // 创建PopupWindow的内容View
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sub_type_popup, null);
        RecyclerView rw_type = contentView.findViewById(R.id.rw_type);
        View maskView = contentView.findViewById(R.id.maskView);
        // Looks up the system status bar dimension by name; if the resource is absent, the extra
        // height stays 0.
        int statusBarHeight = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height;
        if (statusBarHeight > 0) {
            height = getContext().getResources().getDimensionPixelSize(statusBarHeight);
        } else {
            height = 0;
        }
        int displayHeight = DisplayUtil.getDisplayHeightInPx(getContext());
        int[] location = new int[2];
        viewDown.getLocationOnScreen(location);


        // This is the screen Y of the tab bar's bottom edge. Example: a display of 2000 px, a bar
        // ending at 300 and a status bar of 80 give a popup height of 2000 - 300 + 80 = 1780 px.
        int outViewY = location[1] + viewDown.getHeight();

        // 创建PopupWindow
        popupWindow = new PopupWindow(
                contentView,
                viewDown.getWidth(), // 宽度与View相同
                (displayHeight - outViewY + height), // 高度为屏幕剩余高度
                false  // 焦点不可见
        );

        // Gravity.TOP with the bar's left edge and bottom edge places the popup directly under the
        // bar, matching its width.
        popupWindow.showAtLocation(viewDown, Gravity.TOP, location[0], outViewY);

        // 配置PopupWindow属性
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);


        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches unconsumed, so they still reach the children.
                return false;
            }
        });

        // 设置RecyclerView
        setRecyclerView(rw_type);
        GridLayoutManager layoutManager = (GridLayoutManager) rw_type.getLayoutManager();
        // The grid is capped at 8 visible rows and scrolls beyond that.
        int maxSize = 8;

        int totalItems = calculateTotalRows(layoutManager, adapter);

        int showItemSize = totalItems > maxSize ? maxSize : totalItems;
        // Each row is 42 dp plus 10 dp of padding. For example, 3 rows give 136 dp, and 12 rows
        // are capped to 8, giving 346 dp.
        int height1 = DisplayUtil.dp2px(showItemSize * 42 + 10);

        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, height1);
        heightAnimator.setDuration(300);
        heightAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            rw_type.getLayoutParams().height = value;
            rw_type.requestLayout();
        });

        maskView.setAlpha(0);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
        fadeInAnimator.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, fadeInAnimator);
        // The grid grows from 0 while the mask fades in, both over 300 ms.
        animatorSet.start();


        // 点击遮罩关闭弹窗
        maskView.setOnClickListener(v -> {
            hidePopup();
        });

    }

    // 添加隐藏PopupWindow的方法
    public void hidePopup() {
        // The window still counts as showing until the 300 ms close animation ends, so an arrow
        // tap in that time runs this again instead of reopening.
        if (popupWindow != null && popupWindow.isShowing()) {
            fyExpandDown.setVisibility(VISIBLE);
            // The arrows swap at once, before the collapse animation finishes.
            fyExpandUp.setVisibility(GONE);
            View view = popupWindow.getContentView();
            View rw_type = view.findViewById(R.id.rw_type);
            View maskView = view.findViewById(R.id.maskView);
            // Collapses from the grid's current measured height, so it also works if the open
            // animation was cut short.
            ValueAnimator heightAnimator = ValueAnimator.ofInt(rw_type.getHeight(), 0);
            heightAnimator.setDuration(300);
            heightAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                rw_type.getLayoutParams().height = value;
                rw_type.requestLayout();
            });
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1, 0);
            fadeOutAnimator.setDuration(300);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(heightAnimator, fadeOutAnimator);

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Dismissal waits for the animation so the grid and mask visibly shrink and
                    // fade first.
                    popupWindow.dismiss();
                }
            });

            animatorSet.start();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses at once without animating, since the view is leaving its window.
        if (popupWindow != null && popupWindow.isShowing()) {
            fyExpandDown.setVisibility(VISIBLE);
            fyExpandUp.setVisibility(GONE);
            popupWindow.dismiss();
        }
    }

    /// 计算总行数
    public int calculateTotalRows(GridLayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        // Simulates row filling with the span lookup. Example with 3 spans and sizes 1,2,1,3: rows
        // fill as [1,2], [1], then 3 overflows onto a new row, giving 3 rows in total. A null
        // adapter or no items gives 0.
        if (adapter == null) return 0;

        // 获取列数
        int spanCount = layoutManager.getSpanCount();

        // 获取总Item数量
        int itemCount = adapter.getItemCount();

        // 跟踪当前行的spanSize总和
        int currentRowSpan = 0;
        // 累计行数
        int totalRows = 0;

        // 遍历所有Item
        for (int i = 0; i < itemCount; i++) {
            // 获取当前Item的spanSize
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(i);

            // 添加spanSize到当前行总和
            currentRowSpan += spanSize;

            // 如果当前行已满（等于列数），新增一行
            if (currentRowSpan == spanCount) {
                totalRows++;
                currentRowSpan = 0;
            }
            // 如果超过列数，说明需要换行
            else if (currentRowSpan > spanCount) {
                totalRows++;
                // The overflowing item starts the new row, so its span carries over instead of
                // resetting to 0.
                currentRowSpan = spanSize; // 重置到新行的spanSize
            }
        }

        // 处理最后一行（如果有未满的行）
        if (currentRowSpan > 0) {
            // Counts a trailing partial row, including one opened by an overflowing item.
            totalRows++;
        }

        return totalRows;
    }


    /**
     * A hook that does nothing by default. It is called once from initView, before the selection
     * and scroll listeners are attached.
     */
    protected void onInitTabTopLayout(FyTabTopLayout tabBottomLayout) {
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 监听tab 选择变化
     */
    public interface OnTabSelectListener {
        /**
         * Receives the mList entry at the selected index.
         */
        public void tabSelect(FyTabTopInfo<?> tabInfo);

        /**
         * Called when the selection is cleared, such as by tapping the already-selected grid cell.
         */
        public void cancelSelect();
    }
}
