/*
 * The builder collects the content view, size and focusability on a private CustomPopWindow.
 * create() then turns them into a PopupWindow that a tap outside closes and whose background is
 * transparent. Until create() has run there is no PopupWindow, so showAsDropDown does nothing and
 * getPopupWindow returns null.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through its PopupWindowBuilder.
 */
public class CustomPopWindow {

    private View mContentView;
    /**
     * Both sizes default to WRAP_CONTENT, and the window is focusable unless the builder says
     * otherwise.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private PopupWindow mPopupWindow;

    private CustomPopWindow() {
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        mPopupWindow.setOutsideTouchable(true);
        // Colour 0 is fully transparent, so only the content view's own drawing shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public void dissmiss() {
        // Only a showing window is dismissed, so calling this twice or before showing does
        // nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopWindow();
        }

        public PopupWindowBuilder setView(View view) {
            mWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mWindow.mFocusable = focusable;
            return this;
        }

        public CustomPopWindow create() {
            return mWindow.build();
        }
    }
}
