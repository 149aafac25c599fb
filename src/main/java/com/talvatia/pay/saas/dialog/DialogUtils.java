package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.TaxFeeAdapter;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.listener.OnSelectBindCodeListener;
import com.talvatia.pay.saas.manager.ProductSyncManager;
import com.talvatia.pay.saas.views.CustomPopWindow;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.tax.model.TaxInfo;

import java.util.List;

/**
 * Shows the app's common dialogs.
 */
public class DialogUtils {

    /**
     * Confirm dialog: the listener runs on confirm, cancel only closes it.
     */
    public static Dialog showWarnDialog(Activity activity, String msg, DialogInterface.OnClickListener confirmListener) {
        return showWarnDialog(activity, null, msg, null, null, null, confirmListener);
    }

    public static Dialog showWarnDialog(Activity activity, String title, String msg,
                                        DialogInterface.OnClickListener cancelListener,
                                        DialogInterface.OnClickListener confirmListener) {
        return showWarnDialog(activity, title, msg, null, null, cancelListener, confirmListener);
    }

    public static Dialog showWarnDialog(Activity activity, String title, String msg,
                                        String confirmText, String cancelText,
                                        DialogInterface.OnClickListener confirmListener) {
        return showWarnDialog(activity, title, msg, confirmText, cancelText, null, confirmListener);
    }

    /**
     * @param confirmText text of the confirm button, "确定" when empty
     * @param cancelText  text of the cancel button, "取消" when empty
     * @return the dialog shown, null when the activity is gone
     */
    public static Dialog showWarnDialog(Activity activity, String title, String msg,
                                        String confirmText, String cancelText,
                                        DialogInterface.OnClickListener cancelListener,
                                        DialogInterface.OnClickListener confirmListener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        builder.setPositiveButton(TextUtils.isEmpty(confirmText) ? I18nUtils.getString(R.string.que_ding) : confirmText,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog, which);
                    }
                });
        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? I18nUtils.getString(R.string.cancel) : cancelText,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog, which);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Message with one "OK" button; the listener, when given, runs on it.
     */
    public static Dialog showAlert(Activity activity, String msg, DialogInterface.OnClickListener listener) {
        return showAlert(activity, null, msg, null, listener);
    }

    public static Dialog showAlert(Activity activity, String title, String msg, String buttonText,
                                   DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(TextUtils.isEmpty(buttonText) ? I18nUtils.getString(R.string.que_ding) : buttonText,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Lets the user pick the server environment.
     */
    public static void showSwitchUrlDialog(Activity activity, SwitchUrlDialog.OnSwitchListener listener) {
        SwitchUrlDialog dialog = new SwitchUrlDialog(activity);
        dialog.setOnSwitchListener(listener);
        dialog.show();
    }

    /**
     * Downloads the shop's products into the local library, with the wait dialog while it runs
     * when showProgress is set, then reports the result to callback. Nothing starts while another
     * download runs.
     */
    public static void updateProduct(Activity activity, boolean showProgress, Callback<String> callback) {
        if (ProductSyncManager.getInstance().isSync()) {
            return;
        }
        if (showProgress) {
            ActivityManager.getInstance().showDialog();
        }
        ProductSyncManager.getInstance().nowUpdateProduct((success, msg, data) -> {
            if (showProgress) {
                ActivityManager.getInstance().dismissDialog();
            }
            if (callback != null) {
                callback.onCallback(success, msg, data);
            }
        });
    }

    /** The text typed into an input dialog, with the dialog, which the listener closes when it takes the text. */
    public interface OnInputListener {
        void onInput(String text, DialogInterface dialog);
    }

    /**
     * One line of text input under title, with no hint in the field.
     */
    public static Dialog showInputDialogNoHint(Activity activity, String title, OnInputListener listener) {
        InputStringDialog dialog = new InputStringDialog(activity, 0, (d, text) -> listener.onInput(text, d));
        dialog.setTitleStr(title);
        dialog.show();
        return dialog;
    }

    /**
     * The order's taxes and fees, one row a tax, over the current screen.
     */
    public static Dialog showTaxFeeListDialog(List<TaxInfo> taxList) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || taxList == null) {
            return null;
        }
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new TaxFeeAdapter(taxList));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(recyclerView)
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Asks over anchor whether printers are bound to products (selectFirst) or to product groups
     * (selectSecond); closing it without a choice calls onCancel.
     */
    public static CustomPopWindow showSelectBindType(Activity activity, View anchor, OnSelectBindCodeListener listener) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(content)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        boolean[] chosen = {false};
        String[] labels = {I18nUtils.getString(R.string.product), I18nUtils.getString(R.string.shang_pin_fen_zu)};
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(activity);
            item.setText(labels[i]);
            item.setTextColor(0xFF333333);
            item.setTextSize(16);
            item.setPadding(48, 32, 48, 32);
            boolean first = i == 0;
            item.setOnClickListener(v -> {
                chosen[0] = true;
                popWindow.dissmiss();
                if (first) {
                    listener.selectFirst(popWindow);
                } else {
                    listener.selectSecond(popWindow);
                }
            });
            content.addView(item);
        }
        popWindow.getPopupWindow().setOnDismissListener(() -> {
            if (!chosen[0]) {
                listener.onCancel();
            }
        });
        popWindow.getPopupWindow().showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return popWindow;
    }

    /**
     * One tax of the order, the goods it falls on, over the current screen; null when there is no
     * screen to show it on.
     */
    public static TaxFeeDetailDialog showTaxFeeDetailDialog(TaxInfo taxInfo, com.talvatia.pay.saas.jarmodel.OrderModel orderModel) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || taxInfo == null) {
            return null;
        }
        TaxFeeDetailDialog dialog = new TaxFeeDetailDialog(activity, taxInfo, orderModel);
        dialog.show();
        return dialog;
    }

    /**
     * A picked coupon takes nothing off the order: the listener runs when the cashier goes on
     * anyway (it closes the dialog itself).
     */
    public static Dialog showCouponZeroAlert(Activity activity, DialogInterface.OnClickListener confirmListener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(I18nUtils.getString(R.string.wen_xin_ti_shi))
                .setMessage(I18nUtils.getString(R.string.you_hui_quan_di_kou_jin_e_wei_ling_dque_ding_ji_xu_ma_j))
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), confirmListener)
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /** The coupons of a new-coupon pay type, one a row; the one tapped goes to callback. */
    public static Dialog showNewConponList(com.talvatia.pay.saas.jarmodel.PayTypeModel payTypeModel,
                                           Callback<com.talvatia.pay.saas.jarmodel.PayTypeModel> callback) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        List<com.talvatia.pay.saas.jarmodel.PayTypeModel> coupons = payTypeModel.getCouponPayTypeList();
        if (activity == null || activity.isFinishing() || coupons == null || coupons.isEmpty()) {
            return null;
        }
        String[] names = new String[coupons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = coupons.get(i).getPayName();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(payTypeModel.getPayName())
                .setItems(names, (d, which) -> {
                    d.dismiss();
                    callback.onCallback(true, "", coupons.get(which));
                })
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * One coupon of a pay type (its name and what it takes off); on confirm the pay type goes to
     * callback with the coupon as its pick, or the reason it can't be used.
     */
    public static Dialog showCouponInfo(Activity activity, com.talvatia.pay.saas.jarmodel.OrderModel orderModel,
                                        com.talvatia.pay.saas.jarmodel.PayTypeModel payTypeModel,
                                        Callback<com.talvatia.pay.saas.jarmodel.PayTypeModel> callback) {
        com.talvatia.pay.saas.jarmodel.DiscountItemModel coupon = payTypeModel.getCouponModel();
        if (activity == null || activity.isFinishing() || coupon == null) {
            return null;
        }
        String amt = coupon.isDiscount() ? String.valueOf(coupon.getDisPrice())
                : com.talvatia.pay.saas.utils.StringHelp.formatSymbolMoneyFen(coupon.getDisAmt());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(payTypeModel.getPayName())
                .setMessage(coupon.getDisName() + "\n" + amt)
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), (d, which) -> {
                    d.dismiss();
                    if (!coupon.isEnable()) {
                        callback.onCallback(false, I18nUtils.getString(R.string.gai_you_hui_quan_bu_ke_yong_i), payTypeModel);
                        return;
                    }
                    if (coupon.getSelectCount() <= 0) {
                        coupon.setSelectCount(1);
                    }
                    List<com.talvatia.pay.saas.jarmodel.DiscountItemModel> picks = new java.util.ArrayList<>();
                    picks.add(coupon);
                    payTypeModel.setSelectDiscountList(picks);
                    callback.onCallback(true, "", payTypeModel);
                })
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /** 取餐码 and guests typed in at the checkout; dialog is the one that took them (already closed). */
    public interface OnInputMealCodeListener {
        void onInput(boolean success, long guestsCount, String mealCode, Dialog dialog);
    }

    /**
     * Asks for the order's 取餐码 and, with type 0, the number of guests too; both go to listener
     * on confirm.
     */
    public static Dialog showInputMealCode(int type, OnInputMealCodeListener listener) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        android.widget.EditText codeEt = new android.widget.EditText(activity);
        codeEt.setHint(I18nUtils.getString(R.string.qu_can_ma));
        codeEt.setSingleLine(true);
        root.addView(codeEt);
        android.widget.EditText guestsEt = new android.widget.EditText(activity);
        guestsEt.setHint(I18nUtils.getString(R.string.jiu_can_ren_shu));
        guestsEt.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        if (type == 0) {
            root.addView(guestsEt);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), (d, which) -> {
                    d.dismiss();
                    String guests = guestsEt.getText().toString().trim();
                    long guestsCount = TextUtils.isEmpty(guests) ? 0 : Long.parseLong(guests);
                    listener.onInput(true, guestsCount, codeEt.getText().toString().trim(), (Dialog) d);
                })
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }
}
