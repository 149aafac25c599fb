/*
 * Entry point that loads the native library and initializes ByteHook when the class is first used,
 * then, in setup, turns on the monitors named by string keys in the config list. A single instance
 * owns a main-thread Handler and a background "ant-apm" Handler. setup keeps the application and
 * dependence, exposes them through an InternalCallback that goes both to APMHolder and to each
 * enabled component, and finally registers APMReceiver. The static helpers forward to the
 * WatchDog, LooperMonitor and PerfettoTrace singletons, and the WatchDog ones skip the call
 * whenever that singleton is null.
 */
package com.alipay.iot.apm;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.alipay.iot.apm.leakcanary.NativeMemoryLeaker;
import com.alipay.iot.apm.leakcanary.RefWatcher;
import com.alipay.iot.apm.monitor.AppStatusMonitor;
import com.alipay.iot.apm.monitor.LooperMonitor;
import com.alipay.iot.apm.monitor.PerfettoTrace;
import com.alipay.iot.apm.monitor.WatchDog;
import com.bytedance.android.bytehook.ByteHook;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class APMBox implements IAPMInterface {
    public static final String APM_LEAK_CANARY = "leakcanary";
    public static final String APM_MONITOR_DEBUG = "debug";
    public static final String APM_MONITOR_SMOOTHNESS = "smoothness";
    public static final String APM_MONITOR_WATCHDOG = "watchdog";
    public static final String APM_NATIVE_MEMLEAK = "native_memleak";
    public static final String APM_PERFETTO = "perfetto";
    public static final String APM_PROCESS_STATUS = "process_status";
    public static final String TAG = "APMBox";

    static {
        // 加载so，so加载可能不成功而抛出异常导致app不可启动
        System.loadLibrary("antapm");
        // Runs only after loadLibrary has returned, in AUTOMATIC mode, once per process, because a
        // static initializer runs a single time per class load.
        ByteHook.init(new ByteHook.ConfigBuilder()
                .setMode(ByteHook.Mode.AUTOMATIC)
                .setDebug(true)
                .build());
    }

    private APMBox() {
        // The thread is started before getLooper is called, since HandlerThread.getLooper waits
        // for a started thread to prepare its Looper and returns null for a thread that was never
        // started.
        HandlerThread handlerThread = new HandlerThread("ant-apm"); // 初始化检查的Thread
        handlerThread.start();
        mMainHandler = new Handler(Looper.getMainLooper());
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Holder idiom: sInstance is built the first time Singleton is touched, and the JVM's
     * class-initialization lock makes that happen once even when several threads race.
     */
    public static class Singleton {
        public static APMBox sInstance = new APMBox();
    }

    public static IAPMInterface getInstance() {
        return Singleton.sInstance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Smoother
    ///////////////////////////////////////////////////////////////////////////

    public static void pauseFpsMonitor(GLSurfaceView glSurfaceView) {

    }

    public static void resumeFpsMonitor(GLSurfaceView glSurfaceView) {

    }

    /**
     * Only checks the calling thread: a call off the main thread logs an error and returns.
     */
    public static void startUiMonitor() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e(TAG, "startUiMonitor must be called in main thread");
            return;
        }
    }

    public static void stopUiMonitor() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e(TAG, "stopUiMonitor must be called in main thread");
            return;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // WatchDog
    ///////////////////////////////////////////////////////////////////////////
    public interface Monitor {
        void monitor();
    }

    /**
     * Each WatchDog delegate below calls getInstance twice and quietly drops the request when it
     * returns null, so a registration made while the watchdog is off is lost, not queued.
     */
    public static void addMonitor(Monitor monitor) {
        if (WatchDog.getInstance() == null) return;
        WatchDog.getInstance().addMonitor(monitor);
    }

    public static void addThread(Handler handler, String name, long threshold) {
        if (WatchDog.getInstance() == null) return;
        WatchDog.getInstance().addThread(handler, name, threshold);
    }

    public static void addThread(Handler handler, long threshold) {
        if (WatchDog.getInstance() == null) return;
        WatchDog.getInstance().addThread(handler, threshold);
    }

    public static void addThread(Looper looper, String name, long threshold) {
        if (WatchDog.getInstance() == null) return;
        WatchDog.getInstance().addThread(looper, name, threshold);
    }

    public static void addThread(Looper looper, long threshold) {
        if (WatchDog.getInstance() == null) return;
        WatchDog.getInstance().addThread(looper, threshold);
    }

    public static void removeThread(Looper looper) {
        if (WatchDog.getInstance() == null) return;
        WatchDog.getInstance().removeThread(looper);
    }

    public static void removeThread(Handler handler) {
        if (WatchDog.getInstance() == null) return;
        WatchDog.getInstance().removeThread(handler);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Anr Dump
    ///////////////////////////////////////////////////////////////////////////
    public static void triggerAnrDump() {
        // Static call with no null check, unlike the registration helpers above.
        WatchDog.triggerAnrDump();
    }

    ///////////////////////////////////////////////////////////////////////////
    // History main thread message queue
    ///////////////////////////////////////////////////////////////////////////
    public static String getLongTimeMainLooperMessage() {
        // Appends each history entry's toString with no separator, so an empty history gives ""
        // and two entries run together.
        final StringBuilder builder = new StringBuilder();
        final List<LooperMonitor.M> looperMList = LooperMonitor.getCopiedHistoryMQ();
        for (LooperMonitor.M m : looperMList) {
            builder.append(m.toString());
        }
        return builder.toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Perfetto
    ///////////////////////////////////////////////////////////////////////////
    public static void startTracing(long delay) {
        // Uses get(), not the getInstance(context, callback) that setup calls, and does nothing
        // when it returns null.
        final PerfettoTrace perfettoTrace = PerfettoTrace.get();
        if (perfettoTrace != null) {
            perfettoTrace.startTracing(delay);
        }
    }

    /**
     * Non-static inner class, so each getter reads the enclosing instance's current field values;
     * the private constructor means only APMBox creates it.
     */
    public class InternalCallback implements IAPMCallback {

        private InternalCallback() {
        }

        @Override
        public Application getApplication() {
            return APMBox.this.mApplication;
        }

        @Override
        public Handler getMainHandler() {
            return APMBox.this.mMainHandler;
        }

        @Override
        public Handler getAPMHandler() {
            return APMBox.this.mHandler;
        }

        @Override
        public IAPMDependence getDependence() {
            return APMBox.this.mDependence;
        }
    }

    /**
     * Ensures the body of setup runs once per process.
     */
    public final AtomicBoolean mSetupStatus = new AtomicBoolean(false);
    public IAPMDependence mDependence = null;
    public Application mApplication = null;
    public final Handler mMainHandler;
    public final Handler mHandler;

    @Override
    public void setup(Application application, List<String> configs, IAPMDependence dependence) {
        // Rejected arguments return before the flag is set, so a later valid call can still
        // complete setup.
        if (application == null || configs == null || dependence == null || configs.size() == 0) {
            Log.e(TAG, "app or configs or dependence is null");
            return;
        }

        // getAndSet flips the flag atomically: of two concurrent valid calls, exactly one sees
        // false and continues.
        if (mSetupStatus.getAndSet(true)) {
            Log.e(TAG, "APMBox has been setup");
            return;
        }

        mApplication = application;
        mDependence = dependence;

        InternalCallback callback = new InternalCallback();
        // Published before any feature branch runs, so every component below starts with APMHolder
        // already pointing at this callback.
        APMHolder.setup(callback);

        if (configs.contains(APM_MONITOR_DEBUG)) {
            Log.i(TAG, "APMBox is in debug mode");
            // Set before the components are built, because objects that copy APMConfigs.DEBUG at
            // construction, such as ActivityRefWatcher, only see the value as it was then.
            APMConfigs.DEBUG = true;
        }

        if (configs.contains(APM_MONITOR_SMOOTHNESS)) {
            Log.i(TAG, "APMBox is in ui monitor mode");
        }

        if (configs.contains(APM_LEAK_CANARY)) {
            Log.i(TAG, "APMBox is in leak canary mode");
            RefWatcher.install(application.getApplicationContext(), callback);
        }

        if (configs.contains(APM_MONITOR_WATCHDOG)) {
            Log.i(TAG, "APMBox is in watchdog mode");
            WatchDog.getInstance(application.getApplicationContext(), callback);
        }

        if (configs.contains(APM_PROCESS_STATUS)) {
            Log.i(TAG, "APMBox is in process status mode");
            AppStatusMonitor.getInstance(callback).start();
        }

        if (configs.contains(APM_PERFETTO)) {
            Log.i(TAG, "APMBox is in perfetto mode");
            PerfettoTrace.getInstance(application.getApplicationContext(), callback);
        }

        // The leaker is obtained with the real callback whatever the config; only start depends on
        // the native_memleak key, and APMReceiver can start, stop or dump it later.
        final NativeMemoryLeaker leaker = NativeMemoryLeaker.getInstance(callback);
        if (configs.contains(APM_NATIVE_MEMLEAK)) {
            Log.i(TAG, "APMBox is in native mem leak mode");
            leaker.start();
        }

        Log.i(TAG, "APMBox setup success");

        // register receiver
        APMReceiver.register(application.getApplicationContext());
    }
}
