/*
 * Measures frames per second by counting countFrame calls over windows of at least one second of
 * elapsedRealtimeNanos time, and keeps the last rate for checkFps. staggeredLog logs that rate at
 * most about once a second, and countAndLog does both for each frame. pause stops counting and
 * resets all state, so a later resume starts a fresh window. Every method synchronizes on the
 * instance, so frame callbacks and readers can run on different threads.
 */
package com.alipay.iot.apm.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 * Frame per Seconds Counter
 */
public class FpsCounter {
    public final static String TAG = "FpsCounter";
    public final static long NANO_PER_SECOND = (long) 1e9;
    public int mFrameCount = 0;
    public long mLastTime = 0;
    public long mLastPrintTime = 0;
    public double mLatestFps = 0;

    public boolean mPause = false;

    public synchronized void pause() {
        mPause = true;
        clear();
    }

    public synchronized void resume() {
        mPause = false;
    }

    public synchronized double checkFps() {
        return mLatestFps;
    }

    public synchronized void clear() {
        mFrameCount =0;
        mLastTime = 0;
        mLastPrintTime = 0;
        mLatestFps = 0;
    }

    public synchronized boolean countAndLog() {
        boolean returnValue = countFrame();
        staggeredLog();
        return returnValue;
    }

    /**
     * call this in frame callback
     * @return if fps updated.
     */
    public synchronized boolean countFrame() {
        if (mPause) return false;

        boolean returnValue = false;
        long curTime;

        mFrameCount++;
        curTime = SystemClock.elapsedRealtimeNanos();
        // A zero mLastTime means no window is open, so the first frame after a reset starts one
        // while still being counted.
        if (mLastTime == 0) mLastTime = curTime;

        // For example, 61 counted frames over 1.02 s gives 1e9 / 1.02e9 * 61, about 59.8 fps.
        if (curTime > mLastTime + NANO_PER_SECOND) {
            mLatestFps = (double)NANO_PER_SECOND /
                    (curTime - mLastTime) *
                    mFrameCount;
            mFrameCount = 0;
            mLastTime = curTime;
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Log info every seconds if new info arrived.
     */
    public synchronized void staggeredLog() {
        if (mPause) return;
        // The first call anchors print timing to the start of the current window.
        if (mLastPrintTime == 0) {
            mLastPrintTime = mLastTime;
        }
        // Logs only once mLastTime has advanced more than a second past the last print, which
        // means a newer rate exists; the int cast truncates, so 59.8 is logged as 59.
        if (mLastTime > mLastPrintTime + NANO_PER_SECOND) {
            mLastPrintTime = mLastTime;
            Log.d(TAG, "Latest fps is " + (int)mLatestFps);
        }
    }
}
