/*
 * Specializes the shared expandable top tab view with its own layout and a tab factory, so tabs
 * built by the tab layout are SokTabTop instances. SokTabTop supplies the tab layout resource and
 * the backgrounds and text colors for the selected and unselected states: white text on the select
 * background, dark gray text on the normal one.
 */
package com.talvatia.pay.saas.views.zzsy;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.ui.tab.top.FyExpandTopTabView;
import com.talvatia.pay.ui.tab.top.FyTabTop;
import com.talvatia.pay.ui.tab.top.FyTabTopLayout;

public class SokExpandTopTabView extends FyExpandTopTabView {
    public SokExpandTopTabView(Context context) {
        this(context, null);
    }

    public SokExpandTopTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SokExpandTopTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sok_expand_top_tab;
    }

    @Override
    protected void onInitTabTopLayout(FyTabTopLayout tabTopLayout) {
        // Each call of the factory builds a new SokTabTop from the given context, so every tab
        // made through it shares this style.
        tabTopLayout.setTabFactory(context -> new SokTabTop(context));
    }

    @Override
    protected void setRecyclerView(RecyclerView recyclerView) {
        super.setRecyclerView(recyclerView);
    }

    public static class SokTabTop extends FyTabTop {

        public SokTabTop(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getTabLayout() {
            return R.layout.tab_top_sok;
        }

        @Override
        protected int getSelectedBackground() {
            return R.drawable.bg_sok_sub_type_select;
        }

        @Override
        protected int getUnselectedBackground() {
            return R.drawable.bg_sok_sub_type_normal;
        }

        @Override
        protected int getSelectedTextColor() {
            return Color.WHITE;
        }

        @Override
        protected int getUnselectedTextColor() {
            return Color.DKGRAY;
        }
    }
}
