package com.talvatia.pay.saas.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.TimeZoneUtils;
import com.talvatia.pay.baselibrary.ui.FyBaseActivity;
import com.talvatia.pay.dialog.CommomDialog;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.dialog.SystemTimeErrorDialog;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.InputScannerManager;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.translate.I18nUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: app messages on the EventBus (onEventMainThread), runtime
 * permissions (appRequestPermissions / onPermissionsGranted / onPermissionsDenied), the loading
 * dialog, toasts, back handling (onBackAction) and the content root view.
 */
public abstract class BaseActivity extends FyBaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, OnScannerListener {

    /** Log tag of the screen: its class name */
    protected final String TAG = getClass().getSimpleName();
    /** Root view of the content, set once the content view is */
    public View mRootView;
    /** The screen's title bar (the first TitleBarView of the content), or null */
    protected TitleBarView titleBarLayout;
    /** Whether this screen is in front (between onResume and onPause) */
    public boolean isFront = false;
    /** Key events go to the hardware scanner (keyboard wedge) first */
    protected boolean useScannerKey = false;
    private SystemTimeErrorDialog timeErrorDialog;
    private static final long TIME_CHECK_INTERVAL = 60 * 1000;
    private final Handler timeCheckHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeCheck = new Runnable() {
        @Override
        public void run() {
            checkTimeError(LoginCtrl.getInstance().getUserModel());
            timeCheckHandler.postDelayed(this, TIME_CHECK_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = getLayoutInflater().inflate(layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        mRootView = view;
        titleBarLayout = findTitleBar(view);
        super.setContentView(view);
    }

    /**
     * @return the first TitleBarView in the view tree, or null
     */
    public static TitleBarView findTitleBar(View view) {
        if (view instanceof TitleBarView) {
            return (TitleBarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBarView found = findTitleBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    /** A pay terminal's app started for a result (ThirdOrderPayManager's work) gets its answer. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.talvatia.pay.saas.thirdPay.ThirdOrderPayManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        timeCheckHandler.removeCallbacks(timeCheck);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * App messages posted on the EventBus; screens override what they handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseMessage message) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && useScannerKey && InputScannerManager.getInstance().handleKeyboard(true, event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public BaseActivity getActivity() {
        return this;
    }

    /** Whether the screen is still there: neither finishing nor destroyed, so late results may touch it */
    public boolean isActivityExist() {
        return !isFinishing() && !isDestroyed();
    }

    public void toast(String msg) {
        AppInfoUtils.toast(msg);
    }

    public void showProgress() {
        ActivityManager.getInstance().showDialog();
    }

    public void showProgress(String msg) {
        ActivityManager.getInstance().showDialog(msg);
    }

    public void dismissProgress() {
        ActivityManager.getInstance().dismissDialog();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts the screen with data as its "data" extra.
     */
    public void startActivity(Class<?> cls, Serializable data) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * The model the screen was opened with: the "_model" extra that the screens' toThere helpers put,
     * else the "data" extra that {@link #startActivity(Class, Serializable)} hands to the screen.
     */
    public Serializable getModel() {
        Serializable model = getIntent().getSerializableExtra("_model");
        return model != null ? model : getIntent().getSerializableExtra("data");
    }

    /**
     * Checks the screen's input before it is sent.
     *
     * @return true when the input may be sent
     */
    protected boolean checkValue(boolean withVerifyCode) {
        return true;
    }

    /**
     * Called on Back.
     *
     * @return true to go back (finish), false when the screen handled it
     */
    protected boolean onBackAction() {
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (onBackAction()) {
            super.onBackPressed();
        }
    }

    /**
     * Asks whether to leave the app, and leaves it on confirm.
     */
    protected void onExitPrompt() {
        CommomDialog dialog = new CommomDialog(this, I18nUtils.getString(R.string.tui_chu_cheng_xu));
        dialog.setListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    ActivityManager.getInstance().exitApp();
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks for the runtime permissions the screen needs; onPermissionsGranted is called at once
     * when all are held already.
     */
    public void appRequestPermissions(String[] perms, String rationale, int requestCode) {
        if (EasyPermissions.hasPermissions(this, perms)) {
            onPermissionsGranted(requestCode, Arrays.asList(perms));
        } else {
            EasyPermissions.requestPermissions(this, rationale, requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Checks the time now and then every minute while this screen lives.
     */
    public void startCheckTimeError() {
        timeCheckHandler.removeCallbacks(timeCheck);
        timeCheckHandler.post(timeCheck);
    }

    /**
     * Shows the time error popup when the local time or time zone differs from the shop's.
     */
    public void checkTimeError(UserModel userModel) {
        if (isFinishing() || userModel == null || SystemTimeErrorDialog.isContinueUseApp) {
            return;
        }
        if (!TimeZoneUtils.isLocalTimeZoneError()) {
            return;
        }
        if (timeErrorDialog == null || !timeErrorDialog.isShowing()) {
            timeErrorDialog = new SystemTimeErrorDialog();
            timeErrorDialog.show();
        }
    }

    public void showProgress(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ActivityManager.getInstance().showDialog(msg, cancelable, cancelListener);
    }

    /** Marks a screen that takes codes from an A8 terminal's scanner; set before super.onCreate */
    protected boolean isSupportA8Scan = false;

    /**
     * A code from the hardware scanner while this screen is InputScannerManager's listener. Screens
     * that take codes override it; the others ignore it.
     */
    @Override
    public void onScannerResult(String result) {
    }

    /** Hides the title bar's back button. */
    public void setBackHidde() {
        if (titleBarLayout != null) {
            titleBarLayout.setLeftBackViewVisible(View.GONE);
        }
    }
}
