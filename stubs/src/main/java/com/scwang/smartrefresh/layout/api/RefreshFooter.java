/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * the view shown below the content while more items load.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Called as the layout moves between idle (false) and loading (true). */
    void onActiveChanged(boolean active);

    void setPrimaryColors(int... colors);
}
