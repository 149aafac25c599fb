/*
 * Modal message dialog with a close icon and an OK button. The back key and outside touches are
 * both disabled, so only those two controls dismiss it. OK runs the optional OnOkComfirmListener
 * before dismissing.
 */
package com.talvatia.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.talvatia.pay.dialog.databinding.DialogPermissionBinding;

public class PermissionDialog extends Dialog {

    private String msg;
    private DialogPermissionBinding binding;
    private OnOkComfirmListener listener;

    /**
     * Uses the Dialog style and stores the text for tipsMsgTv; the theme-only constructor leaves
     * msg null, so the layout's own text stays.
     */
    public PermissionDialog(Context context, String msg) {
        super(context, R.style.Dialog);
        this.msg = msg;
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPermissionBinding.inflate(getLayoutInflater());
        setCanceledOnTouchOutside(false);
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        binding.closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failing dismiss is printed instead of thrown, so the click handler does not
                // crash.
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (msg != null) {
            binding.tipsMsgTv.setText(msg);
        }
        binding.okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, so it still sees the dialog showing.
                if (null != listener) {
                    listener.onOk();
                }
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that it cannot close the dialog.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(OnOkComfirmListener listener) {
        this.listener = listener;
    }

    public interface OnOkComfirmListener {
        void onOk();
    }
}
