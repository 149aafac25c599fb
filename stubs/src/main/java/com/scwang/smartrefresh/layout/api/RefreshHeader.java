/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * the view shown above the content while a refresh is pulled or running.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called as the layout moves between idle (false) and refreshing (true). */
    void onActiveChanged(boolean active);

    void setPrimaryColors(int... colors);
}
