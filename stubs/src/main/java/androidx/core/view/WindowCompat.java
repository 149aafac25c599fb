package androidx.core.view;

import android.view.Window;

/** Stand-in for androidx.core.view.WindowCompat: decor fitting on the platform Window. */
public final class WindowCompat {
    private WindowCompat() {
    }

    /**
     * Needs API 30; androidx also supports older releases.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static WindowInsetsControllerCompat getInsetsController(Window window, android.view.View view) {
        return new WindowInsetsControllerCompat(window, view);
    }
}
