/*
 * Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which no registry here
 * serves: the settings of one pick (camera or gallery); forResult starts it.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectorSystemFragment;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelectionModel {
    private final Activity activity;
    public final int chooseMode;
    public final boolean isCamera;
    public String cameraImageFileName;
    public CropFileEngine cropEngine;
    public CompressFileEngine compressEngine;
    public ImageEngine imageEngine;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    public int requestedOrientation = -1;

    PictureSelectionModel(Activity activity, int chooseMode, boolean isCamera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.isCamera = isCamera;
    }

    public PictureSelectionModel setOutputCameraImageFileName(String fileName) {
        cameraImageFileName = fileName;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        cropEngine = engine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    /** Kept for a picker screen's grid, which the system picker replaces here. */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** Kept for a picker screen's grid, which the system picker replaces here. */
    public PictureSelectionModel setImageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /** Kept for a picker screen, which the system picker replaces here. */
    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("PictureSelector needs a FragmentActivity");
        }
        PictureSelectorSystemFragment.start((FragmentActivity) activity, this, listener);
    }
}
