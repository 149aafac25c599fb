package com.talvatia.pay.ui.tab.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A strip of tabs built from a list of infos, of which one at a time is selected.
 *
 * @param <Tab> the tab view
 * @param <D>   the tab info
 */
public interface IFyTabLayout<Tab extends ViewGroup, D> {

    Tab findTab(@NonNull D info);

    void addTabSelectedChangeListener(OnTabSelectedListener<D> listener);

    void defaultSelected(@NonNull D defaultInfo);

    void inflateInfo(@NonNull List<D> infoList);

    interface OnTabSelectedListener<D> {
        void onTabSelectedChange(int index, @Nullable D prevInfo, @Nullable D nextInfo);
    }

    /** Tells after layout whether the tabs are longer than the strip. */
    interface NeedScrollListener {
        void isNeedScroll(boolean isNeedScroll);
    }
}
