package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding.ViewBinding: what a generated binding class is, its root view. */
public interface ViewBinding {
    View getRoot();
}
