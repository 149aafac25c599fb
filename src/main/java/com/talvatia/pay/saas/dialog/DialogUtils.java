package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.TaxFeeAdapter;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.listener.OnSelectBindCodeListener;
import com.talvatia.pay.saas.manager.DeskActionWorkManager;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.manager.ProductSyncManager;
import com.talvatia.pay.saas.model.MechanicModel;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.views.CustomPopWindow;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.tax.model.TaxInfo;

import java.util.Arrays;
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
     * New product type dialog, at the top level; the listener hears of the type saved.
     */
    public static AddTypeDialog showAddTypeDialog(Context context, FragmentManager fragmentManager, AddTypeDialog.OnTypeListener listener) {
        return showAddTypeDialog(context, null, fragmentManager, listener);
    }

    /**
     * New product type dialog; with a parentModel the new type is a sub-type of it.
     */
    public static AddTypeDialog showAddTypeDialog(Context context, ProductTypeModel parentModel, FragmentManager fragmentManager,
                                                  AddTypeDialog.OnTypeListener listener) {
        AddTypeDialog dialog = new AddTypeDialog(context, parentModel, fragmentManager);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Asks whether to keep a desk's dishes not yet ordered (confirm) or drop them (cancel).
     */
    public static LocalCartDialog showLocalCartDialog(Activity activity, String msg, LocalCartDialog.OnDialogClick onDialogClick) {
        LocalCartDialog dialog = new LocalCartDialog(activity, msg, onDialogClick);
        dialog.show();
        return dialog;
    }

    /**
     * Picks a cancel reason among reasons (several may be chosen, or one typed); the listener gets
     * the reason and the dialog.
     */
    public static SelectRemarkDialog showCancelReasonDialog(Activity activity, String title, String[] reasons, OnCancelReasonListener listener) {
        SelectRemarkDialog dialog = new SelectRemarkDialog(activity, "", reasons == null ? new java.util.ArrayList<>() : Arrays.asList(reasons));
        dialog.setListener(new SelectRemarkDialog.RemarkListener() {
            @Override
            public void remarkLinster(String remark) {
                if (listener != null) {
                    listener.onDialogClick(remark, dialog);
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * Picks a mechanic among the shop's; without a listener the pick becomes the mechanic of the
     * desk's order (DeskActionWorkManager).
     */
    public static void selectMechanicDialog(Activity activity, MechanicModel selected, SelectMechanicListDialog.OnSelectMechanicListener listener) {
        MechanicModel current = selected != null ? selected : (listener == null ? DeskActionWorkManager.getInstance().getMechanicModel() : null);
        DataManager.getInstance().queryMechanicListByType(true, "01", -1L, status -> {
            if (!status.success) {
                AppInfoUtils.toast(status.msg);
                return;
            }
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new SelectMechanicListDialog(activity, status.obj, current, model -> {
                if (listener != null) {
                    listener.onSelectMechanic(model);
                } else {
                    DeskActionWorkManager.getInstance().setMechanicModel(model);
                }
            }).show();
        });
    }
}
