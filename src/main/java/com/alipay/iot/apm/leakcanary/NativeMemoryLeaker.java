/*
 * Samples this process's native memory on a dedicated handler thread and drives a native leak
 * tracer through JNI calls. start posts nativeStart to that thread and schedules a periodic
 * message. That message either writes a native trace when native PSS has grown by a threshold, or
 * only records statistics. stop queues a message that calls nativeStop. getMemPss refreshes the
 * shared static sMemInfo and nativeSwappedOutPss, which the trace calls and getMemStatistics then
 * read, so it must run before them.
 */
package com.alipay.iot.apm.leakcanary;

import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.system.Os;

import com.alipay.iot.apm.APMConfigs;
import com.alipay.iot.apm.IAPMCallback;
import com.alipay.iot.apm.utils.ReflectUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class NativeMemoryLeaker {
    public static final String TAG = "memleak";

    public final String mPath;
    public File mReport;

    public static NativeMemoryLeaker sInstance;
    public Object mLock = new Object();
    public boolean mStarted = false;

    public APMConfigs.NativeMemLeakConfig mConfig;

    /**
     * Lazily creates the singleton from the "native_memleak" monitor config, falling back to a
     * default NativeMemLeakConfig when that config is missing or of another type.
     */
    public static NativeMemoryLeaker getInstance(IAPMCallback apmCallback) {
        if (sInstance == null) {
            APMConfigs.BaseConfig base = apmCallback.getDependence().getConfigForMonitor("native_memleak");
            APMConfigs.NativeMemLeakConfig config;
            if (!(base instanceof APMConfigs.NativeMemLeakConfig)) {
                config = new APMConfigs.NativeMemLeakConfig();
            } else {
                config = (APMConfigs.NativeMemLeakConfig)base;
            }
            sInstance = new NativeMemoryLeaker(config);
        }
        return sInstance;
    }

    public NativeMemoryLeaker(APMConfigs.NativeMemLeakConfig config) {
        mConfig = config;
        mPath = APMConfigs.BaseConfig.dumpDirectory;
    }

    public class MemCheckHandler extends Handler {
        public final int mDumpThresholdKb;
        /**
         * start passes this in milliseconds (minutes * 60 * 1000, so 5 minutes gives 300000), and
         * it is used directly as the message delay.
         */
        public final long mIntervalMinutes;
        /**
         * Native PSS in kB at the last threshold-triggered trace; it starts at 0, so the first
         * check dumps once native PSS reaches the threshold.
         */
        public int mCurrentPss = 0;

        public MemCheckHandler(int dumpThresholdKb, long intervalMinutes, Looper looper) {
            super(looper);
            mDumpThresholdKb = dumpThresholdKb;
            mIntervalMinutes = intervalMinutes;
        }

        public void handleMessage(Message msg) {
            HashMap<String, Long> statistics = new HashMap<>();

            int currentPss;
            currentPss = getMemPss();

            String format = "yyyyMMdd_HHmmss";
            switch(msg.what) {
                case MESSAGE_STOP:
                    synchronized (mLock) {
                        nativeStop(sMemInfo.getTotalPss(), sMemInfo.nativePss, nativeSwappedOutPss);
                        mStarted = false;
                        // Clears any periodic message re-posted by a check that was already
                        // running when stop removed the pending ones.
                        removeMessages(MESSAGE_REPORT_DUMP);
                        removeMessages(MESSAGE_MEM_STATISTICS);
                    }
                    break;
                case MESSAGE_REPORT_DUMP:
                    // Dumps only when growth since the last trace reaches the threshold: with a
                    // 10240 kB threshold and a baseline of 50000, 55000 kB is skipped, while 60240
                    // kB triggers a trace and becomes the new baseline.
                    if (currentPss >= mCurrentPss + mDumpThresholdKb) {
                        nativeWriteTrace(sMemInfo.getTotalPss(), sMemInfo.nativePss, nativeSwappedOutPss);

                        mCurrentPss = currentPss;
                    }
                    sendEmptyMessageDelayed(MESSAGE_REPORT_DUMP, mIntervalMinutes);
                    break;
                case MESSAGE_MEM_STATISTICS:
                    sendEmptyMessageDelayed(MESSAGE_MEM_STATISTICS, mIntervalMinutes);
                    break;
                default:
                    // Unknown messages return before the report line is written; each of the three
                    // handled cases, stop included, appends one line.
                    return;
            }
            String time = new SimpleDateFormat(format).format(new Date());
            appendToReport(time, getMemStatistics(time));
        }
    };

    /**
     * On first use this creates the report file mem-statistics_<pid>_<time>.txt under the dump
     * directory. Nothing is written when the directory is null, when creation throws, or when that
     * file already exists, since mReport then stays null and the next call retries with its own
     * time.
     */
    private void appendToReport(String time, String tag) {
        if (mReport == null) {
            if (mPath != null) {
                StringBuffer pathBuffer = new StringBuffer(mPath).append("/mem-statistics_");
                pathBuffer.append(Os.getpid()).append("_");
                pathBuffer.append(time).append(".txt");

                File file = new File(pathBuffer.toString());
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    mReport = file;
                }

            }
        }
        if (mReport != null) {
            try {
                FileWriter writer = new FileWriter(mReport, true);
                BufferedWriter bufferWriter = new BufferedWriter(writer);
                bufferWriter.write(tag + "\n");
                bufferWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public MemCheckHandler mMemCheckHandler;
    public HandlerThread mMemCheckThread;

    public final int MESSAGE_REPORT_DUMP = 1;
    public final int MESSAGE_MEM_STATISTICS = 2;
    public final int MESSAGE_STOP = 3;

    public static Debug.MemoryInfo sMemInfo = new Debug.MemoryInfo();

    /**
     * Returns native PSS plus swapped-out native PSS in kB, for example 40000 + 2000 = 42000; the
     * swapped value is read by reflection and counts as 0 if that read fails.
     */
    public static int getMemPss() {
        Debug.getMemoryInfo(sMemInfo);
        int swappedOutPss = 0;
        try {
            swappedOutPss = (int) ReflectUtils.get(sMemInfo.getClass(), "nativeSwappedOutPss", sMemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nativeSwappedOutPss = swappedOutPss;

        return sMemInfo.nativePss + nativeSwappedOutPss;
    }

    public static int nativeSwappedOutPss;
    /**
     * Builds "time;" plus the native statistics text, then TotalPss, NativePss and SwappedPss in
     * kB, using values cached by the last getMemPss call.
     */
    public static String getMemStatistics(String time) {
        StringBuffer statistics = new StringBuffer(time).append(";");
        statistics.append(nativeGetMemStatistics());
        statistics.append("TotalPss ").append(sMemInfo.getTotalPss()).append("kb;");
        statistics.append("NativePss ").append(sMemInfo.nativePss).append("kb;");
        statistics.append("SwappedPss ").append(nativeSwappedOutPss).append("kb;");
        return statistics.toString();
    }

    public static native void nativeWriteTrace(int totalPss, int nativePss, int swappedPss);

    public static native void nativeStart(long allocLimitSize, boolean enableBacktrace, int backtraceDepth, boolean enableVss, String dumpDirectory, String soWhiteList, String soBlackList);

    public static native void nativeStop(int totalPss, int nativePss, int swappedPss);

    public static native String nativeGetMemStatistics();

    /**
     * public method for external call
     */
    public void dump() {
        // Writes a trace regardless of the threshold and leaves the handler's baseline unchanged.
        getMemPss();
        nativeWriteTrace(sMemInfo.getTotalPss(), sMemInfo.nativePss, nativeSwappedOutPss);
    }

    /**
     * The handler thread is created once and reused across start and stop cycles. mStarted becomes
     * true only when the posted task runs. The first scheduled message is a trace check when
     * backtraces are enabled, otherwise statistics only.
     */
    public void start() {
        synchronized (mLock) {
            if (mStarted) {
                return;
            }
        }
        if (mMemCheckHandler == null) {
            mMemCheckThread = new HandlerThread("MemoryCheckThread");
            mMemCheckThread.start();
            mMemCheckHandler = new MemCheckHandler(mConfig.dumpThresholdKb, mConfig.memoryCheckIntervalMinutes * 60L * 1000/*ms*/, mMemCheckThread.getLooper());
        }
        mMemCheckHandler.post(()-> {
            synchronized (mLock) {
                nativeStart(mConfig.allocLimitSize, mConfig.enableBacktrace, mConfig.backtraceDepth, mConfig.enableVss, APMConfigs.BaseConfig.dumpDirectory, mConfig.soWhiteList, mConfig.soBlackList);
                mStarted = true;
            }
            mMemCheckHandler.sendEmptyMessageDelayed(mConfig.enableBacktrace ? MESSAGE_REPORT_DUMP : MESSAGE_MEM_STATISTICS, mConfig.memoryCheckIntervalMinutes * 60L * 1000/*ms*/);
        });
    }

    /**
     * Removes pending periodic messages and queues at most one stop message; the native tracer is
     * then stopped on the handler thread.
     */
    public void stop() {
        mMemCheckHandler.removeMessages(MESSAGE_REPORT_DUMP);
        mMemCheckHandler.removeMessages(MESSAGE_MEM_STATISTICS);
        if (!mMemCheckHandler.hasMessages(MESSAGE_STOP)) {
            mMemCheckHandler.sendEmptyMessage(MESSAGE_STOP);
        }
    }
}
