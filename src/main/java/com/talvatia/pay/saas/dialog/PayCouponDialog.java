package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayCouponListModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.manager.AppCouponManager;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团券列表框: the group-buy coupons of one pay type. The cashier types or scans a coupon code, the
 * coupon is queried and shown in the 下单框 (OrderOnePayInfoDialog) to be consumed on the order;
 * the coupons picked so far are listed and confirmed together.
 */
public class PayCouponDialog extends AlertDialog {

    /** What happens with the coupons; a listener implements the steps its flow uses. */
    public interface OnGroupCouponListener {
        /** The dialog was closed without a pick. */
        default void cancelVerity(PayCouponDialog dialog) {
        }

        /** 一并消费: the queried coupon is consumed together with the order. */
        default void onePayVerity(PayCouponDialog dialog, PayCouponListModel listModel) {
        }

        /** The queried coupon was confirmed in the 下单框. */
        default void saveData(PayCouponDialog dialog, OrderOnePayInfoDialog onePayDialog, PayCouponListModel listModel) {
        }

        /** The picked coupons were confirmed. */
        default void onCouponVerifyDone(List<DiscountItemModel> doneList) {
        }

        /** One coupon was confirmed in the 下单框; true when the listener consumes it. */
        default boolean onOneCouponVerity(PayCouponDialog queryDialog, OrderOnePayInfoDialog onePayDialog, PayCouponListModel listModel) {
            return false;
        }
    }

    private final Activity activity;
    private String actionId;
    private PayTypeModel payTypeModel;
    private OrderModel orderModel;
    private final List<DiscountItemModel> selectList = new ArrayList<>();
    private OnGroupCouponListener listener;
    private PayCouponListModel lastListModel;
    private boolean handled;
    private final EditText codeEt;
    private final ArrayAdapter<String> adapter;

    public PayCouponDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout inputRow = new LinearLayout(activity);
        codeEt = new EditText(activity);
        codeEt.setSingleLine(true);
        Button queryBtn = new Button(activity);
        queryBtn.setText(I18nUtils.getString(R.string.cha_xun));
        queryBtn.setOnClickListener(v -> queryCoupon(codeEt.getText().toString().trim()));
        inputRow.addView(codeEt, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(queryBtn);
        root.addView(inputRow);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        root.addView(listView);
        setView(root);
        setCanceledOnTouchOutside(false);
        setButton(DialogInterface.BUTTON_NEGATIVE, I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss());
        setButton(DialogInterface.BUTTON_POSITIVE, I18nUtils.getString(R.string.que_ding), (d, which) -> {
            handled = true;
            if (listener != null) listener.onCouponVerifyDone(new ArrayList<>(selectList));
        });
        setButton(DialogInterface.BUTTON_NEUTRAL, I18nUtils.getString(R.string.yi_bing_xiao_fei), (DialogInterface.OnClickListener) null);
        setOnShowListener(d -> getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
            if (lastListModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_quan_ma));
                return;
            }
            handled = true;
            if (listener != null) listener.onePayVerity(this, lastListModel);
            dismiss();
        }));
        setOnDismissListener(d -> {
            if (!handled && listener != null) listener.cancelVerity(this);
        });
    }

    /**
     * @param actionId           the order (or, before there is one, a new number) the coupons go on
     * @param selectDiscountList the coupons already picked for payTypeModel
     */
    public void setLastGroupList(String actionId, PayTypeModel payTypeModel, OrderModel orderModel,
                                 List<DiscountItemModel> selectDiscountList) {
        this.actionId = actionId;
        this.payTypeModel = payTypeModel;
        this.orderModel = orderModel;
        selectList.clear();
        if (selectDiscountList != null) selectList.addAll(selectDiscountList);
        setTitle(payTypeModel.getPayName());
        refreshList();
    }

    public void setOnGroupCouponListener(OnGroupCouponListener listener) {
        this.listener = listener;
    }

    private void refreshList() {
        adapter.clear();
        for (DiscountItemModel model : selectList) {
            adapter.add(model.getDisName());
        }
        adapter.notifyDataSetChanged();
    }

    private void queryCoupon(String code) {
        if (TextUtils.isEmpty(code)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_quan_ma));
            return;
        }
        AppCouponManager.getInstance().queryCoupon(actionId, payTypeModel, code, status -> {
            if (!status.success) {
                AppInfoUtils.toast(status.msg);
                return;
            }
            lastListModel = (PayCouponListModel) status.obj;
            codeEt.setText("");
            new OrderOnePayInfoDialog(activity, lastListModel, (onePayDialog, listModel) -> {
                if (listener == null) return;
                handled = true;
                listener.saveData(this, onePayDialog, listModel);
                listener.onOneCouponVerity(this, onePayDialog, listModel);
            }).show();
        });
    }
}
