package com.talvatia.pay.saas.pictureselector;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture picker's image loading, done by Glide.
 */
public class GlideUtils {

    public static ImageEngine createGlideEngine() {
        return (context, url, imageView) -> Glide.with(context).load(url).into(imageView);
    }
}
