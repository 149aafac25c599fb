package com.talvatia.pay.saas.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.translate.I18nUtils;

/**
 * Asks, over the current screen, for a value the order needs before it is placed: with type 2
 * the meal (call) number. Confirm hands it to the listener; skip, when shown, hands " " (keep the
 * current number).
 */
public class InputOrderParamDialog extends BaseDialog {
    /** 叫单号 */
    public static final int TYPE_MEAL_CODE = 2;

    public interface OnInputListener {
        /**
         * @param flag      the dialog's type
         * @param psw       a password typed (none for the meal number)
         * @param tableCode the meal number, " " when skipped
         * @param model     what the value belongs to (none for the meal number)
         */
        void onInput(int flag, String psw, String tableCode, Object model);
    }

    public interface OnDismissCallback {
        void onDismiss();
    }

    private final int type;
    private final OnInputListener listener;
    private OnDismissCallback dismissCallback;
    private boolean needShowSkip;
    private EditText inputEt;

    public InputOrderParamDialog(int type, OnInputListener listener) {
        super(ActivityManager.getInstance().getCurrentActivity());
        this.type = type;
        this.listener = listener;
        setOnDismissListener(dialog -> {
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_order_param);
        TextView titleTv = findViewById(R.id.titleTv);
        inputEt = findViewById(R.id.inputEt);
        if (type == TYPE_MEAL_CODE) {
            titleTv.setText(I18nUtils.getString(R.string.qing_shu_ru_jiao_dan_hao));
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        findViewById(R.id.skipBtn).setVisibility(needShowSkip ? View.VISIBLE : View.GONE);
        findViewById(R.id.skipBtn).setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.confirmBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmBtn) {
            String text = inputEt.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_jiao_dan_hao));
                return;
            }
            listener.onInput(type, null, text, null);
            dismiss();
        } else if (v.getId() == R.id.skipBtn) {
            listener.onInput(type, null, " ", null);
            dismiss();
        } else if (v.getId() == R.id.cancelBtn) {
            dismiss();
        }
    }

    public void setOnDismissCallback(OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setNeedShowSkip(boolean needShowSkip) {
        this.needShowSkip = needShowSkip;
    }
}
