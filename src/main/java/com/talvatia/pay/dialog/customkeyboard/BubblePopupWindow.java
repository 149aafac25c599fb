/*
 * Wraps one caller view in a padded, rounded FrameLayout that is the popup's whole content.
 * setBubbleView swaps that child, and setWhiteBg rebuilds the background drawable. show measures
 * the content first to learn its height, then picks a side and places it with showAsDropDown,
 * shifting it sideways by bubbleOffset. The window takes focus and accepts touches outside it,
 * unless a caller changes this with setFocusable.
 */
package com.talvatia.pay.dialog.customkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup bubble next to an anchor view: below it, or above it with Gravity.TOP or when there is
 * no room below. White or dark background; bubbleOffset moves it sideways (pixels).
 */
public class BubblePopupWindow extends PopupWindow {
    private static final String TAG = "BubblePopupWindow";
    private final Context context;
    private final FrameLayout bubbleLayout;
    private View bubbleView;
    private boolean whiteBg;
    private int bubbleOffset;
    private boolean debug;

    public BubblePopupWindow(Context context) {
        super(context);
        this.context = context;
        bubbleLayout = new FrameLayout(context);
        // 8 dp turned into pixels by screen density; for example, density 2.0 gives 16 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        bubbleLayout.setPadding(pad, pad, pad, pad);
        setContentView(bubbleLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // whiteBg starts out false, so a new bubble gets the dark background until
        // setWhiteBg(true) is called.
        updateBackground();
    }

    public View getBubbleView() {
        return bubbleView;
    }

    public void setBubbleView(View view) {
        bubbleView = view;
        // The bubble holds at most one view: the old one is removed first, and null leaves it
        // empty.
        bubbleLayout.removeAllViews();
        if (view != null) {
            bubbleLayout.addView(view);
        }
    }

    public boolean getWhiteBg() {
        return whiteBg;
    }

    public void setWhiteBg(boolean whiteBg) {
        this.whiteBg = whiteBg;
        updateBackground();
    }

    public int getBubbleOffset() {
        return bubbleOffset;
    }

    public void setBubbleOffset(int bubbleOffset) {
        this.bubbleOffset = bubbleOffset;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private void updateBackground() {
        GradientDrawable bg = new GradientDrawable();
        // In white mode the bubble also gets a 1-pixel light-grey border, since a stroke width is
        // given in pixels, not dp. The dark colour is partly transparent.
        bg.setColor(whiteBg ? Color.WHITE : Color.parseColor("#E6333333"));
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        if (whiteBg) {
            bg.setStroke(1, Color.LTGRAY);
        }
        bubbleLayout.setBackground(bg);
    }

    public void show(View anchor) {
        show(anchor, Gravity.BOTTOM);
    }

    /** Shows at the anchor: above it for Gravity.TOP, else below it (above when no room). */
    public void show(View anchor, int gravity) {
        // Measured with UNSPECIFIED specs before the window is shown, so the height is the
        // content's natural height.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = bubbleLayout.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // && binds tighter than ||, so TOP always means above. Otherwise the bubble goes above
        // only when it would overflow below and fits above. Example: screen 1920, anchor top 1700,
        // anchor height 100, bubble 300: 1700+100+300=2100>1920 and 1700>300, so above. With an
        // anchor top of 200 there is no overflow, so below.
        boolean above = gravity == Gravity.TOP
                || location[1] + anchor.getHeight() + height > screenHeight && location[1] > height;
        if (debug) {
            Log.d(TAG, "show above=" + above + " anchorY=" + location[1] + " height=" + height);
        }
        if (above) {
            // showAsDropDown measures from the anchor's bottom edge, so moving up by the anchor
            // height plus the bubble height puts the bubble's bottom at the anchor's top.
            showAsDropDown(anchor, bubbleOffset, -anchor.getHeight() - height);
        } else {
            showAsDropDown(anchor, bubbleOffset, 0);
        }
    }
}
