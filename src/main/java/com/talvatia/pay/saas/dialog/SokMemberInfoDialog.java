/*
 * A MemberInfoDialog variant that shows member details in its own layout through a
 * SokMemberInfoView. initView sets the close action on the title bar's right image, hides the
 * right text, and clears the inherited memberInfoView. update only pushes the member model to this
 * view, and only while the dialog is showing and the model is non-null.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.view.View;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.view.zzsy.SokMemberInfoView;
import com.talvatia.pay.saas.views.TitleBarView;

/**
 * 会员信息展示
 */
public class SokMemberInfoDialog extends MemberInfoDialog{
    private SokMemberInfoView sokMemberInfoView;

    public SokMemberInfoDialog(Context context) {
        super(context);
    }

    public SokMemberInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sok_member_info;
    }

    @Override
    protected void initView() {
        titleBaseView = (TitleBarView) findViewById(R.id.titleBaseView);
        sokMemberInfoView = findViewById(R.id.memberInfoView);
        memberInfoView = null;
        titleBaseView.setRightImageClickListener(view -> dismiss());
        titleBaseView.setRightTextViewVisible(View.INVISIBLE);
    }
    @Override
    public void update(MemberInfoModel model, OrderModel orderModel) {
        if (isShowing() && null != model) {
            MemberInfoModel info = model;
            if (sokMemberInfoView != null) {
                sokMemberInfoView.setModel(info);
            }
        }
    }
}
