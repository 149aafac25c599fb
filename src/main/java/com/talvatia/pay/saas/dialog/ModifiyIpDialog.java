/*
 * Lets the user edit an IPv4 address split across four boxes. The dialog is built through Builder,
 * which supplies the context, title, starting address, scan-label flag and scene. onCreate finds
 * the views and sets their text and visibility, fills the boxes from the starting address, then
 * attaches click handlers and one TextWatcher per box. Each watcher stores a cleaned value in its
 * own field (firstIP to fourthIP), writes it back to the box and moves focus onward. getText joins
 * the four boxes into "a.b.c.d". Button taps go to OnBtnClickListener, which owns dismissal on
 * submit.
 */
package com.talvatia.pay.saas.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.translate.I18nUtils;

public class ModifiyIpDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText firstIpEt;
    private EditText secondIpEt;
    private EditText thirdIpEt;
    private EditText fourthIpEt;
    private TextView titleTv;
    private TextView scanIpTv;
    private String ipContent;
    private String title;

    private boolean isShowScanView;
    private Button submitBtn;
    private Button cancelBtn;
    private RadioGroup balanceTypeRg;
    private RadioButton balanceTypeDahuaRb;
    private RadioButton balanceTypeAclasRb;

    private static final String SP_KEY_LAST_BALANCE_TYPE = "SP_KEY_LAST_BALANCE_TYPE";

    private Scene mScene = Scene.NORMAL;

    /**
     * These constructors do not set mContext, so a dialog made through them returns from show()
     * without appearing; only the Builder constructor sets it.
     */
    private ModifiyIpDialog(Context context) {
        super(context);

    }

    private ModifiyIpDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    private ModifiyIpDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public ModifiyIpDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
        this.title = builder.title;
        this.ipContent = builder.ipContent;
        this.isShowScanView = builder.isShowScanView;
        // mScene comes from the Builder, which defaults it to NORMAL, so initView's switch sees
        // NORMAL unless setScene was called.
        this.mScene = builder.mScene;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_ip_modify);
        // Order matters: initView must run first because initData and setListener use the view
        // fields. Because setListener runs after initData, the starting address is not passed
        // through the watchers.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        setListener();
    }

    public void setListener() {
        scanIpTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        firstIpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." clears the stored value and returns early; afterTextChanged still
                // runs and empties the box.
                if (s.toString().trim().equals(".")) {
                    firstIP = "";
                    return;
                }
                // Up to two characters with no dot are kept as typed. Untrimmed length is checked
                // but the trimmed text is tested for a dot.
                if (s.length() <= 2 && !s.toString().trim().contains(".")) {
                    //如果输入的不是"."代表用户想输入ip地址
                    firstIP = s.toString().trim();
                } else {
                    // A third digit or a typed dot lands here: dots are stripped and values over
                    // 255 clamp, e.g. "300" becomes "255" and "19." becomes "19", and focus then
                    // jumps to the second box.
                    firstIP = s.toString().trim().replace(".", "");
                    int ipString = Integer.parseInt(firstIP);
                    if (ipString > 255) {
                        firstIP = "255";
                    }
                    secondIpEt.setFocusable(true);//让下一个输入框获取焦点
                    secondIpEt.requestFocus();
                    secondIpEt.setSelection(secondIpEt.length());//将光标显示在输入内容的末尾
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is removed before setText because setText would otherwise call this
                // watcher again and recurse. It is re-added afterwards, with the cursor placed at
                // the end.
                firstIpEt.removeTextChangedListener(this);
                firstIpEt.setText(firstIP);
                firstIpEt.setSelection(firstIpEt.length());
                firstIpEt.addTextChangedListener(this);
            }
        });


        // Same rules as the first box, moving focus to the third box once an octet is complete.
        secondIpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().equals(".")) {
                    secondIP = "";
                    return;
                }
                if (s.length() <= 2 && !s.toString().trim().contains(".")) {
                    secondIP = s.toString().trim();
                } else {
                    secondIP = s.toString().trim().replace(".", "");
                    int ipString = Integer.parseInt(secondIP);
                    if (ipString > 255) {
                        secondIP = "255";
                    }
                    thirdIpEt.setFocusable(true);//让下一个输入框获取焦点
                    thirdIpEt.requestFocus();
                    thirdIpEt.setSelection(thirdIpEt.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                secondIpEt.removeTextChangedListener(this);
                secondIpEt.setText(secondIP);
                secondIpEt.setSelection(secondIP.length());
                secondIpEt.addTextChangedListener(this);
            }
        });


        // Same rules as the first box, moving focus to the fourth box once an octet is complete.
        thirdIpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().equals(".")) {
                    thirdIP = "";
                    return;
                }
                if (s.length() <= 2 && !s.toString().trim().contains(".")) {
                    thirdIP = s.toString().trim();
                } else {
                    thirdIP = s.toString().trim().replace(".", "");
                    int ipString = Integer.parseInt(thirdIP);
                    if (ipString > 255) {
                        thirdIP = "255";
                    }
                    fourthIpEt.setFocusable(true);//让下一个输入框获取焦点
                    fourthIpEt.requestFocus();
                    fourthIpEt.setSelection(fourthIpEt.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                thirdIpEt.removeTextChangedListener(this);
                thirdIpEt.setText(thirdIP);
                thirdIpEt.setSelection(thirdIP.length());
                thirdIpEt.addTextChangedListener(this);
            }
        });


        // Last box: it clamps and strips dots like the others, but it has no next box, so focus
        // stays here.
        fourthIpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().equals(".")) {
                    fourthIP = "";
                    return;
                }

                if (s.length() <= 2 && !s.toString().trim().contains(".")) {
                    fourthIP = s.toString().trim();
                } else {
                    fourthIP = s.toString().trim().replace(".", "");
                    int ipString = Integer.parseInt(fourthIP);
                    if (ipString > 255) {
                        fourthIP = "255";
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                fourthIpEt.removeTextChangedListener(this);
                fourthIpEt.setText(fourthIP);
                fourthIpEt.setSelection(fourthIP.length());
                fourthIpEt.addTextChangedListener(this);
            }

        });

    }

    private void initData(){
        // A null or empty address leaves all four boxes as they are.
        if(TextUtils.isEmpty(ipContent)){
            return;
        }
        // The dot is escaped because split takes a regex. Only exactly four parts fill the boxes,
        // so "10.0.0" or "1.2.3.4.5" leave them unchanged. Trailing empty parts are dropped by
        // split, so "1.2.3." also counts as three.
        String[] arr = ipContent.split("\\.");
        if(arr.length == 4){
            firstIpEt.setText(""+arr[0]);
            secondIpEt.setText(""+arr[1]);
            thirdIpEt.setText(""+arr[2]);
            fourthIpEt.setText(""+arr[3]);

            // Focus and cursor go to the end of the first box so editing starts there.
            firstIpEt.setFocusable(true);
            firstIpEt.requestFocus();
            firstIpEt.setSelection(firstIpEt.length());
        }
    }

    public void setIpContent(String ip){
        ipContent = ip;
        // Before onCreate the fields do not exist yet; onCreate fills them from ipContent.
        if (firstIpEt != null) {
            initData();
        }
    }

    /**
     * These fields are written by the watchers (each its own) and also overwritten by getText from
     * the boxes, so their values reflect whichever ran last.
     */
    private String firstIP = "";
    private String secondIP = "";
    private String thirdIP = "";
    private String fourthIP = "";


    public String getText(boolean isShowErrorTip) {
        firstIP = "" + firstIpEt.getText().toString().trim();
        secondIP = "" + secondIpEt.getText().toString().trim();
        thirdIP = "" + thirdIpEt.getText().toString().trim();
        fourthIP = "" + fourthIpEt.getText().toString().trim();

        if (!TextUtils.isEmpty(firstIP) && !TextUtils.isEmpty(secondIP) &&
                !TextUtils.isEmpty(thirdIP) && !TextUtils.isEmpty(fourthIP)) {

            // Watchers clamp typed input, so values over 255 reach this check from text set before
            // the watchers were attached, such as the starting address filled in during onCreate.
            if(Integer.parseInt(firstIP)<=255&&Integer.parseInt(secondIP)<=255&&
                    Integer.parseInt(thirdIP)<=255&&Integer.parseInt(fourthIP)<=255){
                return firstIP + "." + secondIP + "." + thirdIP + "." + fourthIP;
            }else{
                if( isShowErrorTip){
                    Toast.makeText(mContext, I18nUtils.getString(R.string.qing_shu_ru_he_fa_de_ipdi_zhi),
                            Toast.LENGTH_LONG).show();
                }

                return "";
            }

        } else {
            if(isShowErrorTip){
                Toast.makeText(mContext, I18nUtils.getString(R.string.qing_shu_ru_wan_zheng_de_ip),
                        Toast.LENGTH_LONG).show();
            }

            return "";
        }
    }


    protected void initView() {
        firstIpEt = this.findViewById(R.id.firstIpEt);
        secondIpEt = this.findViewById(R.id.secondIpEt);
        thirdIpEt = this.findViewById(R.id.thirdIpEt);
        fourthIpEt = this.findViewById(R.id.fourthIpEt);
        titleTv = this.findViewById(R.id.titleTv);
        scanIpTv = this.findViewById(R.id.scanIpTv);
        submitBtn = this.findViewById(R.id.submitBtn);
        cancelBtn = this.findViewById(R.id.cancelBtn);
        balanceTypeRg = this.findViewById(R.id.balanceTypeRg);
        balanceTypeDahuaRb = this.findViewById(R.id.balanceTypeDahuaRb);
        balanceTypeAclasRb = this.findViewById(R.id.balanceTypeAclasRb);
        // With the scan label shown, the submit button reads as a connect action; otherwise it
        // reads as a confirm action.
        if(isShowScanView){
            scanIpTv.setVisibility(View.VISIBLE);
            submitBtn.setText(I18nUtils.getString(R.string.connect));
        }else{
            scanIpTv.setVisibility(View.GONE);
            submitBtn.setText(I18nUtils.getString(R.string.que_ding));
        }

        // A null or empty title falls back to the default localized edit-IP title.
        if(TextUtils.isEmpty(title)){
            titleTv.setText(I18nUtils.getString(R.string.xiu_gai_ip_1));
        }else{
            titleTv.setText(title);
        }

        // Only BARCODE_BALANCE leaves the radio group at its layout visibility; NORMAL and any
        // other scene hide it.
        switch (mScene) {
            case BARCODE_BALANCE:
                break;
            case NORMAL:
            default:
                balanceTypeRg.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel notifies with isOk false and then always dismisses.
            case R.id.cancelBtn:
                if(listener != null) {
                    listener.onClose(this, false);
                }
                dismiss();
                break;
            case R.id.submitBtn:
                // With a listener set, submit does not dismiss; the listener must call dismiss,
                // for example after getText returns a non-empty address. Without a listener,
                // submit just closes.
                if(listener != null) {
                    listener.onClose(this, true);
                } else {
                    dismiss();
                }
                break;
            // The scan label only forwards to the listener; with no listener it does nothing.
            case R.id.scanIpTv:
                if(listener != null) {
                    listener.onScan(this);
                }
                break;
        }
    }

    @Override
    public void show() {
        if(mContext == null){
            return;
        }

        // Any exception from super.show() is caught and printed, so a failed show does not
        // propagate to the caller.
        try{
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void saveSpBalanceType(int type) {
        MmkvUtil.put(SP_KEY_LAST_BALANCE_TYPE, type);
    }

    public static enum Scene {
        NORMAL(0),
        BARCODE_BALANCE(1);
        int code;

        Scene(int code) {
            this.code = code;
        }
    }

    /**
     * Defaults: scene NORMAL, scan label hidden, and no title or address, so the default title is
     * used and the boxes start empty.
     */
    public static final class Builder {
        private Context context;
        private String ipContent;
        private boolean isShowScanView;
        private Scene mScene = Scene.NORMAL;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new dialog from the current Builder fields. A RuntimeException is
         * thrown when the Builder was given a null context.
         */
        public ModifiyIpDialog builde() {
            ModifiyIpDialog modifyIpDialog = new ModifiyIpDialog(this);
            if (context == null) {
                throw new RuntimeException("can’t init");
            }

            return modifyIpDialog;
        }


        public Builder isShowScanView(boolean show) {
            this.isShowScanView = show;
            return this;
        }

        public Builder setIpContent(String ipContent) {
            this.ipContent = ipContent;
            return this;
        }

        public Builder setScene(Scene scene) {
            this.mScene = scene;
            return this;
        }

        public Builder setTitlle(String titlle) {
            this.title = titlle;
            return this;
        }

    }

    /**
     * Null until setListener(OnBtnClickListener) is called; onClick checks for null before each
     * use.
     */
    private OnBtnClickListener listener;
    /**
     * onClose receives isOk true for submit and false for cancel. onScan fires for the scan label.
     */
    public interface OnBtnClickListener {
        void onClose(ModifiyIpDialog dialog, boolean isOk);

        void onScan(ModifiyIpDialog dialog);
    }

    /**
     * This overload only stores the callback and returns this for chaining. The no-argument
     * setListener() is the one that wires the views.
     */
    public ModifiyIpDialog setListener(OnBtnClickListener listener){
        this.listener = listener;
        return this;
    }


}
