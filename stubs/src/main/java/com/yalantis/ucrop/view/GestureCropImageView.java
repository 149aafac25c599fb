/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: a crop image view
 * that the user pinches to scale and drags to move; on release the picture is brought back to cover
 * the crop rectangle. Rotation is not offered.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureCropImageView extends CropImageView {
    private boolean mIsRotateEnabled = true;
    private boolean mIsScaleEnabled = true;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch scale has no bounds here, because this crop view does not override
                // postScale. uCrop's CropImageView applies a scale step only while the resulting
                // scale stays between its minimum and maximum.
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public boolean isRotateEnabled() {
        return mIsRotateEnabled;
    }

    /**
     * The flag is only stored and returned, and no gesture checks it, so rotation stays off
     * whatever is set. uCrop's view turns the picture with a two-finger twist while rotation is
     * enabled.
     */
    public void setRotateEnabled(boolean rotateEnabled) {
        mIsRotateEnabled = rotateEnabled;
    }

    public boolean isScaleEnabled() {
        return mIsScaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mIsScaleEnabled = scaleEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return super.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (mIsScaleEnabled) mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setImageToWrapCropBounds();
        return true;
    }
}
