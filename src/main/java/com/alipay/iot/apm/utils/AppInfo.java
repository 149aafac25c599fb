/*
 * Builds diagnostic text about the running app and device: the version name, the open file
 * descriptors, the proc memory and limit files, the summary figures from Debug.MemoryInfo, and the
 * device serial. Each method catches its own failures and returns partial text or a fallback
 * instead of throwing, so the pieces can be concatenated into one report. getMemoryInfo chains
 * getFileContent and getProcessMemoryInfo. getSerial falls back from a reflected system property
 * to the Build serial APIs.
 */
package com.alipay.iot.apm.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Common tool for track
 */
public class AppInfo {
    public static final String TAG = "AppInfo";
    /**
     * Right-aligns a label in 21 columns and a value in 8, so the Pss(KB) header lines up over the
     * values; memInfoFmt2 puts two such label and value pairs on one line.
     */
    public static final String memInfoFmt = "%21s %8s\n";
    public static final String memInfoFmt2 = "%21s %8s %21s %8s\n";

    /**
     * getAppVersion
     *
     * @param context
     * @return appVersion
     */
    public static String getAppVersion(Context context) {
        String appName = null;
        try {
            appName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // do nothing.
        }
        // A missing package, a thrown exception or an empty versionName all give "unknown", so
        // callers never receive null or an empty string.
        return TextUtils.isEmpty(appName) ? "unknown" : appName;
    }

    /**
     * getFds
     *
     * @return open file descriptors
     */
    public static String getFds() {
        StringBuilder sb = new StringBuilder();
        sb.append("open files:\n");
        try {
            // Each numeric entry under /proc/self/fd is one open descriptor of this process, and
            // the filter drops any other entry. listFiles returns null when the directory can't be
            // read, and the check below then writes only the header.
            File [] fds = new File("/proc/self/fd").listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return TextUtils.isDigitsOnly(name);
                }
            });
            if (fds != null) {
                int n=0;
                final int cntLimit = 1024;
                for (File fd : fds) {
                    String path = null;
                    try {
                        // Note: [nullable] Java.io.File.getCanonicalPath() / Os.readlink(dir.getPath()) 可能获取到路径为空
                        path = Os.readlink(fd.getAbsolutePath());
                    } catch (Exception e) {
                    }
                    sb.append("    fd ").append(fd.getName()).append(": ").append(
                            TextUtils.isEmpty(path) ? "???" : path.trim()
                    ).append('\n');
                    // n is incremented after the entry is appended, so the loop stops after 1025
                    // entries; with 2000 descriptors it prints 1025 lines, then the ellipsis and a
                    // count of 2000.
                    if (++n > cntLimit) {
                        break;
                    }
                }
                if (fds.length > cntLimit) {
                    sb.append("    ......\n");
                }
                // This is the total number of descriptors found, not the number printed.
                sb.append("    (number of FDs: ").append(fds.length).append(")\n");
            }
        } catch (Exception e) {}
        sb.append('\n');
        return sb.toString();
    }

    /**
     * getFileContent
     *
     * @param filename
     * @return content of the file
     */
    public static String getFileContent(String filename) {
        return getFileContent(filename, 0/* max lines, 0 for all */);
    }

    /**
     * getFileContent and skip empty lines
     *
     * @param filename
     * @param maxLines when set to 0, will ignore the limit
     * @return content of the file
     */
    public static String getFileContent(String filename, int maxLines) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            br = new BufferedReader(new FileReader(filename));
            String line;
            int cntLines = 0;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                // Blank and whitespace-only lines are neither printed nor counted, so maxLines
                // limits non-empty records only.
                if (line.length() > 0) {
                    cntLines++;
                    // Lines past the limit are still read and counted so that the total can be
                    // reported; for example, maxLines 3 with 5 non-empty lines prints 3 lines, an
                    // ellipsis and "number of records: 5".
                    if (maxLines == 0 || cntLines <= maxLines) {
                        sb.append("  ").append(line).append("\n");
                    }
                }
            }
            if (maxLines > 0 && cntLines > maxLines) {
                sb.append("  ......\n");
                sb.append("  (number of records: ").append(cntLines).append(")\n");
            }
        } catch (Exception e) {
            // The text gathered before the failure is still returned, and it may be empty.
            Log.e(TAG, "getInfo(" + filename + ") failed", e);
        } finally {
            try {
                if (br != null) br.close();
            } catch (Exception e) {}
        }
        return sb.toString();
    }

    /**
     * getMemoryInfo
     *
     * @return memory info
     */
    public static String getMemoryInfo() {
        StringBuilder memInfo = new StringBuilder();
        memInfo.append("memory info:\n");
        memInfo.append(" System Summary (From: /proc/meminfo)\n");
        // No line limit, so the whole file is included.
        memInfo.append(getFileContent("/proc/meminfo"));
        memInfo.append("-\n");
        memInfo.append(" Process Status (From: /proc/PID/status)\n");
        memInfo.append(getFileContent("/proc/self/status"));
        memInfo.append("-\n");
        memInfo.append(" Process Limits (From: /proc/PID/limits)\n");
        memInfo.append(getFileContent("/proc/self/limits"));
        memInfo.append("-\n");
        memInfo.append(getProcessMemoryInfo());
        memInfo.append("\n");
        return memInfo.toString();
    }

    /**
     * Reads this process's summary PSS figures in KB through the "summary.*" keys of
     * Debug.MemoryInfo.getMemoryStat, one labelled row per key. The header rows are written before
     * the try, so a failure still returns them followed by whatever rows were already formatted.
     */
    public static String getProcessMemoryInfo() {
        StringBuilder memInfo = new StringBuilder();
        memInfo.append(" Process Summary (From: android.os.Debug.MemoryInfo)\n");
        memInfo.append(String.format(Locale.US, memInfoFmt, "", "Pss(KB)"));
        memInfo.append(String.format(Locale.US, memInfoFmt, "", "------"));
        try {
            Debug.MemoryInfo debugMemoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(debugMemoryInfo);
            memInfo.append(String.format(Locale.US, memInfoFmt, "Java Heap:",
                             debugMemoryInfo.getMemoryStat("summary.java-heap")));
            memInfo.append(String.format(Locale.US, memInfoFmt, "Native Heap:",
                             debugMemoryInfo.getMemoryStat("summary.native-heap")));
            memInfo.append(String.format(Locale.US, memInfoFmt, "Code:",
                             debugMemoryInfo.getMemoryStat("summary.code")));
            memInfo.append(String.format(Locale.US, memInfoFmt, "Stack:",
                             debugMemoryInfo.getMemoryStat("summary.stack")));
            memInfo.append(String.format(Locale.US, memInfoFmt, "Graphics:",
                             debugMemoryInfo.getMemoryStat("summary.graphics")));
            memInfo.append(String.format(Locale.US, memInfoFmt, "Private Other:",
                             debugMemoryInfo.getMemoryStat("summary.private-other")));
            memInfo.append(String.format(Locale.US, memInfoFmt, "System:",
                             debugMemoryInfo.getMemoryStat("summary.system")));
            // Total PSS and total swap share one line through the two-pair format.
            memInfo.append(String.format(Locale.US, memInfoFmt2, "TOTAL:",
                             debugMemoryInfo.getMemoryStat("summary.total-pss"),
                             "TOTAL SWAP:",
                             debugMemoryInfo.getMemoryStat("summary.total-swap")));
        } catch (Exception e) {
            Log.e(TAG, "getProcessMemoryInfo failed", e);
        }
        return memInfo.toString();
    }

    /**
     * getSerial
     *
     * @param context
     * @return serial
     */
    public static String getSerial(Context context) {
        // The ro.serialno property is tried first, and the Build APIs are consulted only when it
        // is empty.
        String serial = getSystemProperty("ro.serialno", "");
        if (TextUtils.isEmpty(serial)) {
            // Below API 26 the Build.SERIAL field is read directly. From 26 on, Build.getSerial
            // needs READ_PHONE_STATE, so that permission is checked first and a SecurityException
            // is still caught. In both failure branches the empty property value is returned.
            if (Build.VERSION.SDK_INT < 26) {
                serial = Build.SERIAL;
            } else if (PackageManager.PERMISSION_GRANTED ==
                    context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                try {
                    serial = Build.getSerial();
                } catch (SecurityException e) {
                    Log.e(TAG, "getDeviceSn() : Build.getSerial() not permitted", e);
                }
            } else {
                Log.e(TAG, "getDeviceSn() : permission READ_PHONE_STATE not granted");
            }
        }
        return serial;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String, String) through reflection because
     * it is not in the public SDK. The method is static, so the receiver passed to invoke is
     * ignored. Any Throwable, such as a missing class or method, is logged as a warning and
     * defaultValue is returned.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> mainClass = Class.forName("android.os.SystemProperties");
            Method methodInvoke = mainClass.getMethod("get", String.class, String.class);
            methodInvoke.setAccessible(true);
            return (String) methodInvoke.invoke(mainClass, key, defaultValue);
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
        return defaultValue;
    }
}
