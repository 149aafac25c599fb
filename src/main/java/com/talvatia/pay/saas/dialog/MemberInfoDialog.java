/*
 * Shows a member's details in a dialog and refreshes them when a member-update event arrives.
 * setModel must be called before show, because the show listener passes the stored model and order
 * to update, which does nothing while the dialog is hidden or the model is null. While its window
 * is attached, the dialog is registered on the default EventBus. A message with what 47 starts a
 * member query by phone or card number and open id; the first result is merged into the same model
 * object, redrawn and passed to the listener. Subclasses can swap the layout through getLayoutId
 * and the views through initView.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.views.MemberInfoUView;
import com.talvatia.pay.saas.views.TitleBarView;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员信息弹框
 */
public class MemberInfoDialog extends BaseDialog {
    protected MemberInfoUView memberInfoView;
    protected TitleBarView titleBaseView;
    protected UpdateInfoListener listener;
    protected MemberInfoModel model;
    // 是否是新会员模型
    protected boolean isNewVip = false;
    protected OrderModel orderModel = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Clearing the decor view's padding removes the window's default inset around the dialog
        // content.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setCanceledOnTouchOutside(true);
        getWindow().setAttributes(attributes);
        initView();

        // Updating on show rather than in onCreate means isShowing is already true inside update,
        // which would otherwise return early.
        this.setOnShowListener(dialog -> {
            update(model, orderModel);
        });
    }

    /**
     * A subclass layout must still contain titleBaseView and memberInfoView unless initView is
     * also overridden, because initView uses both.
     */
    protected int getLayoutId() {
        return R.layout.dialog_member_info;
    }

    public MemberInfoDialog(Context ctx) {
        this(ctx, R.style.Dialog);
    }

    public MemberInfoDialog(Context ctx, int style) {
        super(ctx, style);
    }

    public void update(MemberInfoModel model, OrderModel orderModel) {
        // Calls made before the dialog is on screen are dropped; the show listener repeats the
        // update once it appears.
        if (!this.isShowing()) {
            return;
        }
        if (model == null) {
            return;
        }
        if (memberInfoView != null) {
            memberInfoView.setModel(model, orderModel);
            memberInfoView.setNewVip(isNewVip);
        }

    }

    protected void initView() {
        titleBaseView = findViewById(R.id.titleBaseView);
        memberInfoView = findViewById(R.id.memberInfoView);
        titleBaseView.setRightImageClickListener(v -> dismiss());
        // The right text starts hidden, and only showExitMember reveals it.
        titleBaseView.setRightTextViewVisible(View.INVISIBLE);
    }

    public void showExitMember(View.OnClickListener onClickListener) {
        // Needs onCreate to have run, because titleBaseView is set in initView. The caller's
        // listener runs only after the user confirms the warning dialog, and this dialog is
        // dismissed after it.
        titleBaseView.setRightTextViewVisible(View.VISIBLE);
        titleBaseView.setRightTitleTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showWarnDialog(ActivityManager.getInstance().getCurrentActivity(), I18nUtils.getString(R.string.que_ren_tui_chu_deng_lu_j), null, I18nUtils.getString(R.string.exit), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                        dismiss();
                    }
                });

            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window, so events are handled only while the dialog is
        // attached, and each register is paired with an unregister on detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseMessage message) {
        switch (message.what) {
            // 会员信息更新
            case 47: {
                // Message 47 marks a member-info change and starts a fresh query.
                onMemberInfoUpdate();
            }
            break;
            default: {
                break;
            }
        }
    }


    protected void onMemberInfoUpdate() {
        // Without an order, the query is sent with order number 0.
        long orderNo = 0;
        if (orderModel != null) {
            orderNo = orderModel.getOrderNo();
        }
        // The phone number is preferred, and the card number is used only when the phone is empty;
        // model must already be set, since it is used without a null check.
        String phoneAndCard = model.getPhone();
        if (TextUtils.isEmpty(phoneAndCard)) {
            phoneAndCard = model.getCardNum();
        }
        String wxOrAli = model.getOpenId();
        // New-member models go through queryCustomerMultiPay and others through
        // queryCustomerInfos; both results end in queryReuslt.
        if (isNewVip) {
            DataManager.getInstance().queryCustomerMultiPay(true, true, orderNo, phoneAndCard, wxOrAli, new OnDataListener<List<MemberInfoModel>>() {
                @Override
                public void callBack(HttpStatus<List<MemberInfoModel>> status) {
                    queryReuslt(status);
                }
            });
        } else {
            DataManager.getInstance().queryCustomerInfos(orderNo, phoneAndCard, wxOrAli, new OnDataListener() {
                @Override
                public void callBack(HttpStatus status) {
                    queryReuslt(status);
                }
            });
        }

    }

    protected void queryReuslt(HttpStatus<List<MemberInfoModel>> status) {
        if (!status.success) {
            AppInfoUtils.toast(status.msg);
            return;
        }
        if (status.obj.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_cha_xun_dao_yong_hu_xin_xi_i));
            return;
        }
        // Only the first match is used, and it is merged into the existing model object rather
        // than replacing it, so the listener receives that same instance.
        MemberInfoModel memberInfoModel = status.obj.get(0);
        model.updateByNewData(memberInfoModel);
        update(model, orderModel);
        if (listener != null) {
            listener.updateCallBack(model);
        }
    }

    public void setListener(UpdateInfoListener listener) {
        this.listener = listener;
    }

    public interface UpdateInfoListener {
        void updateCallBack(MemberInfoModel newModel);
    }

    public void setModel(MemberInfoModel model, OrderModel orderModel, boolean isNewVip) {
        this.model = model;
        this.orderModel = orderModel;
        this.isNewVip = isNewVip;
    }
}
