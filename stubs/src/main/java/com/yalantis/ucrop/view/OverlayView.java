/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: dims what lies
 * outside the crop rectangle and draws its frame.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private final RectF mCropViewRect = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDimPaint.setColor(0x8C000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public void setCropViewRect(RectF rect) {
        mCropViewRect.set(rect);
        invalidate();
    }

    /**
     * Only the dimmed surround and the white frame are drawn. uCrop's overlay also draws a grid of
     * lines inside the crop rectangle by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) return;
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, mCropViewRect.top, mDimPaint);
        canvas.drawRect(0, mCropViewRect.bottom, w, h, mDimPaint);
        canvas.drawRect(0, mCropViewRect.top, mCropViewRect.left, mCropViewRect.bottom, mDimPaint);
        canvas.drawRect(mCropViewRect.right, mCropViewRect.top, w, mCropViewRect.bottom, mDimPaint);
        canvas.drawRect(mCropViewRect, mFramePaint);
    }
}
