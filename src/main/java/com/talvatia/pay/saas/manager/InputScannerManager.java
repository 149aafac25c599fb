package com.talvatia.pay.saas.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.talvatia.pay.saas.listener.OnScannerListener;

/**
 * Codes from barcode scanners: a scanner that types like a keyboard (handleKeyboard) or one that
 * hands its code in (notifyScanValue). A code goes to the screen's listener, or to the base
 * listener of the home or ordering screen when no screen has one.
 */
public class InputScannerManager {

    /** Keys further apart than this start a new code: a scanner types much faster than a hand. */
    private static final long KEY_GAP_MS = 500;

    private static final InputScannerManager INSTANCE = new InputScannerManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder buffer = new StringBuilder();
    private long lastKeyTime;
    /** The Enter that ended a code went to the listener: its key-up is the scanner's too. */
    private boolean codeEnded;
    private OnScannerListener onScannerListener;
    private OnScannerListener onBaseScanListener;
    /** While locked (a payment waits for its code) the screen's listener is not replaced. */
    private boolean lock;

    public static InputScannerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setOnScannerListener(OnScannerListener listener) {
        if (lock && listener != null && onScannerListener != null) {
            return;
        }
        onScannerListener = listener;
    }

    public synchronized void setOnBaseScanListener(OnScannerListener listener) {
        onBaseScanListener = listener;
    }

    public synchronized void removeOnBaseScanListener(OnScannerListener listener) {
        if (onBaseScanListener == listener) {
            onBaseScanListener = null;
        }
    }

    /** Drops the screen's listener, so codes go to the base listener again. */
    public synchronized void resetScanListener() {
        onScannerListener = null;
    }

    public synchronized void setLock(boolean lock) {
        this.lock = lock;
    }

    /** Forgets a half-typed code and the screen's listener. */
    public synchronized void stopExternalScanner() {
        buffer.setLength(0);
        onScannerListener = null;
    }

    private synchronized OnScannerListener currentListener() {
        return onScannerListener != null ? onScannerListener : onBaseScanListener;
    }

    /** Hands a scanned code to the listener on the main thread. */
    public void notifyScanValue(final String value) {
        final OnScannerListener listener = currentListener();
        if (listener == null || value == null || value.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onScannerResult(value);
            }
        });
    }

    /**
     * Takes the keys a keyboard-like scanner types while some listener wants codes; Enter ends a
     * code. Returns whether the key was taken (then the screen must not handle it).
     */
    public boolean handleKeyboard(boolean fromActivity, KeyEvent event) {
        if (currentListener() == null) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            if (codeEnded && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                codeEnded = false;
                return true;
            }
            return event.getKeyCode() == KeyEvent.KEYCODE_ENTER && buffer.length() > 0;
        }
        long now = SystemClock.uptimeMillis();
        if (now - lastKeyTime > KEY_GAP_MS) {
            buffer.setLength(0);
        }
        lastKeyTime = now;
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (buffer.length() == 0) {
                return false;
            }
            String code = buffer.toString();
            buffer.setLength(0);
            notifyScanValue(code);
            codeEnded = true;
            return true;
        }
        int ch = event.getUnicodeChar();
        if (ch > 0 && !Character.isISOControl(ch)) {
            buffer.append((char) ch);
            return true;
        }
        return false;
    }
}
