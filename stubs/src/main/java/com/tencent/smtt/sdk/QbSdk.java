/*
 * Stand-in for QbSdk of Tencent's X5 browser engine SDK (com.tencent.tbs:tbssdk). The real one
 * downloads the X5 engine core from the vendor's host at start-up; this workplace allows no network
 * traffic but loopback and X5 (a whole renderer) is not rebuilt. Here the core is never available:
 * initX5Environment reports init finished and the view init as not X5 (false), as the SDK does when it
 * can't have the core, and WebView falls back to the system android.webkit.WebView. Nothing is
 * downloaded, so a TbsListener is kept but never called.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** Kept only as the SDK keeps it: with no core to download it is never called. */
    private static TbsListener tbsListener;

    private QbSdk() {
    }

    /** The settings tune how the core's classes load; with no core there is nothing to tune. */
    public static void initTbsSettings(Map<String, Object> map) {
    }

    /** Nothing is ever downloaded, over Wi-Fi or not. */
    public static void setDownloadWithoutWifi(boolean allow) {
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    /**
     * The callbacks come later on the main thread, as the SDK's do after its own loading; the view
     * init always finishes without the X5 core.
     */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
