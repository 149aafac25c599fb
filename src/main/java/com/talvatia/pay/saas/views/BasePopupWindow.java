package com.talvatia.pay.saas.views;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup window built on a content view of its own: subclasses inflate rootView, then look up
 * their views in initView.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected View rootView;

    public BasePopupWindow() {
        super();
    }

    public abstract void initView();

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
