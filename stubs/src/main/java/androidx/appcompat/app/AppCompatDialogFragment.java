package androidx.appcompat.app;

import androidx.fragment.app.DialogFragment;

/** Stand-in for androidx.appcompat.app.AppCompatDialogFragment: a DialogFragment (plain platform Dialog). */
public class AppCompatDialogFragment extends DialogFragment {
    public AppCompatDialogFragment() {
    }
}
