package androidx.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for androidx.savedstate.SavedStateRegistryOwner: the common type of activities and fragments
 * (served libraries' bytecode names it); no saved-state registry is kept here.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
}
