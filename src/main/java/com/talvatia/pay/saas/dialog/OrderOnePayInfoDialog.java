package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.PayCouponListModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

/**
 * 下单框: one queried group coupon (its deal, how many are left and their value) before it is
 * consumed on the order. Confirming hands the coupon to the listener; the dialog stays up until
 * the caller closes it once the coupon is consumed.
 */
public class OrderOnePayInfoDialog extends AlertDialog {

    public interface OnOnePayListener {
        void onConfirm(OrderOnePayInfoDialog dialog, PayCouponListModel listModel);
    }

    private final PayCouponListModel listModel;

    public OrderOnePayInfoDialog(Activity activity, PayCouponListModel listModel, OnOnePayListener listener) {
        super(activity);
        this.listModel = listModel;
        setTitle(listModel.getDealTitle());
        StringBuilder msg = new StringBuilder();
        msg.append(listModel.getCouponTypeTitle() == null ? "" : listModel.getCouponTypeTitle());
        if (listModel.isTimeCard()) {
            msg.append('\n').append(listModel.getTimesUsed()).append('/').append(listModel.getTimesCount());
        } else {
            msg.append('\n').append(StringHelp.formatSymbolMoneyFen(listModel.getDealValue()));
        }
        msg.append(" x").append(listModel.getCount());
        setMessage(msg.toString().trim());
        setCanceledOnTouchOutside(false);
        setButton(DialogInterface.BUTTON_NEGATIVE, I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss());
        // Set again in onShow-less form: the positive button must not close the dialog by itself.
        setButton(DialogInterface.BUTTON_POSITIVE, I18nUtils.getString(R.string.tuan_gou_quan_he_xiao), (DialogInterface.OnClickListener) null);
        setOnShowListener(d -> getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(this, listModel);
        }));
    }

    public PayCouponListModel getListModel() {
        return listModel;
    }
}
