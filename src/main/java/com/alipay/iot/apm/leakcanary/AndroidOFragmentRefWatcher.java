/*
 * Watches framework android.app fragments for leaks. When a fragment is destroyed it is passed to
 * refWatcher.watch as "ActivityClass$FragmentSimpleName". When a fragment's view is destroyed, the
 * view is passed as the same name plus "$ViewSimpleName". watchFragments registers the callbacks
 * recursively on an activity's FragmentManager, so nested child fragments are covered too.
 */
package com.alipay.iot.apm.leakcanary;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;

public class AndroidOFragmentRefWatcher implements FragmentRefWatcher {

    public final RefWatcher refWatcher;

    public AndroidOFragmentRefWatcher(RefWatcher refWatcher) {
        this.refWatcher = refWatcher;
    }

    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {

                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
                    // Example: DetailFragment in com.x.MainActivity yields
                    // "com.x.MainActivity$DetailFragment"; getActivity must still be non-null
                    // here.
                    String fragmentName = fragment.getActivity().getClass().getName() + "$" + fragment.getClass().getSimpleName();
                    refWatcher.watch(fragment, fragmentName);
                }

                @Override
                public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
                    View view = fragment.getView();
                    // A fragment that never created a view has nothing to watch.
                    if (view != null) {
                        String fragmentName = fragment.getActivity().getClass().getName() + "$" + fragment.getClass().getSimpleName() + "$" + view.getClass().getSimpleName();
                        refWatcher.watch(view, fragmentName);
                    }
                }
            };

    @Override
    public void watchFragments(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
    }
}
