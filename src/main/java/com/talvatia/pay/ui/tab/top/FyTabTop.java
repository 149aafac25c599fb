/*
 * Draws one tab from a FyTabTopInfo. setTabInfo decides whether the name or the picture shows and
 * draws the tab unselected; onTabSelectedChange redraws only when this tab gains or loses the
 * selection. Both paths go through inflateInfo, which swaps the picture, or the text colour and
 * size. It also shows the indicator only when selected and picks a background. setTabInfo must run
 * before any selection change, since every redraw reads tabInfo.
 */
package com.talvatia.pay.ui.tab.top;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvatia.pay.ui.R;
import com.talvatia.pay.ui.tab.common.IFyTabLayout;

/**
 * One tab of a {@link FyTabTopLayout}: its name (or picture for BITMAP tabs) and an indicator
 * under it, drawn selected or not as the layout's selection changes. Subclasses may give their own
 * layout, backgrounds and text colours.
 */
public class FyTabTop extends RelativeLayout implements IFyTabLayout.OnTabSelectedListener<FyTabTopInfo<?>> {
    private FyTabTopInfo<?> tabInfo;
    private ImageView tabImageView;
    private TextView tabNameView;
    private View indicator;

    public FyTabTop(@NonNull Context context) {
        this(context, null);
    }

    public FyTabTop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FyTabTop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this view, so the layout's views become the tab's children; getTabLayout
        // runs from the constructor, before a subclass's own fields are set, so an override cannot
        // rely on them.
        LayoutInflater.from(context).inflate(getTabLayout(), this);
        tabImageView = findViewById(R.id.tab_top_image);
        tabNameView = findViewById(R.id.tab_top_name);
        // May stay null; inflateInfo checks before using it, so a subclass layout can leave the
        // indicator out.
        indicator = findViewById(R.id.tab_top_indicator);
    }

    /** The layout with the views tab_top_name, tab_top_indicator and tab_top_image. */
    protected int getTabLayout() {
        return R.layout.fy_tab_top;
    }

    /** A drawable for the selected tab, 0 for the info's own (selectBackground). */
    protected int getSelectedBackground() {
        return 0;
    }

    protected int getUnselectedBackground() {
        return 0;
    }

    /**
     * tintColor may be an Integer or a "#RRGGBB" text; any other value gives black.
     */
    protected int getSelectedTextColor() {
        return parseColor(tabInfo.tintColor);
    }

    protected int getUnselectedTextColor() {
        return parseColor(tabInfo.defaultColor);
    }

    public void setTabInfo(@NonNull FyTabTopInfo<?> tabInfo) {
        this.tabInfo = tabInfo;
        inflateInfo(false, true);
    }

    public FyTabTopInfo<?> getTabInfo() {
        return tabInfo;
    }

    public TextView getTabNameView() {
        return tabNameView;
    }

    public ImageView getTabImageView() {
        return tabImageView;
    }

    /**
     * init is true only from setTabInfo, where visibility and the name text are set once; later
     * calls change only what depends on selection.
     */
    private void inflateInfo(boolean selected, boolean init) {
        if (tabInfo.tabType == FyTabTopInfo.TabType.BITMAP) {
            if (init) {
                tabNameView.setVisibility(GONE);
                tabImageView.setVisibility(VISIBLE);
            }
            tabImageView.setImageBitmap(selected ? tabInfo.selectedBitmap : tabInfo.defaultBitmap);
        } else {
            if (init) {
                tabImageView.setVisibility(GONE);
                tabNameView.setVisibility(VISIBLE);
                tabNameView.setText(tabInfo.name);
            }
            tabNameView.setTextColor(selected ? getSelectedTextColor() : getUnselectedTextColor());
            tabNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? tabInfo.selectFontSize : tabInfo.normalFontSize);
        }
        if (indicator != null) {
            indicator.setBackgroundColor(parseColor(tabInfo.indicatorColor));
            indicator.setVisibility(selected ? VISIBLE : GONE);
        }
        // A subclass drawable takes precedence; with 0, the selected tab uses the info's
        // selectBackground and an unselected tab has no background.
        int background = selected ? getSelectedBackground() : getUnselectedBackground();
        if (background != 0) {
            setBackgroundResource(background);
        } else {
            setBackground(selected ? tabInfo.selectBackground : null);
        }
    }

    @Override
    public void onTabSelectedChange(int index, @Nullable FyTabTopInfo<?> prevInfo, @Nullable FyTabTopInfo<?> nextInfo) {
        // Only the tab leaving the selection and the tab entering it redraw. For example, moving
        // from A to B redraws A as unselected and B as selected, and other tabs are left alone.
        boolean wasSelected = tabInfo.equals(prevInfo);
        boolean selected = tabInfo.equals(nextInfo);
        if (wasSelected != selected) {
            inflateInfo(selected, false);
        }
    }

    /** A colour given as an int or as a "#RRGGBB" text. */
    private static int parseColor(Object color) {
        if (color instanceof Integer) {
            return (Integer) color;
        }
        if (color instanceof String) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read.
            return Color.parseColor((String) color);
        }
        return Color.BLACK;
    }
}
