/*
 * Runs the login screen: it restores saved credentials, asks for device permissions, checks the
 * form, sends the login request and, on success, syncs shop data before opening the main screen.
 * Saved accounts are held as a JSON list under "savePwdNew", and the "savePwd" flag controls
 * whether a successful login is added to it. initViews loads that list into mUserList, the account
 * picker popup reads and edits it, and saveAccountPwd rewrites it. Login goes loginAction, then
 * loginSuccess, then updateProduct, then toMain, and certain server codes loop back into
 * loginAction with extra flags. Permissions are asked for again on every onStart.
 */
package com.garrotix.pay.saas.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.util.AppGlobals;
import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.baselibrary.util.HiStatusBar;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.utils.DeviceNmUtil;
import com.talvatia.pay.dialog.CommomDialog;
import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.baselibrary.util.Tools;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.activity.AgreementWebActivity;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.adapter.QuickAdapter;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.DialogUtils;
import com.talvatia.pay.saas.dialog.LoginNoAgreeDialog;
import com.talvatia.pay.saas.dialog.SwitchUrlDialog;
import com.talvatia.pay.saas.fragment.BindCasherFragment;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.OrderDisManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.manager.UserLoginManager;
import com.talvatia.pay.saas.message.UpdateMainMenuMessage;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.SaveLoginUserModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.saas.utils.RecyclerViewUitl;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.CustomPopWindow;
import com.talvatia.pay.translate.I18nUtils;
import com.google.gson.reflect.TypeToken;
import com.garrotix.pay.saas.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity {

    private static final String TAG = null;
    private AutoCompleteTextView acountEditText;
    private EditText password;
    /**
     * Chosen in onCreate by SDK level and reused for every permission request and for the
     * hasPermissions check in checkValue.
     */
    private String[] permissions;
    /**
     * The open account picker, or null when it is closed; onClick uses it to toggle the popup.
     */
    private CustomPopWindow accountPw;
    /**
     * Saved accounts, newest first, from "savePwdNew"; it may be null when nothing parses, and the
     * picker adapter shares this same list.
     */
    List<SaveLoginUserModel> mUserList;
    /**
     * Counts taps on the logo; the fifth tap regenerates the device serial and sets this back to
     * zero.
     */
    private int clickCount = 0;
    /**
     * Makes sure the device manager is set up only once per activity, even though permissions are
     * granted again on every onStart.
     */
    private boolean isFirst = true;
    private TextView agreeTitleTv;
    TextView accountSerial;
    View serialRl;
    ImageView agreeIv, saveIv, logoIv;

    TextView appIntoTv;
    View userRl, selectUserIv;
    private TextView buildTypeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Q and later, READ_PHONE_STATE is left out of the list; older versions ask for it as
        // well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        HiStatusBar.INSTANCE.setStatusBar(this, true, FyRes.INSTANCE.getColor(R.color.login_activity_top_color), true);
        setContentView(R.layout.activity_login);

    }

    @Override
    protected void initViews() {
        appIntoTv = findViewById(R.id.appIntoTv);
        serialRl = findViewById(R.id.serialRl);
        accountSerial = findViewById(R.id.account_serial);

        // Request code 1 is used here; getSystemService uses 0, so both requests end in the same
        // granted and denied callbacks.
        appRequestPermissions(permissions, getString(R.string.permission_prompt_state), 1);

        setTitle(BaseLanguage.login);
        userRl = findViewById(R.id.userRl);
        selectUserIv = findViewById(R.id.selectUserIv);
        selectUserIv.setOnClickListener(this);

        logoIv = findViewById(R.id.logoIv);
        acountEditText = (AutoCompleteTextView) findViewById(R.id.account);
        agreeTitleTv = findViewById(R.id.agreeTitleTv);
        agreeIv = findViewById(R.id.agreeIv);
        password = (EditText) findViewById(R.id.account_pass);

        findViewById(R.id.checkbox_remem_pass).setOnClickListener(this);
        saveIv = findViewById(R.id.saveIv);
        buildTypeTv = findViewById(R.id.buildTypeTv);
        findViewById(R.id.user_logon).setOnClickListener(this);
        findViewById(R.id.user_cancel).setOnClickListener(this);
        // Pressing Enter in the password field runs checkValue alone, which validates the form and
        // may show prompts, but does not call loginAction.
        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                        checkValue(true);
                        return true;
                    }
                }
                return false;
            }
        });
        // Restore order matters: the legacy "pwd" value and "lastLoginAct" come first, then a
        // non-empty saved list replaces both with its first entry.
        if (MmkvUtil.get("savePwd", false)) {
            saveIv.setSelected(true);
            String pwdStr = MmkvUtil.get("pwd", "");
            if (!TextUtils.isEmpty(pwdStr)) {
                password.setText(pwdStr);
            }
        } else {
            saveIv.setSelected(false);
        }
        acountEditText.setText(MmkvUtil.get("lastLoginAct", ""));


        mUserList = ObjectJsonMapper.parseJsonList(MmkvUtil.get("savePwdNew", ""), new TypeToken<List<SaveLoginUserModel>>() {
        });
        // The picker arrow shows only when there is more than one saved account, since a single
        // account is already filled in.
        if (mUserList != null && !mUserList.isEmpty()) {
            if (mUserList.size() == 1) {
                selectUserIv.setVisibility(View.GONE);
            } else {
                selectUserIv.setVisibility(View.VISIBLE);
            }
            acountEditText.setText(mUserList.get(0).getUserName());
            acountEditText.setSelection(acountEditText.getText().length());
            password.setText(mUserList.get(0).getPwd());
            saveIv.setSelected(true);
        } else {
            saveIv.setSelected(false);
            selectUserIv.setVisibility(View.GONE);
        }

        buildTypeTv.setVisibility(View.GONE);
        // The five-tap serial reset is wired only above P (API 29 and up) and only when the
        // manufacturer matches neither of the two listed names.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Build.MANUFACTURER.equalsIgnoreCase("SUNMI") && !Build.MANUFACTURER.equalsIgnoreCase("VELLEREL")) {
            logoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCount++;
                    if (clickCount == 5) {
                        clickCount = 0;

                        try {
                            // The new serial is stored in MMKV and in LMAppConfig.appSn, and the
                            // info line is redrawn, before the URL info is reset. Any exception is
                            // printed and the old serial stays.
                            String sn = DeviceNmUtil.generateSerialNm(true, "ZZ");
                            MmkvUtil.put("deviceUUID", sn);
                            LMAppConfig.appSn = sn;
                            showDeviceInfo();
                            LMAppConfig.resetUrlInfo();
                            AppInfoUtils.toast(I18nUtils.getString(R.string.geng_xin_she_bei_idcheng_gong_i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // The agreement box starts unchecked on each launch and is kept visible, so checkAgree
        // requires the user to tick it.
        agreeIv.setSelected(false);
        agreeTitleTv.setVisibility(View.VISIBLE);
        agreeIv.setVisibility(View.VISIBLE);
        agreeIv.setOnClickListener(this);

        //配置协议文本信息
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                AgreementWebActivity.toThere(LoginActivity.this, FyRes.INSTANCE.getString(CustomApplicaiton.privacy_policy_url), "");
            }
        };
        ClickableSpan clickableSpanProtocol = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                AgreementWebActivity.toThere(LoginActivity.this, FyRes.INSTANCE.getString(CustomApplicaiton.user_agreement_url), "");
            }
        };
        // Builds "link + plain joiner + link". Only the first and third pieces get click spans,
        // and each opens the agreement web page with its configured URL.
        StringHelp.hignStr(spannableStringBuilder, I18nUtils.getString(R.string.ge_ren_xin_xi_bao_hu_zheng_ce), FyRes.INSTANCE.getColor(R.color.nav_color), clickableSpanPrivacy);
        StringHelp.hignStr(spannableStringBuilder, I18nUtils.getString(R.string.he), FyRes.INSTANCE.getColor(R.color.color_c12));
        StringHelp.hignStr(spannableStringBuilder, I18nUtils.getString(R.string.yong_hu_xie_yi), FyRes.INSTANCE.getColor(R.color.nav_color), clickableSpanProtocol);
        agreeTitleTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTitleTv.setText(spannableStringBuilder);


        buildTypeTv.setVisibility(View.GONE);
        // A long press copies LMAppConfig.appSn, not the pad serial, and does nothing when it is
        // empty.
        appIntoTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!TextUtils.isEmpty(LMAppConfig.appSn)) {
                    StringHelp.copyString(LMAppConfig.appSn);
                    AppInfoUtils.toast(I18nUtils.getString(R.string.fu_zhi_wan_cheng_i));
                }
                return true;
            }
        });

    }

    /**
     * Fills the serial row and the version/device line. The serial row is made visible only when a
     * serial exists and is never hidden again here.
     */
    private void showDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        // Pad builds show padAppSn; all others show appSn.
        String appSn = LMAppConfig.isPadProject() ? LMAppConfig.padAppSn : LMAppConfig.appSn;
        if (!TextUtils.isEmpty(appSn)) {
            serialRl.setVisibility(View.VISIBLE);
            final String serialNo = appSn;
            serialRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringHelp.copyString(serialNo);
                    AppInfoUtils.toast(I18nUtils.getString(R.string.fu_zhi_cheng_gong_i));
                }
            });
            accountSerial.setText(appSn);
        }
        // Gives text such as "<label>1.2.3（45)<label>Maker Model 30", with the version name,
        // version code, maker, model and SDK level in that order.
        builder.append(I18nUtils.getString(R.string.nban_ben_hao_b))
                .append(AppInfoUtils.VERSION_NAME)
                .append("（")
                .append(AppInfoUtils.VERSION_CODE)
                .append(")")
                .append(I18nUtils.getString(R.string.nshe_bei_xing_hao_b))
                .append(AppInfoUtils.DEVICE_COMPANY).append(" ")
                .append(AppInfoUtils.DEVICE_MODEL).append(" ")
                .append(Build.VERSION.SDK_INT);
        appIntoTv.setText(builder.toString());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Runs after each successful request, including the repeat on every onStart. The info line is
     * redrawn each time, but the device manager is initialised only the first time.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        showDeviceInfo();
        if (isFirst) {
            isFirst = false;
            SSDeviceManager.getInstance().init(CustomApplicaiton.applicaiton);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only phone-state and storage denials open the dialog, so a denial of network state alone
        // is ignored. Confirm asks again; cancel exits the whole app.
        if (perms.contains(Manifest.permission.READ_PHONE_STATE) || perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            CommomDialog dialog = new CommomDialog(this, I18nUtils.getString(R.string.wei_le_bao_zheng_cheng_xu_zheng_chang_shi_yong_dxu_du_qu_she_bei_xin_xi_quan_xian_e));
            dialog.setPositiveButton(I18nUtils.getString(R.string.zhong_xin_huo_qu));
            dialog.setNegativeButton(I18nUtils.getString(R.string.tui_chu_cheng_xu));
            dialog.setListener(new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        getSystemService();
                    } else {
                        ActivityManager.getInstance().exitApp();
                    }
                }
            });
            dialog.show();
        }
    }


    /**
     * Requests the full permission list with request code 0; it is called from onStart, from
     * checkValue and from the denial dialog.
     */
    private synchronized void getSystemService() {
        appRequestPermissions(permissions, getString(R.string.login_auth_rights), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSystemService();
    }

    /**
     * Starts a normal login with neither the kick-out flag nor the close-order flag.
     */
    public void getKey() {
        loginAction(false, false);
    }

    /**
     * Checks are done in order and the first failure stops with a prompt. Empty account, then
     * empty password, then a password shorter than six characters (for example "12345" fails),
     * then the agreement, then permissions. Only when all pass is the base class check run.
     */
    @Override
    protected boolean checkValue(boolean withVerifyCode) {
        if (acountEditText.getText() == null || acountEditText.getText().length() < 1) {
            toast(I18nUtils.getString(R.string.qing_shu_ru_zhang_hao));
            return false;
        }
        if (password.getText() == null || password.getText().length() < 1) {
            toast(I18nUtils.getString(R.string.login_pwd_cannot_null));
            return false;
        }
        if (password.getText().length() < 6) {
            toast(I18nUtils.getString(R.string.deng_lu_mi_ma_zhang_du_bu_neng_shao_yu_liuwei));
            return false;
        }

        // The keyboard is hidden before the agreement dialog opens; agreeing there goes straight
        // into loginAction.
        if (!checkAgree()) {
            KeyboardUtils.hideInput(acountEditText, this);
            showLoginNoAgreeDialog();
            return false;
        }

        // Missing permissions start a new request and stop this login attempt; the user has to
        // press login again once they are granted.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            getSystemService();
            return false;
        }

        return super.checkValue(withVerifyCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectUserIv) {
            // Both the picker toggle and the login button return early when Tools.isFastClick(500)
            // is false.
            if (!Tools.isFastClick(500)) return;
            if (mUserList == null) return;
            // A second tap on the arrow closes the open popup and clears the reference, so the
            // next tap builds a new popup from the current list.
            if (accountPw != null && accountPw.getPopupWindow().isShowing()) {
                accountPw.dissmiss();
                accountPw = null;
            } else {
                selectUserAccount(mUserList);
            }
        } else if (v.getId() == R.id.user_logon) {
            if (!Tools.isFastClick(500)) return;
            // URL info is reset before each manual login attempt.
            LMAppConfig.resetUrlInfo();
            loginAction(false, false);
        } else if (v.getId() == R.id.user_cancel) {
            ActivityManager.getInstance().exitApp();
        } else if (v.getId() == R.id.checkbox_remem_pass) {//保存密码
            // Only the flag is stored here; the account list itself is updated in saveAccountPwd
            // after a successful login.
            if (saveIv.isSelected()) {
                saveIv.setSelected(false);
                //去掉勾选
                MmkvUtil.put("savePwd", false);
            } else {
                saveIv.setSelected(true);
                MmkvUtil.put("savePwd", true);
            }
        } else if (v.getId() == R.id.agreeIv) {
            agreeIv.setSelected(!agreeIv.isSelected());
        } else if (v.getId() == R.id.appIntoTv) {
            // Opens the URL switch dialog, and after a switch the build-type text is refreshed
            // from LMAppConfig.
            DialogUtils.showSwitchUrlDialog(this, new SwitchUrlDialog.OnSwitchListener() {
                @Override
                public void onSwitch(int id) {
                    buildTypeInfo();
                }
            });
        }
    }

    private void buildTypeInfo() {
        buildTypeTv.setText(LMAppConfig.getAppConfigStr());
    }

    /**
     * Returns true when the box is ticked or when the agreement text is not visible; initViews
     * keeps it visible, so in practice the box must be ticked.
     */
    private boolean checkAgree() {
        if (agreeIv.isSelected()) return true;
        if (agreeTitleTv.getVisibility() != View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void showLoginNoAgreeDialog() {
        LoginNoAgreeDialog dialog = new LoginNoAgreeDialog(this);
        dialog.setCallback(new LoginNoAgreeDialog.AgreeCallback() {
            @Override
            public void onAgree() {
                agreeIv.setSelected(true);
                loginAction(false, false);
            }
        });
        dialog.show();
    }

    /**
     * Starts notifications, opens the main activity class given by AppGlobals and finishes this
     * one. After 200 ms it posts BaseMessage(2) on the EventBus.
     */
    private void toMain() {
        CustomApplicaiton.applicaiton.startNotification();
        startActivity(new Intent(LoginActivity.this, AppGlobals.INSTANCE.getMainAct()));
        finish();
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BaseMessage(2));
            }
        }, 200);
    }

    /**
     * Runs the post-login chain: the product update callback ignores its success flag and always
     * starts a shop-info sync. A failed sync posts the menu message and stops there, leaving the
     * user on this screen.
     */
    private void updateProduct() {
        UserLoginManager.INSTANCE.loginSuccessUpdateProduct(this, new Callback() {
            @Override
            public void onCallback(boolean success, String msg, Object data) {
                DataManager.getInstance().syncShopInfo(false, true, new OnDataListener() {
                    @Override
                    public void callBack(HttpStatus httpStatus) {
                        EventBus.getDefault().post(new UpdateMainMenuMessage(httpStatus.success, httpStatus.msg));
                        if (!httpStatus.success) {
                            return;
                        }

                        // Loads desk records filtered by the "02" code. Each one with a non-empty
                        // action id is queued with OrderDisManager, and its order number is parsed
                        // with Long.valueOf, which throws on text that is not numeric.
                        List<DeskInfoModel> deskInfoModelList = SqliteProductManager.getInstance().findDeskInfoList(0L, new String[]{"02"});
                        ActivityManager.getInstance().dismissDialog();
                        for (DeskInfoModel deskInfoModel : deskInfoModelList) {
                            if (!TextUtils.isEmpty(deskInfoModel.getActionId())) {
                                OrderDisManager.getInstance().addWork(Long.valueOf(deskInfoModel.getOrderNo()), deskInfoModel.getTermId());
                            }
                        }
                        toMain();

                    }
                });
            }
        });
    }

    /**
     * Back press shows the exit prompt; returning false tells the base class the back action was
     * not consumed.
     */
    @Override
    protected boolean onBackAction() {
        onExitPrompt();
        return false;
    }


    /**
     * The two flags are false on the first attempt and are set only when the server's retry
     * dialogs are confirmed. Every attempt, including those retries, runs checkValue again.
     */
    private void loginAction(boolean isKickOut, boolean isCloseUnderOrder) {
        if (!checkValue(true)) return;
        final String acount = acountEditText.getText().toString();
        // The password goes over the wire as a lowercase hex MD5 of the raw text; the raw text is
        // still what saveAccountPwd stores.
        final String pwd = Convert.MD5EncodeToHex(password.getText().toString()).toLowerCase();

        UserLoginManager.INSTANCE.login(acount, pwd, isKickOut, isCloseUnderOrder, new OnDataListener() {
            @Override
            public void callBack(HttpStatus httpStatus) {
                dismissProgress();
                if (httpStatus.success) {
                    UserModel userModel = (UserModel) httpStatus.obj;
                    loginSuccess(userModel);
                } else if ("SAAS100001".equals(httpStatus.code)) {
                    DialogUtils.showWarnDialog(getActivity(), BaseLanguage.tips,
                            httpStatus.msg, null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    loginAction(true, false);
                                }
                            });
                } else if ("SAAS100002".equals(httpStatus.code)) {
                    DialogUtils.showWarnDialog(getActivity(), BaseLanguage.tips,
                            httpStatus.msg, null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    loginAction(false, true);
                                }
                            });
                } else if ("NO_DEVICE".equals(httpStatus.code)) {
                    final UserModel userModel = (UserModel) httpStatus.obj;
                    if (null == userModel) {
                        AppInfoUtils.toast(httpStatus.msg);
                        return;
                    }
                    LMAppConfig.mchntCd = userModel.getMchntCd();

                    BindCasherFragment fragment = BindCasherFragment.Companion.newInstance(userModel.getShopId(), userModel.getCashierId());
                    fragment.setDefaultTermId(userModel.getDefaultTermId());
                    fragment.showNow(getSupportFragmentManager(), "bind_appSn");
                    fragment.setListener(new BindCasherFragment.BindSnListener() {
                        @Override
                        public void bindCashierSn(String appSn, String termId) {
                            userModel.setAppSn(appSn);
                            userModel.setTermId(termId);
                            LMAppConfig.shopId = userModel.getShopId();
                            LMAppConfig.mchntCd = userModel.getMchntCd();
                            loginSuccess(userModel);
                        }
                    });
                } else {
                    AppInfoUtils.toast(httpStatus.msg);
                    ActivityManager.getInstance().handleHttpError(httpStatus);
                }
            }
        });


    }

    /**
     * 登录成功
     *
     * @param userModel
     */
    private void loginSuccess(UserModel userModel) {
        // Marks the session logged in and saves the user before the cashier id is replaced with
        // the typed account text. Products are then updated and the saved-account list is
        // rewritten.
        LoginCtrl.getInstance().setLogin(true);
        LoginCtrl.getInstance().setUserModel(userModel);
        LoginCtrl.getInstance().saveUserInfo();
        LMAppConfig.mchntCd = userModel.getMchntCd();
        LMAppConfig.shopId = userModel.getShopId();
        LoginCtrl.getInstance().getUserModel().setCashierId(acountEditText.getText().toString());
        updateProduct();
        saveAccountPwd(userModel);
    }

    /**
     * Always records the last account typed. Any saved entry with the same user name is removed,
     * and the new entry is put at the front only when remember is ticked. For example [A, B] with
     * B logging in gives [B, A] when ticked and [A] when not, and the result is always written
     * back.
     */
    private void saveAccountPwd(UserModel userModel) {
        MmkvUtil.put("lastLoginAct", acountEditText.getText().toString());
        String userName = acountEditText.getText().toString();
        // The list is created only when remember is ticked, so the add at the front always has a
        // list to add to.
        if (saveIv.isSelected() && mUserList == null) {
            mUserList = new ArrayList<>();
        }
        if (mUserList != null) {
            Iterator<SaveLoginUserModel> iterator = mUserList.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getUserName(), userName)) {
                    iterator.remove();
                }
            }
        }
        SaveLoginUserModel accountPwdModel = new SaveLoginUserModel(userName, password.getText().toString(), userModel.getCashierName());
        if (saveIv.isSelected()) {
            mUserList.add(0, accountPwdModel);
        }
        MmkvUtil.put("savePwdNew", ObjectJsonMapper.toJson(mUserList));
    }

    //选择账号
    private void selectUserAccount(List<SaveLoginUserModel> userList) {
        // The popup is not focusable, so the account field keeps focus while the list shows under
        // userRl with a 4 px offset.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_login_account_list, null);
        handleScreenListView(contentView, userList);
        accountPw = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(userRl, 0, 4);
    }

    /**
     * Binds the saved accounts into the popup; the adapter receives the mUserList instance, so
     * deletes here change the same list that initViews and saveAccountPwd use.
     */
    private void handleScreenListView(View contentView, List<SaveLoginUserModel> list) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        RecyclerViewUitl.setVertcal(recyclerView);
        QuickAdapter<SaveLoginUserModel> adapter = new QuickAdapter<SaveLoginUserModel>(list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_select_user;
            }

            @Override
            public void convert(VH holder,final SaveLoginUserModel data, int position) {
                ImageView selectIv = holder.getView(R.id.selectIv);
                TextView accountTv = holder.getView(R.id.accountTv);
                // Each row shows the user name, then "-" and the real name when one exists, such
                // as "cashier01-Front"; a bare name is shown when the real name is empty.
                String realName = data.getRealName();
                StringBuilder buffer = new StringBuilder();
                buffer.append(data.getUserName());
                if (!TextUtils.isEmpty(realName)) {
                    buffer.append("-");
                    buffer.append(realName);
                }
                accountTv.setText(buffer.toString());
                ImageView deleteIv = holder.getView(R.id.deleteIv);
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                // The row whose user name equals the current account text gets the tick and the
                // highlight colour; all other rows show grey with the tick hidden but still taking
                // up space.
                if (data.getUserName().equals(acountEditText.getText().toString())) {
                    selectIv.setVisibility(View.VISIBLE);
                    accountTv.setTextColor(getResources().getColor(R.color.nav_color));
                } else {
                    accountTv.setTextColor(getResources().getColor(R.color.color_c12));
                    selectIv.setVisibility(View.INVISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a row fills in both the account and its saved password, moves
                        // the cursor to the end and closes the popup.
                        acountEditText.setText(data.getUserName());
                        acountEditText.setSelection(acountEditText.getText().length());
                        password.setText(data.getPwd());
                        accountPw.dissmiss();
                    }
                });
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry by equality, saves the shorter list right away and
                        // redraws, with fast double taps ignored; the picker arrow's visibility is
                        // left unchanged.
                        if (ClickUtils.isFastDoubleClick()) return;
                        mUserList.remove(data);
                        MmkvUtil.put("savePwdNew", ObjectJsonMapper.toJson(mUserList));
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

    }


}
