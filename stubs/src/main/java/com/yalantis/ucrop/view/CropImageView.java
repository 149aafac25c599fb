/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: keeps a crop
 * rectangle of the target aspect ratio centred in the view, keeps the picture covering it, and cuts
 * and writes what lies under it.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.util.BitmapLoadUtils;

public class CropImageView extends TransformImageView {
    /** 0: the picture's own ratio. */
    private float mTargetAspectRatio;
    protected final RectF mCropRect = new RectF();
    OverlayView mOverlayView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mBitmap != null) onImageLaidOut();
    }

    private float ratio() {
        if (mTargetAspectRatio > 0) return mTargetAspectRatio;
        return mBitmap == null ? 1f : (float) mBitmap.getWidth() / mBitmap.getHeight();
    }

    @Override
    protected void onImageLaidOut() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mBitmap == null || w <= 0 || h <= 0) return;
        Rect r = BitmapLoadUtils.centerRect(w, h, ratio());
        r.offset(getPaddingLeft(), getPaddingTop());
        mCropRect.set(r);
        if (mOverlayView != null) mOverlayView.setCropViewRect(mCropRect);
        // the picture starts centred on the crop rectangle and just covering it
        float scale = Math.max(mCropRect.width() / mBitmap.getWidth(), mCropRect.height() / mBitmap.getHeight());
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postScale(scale, scale);
        mCurrentImageMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * scale / 2,
                mCropRect.centerY() - mBitmap.getHeight() * scale / 2);
        setImageMatrix(mCurrentImageMatrix);
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mCurrentImageMatrix.mapRect(bounds);
        return bounds;
    }

    /** Scales the picture up and moves it back until it covers the whole crop rectangle. */
    public void setImageToWrapCropBounds() {
        if (mBitmap == null || mCropRect.isEmpty()) return;
        RectF bounds = imageBounds();
        float grow = Math.max(mCropRect.width() / bounds.width(), mCropRect.height() / bounds.height());
        if (grow > 1f) {
            postScale(grow, mCropRect.centerX(), mCropRect.centerY());
            bounds = imageBounds();
        }
        float dx = bounds.left > mCropRect.left ? mCropRect.left - bounds.left
                : bounds.right < mCropRect.right ? mCropRect.right - bounds.right : 0;
        float dy = bounds.top > mCropRect.top ? mCropRect.top - bounds.top
                : bounds.bottom < mCropRect.bottom ? mCropRect.bottom - bounds.bottom : 0;
        postTranslate(dx, dy);
    }

    /**
     * Cuts the part of the picture under the crop rectangle (the centred largest rectangle of the
     * target ratio when the view has not been laid out) and writes it to the output Uri.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback cropCallback) {
        try {
            if (mBitmap == null || mImageOutputUri == null) throw new IllegalStateException("no picture loaded");
            Rect cut;
            if (mCropRect.isEmpty()) {
                cut = BitmapLoadUtils.centerRect(mBitmap.getWidth(), mBitmap.getHeight(), ratio());
            } else {
                setImageToWrapCropBounds();
                Matrix inverse = new Matrix();
                mCurrentImageMatrix.invert(inverse);
                RectF inImage = new RectF(mCropRect);
                inverse.mapRect(inImage);
                cut = new Rect(Math.max(0, Math.round(inImage.left)), Math.max(0, Math.round(inImage.top)),
                        Math.min(mBitmap.getWidth(), Math.round(inImage.right)),
                        Math.min(mBitmap.getHeight(), Math.round(inImage.bottom)));
            }
            Bitmap out = Bitmap.createBitmap(mBitmap, cut.left, cut.top, cut.width(), cut.height());
            BitmapLoadUtils.write(getContext(), out, mImageOutputUri, compressFormat, compressQuality);
            if (cropCallback != null) {
                cropCallback.onBitmapCropped(mImageOutputUri, cut.left, cut.top, out.getWidth(), out.getHeight());
            }
        } catch (Exception e) {
            if (cropCallback != null) cropCallback.onCropFailure(e);
        }
    }
}
