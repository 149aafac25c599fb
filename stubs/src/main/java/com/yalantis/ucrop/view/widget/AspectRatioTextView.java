/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: a text view showing an
 * aspect ratio ("x:y" or its title), drawn in the active colour when selected; asking for the ratio
 * with toggle set turns it (x:y becomes y:x).
 */
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.yalantis.ucrop.model.AspectRatio;

public class AspectRatioTextView extends TextView {
    private String mAspectRatioTitle;
    private float mAspectRatioX;
    private float mAspectRatioY;
    private float mAspectRatio;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void setActiveColor(int activeColor) {
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {0}},
                new int[]{activeColor, getCurrentTextColor()}));
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatioTitle = aspectRatio.getAspectRatioTitle();
        mAspectRatioX = aspectRatio.getAspectRatioX();
        mAspectRatioY = aspectRatio.getAspectRatioY();
        update();
    }

    public float getAspectRatio(boolean toggleRatio) {
        if (toggleRatio && mAspectRatio != 0) {
            float x = mAspectRatioX;
            mAspectRatioX = mAspectRatioY;
            mAspectRatioY = x;
            update();
        }
        return mAspectRatio;
    }

    private void update() {
        mAspectRatio = mAspectRatioX == 0 || mAspectRatioY == 0 ? 0 : mAspectRatioX / mAspectRatioY;
        setText(!TextUtils.isEmpty(mAspectRatioTitle) ? mAspectRatioTitle
                : (int) mAspectRatioX + ":" + (int) mAspectRatioY);
    }
}
