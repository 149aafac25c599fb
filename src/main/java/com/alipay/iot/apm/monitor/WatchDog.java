/*
 * Watches app threads for stalls and reports them, along with native crash, ANR, trace and
 * file-descriptor events, through an IAPMCallback dependence. One background thread wakes every
 * sample interval and applies queued add and remove requests. It then has each HandlerChecker post
 * a probe onto its thread's queue and waits. A checker whose probe has not run within its timeout
 * is reported with its stack, and the process is signalled once for a system trace. Checkers and
 * the pending lists are shared with callers and are touched only while holding the WatchDog
 * monitor. The static sConfig must be set by getInstance(context, callback) before the constructor
 * runs, because every interval and switch is read from it.
 */
package com.alipay.iot.apm.monitor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iot.apm.APMBox;
import com.alipay.iot.apm.APMConfigs;
import com.alipay.iot.apm.APMHolder;
import com.alipay.iot.apm.IAPMCallback;
import com.alipay.iot.apm.utils.AppInfo;
import com.alipay.iot.apm.utils.SimplingUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

/**
 * Runs its own loop in run(). It is started lazily by the first addThread or addMonitor call, and
 * mStart keeps start() from being called twice.
 */
public class WatchDog extends Thread {
    public static final String TAG = "Watchdog";

    /**
     * Type codes understood by postNativeEvent. Any other value maps to neither a file key nor an
     * event, so nothing is reported.
     */
    public static final int kAnrEvent = 2;
    public static final int kDebuggerEvent = 3;
    public static final int kCrashTombstone = 1;
    public static final int kJavaCrashEvent = 4;
    public static final int kPerfettoEvent = 5;
    public static final int kCrashMinidump = 6;
    public static final int kMemLeakReport = 7;

    public final boolean monitorANR;

    /**
     * Guards sIsAnrDumped so that triggerAnrDump sends its signal at most once.
     */
    public static final Object sLock = new Object();
    /**
     * Set after the first signal and never cleared in this class. Later blocks are still reported
     * but raise no new system dump.
     */
    public static boolean sIsAnrDumped;
    public static WatchDog sInstance;
    /**
     * Replaced on every getInstance(context, callback) call, even after the instance exists, but
     * the final interval fields below keep the values read when the instance was built.
     */
    public static APMConfigs.Watchdog sConfig;

    /**
     * Length of one watchdog cycle. addThread rejects timeouts below twice this value, so a thread
     * must stay blocked across at least two cycles before it can be flagged.
     */
    public final long mSampleInterval;
    /**
     * Default timeout used by addThread(Looper).
     */
    public final long mWarningInterval;
    /**
     * Timeout for the shared checker that addMonitor creates.
     */
    public final long mMonitorTimeoutMillis;

    public final OpenFdMonitor mOpenFdMonitor;

    public final IAPMCallback mCallback;

    /**
     * Created on the first addMonitor call and reused for every later monitor.
     */
    public HandlerChecker mMonitorChecker;
    /**
     * Checkers scanned each cycle. They are read and changed only inside synchronized (this),
     * mostly from run().
     */
    public final ArrayList<HandlerChecker> mHandlerCheckers = new ArrayList<>();

    /**
     * Requests queued by addThread, addMonitor and removeThread while the loop runs. run() applies
     * them at the top of the next cycle: adds first, then removals by looper, then removals by
     * handler.
     */
    public final ArrayList<HandlerChecker> mPendingCheckers = new ArrayList<>();
    public final ArrayList<Looper> mPendingToRemovedLoops = new ArrayList<>();
    public final ArrayList<Handler> mPendingToRemovedHandlers = new ArrayList<>();
    public boolean mStart = false;

    public boolean mLowAnrReported = false;
    public boolean mHighAnrReported = false;
    public boolean mMonitorReported = false;

    /**
     * Set from sampling in the constructor. When true, main looper message history is appended to
     * ANR trace files and attached to main-thread block reports.
     */
    public static boolean recordMainLooperMessage = false;


    /**
     * Reads sConfig directly, so it throws NullPointerException if sConfig was never set;
     * getInstance(context, callback) sets it first.
     */
    public WatchDog(Context context, IAPMCallback callback){
        mSampleInterval = sConfig.sampleInterval;
        mWarningInterval = sConfig.warningInterval;
        mMonitorTimeoutMillis = sConfig.monitorTimeoutMillis;
        mOpenFdMonitor = OpenFdMonitor.create(callback);
        mCallback = callback;
        monitorANR = sConfig.monitorANR;
        if(sConfig.monitorCrash) {
            nativeInitCrash(context.getApplicationInfo().nativeLibraryDir,APMConfigs.BaseConfig.dumpDirectory,sConfig.miniDump);
            JavaCrashHandler.getInstance(context, APMConfigs.BaseConfig.dumpDirectory);
        }
        if(monitorANR) {
            nativeHookAnrHandler(APMConfigs.BaseConfig.dumpDirectory);
        }

        // 订阅 主线程消息回调
        if(APMConfigs.BaseConfig.utdid == null){
            // Fills a missing utdid before the hit test below, which takes it as input.
            APMConfigs.BaseConfig.utdid = AppInfo.getSerial(context);
        }
        recordMainLooperMessage = SimplingUtils.isHitTest(sConfig.hitRateOfMainLooperMessage, APMConfigs.BaseConfig.utdid);
        if(recordMainLooperMessage){
            LooperMonitor.setMessageThresholdMillis(sConfig.messageThresholdMillis);
            // historyMsgRecorder is set on this listener. The history that postNativeEvent and
            // reportAnrEvent read through getCopiedHistoryMQ is only used when this branch ran.
            LooperMonitor.LooperDispatchListener listener = new LooperMonitor.LooperDispatchListener() {
                @Override
                public boolean isValid() {
                    return true;
                }
            };
            listener.historyMsgRecorder = true;
            LooperMonitor.register(listener);
        }
    }
    /**
     * Returns null until getInstance(context, callback) has run once.
     */
    public static WatchDog getInstance(){
        return sInstance;
    }
    /**
     * Only the first call builds the instance, but every call overwrites sConfig. A config that is
     * not an APMConfigs.Watchdog, including null, falls back to default Watchdog values.
     */
    public static WatchDog getInstance(Context context, IAPMCallback callback){
        APMConfigs.BaseConfig config = callback.getDependence().getConfigForMonitor("watchdog");
        sConfig = config instanceof APMConfigs.Watchdog ? (APMConfigs.Watchdog) config : new APMConfigs.Watchdog();

        if(sInstance == null){
            sInstance = new WatchDog(context, callback);
        }

        return sInstance;
    }

    /**
     * Watches one Handler's thread in one of two modes. With registered monitors it posts itself
     * and runs them on that thread. With none it posts a small feed task and uses mDogFeed to
     * notice when that task has not run. isOverdueLocked then flags the thread once mCompleted
     * stays false past mRuntimeWaitMax.
     */
    public final class HandlerChecker implements Runnable {
        public final Handler mHandler;
        public final String mName;

        public final long mWaitMax;
        public final Object mLock = new Object();
        public boolean mCompleted;//上次消息结束
        public long mStartTime;//开始时间
        public final int MAGIC_MESSAGE = Integer.MAX_VALUE;
        public long mOverdueMillis;//逾期时间
        /**
         * True once the last feed task has run, or before any was posted. Used only while
         * mMonitors is empty.
         */
        public boolean mDogFeed = true;
        /**
         * Current overdue threshold. It grows after each overdue report and returns to mWaitMax
         * once the thread answers.
         */
        public long mRuntimeWaitMax;

        /**
         * Weak references, so a registered monitor can still be collected, and run() drops cleared
         * ones. The copy-on-write list lets run() remove entries while iterating its snapshot.
         */
        public final CopyOnWriteArrayList<WeakReference<APMBox.Monitor>> mMonitors
                = new CopyOnWriteArrayList<>();

        public HandlerChecker(Handler handler, String name, long waitMaxMillis) {
            mHandler = handler;
            mName = name;
            mWaitMax = waitMaxMillis;
            mRuntimeWaitMax = waitMaxMillis;
            mCompleted = true;
        }

        /**
         * Ignores null, and ignores a monitor already present by identity after logging a warning.
         */
        public void addMonitor(APMBox.Monitor monitor) {
            if(monitor == null) {
                return;
            }

            for(WeakReference<APMBox.Monitor> weakRef : mMonitors) {
                if(weakRef.get() == monitor) {
                    Log.w(TAG, "monitor already added");
                    return;
                }
            }
            mMonitors.add(new WeakReference<>(monitor));
        }

        public long getWaitMaxMillis() {
            return mWaitMax;
        }

        /**
         * Captures the handler thread's stack at the moment of the call. reportAnrEvent uses it as
         * the blocked stack.
         */
        public StackTraceElement[] getBlockStackTrace(){
            StackTraceElement[] st = mHandler.getLooper().getThread().getStackTrace();
            return st;
        }

        /**
         * Prefers HandlerThread.getThreadId when the looper thread is a HandlerThread, and falls
         * back to the Java Thread id otherwise.
         */
        public long getThreadId() {
            Thread handlerThread = mHandler.getLooper().getThread();
            if (handlerThread instanceof HandlerThread) {
                return ((HandlerThread) handlerThread).getThreadId();
            }
            return handlerThread.getId();
        }

        public long getOverdueMillis() {
            return mOverdueMillis;
        }

        /**
         * run() removes a checker whose thread has died instead of reporting it.
         */
        public boolean isAlive() {
            return mHandler.getLooper().getThread().isAlive();
        }

        // @ WatchDog lock
        public boolean isOverdueLocked() {
            // Recomputes the time elapsed since the last start on every call, even when not
            // overdue, so getOverdueMillis reflects the current cycle.
            mOverdueMillis = SystemClock.uptimeMillis() - mStartTime;
            //每次逾期后放宽阈值：小于60s时加5s，否则加60s
            boolean isOverdue =!mCompleted && mOverdueMillis >= mRuntimeWaitMax;
            // With mWaitMax 10000, reports come at 10 s, 15 s, 20 s of stall and so on, since
            // mStartTime is kept while blocked. Past 60 s each step adds 60 s, for example 55 s,
            // then 60 s, then 120 s.
            if(isOverdue) {
                mRuntimeWaitMax += mRuntimeWaitMax < 60*1000 ? 5 * 1000 : 60 * 1000;
            }
            return isOverdue;
        }

        /**
         * Marks the checker idle so the next scheduleCheckLocked starts a fresh measurement.
         */
        public void reset() {
            synchronized (WatchDog.this) {
                mCompleted = true;
            }
        }

        /**
         * Runs on the watched thread after being posted at the front of its queue. A monitor that
         * blocks keeps mCompleted false and the checker overdue. Finishing restores the base
         * threshold.
         */
        @Override
        public void run() {
            Iterator<WeakReference<APMBox.Monitor>> iterator = mMonitors.iterator();
            while (iterator.hasNext()) {
                WeakReference<APMBox.Monitor> ref = iterator.next();
                APMBox.Monitor monitor = ref.get();
                if (monitor != null) {
                    monitor.monitor();
                } else {
                    mMonitors.remove(ref);
                }
            }

            synchronized (WatchDog.this) {
                mCompleted = true;
                mRuntimeWaitMax = mWaitMax;
            }
        }

        /**
         * Called each cycle from run() while the WatchDog monitor is held. With no monitors, a
         * feed task that has run leads to a new one being posted and the thread counted as
         * completed. A feed task still pending makes the first such cycle set mCompleted false and
         * start the clock. Later cycles return early, so mStartTime keeps that first moment.
         */
        public void scheduleCheckLocked() {
            synchronized (WatchDog.this) {
                if (mMonitors.isEmpty() && mDogFeed) {
                    mDogFeed = false;
                    // Posting at the front means the task waits only behind the message currently
                    // being handled.
                    mHandler.postAtFrontOfQueue(() -> {
                        synchronized (WatchDog.this) {
                            mDogFeed = true;
                            mRuntimeWaitMax = mWaitMax;
                        }
                    });
                    mCompleted = true;
                    return;
                }
            }

            // A probe from an earlier cycle is still outstanding, so the original start time is
            // kept and the measured stall keeps growing.
            if (!mCompleted) {
                return;
            }

            mCompleted = false;
            mStartTime = SystemClock.uptimeMillis();
            // With monitors, the checker itself is the probe, and its run() sets mCompleted back
            // to true.
            if (!mMonitors.isEmpty()) {
                mHandler.postAtFrontOfQueue(this);
            }
        }

    }

    public native void nativeMockNativeCrash(int type, boolean forkDump);

    private native void nativeInitCrash(String armBits, String dumpDirectory, boolean minidump);
    private native void nativeHookAnrHandler(String dumpDirectory);
    private native void nativeUnHookAnrHandler();

    /**
     * Maps an event type to a map key holding crashPath and to an event name for onReport.
     * Tombstone and minidump set only a key and no event, so they are not reported here. Nothing
     * is reported before sInstance exists.
     */
    public static void postNativeEvent(int type, String crashPath){
        Map<String,String> map = new HashMap<>();
        String key = "";
        String event = "";

        switch (type) {
            case kCrashTombstone:
                key = "tombstone";
                break;
            case kDebuggerEvent:
                key = "block_trace";
                event = "monitor_blocked";
                break;
            case kAnrEvent:

                // When sampling enabled recording, the main looper history is appended to the
                // trace file at crashPath before the ANR is reported.
                if(recordMainLooperMessage){
                    try (BufferedWriter bw = new BufferedWriter(new FileWriter(crashPath, true))) {
                        bw.write("main looper:\n");
                        for(Object object:LooperMonitor.getCopiedHistoryMQ()){
                            bw.write(object.toString() + "\n");
                        }
                        bw.flush();
                        bw.close();
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
                key = "anr_trace";
                event = "app_anr";
                break;
            case kJavaCrashEvent:
                // Uses the same string as both key and event name.
                event = "java_crash";
                key = event;
                break;
            case kPerfettoEvent:
                key = "perfetto";
                event = "perfetto_trace";
                break;
            case kCrashMinidump:
                key = "minidump";
                break;
            case kMemLeakReport:
                key = "memleak";
                event = "native-heap";
                break;
        }

        if(!TextUtils.isEmpty(key)) {
            map.put(key, crashPath);
        }

        if(sInstance != null && !TextUtils.isEmpty(event)) {
            sInstance.mCallback.getDependence().onReport(event, map);
        }
    }

    /**
     * The loop never exits. Its body holds this object's monitor except while wait() has released
     * it. Those gaps are when addThread, addMonitor and removeThread can get in.
     */
    @Override
    public void run() {
        while(true) {
            final long timeout = mSampleInterval;
            synchronized (this) {
                mHandlerCheckers.addAll(mPendingCheckers);
                mPendingCheckers.clear();

                // Removals run after the pending adds are merged, so a checker added and removed
                // within one cycle is dropped before it is ever scheduled.
                for (Looper looper : mPendingToRemovedLoops) {
                    Iterator<HandlerChecker> checkerIterator = mHandlerCheckers.iterator();
                    while (checkerIterator.hasNext()) {
                        if (checkerIterator.next().mHandler.getLooper() == looper) {
                            checkerIterator.remove();
                        }
                    }
                }
                mPendingToRemovedLoops.clear();

                for (Handler handler : mPendingToRemovedHandlers) {
                    Iterator<HandlerChecker> checkerIterator = mHandlerCheckers.iterator();
                    while (checkerIterator.hasNext()) {
                        if (checkerIterator.next().mHandler == handler) {
                            checkerIterator.remove();
                        }
                    }
                }
                mPendingToRemovedHandlers.clear();

                Iterator<HandlerChecker> iterator = mHandlerCheckers.iterator();
                while(iterator.hasNext()){
                    final HandlerChecker checker = iterator.next();
                    // A dead looper thread is dropped quietly rather than treated as blocked.
                    if (!checker.isAlive()) {
                        Log.d(TAG, "handler is not alive in" + checker.mName);
                        iterator.remove();
                    } else {
                        checker.scheduleCheckLocked();
                    }
                }

                // wait can return early on notify, spurious wake-up or interrupt, so the remaining
                // time is recomputed until the full interval has passed. For a 5000 ms interval
                // and an early return after 1200 ms, the next wait is 3800 ms.
                long start = SystemClock.uptimeMillis();
                long w = timeout;
                while (w > 0L) {
                    try {
                        wait(w);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop keeps waiting.
                        Log.wtf(TAG, e);
                    }
                    w = timeout - (SystemClock.uptimeMillis() - start );
                }

                // Checked only after the full wait, which gives the probes posted above a whole
                // interval to run.
                handleBlockEvents();

                // The descriptor check shares the watchdog's cadence and runs under the same
                // monitor.
                if(mOpenFdMonitor != null){
                   mOpenFdMonitor.monitor();
                }
            }
        }
    }

    /*
     * Monitors the current process's number of open file descriptors.
     */
    public static final class OpenFdMonitor {

        /**
         * Distance between successive high-water marks.
         */
        public static final int FD_HIGH_WATER_MARK_STEP = 100;
        public final File mDumpDir;
        public final IAPMCallback mCallback;
        public int mFdThreshold;
        public File mFdHighWaterMark;//水位线
        /**
         * Number of marks already crossed. The next mark is mFdThreshold + mIndex *
         * FD_HIGH_WATER_MARK_STEP.
         */
        public int mIndex = 0;
        public OpenFdMonitor(File dumpDir,int fdThreshold,IAPMCallback callback){
            mDumpDir = dumpDir;
            mFdThreshold = fdThreshold;
            // The mark is the /proc/self/fd entry named by the threshold number, so it exists only
            // while a descriptor with that number is open.
            mFdHighWaterMark = new File("/proc/self/fd/" + fdThreshold);
            mCallback = callback;
        }

        /**
         * Threshold and dump directory come from sConfig and BaseConfig, so sConfig must already
         * be set.
         */
        public static OpenFdMonitor create(IAPMCallback callback) {
            Log.d(TAG, "fd threshold " + sConfig.maxNumberOfFDs);
            File dumpDir = new File(APMConfigs.BaseConfig.dumpDirectory);
            final int fdThreshold = sConfig.maxNumberOfFDs;
            return new OpenFdMonitor(dumpDir, fdThreshold,callback);
        }

        public static List<String> execCommand(String cmd,int maxLines){
            java.lang.Process process = null;
            BufferedReader reader = null;
            List<String> resList = new ArrayList<>();
            try{
                process = Runtime.getRuntime().exec(cmd);
                Log.d(TAG, "execCommand execute " + cmd);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                int index = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    // At most maxLines lines are kept. For example, with maxLines 3 the fourth
                    // and later lines are read and dropped. If exec or read fails, the lines
                    // gathered so far are returned.
                    if (index ++ >= maxLines ) {
                        continue;
                    }
                    Log.d(TAG, "execCommand result:"+line);
                    resList.add(line);
                }
                process.waitFor();
                reader.close();
                process.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            return resList;
        }
        /**
         * Copies the command's standard output into file and returns true on success. An
         * IOException or interrupt returns false. The finally block closes the stream and destroys
         * the process on every path.
         */
        public static boolean execCommand(String cmd,File file){
            java.lang.Process process = null;
            FileOutputStream fileOutputStream = null;
            int idx;
            byte[] buf = new byte[1024 * 4];

            try{
                process = Runtime.getRuntime().exec(cmd);
                Log.d(TAG, "execCommand execute " + cmd);
                fileOutputStream = new FileOutputStream(file);
                while ((idx = process.getInputStream().read(buf)) != -1 ) {
                    fileOutputStream.write(buf, 0, idx);
                }
                process.waitFor();
                fileOutputStream.close();
                process.destroy();
                return true;
            }catch (IOException | InterruptedException e){
                e.printStackTrace();
                return false;
            } finally {
                if (fileOutputStream != null) {
                    try { fileOutputStream.close(); } catch (IOException ignored) { }
                }
                if (process != null) {
                    process.destroy();
                }
            }
        }


        /**
         * Writes one line per open descriptor, as "number -> target", into a timestamped fdLeak_
         * file in the dump directory. It then reports fd_leak with the file path and the current
         * mark. A descriptor whose target cannot be resolved is skipped.
         */
        private void lsOpenDescriptors(){

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timestamp = format.format(new Date());
            String fileName = mDumpDir + "/fdLeak_" + timestamp;

            FileOutputStream fos;
            try { fos = new FileOutputStream(fileName); }
            catch (FileNotFoundException ignored) { return; }

            final PrintWriter pw = new PrintWriter(fos);
            try {
                // monitor() calls this only on API 26 and above. The File-based listing below
                // serves lower levels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
                        fds.forEach(f -> {
                                if (Files.isSymbolicLink(f)) {
                                    try {
                                        pw.println(f.getFileName() + " -> " + f.toRealPath().toString());
                                    } catch (IOException e) {
                                        /* pass */
                                    }
                                }
                            });
                    }
                }else {
                    for (File file:new File("/proc/self/fd").listFiles()){
                        pw.println(file.getName() + " -> " + file.getCanonicalPath());
                    }
                }
                pw.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                pw.close();
            }

            // The report is sent whenever the file was created, even if the listing failed part
            // way.
            File f = new File(fileName);

            if(f.exists()) {
                Map<String,String> map = new HashMap<>();
                // The reported value is the next mark, because mIndex was already increased. With
                // threshold 1024, the first crossing reports 1124.
                map.put("fd_threshold", Integer.toString(mFdThreshold+(mIndex * FD_HIGH_WATER_MARK_STEP)));
                map.put("fd_dump", fileName);
                mCallback.getDependence().onReport("fd_leak", map);
            }
        }

        /**
         * Dumps descriptors through lsof on API 26 and above, deleting the file when lsof exits
         * non-zero. Below API 26 no process is started and nothing is written.
         */
        private void lsofOpenDescriptors() {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Process lsofProcess = null;
                String timestamp = format.format(new Date());
                File dumpFile = new File(mDumpDir + "/fdLeak_" + timestamp);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lsofProcess = new ProcessBuilder()
                            .command("/system/bin/lsof", "-p", String.valueOf(android.os.Process.myPid()))
                            .redirectErrorStream(true)
                            .redirectOutput(dumpFile)
                            .start();
                }

                if (lsofProcess != null) {
                    final int returnCode = lsofProcess.waitFor();
                    if (returnCode != 0) {
                        Log.w(TAG, "Unable to dump open descriptors, lsof return code: " + returnCode);
                        dumpFile.delete();
                    }
                }
            } catch (InterruptedException | IOException ex) {
                Log.w(TAG, "Unable to dump open descriptors: " + ex);
                }
        }

        /**
         * Returns true whenever the current mark exists. On API 26 and above, each crossing dumps
         * once and moves the mark up one step: for threshold 1024 the entries checked are 1024,
         * then 1124, then 1224. Below API 26 the mark never moves and nothing is dumped.
         */
        public boolean monitor() {
            if (mFdHighWaterMark.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mIndex += 1;
                    lsOpenDescriptors();
                    mFdHighWaterMark = new File("/proc/self/fd/" + (mFdThreshold + (mIndex * FD_HIGH_WATER_MARK_STEP)));
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Lazily started HandlerThread whose handler hosts the shared monitor checker that addMonitor
     * creates.
     */
    public static final class MonitorThread extends HandlerThread {
        public static MonitorThread sInstance;
        public static Handler sHandler;

        public MonitorThread() {
            super("MonitorThread");
        }

        /**
         * The caller must hold the MonitorThread class lock, as getHandler does. getLooper blocks
         * until the new thread has prepared its looper, so sHandler is ready when this returns.
         */
        public static void ensureThreadLocked() {
            if (sInstance == null) {
                sInstance = new MonitorThread();
                sInstance.start();
                sHandler = new Handler(sInstance.getLooper());
            }
        }

        /**
         * Returns null until getHandler has created the thread.
         */
        public static MonitorThread get() {
            synchronized (MonitorThread.class) {
                return sInstance;
            }
        }

        public static Handler getHandler() {
            synchronized (MonitorThread.class) {
                ensureThreadLocked();
                return sHandler;
            }
        }
    }

    /***
     * 实现对ANR事件的调用栈收集
     */
    private void handleBlockEvents() {
        // Called from run() with the WatchDog monitor held, as isOverdueLocked expects. Every
        // overdue checker is logged, but only live threads are reported and trigger the signal.
        for (int idx = 0; idx < mHandlerCheckers.size(); ++idx) {
            HandlerChecker checker = mHandlerCheckers.get(idx);
            if (checker.isOverdueLocked()) {
                long watchDuration = checker.getOverdueMillis();

                mCallback.getDependence().print(TAG, mHandlerCheckers.get(idx).mName + " blocked " + watchDuration + "ms");

                if (checker.isAlive()) {
                    reportAnrEvent("monitor_blocked_info", watchDuration, checker);
                    triggerAnrDump();
                }
            }
        }
    }

    /**
     * Builds the report from a stack captured now, while the thread is still blocked. Frames are
     * joined with a trailing '|', so frames a and b give "a|b|".
     */
    private void reportAnrEvent(String type, long duration, HandlerChecker checker){

        StringBuilder stack = new StringBuilder();
        for (StackTraceElement e : checker.getBlockStackTrace()) {
            stack.append(e.toString());
            stack.append('|');
            e.toString();
        }

        Map<String,String> map = new HashMap<>();
        map.put("threadName", checker.mName);
        map.put("timeoutMs", String.valueOf(duration));
        map.put("threadId", String.valueOf(checker.getThreadId()));
        map.put("threadStack", stack.toString());

        // 主线程消息的logger
        if(recordMainLooperMessage && checker.mHandler.getLooper() == Looper.getMainLooper()){
            // History is attached only when the blocked checker watches the main looper and
            // sampling turned recording on.
            StringBuilder sb = new StringBuilder();
            for(LooperMonitor.M m : LooperMonitor.getCopiedHistoryMQ()){
                sb.append(m.toString());
            }
            map.put("looperMessage", sb.toString());
            mCallback.getDependence().print(TAG, "looperMessage=" + map.get("looperMessage"));
        }

        mCallback.getDependence().onReport(type, map);
    }

    /***
     * 通过信号让系统产生 trace
     */
    public static void triggerAnrDump() {
        // The signal goes to this process. The flag, never cleared here, limits it to a single
        // send.
        synchronized (sLock) {
            if (!sIsAnrDumped) {
                Log.d(TAG, "Send signal 35 to dump backtraces");
                android.os.Process.sendSignal(android.os.Process.myPid(), 35);
                sIsAnrDumped = true;
            }
        }
    }

    /**
     * The first call creates the shared checker on MonitorThread with mMonitorTimeoutMillis, and
     * later calls add monitors to it. The watchdog thread is started on first use.
     */
    public void addMonitor(APMBox.Monitor monitor) {
        if(mMonitorChecker == null) {
            mMonitorChecker = new HandlerChecker(MonitorThread.getHandler(),
                    "Monitor Thread", mMonitorTimeoutMillis);
        }

        synchronized (this) {
            mMonitorChecker.addMonitor(monitor);
            // One shared checker on MonitorThread serves all monitors. It is queued only while it
            // is neither in the active list nor already queued.
            if(!mHandlerCheckers.contains(mMonitorChecker) && !mPendingCheckers.contains(mMonitorChecker)) {
                mPendingCheckers.add(mMonitorChecker);
            }

            if(!mStart) {
                start();
                mStart = true;
            }
        }
    }

    /**
     * Uses mWarningInterval as the timeout. It must itself be at least twice mSampleInterval, or
     * the call throws.
     */
    public void addThread(Looper looper) {
        addThread(looper, mWarningInterval);
    }

    public void addThread(Looper looper, long timeoutMillis) {
        addThread(new Handler(looper), timeoutMillis);
    }

    public void addThread(Looper looper, String name, long timeoutMillis) {
        addThread(new Handler(looper), name, timeoutMillis);
    }

    public void addThread(Handler handler, long timeoutMillis) {
        addThread(handler, null, timeoutMillis);
    }

    /**
     * Throws RuntimeException when timeoutMillis is below twice mSampleInterval, for example 9999
     * with a 5000 ms interval. A null name falls back to the looper thread's name. Adding the same
     * handler twice creates two checkers. Once the watchdog thread is alive, the checker goes to
     * the pending list; before that it joins the active list directly and the thread is started.
     */
    public void addThread(Handler handler, String name, long timeoutMillis) {
        synchronized (this) {
            if(timeoutMillis < mSampleInterval * 2) {
                throw new RuntimeException("timeout millis must large than " + mSampleInterval * 2);
            }

            String threadName = handler.getLooper().getThread().getName();
            HandlerChecker checker = new HandlerChecker(handler, name == null ? threadName : name,
                                        timeoutMillis);
            if(isAlive()) {
                mPendingCheckers.add(checker);
            } else {
                mHandlerCheckers.add(checker);
                if(!mStart) {
                    mCallback.getDependence().print(TAG, "start watchdog thread");
                    start();
                    mStart = true;
                }
            }
        }
    }

    /**
     * Removal waits until the start of the next cycle, then drops every checker holding this exact
     * Handler.
     */
    public void removeThread(Handler handler) {
        synchronized (this) {
            mPendingToRemovedHandlers.add(handler);
        }
    }

    /**
     * At the start of the next cycle, drops every checker whose handler runs on this looper, even
     * if it was created with a different Handler.
     */
    public void removeThread(Looper looper) {
        synchronized (this) {
            mPendingToRemovedLoops.add(looper);
        }
    }
    /**
     * Builds a text dump of every live thread, also logging it. Each thread gets a blank line,
     * "ThreadName=name", then one frame per line. A thread that fails is skipped and the rest
     * continue. Returns "no threads trace" when nothing was collected.
     */
    public static String dumpThreads() {
        String trace = "";
        try {
            APMHolder.warn("Watchdog", "ANR thread dump start");
            StringBuilder stringBuilder = new StringBuilder();
            try {
                for(Map.Entry<Thread, StackTraceElement[]> entry:Thread.getAllStackTraces().entrySet()){
                    try{
                        Thread th = entry.getKey();
                        StackTraceElement[] sts = entry.getValue();
                        String  name = th.getName();
                        stringBuilder.append('\n');
                        stringBuilder.append("ThreadName=").append(name).append("\n");
                        for (StackTraceElement ste : sts){
                            stringBuilder.append(String.valueOf(ste)).append("\n");
                        }
                        stringBuilder.append("\n");
                    } catch (Throwable e) {
                        APMHolder.error("Watchdog", "getThreadsStackTrace", e);
                    }
                }
            } catch (Throwable e) {

                APMHolder.error("Watchdog", "getThreadsStackTrace", e);
            }
            APMHolder.warn("Watchdog", "ANR thread dump end");
            trace = stringBuilder.toString();
            if(!TextUtils.isEmpty(trace)) {
                APMHolder.warn("Watchdog", "All Threads Traces: ###" + trace);
            }
        }catch (Throwable throwable){
            APMHolder.warn("Watchdog", "ANR thread dump failed");
        }

        return TextUtils.isEmpty(trace) ? "no threads trace":trace;
    }

}
