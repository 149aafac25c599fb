package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Stand-in for androidx.core.view.WindowInsetsCompat: wraps the platform WindowInsets. */
public class WindowInsetsCompat {
    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * No null check; androidx rejects null insets at once.
     */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    public boolean isVisible(int typeMask) {
        return insets.isVisible(typeMask);
    }

    /**
     * Gives platform Insets, not androidx.core.graphics.Insets as androidx does.
     */
    public Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }

    /** Inset type masks, the platform's. */
    public static final class Type {
        private Type() {
        }

        public static int ime() {
            return WindowInsets.Type.ime();
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
