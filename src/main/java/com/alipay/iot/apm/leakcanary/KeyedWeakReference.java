/*
 * Weak reference that carries a key and a display name, so an entry taken from the reference queue
 * after its referent is collected can be matched back to what was watched.
 * Preconditions.checkNotNull checks all four constructor arguments.
 */
package com.alipay.iot.apm.leakcanary;

import com.alipay.iot.apm.utils.Preconditions;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class KeyedWeakReference extends WeakReference<Object> {
    public final String key;
    public final String name;

    public KeyedWeakReference(Object referent, String key, String name,
                              ReferenceQueue<Object> referenceQueue) {
        // Both checks run inside the super call, because Java requires super to come first.
        super(Preconditions.checkNotNull(referent, "referent"), Preconditions.checkNotNull(referenceQueue, "referenceQueue"));
        this.key = Preconditions.checkNotNull(key, "key");
        this.name = Preconditions.checkNotNull(name, "name");
    }
}
