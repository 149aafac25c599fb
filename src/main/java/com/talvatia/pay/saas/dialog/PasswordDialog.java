/*
 * Asks for a password either to verify a member or to confirm logout, and hands the typed password
 * to an OnPwdListener once it passes. Submit rejects an empty or shorter-than-six input, then
 * chooses a path: logout mode sends the lowercase MD5 hex of the password to verifyLoginOutPwd, a
 * member with isCustomerbefourPay is checked by verifyCustomerPwd, and any other case goes
 * straight to the listener. In all cases the listener gets the plain password, and the dialog
 * closes only when a listener is set. setCheckLoginOut must be called before the dialog is first
 * shown, since init reads it.
 */
package com.talvatia.pay.saas.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.translate.I18nUtils;

/**
 * 会员密码或退出登录密码输入
 */
public class PasswordDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "PasswordDialog";
    private OnPwdListener listener;
    EditText pwdEt;
    Button submitBtn;
    TextView titleTv;
    private MemberInfoModel model;
    /**
     * Read only in init, so it must be set before the dialog is first shown.
     */
    private boolean isCheckLoginOut = false;//是否为验证退出登录的确认
    /**
     * setOnCancelListener is overridden to store the listener in this field, and the cancel button
     * invokes it before dismissing.
     */
    private OnCancelListener onCancelListener;

    public PasswordDialog(Context context) {
        super(context, R.style.fullDialog);
    }

    public PasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PasswordDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        onCancelListener=cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_verify_layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ViewHelps.widthPs * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        init();
    }

    private void init() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        pwdEt = (EditText) findViewById(R.id.pwdEt);
        if (isCheckLoginOut) {
            // Logout passwords allow any text; member passwords use the numeric password keyboard.
            pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            pwdEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        // Password input types make the field use a monospace typeface, so the default typeface is
        // set back afterwards.
        pwdEt.setTypeface(Typeface.DEFAULT);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        titleTv.setText(I18nUtils.getString(R.string.mi_ma_yan_zheng));
        if (isCheckLoginOut) {
            pwdEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_deng_lu_mi_ma));
        } else {
            pwdEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_mi_ma));
        }
        pwdEt.requestFocus();
        pwdEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter or numpad Enter submits. isFastDoubleClick is checked to drop rapid
                // repeats. Returning false leaves the event to default handling.
                if (KeyEvent.KEYCODE_ENTER == keyCode || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    // A rapid repeat of Enter is ignored so one key press cannot submit twice.
                    if(ClickUtils.isFastDoubleClick()){
                        return false;
                    }
                    submitBtn.callOnClick();
                }
                return false;
            }
        });
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBtn) {
            if(onCancelListener!=null){
                onCancelListener.onCancel(this);
            }
            dismiss();
        } else if (id == R.id.submitBtn) {
            String pwd = pwdEt.getText().toString();
            // An empty enabled field shows its hint as the error; an empty disabled field falls
            // through to the length check below.
            if (pwdEt.isEnabled() && pwd.length() < 1) {
                pwdEt.setError(pwdEt.getHint());
                return;
            }
            // Fewer than six characters is refused with a toast, for example "12345".
            if (pwd.length() < 6) {
                AppInfoUtils.toast(FyRes.INSTANCE.getString(R.string.vip_toast_card_pwd_six));
                return;
            }
            if (isCheckLoginOut) {
                loginOutCheck(pwd);
                return;
            }
            // Members paying before checkout have the password verified by the server before the
            // listener is told.
            if (model != null && model.isCustomerbefourPay) {// 会员前置支付，先向服务端验证密码
                checkPwd(pwd);
                return;
            }
            // Without a listener nothing happens and the dialog stays open.
            if (listener != null) {
                listener.passwordCallback(pwd);
                dismiss();
            }
        }
    }


    /**
     * 密码验证
     */
    private void checkPwd(String pwd) {
        // On failure the server message is toasted and the dialog stays open for another attempt.
        DataManager.getInstance().verifyCustomerPwd(model.getOpenId(), pwd, new OnDataListener() {
            @Override
            public void callBack(HttpStatus httpStatus) {
                if (!httpStatus.success) {
                    AppInfoUtils.toast(httpStatus.msg);
                    return;
                }
                if (listener != null) {
                    listener.passwordCallback(pwd);
                    dismiss();
                }
            }
        });
    }


    private void loginOutCheck(String pwd) {
        // Only the lowercase MD5 hex is sent to the server; the listener still receives the plain
        // password.
        String md5Pwd = Convert.MD5EncodeToHex(pwd).toLowerCase();
        DataManager.getInstance().verifyLoginOutPwd(md5Pwd, new OnDataListener() {
            @Override
            public void callBack(HttpStatus httpStatus) {
                if (!httpStatus.success) {
                    AppInfoUtils.toast(httpStatus.msg);
                    return;
                }
                if (listener != null) {
                    listener.passwordCallback(pwd);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Every dismiss path, including the listener callbacks, hides the soft keyboard from the
        // field first.
        KeyboardUtils.hideInput(pwdEt, getContext());
        super.dismiss();
    }

    /**
     * Returns the member set by setMemberInfoModel, or null if none was set.
     */
    public MemberInfoModel getModel() {
        return model;
    }

    public void setCheckLoginOut(boolean checkLoginOut) {
        isCheckLoginOut = checkLoginOut;
    }

    public void setListener(OnPwdListener listener) {
        this.listener = listener;
    }

    public void setMemberInfoModel(MemberInfoModel model) {
        this.model = model;
    }


    @Override
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnPwdListener {
        void passwordCallback(String pwd);
    }
}
