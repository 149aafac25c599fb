package androidx.activity.result;

/** Stand-in for androidx.activity.result.ActivityResultCallback: gets the parsed result of a launch. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
