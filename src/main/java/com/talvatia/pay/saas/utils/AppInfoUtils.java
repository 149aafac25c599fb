package com.talvatia.pay.saas.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvatia.pay.saas.LMAppConfig;

/**
 * App and device facts read once at start (version, device maker and model), and the app's toasts.
 */
public class AppInfoUtils {

    public static String VERSION_NAME = "";
    public static int VERSION_CODE = 0;
    public static final String DEVICE_COMPANY = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
    public static final String DEVICE_MODEL = Build.MODEL == null ? "" : Build.MODEL.toUpperCase();
    /** Dots per inch of the receipt printer (8 dots a millimetre) */
    public static int trueDpi = 203;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The application, kept from getVersion (called first thing at start) */
    static Context appContext;

    /**
     * Reads the installed version into VERSION_NAME and VERSION_CODE.
     */
    @SuppressWarnings("deprecation")
    public static void getVersion(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            VERSION_NAME = info.versionName == null ? "" : info.versionName;
            VERSION_CODE = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(VERSION_NAME) && !TextUtils.isEmpty(LMAppConfig.appVersion)) {
            VERSION_NAME = LMAppConfig.appVersion;
        }
    }

    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * @return the app serial, or the device id cached on this device when none is read yet
     */
    public static String getAppSN() {
        if (!TextUtils.isEmpty(LMAppConfig.appSn)) {
            return LMAppConfig.appSn;
        }
        return DBSharedUtil.get("deviceUUID", "");
    }

    public static void toast(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toast(int resId, Object... formatArgs) {
        Context context = appContext;
        if (context != null) {
            toast(formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs));
        }
    }

    /**
     * Toast marked as a success (✓) or a failure (✗).
     */
    public static void toastWithIcon(String msg, boolean success) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        show((success ? "✓ " : "✗ ") + msg, Toast.LENGTH_SHORT);
    }

    private static void show(final CharSequence msg, final int duration) {
        final Context context = appContext;
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            mainHandler.post(() -> Toast.makeText(context, msg, duration).show());
        }
    }

    /**
     * Opens the dialer with the number filled in; the call itself is left to the user.
     */
    public static void callPhoneNoPermission(String phone, Context context) {
        if (TextUtils.isEmpty(phone) || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
