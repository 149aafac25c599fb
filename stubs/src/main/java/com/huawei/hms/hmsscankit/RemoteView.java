/*
 * Stand-in for Huawei ScanKit's RemoteView (com.huawei.hms:scan): the camera preview that reads
 * codes. No registry here serves ScanKit, and this host has no camera. The view follows its
 * activity's lifecycle; while it is resumed and not paused, a code shown to the camera (the host
 * calls onCodeSeen with its text) is handed to the result callback. A single-shot view stops
 * scanning after its first code, a continuous one goes on. The torch toggles with switchLight.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RemoteView extends FrameLayout {
    private static final Set<RemoteView> ACTIVE = new CopyOnWriteArraySet<>();
    private final Rect boundingBox;
    private final boolean continuously;
    private OnResultCallback resultCallback;
    private OnErrorCallback errorCallback;
    private OnLightVisibleCallBack lightVisibleCallback;
    private boolean lightOn;
    private boolean scanning;

    RemoteView(Context context, Rect boundingBox, boolean continuously) {
        super(context);
        this.boundingBox = boundingBox;
        this.continuously = continuously;
        setBackgroundColor(Color.BLACK);
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private boolean continuously = true;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuously) {
            this.continuously = continuously;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, continuously);
        }
    }

    /** A code is in front of the camera: every scanning view reads it. */
    public static void onCodeSeen(String text) {
        for (RemoteView view : ACTIVE) {
            view.deliver(text);
        }
    }

    private void deliver(String text) {
        if (!scanning || resultCallback == null) return;
        if (!continuously) scanning = false;
        post(() -> resultCallback.onResult(new HmsScan[]{new HmsScan(text, HmsScan.ALL_SCAN_TYPE)}));
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightVisibleCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
        ACTIVE.add(this);
    }

    public void onPause() {
        ACTIVE.remove(this);
    }

    public void onStop() {
        ACTIVE.remove(this);
    }

    public void onDestroy() {
        ACTIVE.remove(this);
        scanning = false;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }
}
