/*
 * Startup screen that lets the user into the app only after storage access, device identification
 * and login. Each time the screen resumes, checkPermission runs. On Android 11 and later it first
 * asks for all-files access through a settings dialog; otherwise it requests the runtime
 * permissions in the permissions array. When the base class reports the permissions granted, the
 * device info is read and its app serial is stored on success. goNext then sends the user to the
 * login screen or, after a key check, to goToMainPage, which loads initial data after the splash
 * delay; a failed key check shows a dialog that exits the app.
 */
package com.garrotix.pay.saas.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.baselibrary.util.AppGlobals;
import com.talvatia.pay.dialog.CommomDialog;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.activity.BaseWelcomeActivity;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.UserLoginManager;
import com.talvatia.pay.saas.utils.ReadDeviceInfoAction;
import com.talvatia.pay.translate.I18nUtils;
import com.garrotix.pay.saas.R;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class WelcomeActivity extends BaseWelcomeActivity {


    /**
     * Passed as one group to appRequestPermissions, with request code 0 and a single rationale
     * string built from the app name.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns off AutoSize screen adaptation for this activity; it is done before super.onCreate
        // so it is already in effect for whatever the base class does on creation.
        AutoSizeConfig.getInstance().stop(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back from the all-files-access
        // settings screen checks the grant again and moves on once it is given.
        checkPermission();
    }

    //读取平板唯一码:
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The listener is set before init, which may report through it; goNext runs whether or not
        // the read succeeded, and only a successful read updates the app serial.
        ReadDeviceInfoAction deviceInfo = new ReadDeviceInfoAction();
        deviceInfo.setOnReadDeviceListener((success, deviceInfo1) -> {
            if (success) {
                LMAppConfig.initAppSn(deviceInfo1.getAppSn());
            }
            goNext();
        });
        deviceInfo.init(this, false);
    }

    /**
     * 没有登录 跳到登录界面
     */
    private void goNext() {
        // Without a login the user goes to the login screen and this activity finishes, so Back
        // does not return to the splash.
        if (!LoginCtrl.getInstance().isLogin()) {
            startActivity(AppGlobals.INSTANCE.getLoginAct());
            finish();
            return;
        }
        // A logged-in user still needs a key check: only success reaches the main page, and any
        // failure ends in an app exit.
        UserLoginManager.INSTANCE.getKeyNoCheck(status -> {
            if (status.success) {
                goToMainPage();
            } else {
                try {
                    // status.obj becomes the dialog message; when the check supplies none, the
                    // localized network-error string is shown instead.
                    if (status.obj == null) {
                        status.obj = I18nUtils.getString(R.string.net_error);
                    }
                    CommomDialog dialog = new CommomDialog(getActivity(), status.obj);
                    // No positive button is set, and the listener ignores confirm, so closing the
                    // dialog by its one button always exits the app.
                    dialog.setPositiveButton(null)
                            .setNegativeButton(I18nUtils.getString(R.string.que_ding))
                            .setListener(new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    ActivityManager.getInstance().exitApp();
                                }
                            });
                    dialog.show();
                } catch (Exception e) {
                    // If the dialog cannot be built or shown, status.msg is toasted instead and
                    // the app is not exited.
                    e.printStackTrace();
                    toast(status.msg);
                }
            }
        });
    }


    @Override
    public void goToMainPage() {
        Intent intent = new Intent();
        if (getIntent().hasExtra("fySaasNotice")) {
            intent.putExtra("fySaasNotice", getIntent().getStringExtra("fySaasNotice"));
        }
        if (getIntent().hasExtra("_index")) {
            intent.putExtra("_index", getIntent().getIntExtra("_index", 0));
        }

        // loadInitData runs after the splash display time; posting on the root view makes it run
        // on the UI thread.
        mBinding.getRoot().postDelayed(this::loadInitData, getSPLASH_DISPLAY_TIME());
    }


    CommomDialog dialog = null;

    @Override
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // This runs on every resume, so any earlier dialog is dismissed first rather than
                // having a new one stacked over it.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new CommomDialog(this, I18nUtils.getString(R.string.qing_kai_qi_wen_jian_fang_wen_quan_xian_dfou_ze_wu_fa_zheng_chang_shi_yong_ben_ying_yong_i));
                dialog.setTitle(BaseLanguage.tips);
                dialog.setNegativeButton(BaseLanguage.cancel)
                        .setPositiveButton(BaseLanguage.confirm)
                        .setListener(new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                // Confirm opens the system all-files-access screen; on return,
                                // onResume calls checkPermission again. Cancel exits the app.
                                if (confirm) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                    startActivity(intent);
                                } else {
                                    ActivityManager.getInstance().exitApp();
                                }
                            }
                        });
                dialog.show();
            } else {
                appRequestPermissions(permissions, getString(R.string.app_name) + I18nUtils.getString(R.string.welcome_need_request_right), 0);
            }
        } else {
            appRequestPermissions(permissions, getString(R.string.app_name) + I18nUtils.getString(R.string.welcome_need_request_right), 0);
        }
    }

}
