/*
 * Extends the platform class; the library's extends ContextWrapper.
 */
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for androidx.appcompat.view.ContextThemeWrapper: the platform ContextThemeWrapper. */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper() {
        super();
    }

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
