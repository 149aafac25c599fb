/*
 * Base for dialog pages. Subclasses supply a layout id and initView. The base configures the
 * window, inflates the layout, wires an optional close button and shows the dialog on a given or
 * current activity. Calls run in this order: onInputConfig, then window setup and inflation in
 * onCreateView, then optional view lookups and initView in onViewCreated, and onShow once the
 * dialog appears. The window starts non-focusable with immersive system UI flags, and a subclass
 * that sets isCanKeyBoard gets focus enabled one second after showing.
 */
package com.talvatia.pay.saas.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.ui.FyBaseActivity;
import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.keyboard.NumKeyboardView;
import com.talvatia.pay.saas.utils.AppInfoUtils;

/**
 * 弹框 页面 基类
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnShowListener {
    public final String TAG = this.getClass().getSimpleName();
    private int mLayout;

    public <T extends View> T findViewById(@IdRes int id) {
        return getView().findViewById(id);
    }
    protected boolean isFragmentHide = false;
    /**
     * Read in onCreateView, so it must be changed through setFullWindow before showing or inside
     * onInputConfig; false keeps the dialog's default size and padding.
     */
    protected boolean isFullWindow = true;
    /**
     * Read only in onShow, to decide whether the window later becomes focusable; set it in
     * onInputConfig or before showing.
     */
    protected boolean isCanKeyBoard = false;
    protected View rootView;
    protected ViewGroup viewGroup;
    private View bgView;
    protected NumKeyboardView numKeyboardView;
    /**
     * Set only by show(FyBaseActivity) or setMainActivity; it stays null if the dialog was shown
     * through the plain DialogFragment show methods.
     */
    protected FyBaseActivity activity;

    protected abstract int contentViewId();

    /**
     * Hook called first in onCreateView, before any flag is read, so subclasses can set
     * isFullWindow and isCanKeyBoard here.
     */
    protected void onInputConfig() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onInputConfig();
        XLog.i(TAG + " onCreateView");
        viewGroup = container;
        Window window = getDialog().getWindow();
        // A non-focusable window takes no input focus, so no soft keyboard can target its fields
        // until onShow clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Touches that land on the decor view itself are consumed.
        window.getDecorView().setOnTouchListener((v, event) -> true);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnShowListener(this);
        getDialog().setCanceledOnTouchOutside(false);
        if (isFullWindow) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayout = contentViewId();
        // A zero id falls back to the framework default view creation.
        if (mLayout != 0) {
            return rootView = inflater.inflate(mLayout, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected View closeView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        XLog.i(TAG + " onViewCreated onViewCreated");
        // These three views are optional in a layout. When one is missing its field stays null,
        // and only closeView is null-checked before use.
        numKeyboardView = findViewById(R.id.numKeyboardView);
        bgView = findViewById(R.id.bgView);
        closeView = findViewById(R.id.closeIv);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Called last, so subclasses can rely on the fields above already being looked up.
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLog.i(TAG + " onCreate");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        XLog.i(TAG + " onHiddenChanged hidden=" + hidden);
        if (hidden) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        try {
            // window stays null when there is no dialog, so input hiding is skipped and
            // super.dismiss still runs; any exception is printed and swallowed.
            Window window = null;
            if (getDialog() != null)
                window = getDialog().getWindow();
            if (window != null) KeyboardUtils.hideInput(window.getDecorView(), requireContext());
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.i(TAG + " onDestroyView");
    }

    protected abstract void initView();

    protected void toast(@StringRes int resId) {
        if (resId < 0)
            return;
        toast(getString(resId));
    }

    protected void toast(CharSequence text) {
        AppInfoUtils.toast(text.toString());
    }

    /**
     * 显示
     */
    public void show(FyBaseActivity context) {
        activity = context;
        // TAG doubles as the fragment tag, so each subclass is tagged by its simple class name.
        this.show(activity.getSupportFragmentManager(), TAG);
    }


    public void show() {
        // Needs ActivityManager to report a current activity, because the other overload calls
        // getSupportFragmentManager on it.
        this.show(ActivityManager.getInstance().getCurrentActivity());
    }


    public BaseDialogFragment() {
    }

    public FyBaseActivity getMainActivity() {
        return activity;
    }

    public void setMainActivity(BaseActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void setFullWindow(boolean fullWindow) {
        isFullWindow = fullWindow;
    }

    private void applyImmersive() {
        try {
            Window window = null;
            if (getDialog() != null) {
                window = getDialog().getWindow();
            }
            if (window == null) return;
            // Lays content out behind the system bars with stable insets and hides the status bar.
            // With sticky immersive, bars swiped in hide again on their own.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The flags are set on show, again after focus is enabled, and each time the window
        // regains focus, so the hidden-bar state is restored whenever focus returns.
        applyImmersive();
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window == null) return;
        if (isCanKeyBoard) {
            Window focusWindow = window;
            // Example: with isCanKeyBoard true, the dialog appears non-focusable and becomes
            // focusable 1000 ms later. focusWindow is a separate final copy because window is
            // reassigned and so cannot be captured by the lambda.
            window.getDecorView().postDelayed(() -> {
                focusWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                applyImmersive();
            }, 1000);
        }
        window.getDecorView().getViewTreeObserver()
                .addOnWindowFocusChangeListener(hasFocus -> {
                    if (hasFocus) applyImmersive();
                });
    }
}
