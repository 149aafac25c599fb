/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves. There is no crop
 * screen here: start() cuts the centred largest rectangle of the asked aspect ratio out of the source
 * picture (the whole picture when no ratio is set), writes it to the destination Uri and hands the
 * result to the fragment's onActivityResult under the request code, as the crop screen would.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.util.ArrayList;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int MAX_SIDE = 4096;

    private final Uri mSource;
    private final Uri mDestination;
    private final ArrayList<String> mDataSource;
    private Options mOptions = new Options();
    private UCropImageEngine mImageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        mSource = source;
        mDestination = destination;
        mDataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        mOptions = options;
        return this;
    }

    /** Kept for the thumbnails of a crop screen, which this stand-in does not show. */
    public void setImageEngine(UCropImageEngine engine) {
        mImageEngine = engine;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int resultCode;
        try {
            Bitmap source = BitmapLoadUtils.decode(context, mSource, MAX_SIDE);
            float ratio = mOptions.mAspectRatioX > 0 && mOptions.mAspectRatioY > 0
                    ? mOptions.mAspectRatioX / mOptions.mAspectRatioY : 0;
            Rect r = BitmapLoadUtils.centerRect(source.getWidth(), source.getHeight(), ratio);
            Bitmap cut = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
            String path = String.valueOf(mDestination.getPath()).toLowerCase();
            Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : path.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
            BitmapLoadUtils.write(context, cut, mDestination, format, 90);
            data.putExtra(EXTRA_INPUT_URI, mSource);
            data.putExtra(EXTRA_OUTPUT_URI, mDestination);
            data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cut.getWidth());
            data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cut.getHeight());
            resultCode = Activity.RESULT_OK;
        } catch (Exception | OutOfMemoryError e) {
            data.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }

    /** The crop screen's settings: without a screen only the aspect ratio counts; the others style nothing. */
    public static class Options {
        float mAspectRatioX;
        float mAspectRatioY;

        public void withAspectRatio(float x, float y) {
            mAspectRatioX = x;
            mAspectRatioY = y;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }
    }
}
