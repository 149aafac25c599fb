/*
 * Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which no registry here
 * serves: what kind of path a picture has.
 */
package com.luck.picture.lib.config;

import android.text.TextUtils;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static boolean isHasHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http") || path.startsWith("https"));
    }

    public static boolean isContent(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("content://");
    }
}
