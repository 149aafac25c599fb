package com.talvatia.pay.saas.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's one Glide entry: image loads bound to the application.
 */
public class GlideHelp {

    public static RequestManager requestManager() {
        return Glide.with(AppInfoUtils.appContext);
    }
}
