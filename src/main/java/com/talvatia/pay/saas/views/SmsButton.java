/*
 * Button that requests a verification code for a phone number or email and then counts down before
 * allowing another request. A click validates the input and can wait for an OnInterceptorListener
 * callback. sendSms then picks a DataManager request by the sms_value attribute, and
 * handleSendSmsResult starts the countdown on success or re-enables the button on failure. The
 * number comes from the EditText given to setPhoneEt, or from setMobile when none is linked;
 * RESET_PASS also needs setImgCodeEt.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

/**
 * 发送短信验证码按钮
 */
public class SmsButton extends AppCompatButton {

    private CountDownTimer timer;

    private TextView phoneAreaCodeTv;

    /**
     * Countdown length per mode: 60 s for NORMAL, 30 s for BALANCE_SMS. name is matched against
     * the sendType attribute and sent with the default request.
     */
    enum SEND_TYPE{
        NORMAL("normal", 60000),
        BALANCE_SMS("balSms", 30000);

        public String name;
        public long time;

         SEND_TYPE(String name, long time) {
            this.name = name;
            this.time = time;
        }
    }

    private EditText phoneEt;

    private String mobile;
    private SEND_TYPE sendType = null;
    /**
     * Request modes chosen by the sms_value attribute; any value of OTHER or above is clamped to
     * OTHER, and a value matching no case, such as 2, uses the default request.
     */
    final int LOGIN = 0;
    final int REGISTER = 1;
    final int RESET_PASS = 3; // 忘记密码
    final int OTHER = 100; //其他
    private int value = OTHER;

    /** 邮箱地址 */
    private boolean isEmail = false;

    /** 旧手机号，当动态修改手机号时，通过该字段移除计时器 */
    private String oldMobile = "";
    /**
     * Filled from a successful login or register code request and cleared before each such
     * request; read through getBizId.
     */
    private String bizId = "";
    /** 电话区号 */
    private String mobileAreaCode = "";
    private EditText imgCodeEt;
    private String imgCodeKey = "";

    private OnInterceptorListener onInterceptorListener;

    private String loginId = "";


    private final String CHINA_MOBLIE_AREA_CODE = "86"; //中国大陆电话区号

    public SmsButton(Context context) {
        this(context, null);
    }

    public SmsButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SmsButton);
        value = typedArray.getInt(R.styleable.SmsButton_sms_value, OTHER);
        // A missing or unknown sendType falls back to NORMAL, so sendType is set when initView
        // builds the timer.
        sendType = getSendType(typedArray.getString(R.styleable.SmsButton_sendType));
        typedArray.recycle();
        if (value >= OTHER) {
            value = OTHER;
        }
        initView();
    }

    public SEND_TYPE getSendType(String typeName){
        if (TextUtils.isEmpty(typeName)){
            return SEND_TYPE.NORMAL;
        }
        if (SEND_TYPE.BALANCE_SMS.name.equals(typeName)){
            return SEND_TYPE.BALANCE_SMS;
        }else {
            return SEND_TYPE.NORMAL;
        }
    }



    private void initView() {
        // 验证码
        setOnClickListener(sendSmsListener);

        // Built once with the duration of the construction-time mode and ticks every second; while
        // running it disables the button and shows the seconds left, so a tick with 45,000 ms left
        // shows 45s.
        timer = new CountDownTimer(sendType.time, 1_000) {
            @Override
            public void onTick(long l) {
                setEnabled(false);
                setText(I18nUtils.getString(R.string.huo_qu_yan_zheng_ma) + "（" + (l / 1000) + "s）");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(R.string.re_get_sms_code); // 重新获取验证码
            }
        };
        setText(R.string.huo_qu_yan_zheng_ma); // 获取验证码
    }

    public void setPhoneEt(EditText phoneEt) {
        setPhoneEt(phoneEt, false);
    }

    /**
     * 设置手机，及区号
     * @param phoneEt
     * @param phoneAreaCode 手机号区号 86
     */
    public void setPhoneEt(EditText phoneEt, String phoneAreaCode) {
        this.phoneEt = phoneEt;
        if (!TextUtils.isEmpty(phoneAreaCode)) {
            // Strips every plus sign, so "+852" is stored as "852"; an empty or null code stores
            // none, and this overload always switches to phone mode.
            this.mobileAreaCode = phoneAreaCode.replace("+", "");
        } else {
            this.mobileAreaCode = "";
        }
        this.isEmail = false;
    }


    // 发送验证码
    private OnClickListener sendSmsListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without a linked EditText, the number from setMobile is used.
            if (null!=phoneEt) {
                mobile = phoneEt.getText().toString();
            }

            if (isEmail) {
                if (TextUtils.isEmpty(mobile)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.fa_song_you_xiang_di_zhi_bu_neng_wei_kong_i));
                    return;
                }
            } else if (TextUtils.isEmpty(mobile)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.fa_song_duan_xin_shou_ji_hao_bu_neng_wei_kong));
                return;
            }

            // A number different from the last successfully used one stops any running countdown,
            // so a new code can be requested at once.
            if (!mobile.equals(oldMobile)) {
                stop(); //  动态更新手机号，移除计时器
            }

            // The interceptor decides through the callback whether to send; on failure its message
            // is shown and nothing is sent.
            if (null != onInterceptorListener) {
                onInterceptorListener.onInterceptor(new Callback<Object>() {
                    @Override
                    public void onCallback(boolean isSuccess, String msg, Object o) {
                        if (isSuccess){
                            sendSms();
                        }else {
                            AppInfoUtils.toast(msg);
                        }

                    }
                });
            } else {
                // 发送验证码
                sendSms();
            }
        }
    };

    private void sendSms(){
        switch (value) {
            // 登录、注册验证码
            case LOGIN:
            case REGISTER:
                bizId = "";
                // For phone numbers outside area code 86 the code is prepended: 852 and 12345678
                // give 85212345678, while an empty area code leaves the number unchanged.
                if (!isEmail && !mobileAreaCode.equals(CHINA_MOBLIE_AREA_CODE)) {
                    // 拼接手机号
                    mobile = (mobileAreaCode + mobile).replace("+","");
                }

                // LOGIN passes "02" and REGISTER passes "01" as the code type.
                DataManager.getInstance().loginGetAuthCode(mobile, (value == LOGIN ? "02" : "01"), isEmail, (HttpStatus status) -> {
                    if (status.success) {
                        bizId = (String)status.obj;
                    }

                    handleSendSmsResult(status);
                });
                break;
            // 忘记密码 发送短信
            case RESET_PASS:
                // 忘记密码
                String imgCode = imgCodeEt.getText().toString();
                // Refuses to send with an empty image code and shows the field's hint as the
                // message.
                if (TextUtils.isEmpty(imgCode)) {
                    AppInfoUtils.toastWithIcon(imgCodeEt.getHint().toString(), false);
                    return;
                }
                DataManager.getInstance().sendSms(loginId, mobile, imgCode, imgCodeKey, (HttpStatus status) -> handleSendSmsResult(status));
                break;
            default:
                // 默认发送短信
                DataManager.getInstance().getSmsCode(mobile,sendType.name,(data) -> handleSendSmsResult(data));
                break;
        }
    }

    // 短信验证码统一提示
    private void handleSendSmsResult(HttpStatus data) {
        if (data.success) {
            // Recorded so the next click can tell whether the number changed.
            oldMobile = mobile;
            AppInfoUtils.toast(I18nUtils.getString(R.string.yi_xiang) + StringHelp.keepPhoneScreat(mobile) + I18nUtils.getString(R.string.fa_song_yan_zheng_ma_dqing_cha_shou));
            if (null != timer) {
                timer.start();
            }
        } else {
            if (null != timer) {
                // Calls onFinish directly to re-enable the button and show the retry text; no
                // countdown starts.
                timer.onFinish();
            }
            AppInfoUtils.toast(data.msg);
        }
    }



    /**
     * 停止计时
     */
    public void stop() {
        if (null != timer) {
            // cancel alone does not call onFinish, so it is invoked here to restore the enabled
            // state and the retry text.
            timer.cancel();
            timer.onFinish();
        }
    }

    /**
     * 释放倒计时资源
     */
    public void release() {
        try {
            if (null != timer) {
                timer.cancel();
                timer.onFinish();
                // Afterwards, stop and result handling skip the timer, so the button no longer
                // counts down.
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBizId() {
        return bizId;
    }

    public String getImgCodeKey() {
        return imgCodeKey;
    }

    public void setImgCodeEt(EditText imgCodeEt) {
        this.imgCodeEt = imgCodeEt;
    }

    public void setImgCodeKey(String imgCodeKey) {
        this.imgCodeKey = imgCodeKey;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOnInterceptorListener(OnInterceptorListener onInterceptorListener) {
        this.onInterceptorListener = onInterceptorListener;
    }

    /**
     * Implementations must call the callback; sending happens only when it reports success.
     */
    public interface OnInterceptorListener {
        /**
         * 发送验证码前拦截
         */
        boolean onInterceptor(Callback callback);
    }

    /**
     * 设置手机号 or 邮箱
     * @param phoneEt
     * @param isEmail true 邮箱，false 手机
     */
    public void setPhoneEt(EditText phoneEt, boolean isEmail) {
        this.phoneEt = phoneEt;
        // Phone mode set here keeps any area code stored earlier.
        this.phoneAreaCodeTv = null;
        this.isEmail = isEmail;
    }
}
