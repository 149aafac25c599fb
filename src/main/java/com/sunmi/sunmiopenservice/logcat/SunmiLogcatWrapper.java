/*
 * Binds to a logcat service in another package and forwards permission, logcat and pid queries to
 * it over AIDL. It also streams log lines from a fixed localhost socket on a background thread.
 * onCreate must run first and the binding must complete, since each remote call throws
 * NullPointerException while the interface field is null. startLogcat checks permission, then a
 * worker thread retries the connection until it succeeds or stopLogcat is called, and passes each
 * received line to the callback. stopLogcat sets a shared volatile flag and closes the reader and
 * socket from the caller's thread.
 */
package com.sunmi.sunmiopenservice.logcat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.sunmi.sunmiopenservice.ILogcatServiceInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class SunmiLogcatWrapper {
    private static final String TAG = "SunmiLogcatWrapper";
    private static final String PACKAGE_NAME = "com.sunmi.sunmiopenservice";
    private static final String CLASS_NAME = PACKAGE_NAME + ".logcat.LogcatService";
    /**
     * Set only in the connection callbacks, so it stays null from onCreate until the system
     * delivers onServiceConnected, and again after a disconnect.
     */
    private ILogcatServiceInterface logcatService;
    /**
     * Written by the worker thread once connected and read by stopLogcat on another thread.
     */
    private Socket client;
    private BufferedReader bufferedReader;
    /**
     * Volatile because the worker thread polls it while stopLogcat sets it from the caller's
     * thread.
     */
    private volatile boolean stopLogcat = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "===onServiceConnected===");
            logcatService = ILogcatServiceInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.d(TAG, "===onServiceDisconnected===");
            logcatService = null;
        }
    };

    public void onCreate(Context context) {
        bindLogcatService(context);
    }

    private void bindLogcatService(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PACKAGE_NAME, CLASS_NAME));
        // Binding is asynchronous: this returns before onServiceConnected, so an immediate call to
        // logcat or getPidByName can still find no interface and throw.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private boolean isAllowGetSystemLog() throws RemoteException {
        if (null != logcatService) {
            return logcatService.isAllowGetSystemLog();
        } else {
            throw new NullPointerException("need onCreate before");
        }
    }

    public int logcat(String path) throws RemoteException {
        if (null != logcatService) {
            return logcatService.logcat(path);
        } else {
            throw new NullPointerException("need onCreate before");
        }
    }

    public int getPidByName(String packageName) throws RemoteException {
        if (null != logcatService) {
            return logcatService.getPidByName(packageName);
        } else {
            throw new NullPointerException("need onCreate before");
        }
    }

    public void startLogcat(final SunmiSocketCallback callback, long retryInterval) throws RemoteException {
        // Permission is checked before any thread starts; a denial throws and no connection is
        // attempted.
        if (!isAllowGetSystemLog()) {
            throw new SecurityException("Permission Deny");
        }
        connectServerSocket(callback, retryInterval);
    }

    private void connectServerSocket(final SunmiSocketCallback callback, final long retryInterval) {
        // Cleared here so a wrapper that was stopped earlier can start streaming again.
        stopLogcat = false;
        new Thread() {
            @Override
            public void run() {
                Socket temp = null;
                // Each failed attempt calls onConnectError, waits retryInterval milliseconds, then
                // calls onConnectRetry; with retryInterval 0 it retries at once. The loop ends on
                // the first successful connect or when stopLogcat sets the flag.
                while (temp == null && !stopLogcat) {
                    try {
                        temp = new Socket("localhost", 8188);
                        client = temp;
                        callback.onConnectSuccess();
                    } catch (IOException e) {
                        callback.onConnectError(e);
                        SystemClock.sleep(retryInterval);
                        callback.onConnectRetry();
                    }
                }
                // Reached with no socket only when stopped before connecting; the thread then ends
                // without any further callback.
                if (temp == null) {
                    return;
                }
                try {
                    bufferedReader = new BufferedReader(new InputStreamReader(temp.getInputStream()));
                    // Runs until stopLogcat sets the flag or the server closes the connection. A
                    // null from readLine is never passed to onReceive.
                    while (!stopLogcat) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        callback.onReceive(line);
                    }
                    // Closing here leaves client pointing at a closed socket, which stopLogcat
                    // detects through isClosed.
                    temp.close();
                } catch (IOException e) {
                    // A read failure ends the thread through this callback; closing the stream
                    // from stopLogcat during a blocked read can also end up here.
                    callback.onReceiveError(e);
                }
            }
        }.start();
    }

    public void stopLogcat() {
        try {
            // The flag is set first so both loops in the worker thread exit at their next check.
            stopLogcat = true;
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            // Returns early if never connected or already closed by the worker thread, in which
            // case client keeps its old reference.
            if (client == null || client.isClosed()) {
                return;
            }
            client.shutdownInput();
            client.close();
            client = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(Context context) {
        context.unbindService(serviceConnection);
    }

    /**
     * Reports only whether the service binding is live, not whether the log socket is open.
     */
    public boolean isConnected() {
        return logcatService != null;
    }
}
