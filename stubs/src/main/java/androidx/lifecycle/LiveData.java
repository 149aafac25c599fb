/*
 * Tracks a version per value and per observer so that each observer gets a given value once, and
 * only while active.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core, not served): a value with a version;
 * observers bound to a lifecycle owner get the latest value while the owner is at least STARTED and are
 * removed when it is destroyed; observeForever observers always get it. postValue hands on to the main thread.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Object postLock = new Object();
    private Object data;
    private Object pendingData = NOT_SET;
    private int version = -1;
    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private static Handler mainHandler;

    private class Wrapper implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        int lastVersion = -1;

        Wrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        /**
         * No onActive or onInactive hooks exist or are called here, unlike androidx.
         */
        boolean active() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            considerNotify(this);
        }
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public LiveData() {
        data = NOT_SET;
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(Wrapper w) {
        if (!w.active() || w.lastVersion >= version || data == NOT_SET) return;
        w.lastVersion = version;
        w.observer.onChanged((T) data);
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        // Adding the same observer again with another owner is ignored here, while androidx throws
        // IllegalArgumentException.
        if (observers.containsKey(observer)) return;
        Wrapper w = new Wrapper(owner, observer);
        observers.put(observer, w);
        owner.getLifecycle().addObserver(w);
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) return;
        Wrapper w = new Wrapper(null, observer);
        observers.put(observer, w);
        considerNotify(w);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper w = observers.remove(observer);
        if (w != null && w.owner != null) w.owner.getLifecycle().removeObserver(w);
    }

    public void removeObservers(LifecycleOwner owner) {
        for (Wrapper w : new ArrayList<>(observers.values())) {
            if (w.owner == owner) removeObserver(w.observer);
        }
    }

    protected void setValue(T value) {
        // No main-thread check here; androidx throws IllegalStateException when setValue runs on a
        // background thread.
        version++;
        data = value;
        for (Wrapper w : new ArrayList<>(observers.values())) {
            if (observers.containsValue(w)) considerNotify(w);
        }
    }

    @SuppressWarnings("unchecked")
    protected void postValue(T value) {
        boolean post;
        synchronized (postLock) {
            post = pendingData == NOT_SET;
            pendingData = value;
        }
        if (!post) return;
        synchronized (LiveData.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> {
            Object v;
            synchronized (postLock) {
                v = pendingData;
                pendingData = NOT_SET;
            }
            setValue((T) v);
        });
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean hasActiveObservers() {
        for (Wrapper w : observers.values()) if (w.active()) return true;
        return false;
    }
}
