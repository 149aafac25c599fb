/*
 * A generic prompt dialog with an optional title, a message and cancel and confirm buttons, all
 * configured through Builder. A button listener, when given, replaces the default dismiss, so that
 * listener has to close the dialog itself. onCreate also makes the window transparent, dims the
 * screen behind it by half and centres it at 75% of the display width.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talvatia.pay.saas.R;

/**
 * 通用提示弹窗组件
 *
 * <p>用法示例：
 * <pre>
 * // 无标题，纯文字
 * SokTipDialog.builder(this)
 *     .message("正在处理...")
 *     .confirmText("好的")
 *     .show();
 * </pre>
 */
public class SokTipDialog extends BaseDialog {

    private final String title;
    private final String message;
    private final String cancelText;
    private final String confirmText;
    private final OnClickListener cancelListener;
    private final OnClickListener confirmListener;
    private final OnDismissListener dismissListener;

    private SokTipDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.message = builder.message;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.cancelListener = builder.cancelListener;
        this.confirmListener = builder.confirmListener;
        this.dismissListener = builder.dismissListener;
    }

    /**
     * The no-argument form always throws, so callers have to pass a Context.
     */
    public static Builder builder() {
        throw new UnsupportedOperationException("请使用 SokTipDialog.builder(context)");
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sok_tip);

        TextView titleTv = findViewById(R.id.dialogTitleTv);
        TextView messageTv = findViewById(R.id.dialogMessageTv);
        TextView cancelBtn = findViewById(R.id.dialogCancelBtn);
        TextView confirmBtn = findViewById(R.id.dialogConfirmBtn);

        // 标题
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // 消息
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }

        // 取消按钮
        cancelBtn.setText(TextUtils.isEmpty(cancelText) ? getContext().getString(R.string.cancel) : cancelText);
        cancelBtn.setOnClickListener(v -> {
            // The listener receives this dialog, and nothing closes it automatically on this path.
            if (cancelListener != null) {
                cancelListener.onClick(this);
            } else {
                dismiss();
            }
        });

        // 确认按钮
        confirmBtn.setText(TextUtils.isEmpty(confirmText) ? getContext().getString(R.string.confirm) : confirmText);
        confirmBtn.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismiss();
            }
        });

        // 消失监听
        if (dismissListener != null) {
            // Wraps the listener so it receives this SokTipDialog instead of the DialogInterface.
            setOnDismissListener(d -> dismissListener.onDismiss(this));
        }

        // 窗口定位居中，宽度75%
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // The dim amount only takes effect with FLAG_DIM_BEHIND added below.
            params.dimAmount = 0.5f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            params.gravity = Gravity.CENTER;
            // With a 1080 px wide display this gives 810 px.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    // ======== Builder ========

    public static class Builder {
        private String title;
        private String message;
        private String cancelText;
        private String confirmText;
        /**
         * These package-level fields are read directly by the private SokTipDialog constructor.
         */
        final Context context;
        OnClickListener cancelListener;
        OnClickListener confirmListener;
        OnDismissListener dismissListener;
        /**
         * The most recently built dialog; it stays null until build or show runs, and getDialog
         * returns it.
         */
        private SokTipDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder confirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public SokTipDialog getDialog() {
            return dialog;
        }

        public Builder message(String text) {
            this.message = text;
            return this;
        }

        /** 点击取消按钮 */
        public Builder onCancel(OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /** 点击确认按钮 */
        public Builder onConfirm(OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /** 弹窗消失 */
        public Builder onDismiss(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public SokTipDialog build() {
            dialog = new SokTipDialog(this);
            return dialog;
        }

        @Deprecated
        public SokTipDialog show(FragmentManager manager) {
            return show();
        }

        /**
         * Always builds a new dialog before showing it, and keeps it so getDialog can return it.
         */
        public SokTipDialog show() {
            dialog = build();
            dialog.show();
            return dialog;
        }
    }

    public interface OnClickListener {
        void onClick(SokTipDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(SokTipDialog dialog);
    }
}
