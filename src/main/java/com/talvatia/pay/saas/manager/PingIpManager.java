/*
 * Runs at most one background reachability probe at a time. startPing starts a thread that checks
 * the host with InetAddress.isReachable about once per second, and logs each probe plus a final
 * sent/received summary. The thread stops when its deadline passes, when stopPing clears
 * pingThread, or when it is interrupted. The shared pingThread field is the only control: the loop
 * runs only while that field still names its own thread. A stop followed by a new start therefore
 * ends the old loop at its next check.
 */
package com.talvatia.pay.saas.manager;

import com.elvishew.xlog.XLog;

import java.net.InetAddress;

/**
 * Network check asked for by the server: reaches a host once a second for the given number of
 * seconds (until stopped when 0) and writes each result to the log, which the log upload sends.
 */
public class PingIpManager {

    private static final String TAG = "PingIpManager";
    private static final int TIMEOUT_MS = 1000;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile PingIpManager instance;

    /**
     * Volatile so the worker loop sees the null written by stopPing without taking the lock.
     */
    private volatile Thread pingThread;

    public static PingIpManager getInstance() {
        if (instance == null) {
            synchronized (PingIpManager.class) {
                if (instance == null) {
                    instance = new PingIpManager();
                }
            }
        }
        return instance;
    }

    public boolean isRuning() {
        return pingThread != null;
    }

    public synchronized void startPing(String host, long durationSeconds) {
        // A call made while a probe is registered is ignored, even if it names a different host or
        // duration.
        if (pingThread != null) {
            return;
        }
        // For example, durationSeconds 30 gives a deadline of now plus 30000 ms. A value of 0 or
        // below gives Long.MAX_VALUE, so only stopPing or an interrupt ends the loop.
        long endTime = durationSeconds > 0 ? System.currentTimeMillis() + durationSeconds * 1000 : Long.MAX_VALUE;
        Thread thread = new Thread(() -> {
            XLog.i(TAG + " ping 开始 host=" + host + " duration=" + durationSeconds);
            int sent = 0;
            int received = 0;
            // The identity check lets stopPing, or a newer thread replacing this one, end this
            // loop without touching the clock.
            while (pingThread == Thread.currentThread() && System.currentTimeMillis() < endTime) {
                long start = System.currentTimeMillis();
                boolean reached;
                try {
                    // A host that cannot be resolved throws here, and the probe is then counted as
                    // a timeout.
                    reached = InetAddress.getByName(host).isReachable(TIMEOUT_MS);
                } catch (Exception e) {
                    reached = false;
                }
                long cost = System.currentTimeMillis() - start;
                sent++;
                if (reached) {
                    received++;
                }
                XLog.i(TAG + " ping " + host + " seq=" + sent + (reached ? " time=" + cost + "ms" : " timeout"));
                try {
                    // Paces probes to one per second. A 300 ms probe sleeps 700 ms, and a probe
                    // that took 1000 ms or more sleeps 0.
                    Thread.sleep(Math.max(0, 1000 - cost));
                } catch (InterruptedException e) {
                    break;
                }
            }
            XLog.i(TAG + " ping 结束 host=" + host + " sent=" + sent + " received=" + received);
            // Clears the field under the manager's lock, and only if it still names this thread,
            // so a thread registered later by startPing is not wiped.
            synchronized (PingIpManager.this) {
                if (pingThread == Thread.currentThread()) {
                    pingThread = null;
                }
            }
        }, "pingIp");
        // Set before start() so the loop condition already holds on the thread's first check.
        pingThread = thread;
        thread.start();
    }

    public synchronized void stopPing(boolean log) {
        Thread thread = pingThread;
        // Cleared before the interrupt so the loop condition fails even if the interrupt lands
        // while isReachable is blocking.
        pingThread = null;
        if (thread != null) {
            thread.interrupt();
            if (log) {
                XLog.i(TAG + " ping 已停止");
            }
        }
    }
}
