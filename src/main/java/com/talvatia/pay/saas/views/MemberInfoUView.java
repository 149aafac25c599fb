package com.talvatia.pay.saas.views;

import android.content.Context;
import android.util.AttributeSet;

import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.view.zzsy.SokMemberInfoView;

/**
 * The member's details on the cashier's member dialog: the same details as the kiosk's member view,
 * given with the order they are shown for.
 */
public class MemberInfoUView extends SokMemberInfoView {
    private OrderModel orderModel;
    private boolean newVip;

    public MemberInfoUView(Context context) {
        super(context);
    }

    public MemberInfoUView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberInfoUView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setModel(MemberInfoModel model, OrderModel orderModel) {
        this.orderModel = orderModel;
        setModel(model);
    }

    /** Whether the member was registered just now, for the order being paid. */
    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
    }

    public boolean isNewVip() {
        return newVip;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }
}
