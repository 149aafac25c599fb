/*
 * Tracks objects that are expected to be garbage collected. Each watch call gets a random UUID key
 * that stays in retainedKeys until the object's weak reference appears on the shared queue.
 * referenceMap counts the still-uncollected objects per name. ensureGo forces a GC and drains the
 * queue. install builds the singleton once and hands it to the activity, service and fragment
 * watchers.
 */
package com.alipay.iot.apm.leakcanary;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.apm.APMConfigs;
import com.alipay.iot.apm.IAPMCallback;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 监控要检查释放的object
 */
public final class RefWatcher {
    public static final String TAG = "RefWatcher";
    public static RefWatcher sInstance;
    public final IAPMCallback apmCallback;

    public final Set<String> retainedKeys = new CopyOnWriteArraySet<>();

    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    /**
     * Weak references of watched objects, held until they are seen on the queue.
     */
    private final Map<String, KeyedWeakReference> watchedReferences = new ConcurrentHashMap<>();

    public String currentActivity;

    /**
     * Number of watched objects per name whose references have not yet been polled from the queue.
     */
    public final Map<String, AtomicInteger> referenceMap = new ConcurrentHashMap<>();

    public final GcTrigger gcTrigger = GcTrigger.DEFAULT;


    public RefWatcher(IAPMCallback callback) {
        this.apmCallback = callback;
    }

    private void checkNotNull(Object object, String name){
    }

    public static void install(Context context, IAPMCallback apmCallback){
        if(sInstance == null){
            sInstance = new RefWatcher(apmCallback);

            ActivityRefWatcher.install(context, sInstance);
            ServiceWatcher.install(context, sInstance);
            FragmentRefWatcher.Helper.install(context, sInstance);
        }
    }

    /**
     * object 是否可以释放
     */
    private boolean gone(KeyedWeakReference reference){
        return !retainedKeys.contains(reference.key);
    }

    /**
     * 释放引用
     */
    private void removeWeaklyReachableReferences(){
        KeyedWeakReference ref;
        // Each polled reference belongs to a collected object: its key and held reference are
        // dropped and its name's count decremented, and a non-positive count throws
        // IllegalStateException.
        while ((ref = (KeyedWeakReference) queue.poll()) != null) {
            retainedKeys.remove(ref.key);
            watchedReferences.remove(ref.key);

            AtomicInteger count = referenceMap.get(ref.name);
            if(count.get() > 0){
                count.decrementAndGet();
            }else{
                throw new IllegalStateException("count is null");
            }
        }
    }

    public void clearWatchedReferences(){
        // Only the keys are cleared; counts and held references remain until their references
        // reach the queue.
        retainedKeys.clear();
    }

    public void ensureGo(){
        if(isEmpty()){
            return ;
        }
        // 1. 主动GC
        gcTrigger.runGc();
        // 2. 释放已被回收的引用
        removeWeaklyReachableReferences();
    }



    public Set<String> getRetainedKeys() {
        // Returns a copy, so callers get a snapshot unaffected by later watches or drains.
        return new HashSet<>(retainedKeys);
    }

    public boolean isEmpty(){
        // Drains the queue first, so objects collected since the last drain no longer count as
        // retained.
        removeWeaklyReachableReferences();
        return retainedKeys.isEmpty();
    }

    public void watch(Object watchedReference) {
        watch(watchedReference, "");
    }

    public void watch(Object watchedReference, String referName){
        checkNotNull(watchedReference, "watchedReference");
        checkNotNull(referName, "referenceName");

        long watchStartNanoTime = System.nanoTime();
        if(APMConfigs.DEBUG) Log.d(TAG, "RefWatcher watch " + referName);
        // A fresh key per call means watching the same object twice tracks it twice and adds 2 to
        // its name's count.
        String key = UUID.randomUUID().toString();

        retainedKeys.add(key);
        AtomicInteger count = referenceMap.get(referName);
        if(count == null){
            referenceMap.put(referName, new AtomicInteger(1));
        }else{
            count.incrementAndGet();
        }

        // 创建KeyedWeakReference 对象,KeyedWeakReference关联ReferenceQueue
        final KeyedWeakReference reference = new KeyedWeakReference(watchedReference, key, referName, queue);
        // Keeping the reference object strongly reachable lets the JVM enqueue it once the watched
        // object is collected.
        watchedReferences.put(key, reference);
        removeWeaklyReachableReferences();
    }
}
