package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/** Stand-in for androidx.core.widget.CompoundButtonCompat: the platform CompoundButton's button drawable. */
public final class CompoundButtonCompat {
    private CompoundButtonCompat() {
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
