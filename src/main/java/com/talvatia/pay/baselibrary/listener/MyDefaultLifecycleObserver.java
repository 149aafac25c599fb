package com.talvatia.pay.baselibrary.listener;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A lifecycle observer whose callbacks all do nothing unless overridden.
 */
public interface MyDefaultLifecycleObserver extends DefaultLifecycleObserver {
}
