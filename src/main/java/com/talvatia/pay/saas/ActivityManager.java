package com.talvatia.pay.saas;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.ui.FyBaseActivity;
import com.talvatia.pay.baselibrary.util.AppGlobals;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.constants.VerifyAction;
import com.talvatia.pay.saas.dialog.ShopVerifyDialog;
import com.talvatia.pay.saas.listener.OnVerifyActionListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.model.VerifyMenuModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities (the current one on top) and the app-wide UI services built
 * on it: the loading dialog, HTTP error handling, permission checks of menu actions, exit.
 */
public class ActivityManager {

    private static final String TAG = "ActivityManager";
    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * Starts tracking the app's activities.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes the current one.
                synchronized (activities) {
                    activities.remove(activity);
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (progressDialog != null && progressDialog.getOwnerActivity() == activity) {
                    dismissDialog();
                }
                synchronized (activities) {
                    activities.remove(activity);
                }
            }
        });
    }

    private void addActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            activities.add(activity);
        }
    }

    /**
     * @return the top activity that is one of the app's screens, or null
     */
    public FyBaseActivity getCurrentActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity instanceof FyBaseActivity && !activity.isFinishing()) {
                    return (FyBaseActivity) activity;
                }
            }
        }
        return null;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean hasTheActivity(Class<?> cls) {
        synchronized (activities) {
            for (Activity activity : activities) {
                if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finishes every open activity of that class.
     */
    public void removeActivity(Class<?> cls) {
        if (cls == null) {
            return;
        }
        List<Activity> list;
        synchronized (activities) {
            list = new ArrayList<>(activities);
        }
        for (Activity activity : list) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    private void finishAll() {
        List<Activity> list;
        synchronized (activities) {
            list = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every screen and stops the background services.
     */
    public void exitApp() {
        dismissDialog();
        finishAll();
        if (CustomApplicaiton.applicaiton != null) {
            CustomApplicaiton.applicaiton.stopNotification();
        }
    }

    /**
     * Shows the error to the user; when the login is no longer valid the user is logged out and
     * taken to the login screen.
     */
    public void handleHttpError(HttpStatus status) {
        dismissDialog();
        if (status == null) {
            return;
        }
        if (!TextUtils.isEmpty(status.msg)) {
            AppInfoUtils.toast(status.msg);
        }
        if (AppConst.FyHttpCode.FY_CODE_RELOGIN.equals(status.code)
                || AppConst.FyHttpCode.FY_CODE_KEY_ERROR.equals(status.code)) {
            handler.post(this::toLogin);
        }
    }

    private void toLogin() {
        LoginCtrl.getInstance().setLogin(false);
        Class<? extends Activity> loginAct = AppGlobals.INSTANCE.getLoginAct();
        Context context = getCurrentActivity() != null ? getCurrentActivity() : CustomApplicaiton.applicaiton;
        if (loginAct == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, loginAct);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Restarts the app from its launcher screen after an error the running state can't recover
     * from, telling the user why.
     *
     * @param killProcess also end this process (a new one starts the app)
     */
    public void appErrorRestart(boolean killProcess, String errorTxt) {
        XLog.e(TAG + " appErrorRestart: " + errorTxt);
        if (!TextUtils.isEmpty(errorTxt)) {
            AppInfoUtils.toast(errorTxt);
        }
        Context context = CustomApplicaiton.applicaiton;
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        dismissDialog();
        finishAll();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void showDialog() {
        showDialog("", true);
    }

    public void showDialog(String msg) {
        showDialog(msg, true);
    }

    /**
     * Shows the loading dialog on the current screen (one at a time; a second call updates the
     * text).
     */
    public void showDialog(final String msg, final boolean cancelable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> showDialog(msg, cancelable));
            return;
        }
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.getOwnerActivity() != activity) {
            dismissDialog();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setOwnerActivity(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg == null ? "" : msg);
        progressDialog.setCancelable(cancelable);
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            XLog.e(TAG + " showDialog " + e.getMessage());
        }
    }

    public void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::dismissDialog);
            return;
        }
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                XLog.e(TAG + " dismissDialog " + e.getMessage());
            }
            progressDialog = null;
        }
    }

    public void hideSoftKeyBoard(View view, Activity activity) {
        Context context = activity != null ? activity : (view != null ? view.getContext() : null);
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else if (activity != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Opens the cash drawer on the ticket printer.
     */
    public void openBox() {
        SSDeviceManager.getInstance().getTicketTask().openCashBox();
    }

    /**
     * @return the shop's check for the action, or null when the shop guards it with none
     */
    public VerifyMenuModel getVerifyAction(VerifyAction action) {
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        if (action == null || userModel == null || userModel.getShopMenuList() == null) {
            return null;
        }
        for (VerifyMenuModel model : userModel.getShopMenuList()) {
            if (model != null && action.value.equals(model.getMenuId())) {
                return model;
            }
        }
        return null;
    }

    /**
     * Runs the shop's check of the action: asks for the permission password when the shop guards
     * it, else lets it go on at once.
     */
    public void verifyMenuAction(VerifyAction action, OnVerifyActionListener listener) {
        VerifyMenuModel model = getVerifyAction(action);
        if (model == null || !(model.isVerifyPwd() || model.isShopConfirm())) {
            if (listener != null) {
                listener.onVerifyAction(true, "", model);
            }
            return;
        }
        verifyShopPwdDialog(model, listener);
    }

    /**
     * Asks for the shop permission password of that menu; the listener hears only a passed check.
     */
    public void verifyShopPwdDialog(VerifyMenuModel model, OnVerifyActionListener listener) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            if (listener != null) {
                listener.onVerifyAction(false, "", model);
            }
            return;
        }
        ShopVerifyDialog dialog = new ShopVerifyDialog(activity);
        dialog.setAction(model);
        dialog.setOnVerifyActionListener(listener);
        dialog.show();
    }

    /**
     * The loading dialog with cancelListener run when the user cancels it (back key, when
     * cancelable).
     */
    public void showDialog(final String msg, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> showDialog(msg, cancelable, cancelListener));
            return;
        }
        showDialog(msg, cancelable);
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(cancelListener);
        }
    }
}
