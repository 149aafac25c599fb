package com.talvatia.pay.saas.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Image loading on the application's Glide, so a load outlives the screen that asked for it.
 */
public class GlideHelp {

    public static RequestManager requestManager() {
        return Glide.with(AppInfoUtils.appContext);
    }
}
