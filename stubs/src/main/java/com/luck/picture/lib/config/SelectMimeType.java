/*
 * Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which no registry here
 * serves: which media a picker offers.
 */
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;

    private SelectMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
