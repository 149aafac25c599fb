package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/** Stand-in for androidx.core.widget.ImageViewCompat: image tint on the platform ImageView. */
public class ImageViewCompat {
    private ImageViewCompat() {
    }

    public static void setImageTintList(ImageView view, ColorStateList tintList) {
        view.setImageTintList(tintList);
    }

    public static ColorStateList getImageTintList(ImageView view) {
        return view.getImageTintList();
    }
}
