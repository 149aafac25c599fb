/*
 * Keeps the screen size in static fields and converts between dp and pixels using the system
 * display density.
 */
package com.talvatia.pay.dialog.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size (read by getScreen) and dp / pixel conversion.
 */
public class ViewHelps {
    /**
     * Both fields stay zero until getScreen has run, and every caller shares them.
     */
    public static int widthPs;
    public static int heightPs;

    public static void getScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        widthPs = metrics.widthPixels;
        heightPs = metrics.heightPixels;
    }

    public static int dipToPx(float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 +
        // 0.5, so 11 px.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDip(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
