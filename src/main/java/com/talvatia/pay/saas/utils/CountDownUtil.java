/*
 * Wraps an Android CountDownTimer that forwards each tick and the finish to a listener, with start
 * and cancel passed straight to that timer.
 */
package com.talvatia.pay.saas.utils;

import android.os.CountDownTimer;

/**
 * A count down that tells its listener each step and the end.
 */
public class CountDownUtil {

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final CountDownTimer timer;

    public CountDownUtil(long millisInFuture, long countDownInterval, CountDownListener listener) {
        // The listener is only captured here, so a null one fails at the first callback, not at
        // construction.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
