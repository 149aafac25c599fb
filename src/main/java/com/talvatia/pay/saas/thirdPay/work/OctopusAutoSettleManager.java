/*
 * Runs a repeating automatic settlement for the THIRD_OCTOPUS channel from one shared instance on
 * the main looper. init turns scheduling on, and refresh reads the configured interval in seconds,
 * cancels any pending run and posts the next one. Each run checks for channel settings, a live
 * current activity and an earlier run that is still waiting; when any check fails it skips to the
 * next interval, and otherwise it starts goSettle. The result callback clears the settling flag,
 * re-reads the interval and schedules the next run, or a one-minute retry when the device reports
 * busy.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.thirdPay.OnThirdPayListener;
import com.talvatia.pay.saas.thirdPay.ThirdOrderPayManager;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.utils.DateFormatCacher;

import java.util.Date;

/**
 * Octopus automatic settlement manager.
 * Uses system millisecond time and reschedules after each settlement result.
 */
public class OctopusAutoSettleManager {

    private static final String TAG = "OctopusAutoSettle";
    /**
     * Retry delay after an OCTOPUS_DEVICE_BUSY result: 60 000 ms.
     */
    private static final long LOCK_BUSY_RETRY_DELAY_MS = 60 * 1000L;

    /** No automatic settlement. */
    public static final String TIME_NO_SETTLE = "0";
    /** Twenty-four-hour interval. */
    public static final String TIME_TWENTY_FOUR_HOURS = "86400";
    /** One-hour interval. */
    public static final String TIME_ONE_HOUR = "3600";
    /** Twelve-hour interval. */
    public static final String TIME_TWELVE_HOURS = "43200";
    /** Three-hour interval. */
    public static final String TIME_THREE_HOURS = "10800";
    /** Twenty-second interval for debugging. */
    public static final String TIME_DEBUG_TWENTY_SECONDS = "20";

    private static final OctopusAutoSettleManager INSTANCE = new OctopusAutoSettleManager();

    /**
     * Runs are posted on the main looper, so doSettle always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long intervalMillis = 0;
    /**
     * True from the start of goSettle until its listener fires or the call throws; it is used to
     * skip overlapping runs.
     */
    private boolean settling = false;
    /**
     * Until init sets this, refresh does nothing, so a config change before start schedules
     * nothing.
     */
    private boolean started = false;

    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            doSettle();
        }
    };

    private OctopusAutoSettleManager() { }

    /**
     * Start scheduling.
     */
    public void init() {
        started = true;
        refresh();
    }

    /**
     * Reschedule from the current system millisecond time.
     */
    public void refresh() {
        if (!started) {
            return;
        }
        // The pending run is dropped first, so a changed interval counts from now instead of
        // stacking a second run, and turning settlement off leaves nothing queued.
        handler.removeCallbacks(settleRunnable);

        intervalMillis = getConfigIntervalMillis();
        if (intervalMillis <= 0) {
            XLog.i(TAG + " auto settle disabled");
            return;
        }

        scheduleNext();
    }

    private long getConfigIntervalMillis() {
        String value = SSAppConfig.getLocalConfig().getOctopusAutoSettleTime();
        // An empty value or "0" means off.
        if (TextUtils.isEmpty(value) || TIME_NO_SETTLE.equals(value)) {
            return 0;
        }

        long seconds;
        try {
            seconds = Long.parseLong(value);
        } catch (Exception e) {
            XLog.e(TAG + " parse interval error " + value, e);
            return 0;
        }
        // Example: "43200" becomes 43 200 000 ms, twelve hours. A negative value gives a delay
        // below zero and so also counts as off.
        return seconds * 1000L;
    }

    private void scheduleNext() {
        scheduleDelay(intervalMillis, "next auto settle time");
    }

    private void scheduleLockBusyRetry() {
        scheduleDelay(LOCK_BUSY_RETRY_DELAY_MS, "lock busy retry auto settle time");
    }

    private void scheduleDelay(long delay, String label) {
        // With the interval at zero or below nothing is posted, so turning settlement off also
        // stops the chain, including the busy retry.
        if (intervalMillis <= 0) {
            return;
        }
        long nextTime = System.currentTimeMillis() + delay;
        XLog.i(TAG + " " + label + " "
                + DateFormatCacher.getYYYY_MM_dd_HHmmss().format(new Date(nextTime))
                + " delayMs=" + delay);
        // Removing first keeps at most one run pending.
        handler.removeCallbacks(settleRunnable);
        handler.postDelayed(settleRunnable, delay);
    }

    private void doSettle() {
        if (intervalMillis <= 0) {
            return;
        }
        // Skipped runs still schedule the next one, so the cycle keeps going.
        if (!hasOctopusSetting()) {
            XLog.i(TAG + " octopus setting empty, skip");
            scheduleNext();
            return;
        }

        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            XLog.i(TAG + " current activity empty, skip");
            scheduleNext();
            return;
        }
        // A run still waiting for its result blocks a new one, and the due run is pushed one
        // interval on.
        if (settling) {
            XLog.i(TAG + " settle is running, skip");
            scheduleNext();
            return;
        }

        settling = true;
        XLog.i(TAG + " start auto settle");
        try {
            ThirdOrderPayManager.getInstance().goSettle(activity, new OnThirdPayListener() {
                @Override
                public void onPayResult(ThirdPayAction payAction, ThirdPayEnum thirdPayEnum, HttpStatus status) {
                    settling = false;

                    if (status != null && status.success) {
                        XLog.i(TAG + " auto settle success");
                    } else if (status != null && "OCTOPUS_DEVICE_BUSY".equals(status.code)) {
                        XLog.e(TAG + " auto settle lock busy, retry after 1 minute " + status.msg);
                        // Re-reading the interval picks up config changes made while settling; if
                        // settlement is now off, the retry is not posted.
                        intervalMillis = getConfigIntervalMillis();
                        scheduleLockBusyRetry();
                        return;
                    } else {
                        XLog.e(TAG + " auto settle failed " + (status == null ? "" : status.msg));
                    }
                    intervalMillis = getConfigIntervalMillis();
                    scheduleNext();
                }
            });
        } catch (Exception e) {
            // An exception from goSettle clears the flag and moves on to the next interval, using
            // the interval read before this run.
            settling = false;
            XLog.e(TAG + " auto settle error", e);
            scheduleNext();
        }
    }

    private boolean hasOctopusSetting() {
        return SqliteProductManager.getInstance()
                .getPosSettingWithThird(ThirdPayEnum.THIRD_OCTOPUS.payId) != null;
    }

    public static OctopusAutoSettleManager getInstance() {
        return INSTANCE;
    }

}
