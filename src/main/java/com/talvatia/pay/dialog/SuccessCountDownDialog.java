/*
 * Shows one styled text view saying the payment succeeded. show schedules a single callback on a
 * main-thread handler after countDownMillis, and that callback hands the dialog to the success
 * listener or, with no listener, dismisses it. dismiss clears every pending callback on that
 * handler first. Closing the box early therefore stops the callback from firing on a dialog that
 * is gone.
 */
package com.talvatia.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.ViewHelps;

/**
 * Tells that a payment succeeded; once the count-down (milliseconds) has run, the success listener
 * is called (it usually closes the box and goes on).
 */
public class SuccessCountDownDialog extends Dialog {
    private long countDownMillis;
    private OnSuccessListener onSuccessListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnSuccessListener {
        void onSuccess(SuccessCountDownDialog dialog);
    }

    public SuccessCountDownDialog(Context context) {
        super(context);
    }

    public SuccessCountDownDialog setCountDown(String millis) {
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text. "1500" gives 1.5 s, while "1.5", "" or null give 0, so the callback runs as
            // soon as the main thread is free.
            countDownMillis = Long.parseLong(millis);
        } catch (NumberFormatException e) {
            countDownMillis = 0;
        }
        return this;
    }

    public SuccessCountDownDialog setOnSuccessListener(OnSuccessListener listener) {
        this.onSuccessListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv = new TextView(getContext());
        int pad = ViewHelps.dipToPx(32);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(22);
        tv.setTextColor(Color.parseColor("#2E7D32"));
        tv.setText("\u2714 " + getContext().getString(R.string.zhi_fu_cheng_gong));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ViewHelps.dipToPx(10));
        tv.setBackground(bg);
        setContentView(tv);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
    }

    @Override
    public void show() {
        super.show();
        // A callback is posted on every show call. The listener is given the dialog and is then
        // responsible for closing it.
        handler.postDelayed(() -> {
            if (onSuccessListener != null) {
                onSuccessListener.onSuccess(this);
            } else {
                dismiss();
            }
        }, countDownMillis);
    }

    @Override
    public void dismiss() {
        // The handler belongs to this dialog alone, so passing null clears only this dialog's
        // pending count-down.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
