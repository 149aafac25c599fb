package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.ViewModelStoreOwner: what holds a ViewModelStore (activities, fragments). */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
