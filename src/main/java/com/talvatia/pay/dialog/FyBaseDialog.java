/*
 * Base dialog that keeps the system bars hidden in sticky immersive mode and stays open when
 * touched outside. The window starts non-focusable so that showing it does not bring up the
 * navigation bar. When hasInputEdit is true, show schedules a step one second later that makes the
 * window focusable again, so text fields can open the soft keyboard, and then re-applies immersive
 * mode. Every focus gain also re-applies the flags.
 */
package com.talvatia.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class FyBaseDialog extends Dialog {
    /**
     * Subclasses set this to false to keep the window non-focusable after show, for dialogs with
     * no text input.
     */
    protected boolean hasInputEdit = true;

    public FyBaseDialog(@NonNull Context context) {
        super(context);
    }

    public FyBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public FyBaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉点击事件区域之外弹窗消失
        setCanceledOnTouchOutside(false);
        //隐藏虚拟导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //还需要把dialog的mDecorView设置成点击后不隐藏,要不然还是会弹出虚拟按键
        getWindow().getDecorView().setOnTouchListener((view, motionEvent) -> {
            //拦截事件
            return true;
        });
    }

    /**
     * 沉浸式切换
     */
    private void applyImmersive() {
        Objects.requireNonNull(getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void show() {
        super.show();
        applyImmersive();
        if (hasInputEdit) {
            // 延迟让 window 获取焦点，使输入框可以弹出软键盘
            getWindow().getDecorView().postDelayed(() -> {
                // Skips the step if the dialog was dismissed during the one-second delay.
                if (!isShowing()) {
                    return;
                }
                // 清除 FLAG_NOT_FOCUSABLE，使 window 获取焦点
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                applyImmersive();
            }, 1000);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyImmersive();
        }
    }
}
