/*
 * Hooks activity lifecycle callbacks into leak watching. Each destroyed activity goes to
 * RefWatcher.watch. Each resumed activity's class name is stored on the RefWatcher. Started and
 * stopped events are counted so the code can tell when no activity is visible. On such a stop, if
 * the report interval has passed, it calls ensureGo and reports the RefWatcher's referenceMap
 * counts through the dependence's onReport under "jvmLeak".
 */
package com.alipay.iot.apm.leakcanary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.iot.apm.APMConfigs;
import com.alipay.iot.apm.utils.ActivityLifecycleCallbacksAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityRefWatcher {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    public static final int MONITOR_DURATION = 30 * 60 * 1000;
    public final Application application;
    public final RefWatcher refWatcher;

    /**
     * Starting at 0 compares the first stop against time since boot, so no report comes before the
     * device has been up for more than the interval.
     */
    public long lastMonitorTime = 0;
    /**
     * Copied once at construction, so changes to APMConfigs.DEBUG made later are not seen.
     */
    public boolean DEBUG = APMConfigs.DEBUG;

    final public Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new ActivityLifecycleCallbacksAdapter() {
                // Started minus stopped; 0 means no activity is in the started state.
                public int activities = 0;
                @Override
                public void onActivityDestroyed(Activity activity) {
                    refWatcher.watch(activity, activity.getClass().getName());
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    refWatcher.currentActivity = activity.getClass().getName();
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    activities++;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activities--;

                    long duration = SystemClock.elapsedRealtime() - lastMonitorTime;

                    // Example: the last visible activity stops, so activities goes from 1 to 0;
                    // with 2,000,000 ms since the last report and DEBUG off, 2,000,000 > 1,800,000
                    // and a report is built. With DEBUG on, the limit is 60,000 ms.
                    if (activities == 0 && duration > (DEBUG ? 1 * 60 * 1000 : MONITOR_DURATION)) {
                        refWatcher.ensureGo();
                        String extra;
                        Map<String, String> map = new HashMap<>();
                        StringBuffer sb = new StringBuffer();
                        for (Map.Entry<String, AtomicInteger> entry : refWatcher.referenceMap.entrySet()) {
                            if (sb.length() > 0) {
                                sb.append("|");
                            }
                            // Produces text such as keyA#2|keyB#1 from each map key and its
                            // current count.
                            sb.append(entry.getKey()).append("#").append(entry.getValue().get());
                        }
                        // An empty map sends no report, yet the timestamp below still advances, so
                        // the next check waits a full interval again.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            extra = sb.toString();
                            map.put("jvmLeak", extra);
                            refWatcher.apmCallback.getDependence().onReport("jvmLeak", map);
                        }

                        lastMonitorTime = SystemClock.elapsedRealtime();
                    }
                }
            };

    public ActivityRefWatcher(Application application, RefWatcher refWatcher) {
        this.application = application;
        this.refWatcher = refWatcher;
    }

    /**
     * Watches Activity lifecycle events to trigger automatic calls to {@link RefWatcher#watch(Object, String)}.
     */
    public static void install(Context context, RefWatcher refWatcher) {
        // The cast requires the application context to be an Application.
        Application application = (Application) context.getApplicationContext();
        ActivityRefWatcher activityRefWatcher = new ActivityRefWatcher(application, refWatcher);

        application.registerActivityLifecycleCallbacks(activityRefWatcher.lifecycleCallbacks);
    }

    public void stopWatchingActivities() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void watchActivities() {
        // Make sure you don't get installed twice.
        stopWatchingActivities();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
