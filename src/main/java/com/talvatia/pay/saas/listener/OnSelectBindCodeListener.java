package com.talvatia.pay.saas.listener;

import com.talvatia.pay.saas.views.CustomPopWindow;

/**
 * A choice in a bind or printer-type pop-up: either the first or second entry of the window, or
 * the code of the entry; callers take the calls their pop-up makes.
 */
public interface OnSelectBindCodeListener {
    default void selectFirst(CustomPopWindow popWindow) {
    }

    default void selectSecond(CustomPopWindow popWindow) {
    }

    default void onSelectBind(int bindCode) {
    }

    default void onCancel() {
    }
}
