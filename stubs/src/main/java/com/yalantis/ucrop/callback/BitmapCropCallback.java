/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry here serves: told when a crop has
 * been written (its output and the cut rectangle in source pixels) or has failed.
 */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
