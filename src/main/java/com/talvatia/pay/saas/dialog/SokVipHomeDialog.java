/*
 * Shows a member dialog with two child fragments, a query tab and a register tab, stacked in one
 * container and toggled by show/hide rather than replaced. Listeners must be set before the view
 * is created, as showDialog does, because onViewCreated hands them to the child fragments only
 * once. After a registration the dialog looks the member up by phone or card type. When the result
 * has an open id, it looks the member up again by that id. It then passes the result to the
 * input-member listener and dismisses itself. While resumed it receives scanner input and forwards
 * scans and card reads to the query tab only.
 */
package com.talvatia.pay.saas.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog;
import com.talvatia.pay.saas.fragment.BaseDialogFragment;
import com.talvatia.pay.saas.fragment.member.RegisterVipFragment;
import com.talvatia.pay.saas.fragment.zzsy.SokQueryVipFragment;
import com.talvatia.pay.saas.fragment.zzsy.SokRegisterVipFragment;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.listener.OnScannerListener;
import com.talvatia.pay.saas.manager.InputScannerManager;
import com.talvatia.pay.saas.utils.AppInfoUtils;

import java.util.List;

/**
 * 会员首页 - 包含查询会员和注册会员两个Tab
 */
public class SokVipHomeDialog extends BaseDialogFragment implements OnScannerListener {
    private Button titleTips2Tv;
    private Button selectCustomserBtn;
    private ImageView selestIv1;
    private ImageView selestIv2;

    private static final int TAB_QUERY = 0;
    private static final int TAB_REGISTER = 1;

    /**
     * Tracks which child fragment is visible; switchTab, scanner routing and tab styling all read
     * it, so it must change together with the show/hide transaction.
     */
    private int currentTab = TAB_QUERY;
    private SokQueryVipFragment queryFragment;
    private SokRegisterVipFragment registerFragment;
    private InputMemberDialog.OnInputMemberListener onInputMemberListener;
    private RegisterVipFragment.RegisterListener registerListener;
    /**
     * Optional hook for whoever opened the dialog; set through setOnDismissCallback and consumed
     * in onDestroyView.
     */
    private Runnable onDismissCallback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (onDismissCallback != null) {
            // Cleared before running so it fires at most once, even if the view is destroyed again
            // or run() leads back into this method.
            Runnable callback = onDismissCallback;
            onDismissCallback = null;
            callback.run();
        }
    }

    @Override
    protected int contentViewId() {
        return R.layout.dialog_sok_vip_home;
    }

    @Override
    protected void initView() {
        isCanKeyBoard = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTips2Tv = view.findViewById(R.id.titleTips2Tv);
        selectCustomserBtn = view.findViewById(R.id.selectCustomserBtn);
        selestIv1 = view.findViewById(R.id.selestIv1);
        selestIv2 = view.findViewById(R.id.selestIv2);

        titleTips2Tv.setOnClickListener(v -> switchTab(TAB_QUERY));
        selectCustomserBtn.setOnClickListener(v -> switchTab(TAB_REGISTER));

        // After recreation the child manager already holds the fragments under these tags, so they
        // are looked up instead of being added a second time.
        queryFragment = (SokQueryVipFragment) getChildFragmentManager().findFragmentByTag("query");
        registerFragment = (SokRegisterVipFragment) getChildFragmentManager().findFragmentByTag("register");

        // On a fresh start both tabs are added in one transaction with the register tab hidden, so
        // the query tab shows first.
        if (queryFragment == null || registerFragment == null) {
            queryFragment = SokQueryVipFragment.newInstance(0L, true);
            registerFragment = SokRegisterVipFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, queryFragment, "query")
                    .add(R.id.fragmentContainer, registerFragment, "register")
                    .hide(registerFragment)
                    .commit();
            currentTab = TAB_QUERY;
        } else {
            // On restore the visible tab is read back from the register fragment's hidden state,
            // e.g. a hidden register fragment means the query tab.
            currentTab = registerFragment.isHidden() ? TAB_QUERY : TAB_REGISTER;
        }
        // Listeners are handed over only here, so values set through the setters after this point
        // do not reach the child fragments.
        queryFragment.setOnInputMemberListener(onInputMemberListener);
        registerFragment.setListener(registerListener);

        updateTabStyle(currentTab);
    }

    private void switchTab(int tab) {
        // Re-selecting the visible tab does nothing, so no empty transaction is committed.
        if (currentTab == tab) return;
        currentTab = tab;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (tab == TAB_QUERY) {
            ft.show(queryFragment).hide(registerFragment);
        } else {
            ft.show(registerFragment).hide(queryFragment);
        }
        ft.commit();
        updateTabStyle(tab);
    }

    /**
     * 切换到注册Tab，并自动填充输入框
     */
    public void switchToRegister(String queryTxt, String typeCard) {
        if (registerFragment != null) {
            // Old input is cleared first so a value from an earlier attempt does not remain beside
            // the new one.
            registerFragment.clearInputFields();
            // typeCard picks the field: "01" fills the phone, "04" the email, while null, "02" and
            // any other code fill the general query text.
            if (typeCard == null) {
                registerFragment.setQueryTxt(queryTxt);
            } else if ("01".equals(typeCard)) {
                registerFragment.setMPhone(queryTxt);
            } else if ("02".equals(typeCard)) {
                registerFragment.setQueryTxt(queryTxt);
            } else if ("04".equals(typeCard)) {
                registerFragment.setEmail(queryTxt);
            } else {
                registerFragment.setQueryTxt(queryTxt);
            }
        }
        // Runs even when registerFragment is null; if the register tab is already shown, only the
        // fields change.
        switchTab(TAB_REGISTER);
    }

    public void onRegisterSuccess(String phoneOrCardNo, boolean isPhone) {
        // Maps the flag to the type codes used in this class: true becomes "01", false becomes
        // "02".
        this.onRegisterSuccess(phoneOrCardNo, isPhone ? "01" : "02");
    }

    public void onRegisterSuccess(String no, String typeCard) {
        // The register listener hears only non-empty numbers; an empty one skips both it and the
        // lookup and just closes the dialog.
        if (registerListener != null && !TextUtils.isEmpty(no)) {
            registerListener.callBack(no);
        }
        if (TextUtils.isEmpty(no)) {
            dismiss();
            return;
        }
        // Looks the new member up by number and type; the first match goes on to the open id step,
        // while a failed or empty result shows the server message and dismisses.
        DataManager.getInstance().queryCustomerMultiPayWithPhone(true, 0L, no, typeCard, new OnDataListener<List<MemberInfoModel>>() {
            @Override
            public void callBack(HttpStatus<List<MemberInfoModel>> status) {
                if (status.success && status.obj != null && !status.obj.isEmpty()) {
                    MemberInfoModel preModel = status.obj.get(0);
                    loadRegisterOpenIdCustomerInfo(preModel);
                } else {
                    AppInfoUtils.toast(status.msg);
                    dismiss();
                }
            }
        });
    }

    private void loadRegisterOpenIdCustomerInfo(MemberInfoModel preModel) {
        String openId = preModel.getOpenId();
        // Without an open id the model from the first lookup is final.
        if (TextUtils.isEmpty(openId)) {
            notifyRegisterMemberSelected(preModel);
            return;
        }
        // A second lookup by open id; its first match replaces preModel, and on failure or an
        // empty list preModel is used, so notifyRegisterMemberSelected runs either way.
        DataManager.getInstance().queryCustomerMultiPayWithOpenId(true, 0L, openId, new OnDataListener<List<MemberInfoModel>>() {
            @Override
            public void callBack(HttpStatus<List<MemberInfoModel>> status) {
                if (status.success && status.obj != null && !status.obj.isEmpty()) {
                    notifyRegisterMemberSelected(status.obj.get(0));
                    return;
                }
                notifyRegisterMemberSelected(preModel);
            }
        });
    }

    /**
     * Last step of the registration flow; dismisses whether or not a listener was set.
     */
    private void notifyRegisterMemberSelected(MemberInfoModel memberInfo) {
        if (onInputMemberListener != null) {
            onInputMemberListener.onMemberInfo(memberInfo);
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scanner listener is held only while resumed and cleared in onPause, so scans during
        // a pause are not routed here.
        InputScannerManager.getInstance().setOnScannerListener(this);
    }

    @Override
    public void onPause() {
        InputScannerManager.getInstance().setOnScannerListener(null);
        super.onPause();
    }

    @Override
    public void onScannerResult(String result) {
        // Scans are ignored while the register tab is visible.
        if (currentTab == TAB_QUERY && queryFragment != null) {
            queryFragment.handleScannerResult(result);
        }
    }

    /** A member card read goes to the query tab, as a scan does. */
    public void readNFCCardNo(String cardNo) {
        if (currentTab == TAB_QUERY && queryFragment != null) {
            queryFragment.readNFCCardNo(cardNo);
        }
    }

    private void updateTabStyle(int tab) {
        // Needs an attached context; it is called only from onViewCreated and switchTab.
        int activeColor = ContextCompat.getColor(requireContext(), R.color.style_color);
        int inactiveColor = ContextCompat.getColor(requireContext(), R.color.gray_80);

        titleTips2Tv.setTextColor(tab == TAB_QUERY ? activeColor : inactiveColor);
        selectCustomserBtn.setTextColor(tab == TAB_REGISTER ? activeColor : inactiveColor);

        selestIv1.setVisibility(tab == TAB_QUERY ? View.VISIBLE : View.INVISIBLE);
        selestIv2.setVisibility(tab == TAB_REGISTER ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // Transparent window background with a 0.6 dim behind it, centred.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.6f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            layoutParams.gravity = Gravity.CENTER;

            DisplayMetrics outMetrics = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindowManager()!=null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                int screenW = outMetrics.widthPixels;
                int screenH = outMetrics.heightPixels;
                // Sizes the window to 70% of the screen each way, e.g. 1920x1080 gives 1344x756;
                // without an activity the layout's own size stays.
                layoutParams.width = (int) (screenW * 0.7f);
                layoutParams.height = (int) (screenH * 0.7f);
            }
            window.setAttributes(layoutParams);
        }
    }

    public static SokVipHomeDialog newInstance() {
        return new SokVipHomeDialog();
    }

    /**
     * Sets both listeners before show so onViewCreated can pass them to the tabs; returns the
     * dialog for callers that need switchToRegister or the dismiss callback.
     */
    public static SokVipHomeDialog showDialog(FragmentManager fragmentManager, InputMemberDialog.OnInputMemberListener listener, RegisterVipFragment.RegisterListener registerListener) {
        SokVipHomeDialog dialog = newInstance();
        dialog.setOnInputMemberListener(listener);
        dialog.setRegisterListener(registerListener);
        dialog.show(fragmentManager, "SokVipHomeDialog");
        return dialog;
    }

    public void setOnDismissCallback(Runnable callback) {
        this.onDismissCallback = callback;
    }

    public void setOnInputMemberListener(InputMemberDialog.OnInputMemberListener listener) {
        this.onInputMemberListener = listener;
    }

    public void setRegisterListener(RegisterVipFragment.RegisterListener registerListener) {
        this.registerListener = registerListener;
    }
}
