package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.talvatia.pay.dialog.NumInputDialog;
import com.talvatia.pay.dialog.PermissionDialog;
import com.talvatia.pay.dialog.SuccessCountDownDialog;
import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.activity.BindProductToBackPrinterDelegate;
import com.talvatia.pay.saas.activity.ProductInfoActivity;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.config.ConfigItem;
import com.talvatia.pay.saas.db.params.ProductQueryParams;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.GroupPayModel;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.jarmodel.member.MemberLabelInfo;
import com.talvatia.pay.saas.listener.LabelSelectListener;
import com.talvatia.pay.saas.listener.VipVerifyListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.CartActionModel;
import com.talvatia.pay.saas.model.KeyValueModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.pictureselector.PicSelectorListener;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.CountDownUtil;
import com.talvatia.pay.saas.utils.StringHelp;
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
import com.talvatia.pay.saas.adapter.OrderActionsAdapter;
import com.talvatia.pay.saas.adapter.TaxFeeAdapter;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.listener.OnSelectBindCodeListener;
import com.talvatia.pay.saas.manager.ProductSyncManager;
import com.talvatia.pay.saas.views.CustomPopWindow;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.pay.saas.views.SmsButton;
import com.talvatia.pay.saas.model.StockPlanModel;
import com.talvatia.pay.saas.model.StockSheetModel;
import com.talvatia.pay.saas.model.StockPageParams;
import com.talvatia.pay.saas.model.StockFilterUtil;
import com.talvatia.pay.saas.utils.StockUtils;
import com.talvatia.pay.saas.fragment.SelectStartAndEndDateFragment;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.utils.DateUtil;
import com.talvatia.saas.order.client.tax.model.TaxInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import android.widget.CheckBox;
import android.widget.ScrollView;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.model.GasTermModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import java.util.HashSet;
import java.util.Set;
import com.talvatia.pay.saas.manager.DeskActionWorkManager;
import com.talvatia.pay.saas.model.MechanicModel;
import java.util.Arrays;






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
     * New product group, under parentModel when one is given; the listener hears of the new group.
     */
    public static AddTypeDialog showAddTypeDialog(Context context, FragmentManager fragmentManager, AddTypeDialog.OnTypeListener listener) {
        return showAddTypeDialog(context, null, fragmentManager, listener);
    }

    public static AddTypeDialog showAddTypeDialog(Context context, ProductTypeModel parentModel, FragmentManager fragmentManager, AddTypeDialog.OnTypeListener listener) {
        AddTypeDialog dialog = new AddTypeDialog(context, parentModel, fragmentManager);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Asks whether the unsent cart of the desk is kept (onConfirm) or dropped (onCancel).
     */
    public static LocalCartDialog showLocalCartDialog(Activity activity, String msg, LocalCartDialog.OnDialogClick onDialogClick) {
        LocalCartDialog dialog = new LocalCartDialog(activity, msg, onDialogClick);
        dialog.show();
        return dialog;
    }

    /**
     * msg over a list of reasons; confirm hands the chosen reason and the dialog to the listener,
     * which closes it once the cancel went through.
     */
    public static Dialog showCancelReasonDialog(Activity activity, String msg, String[] reasons, OnCancelReasonListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        int[] checked = {0};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(msg) ? I18nUtils.getString(R.string.qing_xuan_ze_qu_xiao_yuan_yin) : msg)
                .setSingleChoiceItems(reasons, 0, (d, which) -> checked[0] = which)
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String reason = reasons != null && reasons.length > checked[0] ? reasons[checked[0]] : "";
            listener.onDialogClick(reason, dialog);
        });
        return dialog;
    }

    /**
     * One line of text under title, filled with text; confirm hands it and the dialog to listener.
     */
    public static Dialog showInputDialog(Activity activity, String text, String title, boolean isNumber, OnCancelReasonListener listener) {
        InputStringDialog dialog = new InputStringDialog(activity, isNumber ? InputType.TYPE_CLASS_NUMBER : 0,
                (d, editStr) -> listener.onDialogClick(editStr, d));
        dialog.setTitleStr(title);
        dialog.setIntputStr(text);
        dialog.show();
        return dialog;
    }

    /**
     * The member's details; listener hears of an update. Shown before it returns, so the caller
     * can add the exit button.
     */
    public static MemberInfoDialog showMemberInfoDialog(Context context, MemberInfoModel model, OrderModel orderModel, boolean isNewVip,
                                                        MemberInfoDialog.UpdateInfoListener listener) {
        MemberInfoDialog dialog = new MemberInfoDialog(context);
        dialog.setModel(model, orderModel, isNewVip);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * The member found for the order's payment; the kiosk (isInFaseCashier) shows its own layout.
     */
    public static Dialog showMemberInfo(Activity activity, boolean isInFaseCashier, OrderModel orderModel, MemberInfoModel model,
                                        String barcode, DialogInterface.OnDismissListener onDismissListener) {
        MemberInfoDialog dialog = isInFaseCashier ? new SokMemberInfoDialog(activity) : new MemberInfoDialog(activity);
        dialog.setModel(model, orderModel, false);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * Edits the line of a temporary product in the cart (cartIndex -1 adds it).
     */
    public static TempProductDialog showTempProductDialog(AppCompatActivity activity, CartProductModel model, int cartIndex) {
        TempProductDialog dialog = new TempProductDialog(activity, model, cartIndex);
        dialog.show();
        return dialog;
    }

    /**
     * The price of a market-price product in the cart (cartIndex -1 adds the line).
     */
    public static Dialog showTimeProductDialog(Activity activity, CartProductModel model, int cartIndex) {
        if (activity == null || model == null || model.getProductModel() == null) {
            return null;
        }
        ProductModel product = model.getProductModel();
        EditText priceEt = new EditText(activity);
        priceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_jia_ge_i));
        if (product.getCashierDisAmt() > 0) {
            priceEt.setText(StringHelp.formatMoneyFen(product.getCashierDisAmt()));
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(product.getGoodsName() + " (" + I18nUtils.getString(R.string.shi_jia) + ")")
                .setView(priceEt)
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String priceStr = priceEt.getText().toString();
            if (TextUtils.isEmpty(priceStr)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_jia_ge_i));
                return;
            }
            long amt = AmtHelps.strToAmt(priceStr).longValue();
            product.setCashierDisAmt(amt);
            product.setDiscountPrice(amt);
            product.setGoodsSpecsAmt(amt);
            if (cartIndex == -1) {
                ShopCartManager.getInstance().addProduct(model);
            } else {
                ShopCartManager.getInstance().refreshProduct(cartIndex, model);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /** The prices a product was given in {@link #showProductEditPrice}. */
    public interface OnProductPriceListener {
        void onPrice(ProductModel productModel);
    }

    /**
     * Sale price and member price of a product; confirm hands the product with the new prices.
     */
    public static Dialog showProductEditPrice(Activity activity, ProductModel model, OnProductPriceListener listener) {
        if (activity == null || model == null) {
            return null;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewHelps.dipToPx(16);
        content.setPadding(padding, padding, padding, padding);
        EditText priceEt = new EditText(activity);
        priceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_jia_ge_i));
        priceEt.setText(StringHelp.formatMoneyFen(model.getDiscountPrice()));
        EditText memberPriceEt = new EditText(activity);
        memberPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        memberPriceEt.setHint(I18nUtils.getString(R.string.hui_yuan_jia));
        memberPriceEt.setText(StringHelp.formatMoneyFen(model.getMemberPrice()));
        TextView memberTv = new TextView(activity);
        memberTv.setText(I18nUtils.getString(R.string.hui_yuan_jia));
        content.addView(priceEt);
        content.addView(memberTv);
        content.addView(memberPriceEt);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(model.getGoodsName())
                .setView(content)
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String priceStr = priceEt.getText().toString();
            if (TextUtils.isEmpty(priceStr)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_jia_ge_i));
                return;
            }
            long price = AmtHelps.strToAmt(priceStr).longValue();
            String memberStr = memberPriceEt.getText().toString();
            long memberPrice = TextUtils.isEmpty(memberStr) ? price : AmtHelps.strToAmt(memberStr).longValue();
            // the new prices are the goods' fields on the server (as the batch edit sends them)
            Map<String, Object> fields = new HashMap<>();
            fields.put("discountPrice", price);
            fields.put("memberPrice", memberPrice);
            fields.put("goodsIdList", Collections.singletonList(model.getGoodsId()));
            fields.put("senOpeShopId", LoginCtrl.getInstance().getUserModel().getShopId());
            DataManager.getInstance().batchSyncUpdateGoodsFiled(fields, status -> {
                ActivityManager.getInstance().dismissDialog();
                AppInfoUtils.toast(status.msg);
                if (!status.success) {
                    return;
                }
                model.setDiscountPrice(price);
                model.setCashierDisAmt(price);
                model.setMemberPrice(memberPrice);
                dialog.dismiss();
                if (listener != null) {
                    listener.onPrice(model);
                }
            });
        });
        return dialog;
    }

    /**
     * A coupon's goods: the code typed is looked up among the local products, and the one found
     * opens for the coupon.
     */
    public static Dialog showVerityCouponProduct(Activity activity, DeskInfoModel deskModel, boolean isDeskBusi) {
        InputStringDialog dialog = new InputStringDialog(activity, 0, (d, code) -> {
            if (TextUtils.isEmpty(code)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_quan_ma));
                return;
            }
            List<ProductModel> products = SqliteProductManager.getInstance().findProducts(new ProductQueryParams(0, code));
            if (products == null || products.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.wei_zhao_dao_dui_ying_shang_pin));
                return;
            }
            d.dismiss();
            ProductInfoActivity.Companion.toThereByCoupon(new CartProductModel(1, products.get(0)));
        });
        dialog.setTitleStr(I18nUtils.getString(R.string.he_xiao_ka_quan_shang_pin));
        dialog.setEtHint(I18nUtils.getString(R.string.qing_shu_ru_quan_ma));
        dialog.show();
        return dialog;
    }

    /**
     * A chosen coupon takes nothing off the order; the listener runs when the user goes on anyway.
     */
    public static Dialog showCouponZeroAlert(Activity activity, DialogInterface.OnClickListener listener) {
        return showWarnDialog(activity, I18nUtils.getString(R.string.xuan_zhong_de_quan_bu_di_kou_ren_he_jin_e_dque_ding_ji_xu_ma_j), listener);
    }

    /**
     * The product is covered by group coupons (their names shown); the listener runs when the user
     * goes on anyway. True when the dialog is shown.
     */
    public static boolean showCouponDishDisAlert(Activity activity, List<GroupPayModel> list, DialogInterface.OnClickListener listener) {
        StringBuilder names = new StringBuilder();
        for (GroupPayModel model : list) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(model.getCashierDiscountName());
        }
        return showWarnDialog(activity, I18nUtils.getString(R.string.shang_pin_yi_shi_yong_tuan_gou_quan_byis_dque_ding_ji_xu_ma_j, names.toString()), listener) != null;
    }

    /**
     * Picks one of the new-style coupons of payTypeModel; the callback gets its own pay type.
     */
    public static Dialog showNewConponList(PayTypeModel payTypeModel, Callback<PayTypeModel> callback) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        List<PayTypeModel> coupons = payTypeModel.getCouponPayTypeList();
        if (activity == null || coupons == null || coupons.isEmpty()) {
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
                    callback.onCallback(true, null, coupons.get(which));
                })
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The coupons of payTypeModel to use on the order, ticked ones chosen; confirm sets them as
     * its selection and hands payTypeModel to the callback.
     */
    public static Dialog showCouponInfo(Activity activity, OrderModel orderModel, PayTypeModel payTypeModel, Callback<PayTypeModel> callback) {
        if (activity == null || payTypeModel == null || payTypeModel.getDiscountList() == null) {
            return null;
        }
        List<DiscountItemModel> items = payTypeModel.getDiscountList();
        String[] names = new String[items.size()];
        boolean[] checked = new boolean[items.size()];
        List<DiscountItemModel> selected = payTypeModel.getSelectDiscountList();
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getDisName();
            checked[i] = selected != null && selected.contains(items.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(payTypeModel.getPayName())
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), (d, which) -> {
                    List<DiscountItemModel> chosen = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            items.get(i).setSelectCount(Math.max(1, items.get(i).getSelectCount()));
                            chosen.add(items.get(i));
                        }
                    }
                    payTypeModel.setSelectDiscountList(chosen);
                    d.dismiss();
                    callback.onCallback(true, null, payTypeModel);
                })
                .create();
        dialog.show();
        return dialog;
    }

    /** What was typed in {@link #showInputMealCode}: the number of guests and the meal code. */
    public interface OnMealCodeListener {
        void onInput(DialogInterface dialog, long guestsCount, String mealCode, String remark);
    }

    /**
     * Number of guests (filled with guestsCount when above 0) and the meal code of the order.
     */
    public static Dialog showInputMealCode(int guestsCount, OnMealCodeListener listener) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewHelps.dipToPx(16);
        content.setPadding(padding, padding, padding, padding);
        EditText countEt = new EditText(activity);
        countEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        countEt.setHint(I18nUtils.getString(R.string.jiu_can_ren_shu));
        if (guestsCount > 0) {
            countEt.setText(String.valueOf(guestsCount));
        }
        EditText codeEt = new EditText(activity);
        codeEt.setHint(I18nUtils.getString(R.string.qu_can_ma));
        content.addView(countEt);
        content.addView(codeEt);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                codeEt.setError(codeEt.getHint());
                return;
            }
            String countStr = countEt.getText().toString();
            long count = TextUtils.isEmpty(countStr) ? 0 : Long.parseLong(countStr);
            dialog.dismiss();
            listener.onInput(dialog, count, code, "");
        });
        return dialog;
    }

    /**
     * The order to be paid by a code: its number and the amount due.
     */
    public static Dialog showPayCodeDialog(Activity activity, OrderModel orderModel) {
        if (orderModel == null) {
            return null;
        }
        return showAlert(activity, I18nUtils.getString(R.string.ding_dan_hao_b) + orderModel.getOrderNoStr()
                + "\n" + StringHelp.formatSymbolMoneyFen(orderModel.getPayAmt()), null);
    }

    /**
     * "Paid" for a moment after an order is paid; closes by itself (autoClose) after 2 s, or hands
     * the dialog to listener then.
     */
    public static SuccessCountDownDialog showPaySucTimerDialog(Context context, boolean autoClose,
                                                               SuccessCountDownDialog.OnSuccessListener listener, OrderModel orderModel) {
        if (context == null) {
            return null;
        }
        SuccessCountDownDialog dialog = new SuccessCountDownDialog(context)
                .setCountDown(autoClose ? "2000" : "0")
                .setOnSuccessListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Camera, gallery or net picture, over anchor (centred when isHeightCenter).
     */
    public static CustomPopWindow showPicSelectorWindow(Context context, View anchor, boolean isHeightCenter, PicSelectorListener listener) {
        String[] labels = {I18nUtils.getString(R.string.pai_zhao), I18nUtils.getString(R.string.cong_xiang_ce_xuan_ze),
                I18nUtils.getString(R.string.wang_luo_tu_pian)};
        return showChoicePopWindow(context, anchor, isHeightCenter, labels, (window, which) -> {
            if (which == 0) {
                listener.onTakePic(window);
            } else if (which == 1) {
                listener.onGallery(window);
            } else {
                listener.onNet(window);
            }
        }, listener::onCancel);
    }

    /**
     * Cloud or network printer to create, over anchor; the listener gets the type's bind code.
     */
    public static CustomPopWindow showSelectPrinterType(Context context, View anchor, OnSelectBindCodeListener listener) {
        String[] labels = {I18nUtils.getString(R.string.yun_da_yin_ji), I18nUtils.getString(R.string.wang_luo_da_yin_ji)};
        return showChoicePopWindow(context, anchor, true, labels, (window, which) -> listener.onSelectBind(which == 0
                ? BindProductToBackPrinterDelegate.CODE_BIND_CREATE_CLOUD : BindProductToBackPrinterDelegate.CODE_BIND_CREATE_NET), listener::onCancel);
    }

    /**
     * The member labels of the shop under anchor; the one tapped is picked (or dropped) and goes to the listener.
     */
    public static CustomPopWindow showTagPopWindow(Context context, View anchor, List<MemberLabelInfo> labels, LabelSelectListener listener) {
        if (labels == null || labels.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.zan_wu_shu_ju_i));
            return null;
        }
        String[] names = new String[labels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = labels.get(i).labelName;
        }
        return showChoicePopWindow(context, anchor, false, names, (window, which) -> {
            labels.get(which).setCheck(!labels.get(which).isCheck());
            listener.selectLabel(labels.get(which));
        }, null);
    }

    private interface OnChoiceListener {
        void onChoice(CustomPopWindow window, int which);
    }

    /** A column of labels in a pop-up; a tap closes it and reports the row, closing without one calls onCancel. */
    private static CustomPopWindow showChoicePopWindow(Context context, View anchor, boolean center, String[] labels,
                                                       OnChoiceListener listener, Runnable onCancel) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(content)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        boolean[] chosen = {false};
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setTextColor(0xFF333333);
            item.setTextSize(16);
            item.setPadding(48, 32, 48, 32);
            int which = i;
            item.setOnClickListener(v -> {
                chosen[0] = true;
                popWindow.dissmiss();
                listener.onChoice(popWindow, which);
            });
            content.addView(item);
        }
        popWindow.getPopupWindow().setOnDismissListener(() -> {
            if (!chosen[0] && onCancel != null) {
                onCancel.run();
            }
        });
        if (center) {
            popWindow.getPopupWindow().showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            popWindow.showAsDropDown(anchor, 0, 0);
        }
        return popWindow;
    }

    /**
     * The goods one tax of the order falls on.
     */
    public static TaxFeeDetailDialog showTaxFeeDetailDialog(TaxInfo taxInfo, OrderModel orderModel) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity == null || taxInfo == null) {
            return null;
        }
        TaxFeeDetailDialog dialog = new TaxFeeDetailDialog(activity, taxInfo, orderModel);
        dialog.show();
        return dialog;
    }

    /**
     * The member of the order (name and phone).
     */
    public static Dialog showVipOrderDialog(Activity activity, OrderModel orderModel) {
        Dialog dialog = new com.talvatia.pay.saas.dialog.vip.VipOrderSimpleDialog(activity, orderModel);
        dialog.show();
        return dialog;
    }

    /**
     * The member's pay password before a balance payment of payAmt; verified with the server, then
     * the listener runs. The cancel button calls onCancelListener.
     */
    public static PasswordDialog showVipVerifyDialog(Activity activity, MemberInfoModel model, long payAmt, VipVerifyListener listener,
                                                     DialogInterface.OnCancelListener onCancelListener) {
        PasswordDialog dialog = new PasswordDialog(activity);
        dialog.setMemberInfoModel(model);
        dialog.setListener(pwd -> listener.callback(model.getPhone(), true, false));
        dialog.setOnCancelListener(onCancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * Packing boxes for a take-away order: counts of the small and big box.
     */
    public static PackBoxDialog showBoxsDialog(Activity activity, PackBoxDialog.BoxsListener listener) {
        PackBoxDialog dialog = new PackBoxDialog(activity);
        dialog.setBagsListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * A cloud printer's serial number.
     */
    public static Dialog showCloudPrintDialog(Activity activity, String tmSerialNo) {
        return showAlert(activity, I18nUtils.getString(R.string.yun_da_yin_ji),
                I18nUtils.getString(R.string.xu_lie_hao_byis, tmSerialNo), null, null);
    }

    /**
     * Where to find a cloud printer's serial number.
     */
    public static Dialog showCloudPrinterDialog(Activity activity) {
        return showAlert(activity, I18nUtils.getString(R.string.da_yin_ji_xu_lie_hao_b),
                I18nUtils.getString(R.string.xu_lie_hao_zai_da_yin_ji_di_bu_de_biao_qian_shang), null, null);
    }

    /**
     * Binds this terminal to one of the shop's oil guns (its desks): the chosen gun is kept as the
     * value of the setting.
     */
    public static Dialog showBindGasGunDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        List<DeskInfoModel> desks = SqliteProductManager.getInstance().findDeskInfoList();
        String[] names = new String[desks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = desks.get(i).getTableNm();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(I18nUtils.getString(R.string.you_qiang))
                .setItems(names, (d, which) -> {
                    ConfigItem.BDYQ.getFieldNameValue().put(ConfigItem.BDYQ.name(), desks.get(which).getTermId());
                    d.dismiss();
                })
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> d.dismiss())
                .create();
        dialog.show();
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

    /**
     * The remark, picked from the shop's order remarks and typed; the listener gets it on confirm.
     */
    public static SelectRemarkDialog showRemarkDialog(Activity activity, String remark, SelectRemarkDialog.RemarkListener listener) {
        List<String> remarks = LoginCtrl.getInstance().getUserModel() == null ? null
                : LoginCtrl.getInstance().getUserModel().getOrderRemarkList();
        SelectRemarkDialog dialog = new SelectRemarkDialog(activity, remark, remarks == null ? new ArrayList<>() : remarks);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * A countdown of the wait described by msgRes; the listener hears each second and the end.
     */
    public static CountDownDialog showCountDownDialog(Context context, int msgRes, CountDownUtil.CountDownListener listener) {
        CountDownDialog dialog = new CountDownDialog(context, msgRes, listener);
        dialog.show();
        return dialog;
    }

    /**
     * Why a permission is needed; "OK" runs the listener, which asks for it.
     */
    public static PermissionDialog showPermissionDialog(Context context, String msg, PermissionDialog.OnOkComfirmListener listener) {
        PermissionDialog dialog = new PermissionDialog(context, msg);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * The number keyboard, starting at initVal and taking at most maxNum (with a point when
     * showPoint), writing into editText when one is given.
     */
    public static NumInputDialog showInputNumDialog(Activity activity, double initVal, double maxNum, EditText editText, String hint,
                                                    boolean showPoint, NumInputDialog.InputNumListener listener) {
        NumInputDialog dialog = new NumInputDialog(activity);
        dialog.setInitVal(initVal);
        dialog.setMaxNum(maxNum);
        dialog.setShowPoint(showPoint);
        dialog.setListener(listener);
        dialog.show();
        dialog.setShowInputView(editText, hint, false);
        return dialog;
    }

    /**
     * The ticket printer is out of paper; retry runs when paper is back and the user confirms.
     */
    public static Dialog showNopaperDialog(Activity activity, Runnable retry) {
        return showWarnDialog(activity, null, I18nUtils.getString(R.string.da_yin_ji_que_zhi_dqing_zhuang_zhi_hou_zhong_shi),
                I18nUtils.getString(R.string.zhong_xin_da_yin), null, (d, which) -> retry.run());
    }

    /**
     * The shop has no recharge rule yet, so members can't be recharged.
     */
    public static Dialog showVipChargeHintDialog(Activity activity) {
        return showAlert(activity, I18nUtils.getString(R.string.wei_kai_qi_chong_zhi_gui_ze_dqing_xian_dao_hou_tai_she_zhi), null);
    }

    /**
     * The QR code of a table (its url), under the table's name.
     */
    public static GerenteQRCodeDialog showTableCodeDialog(Activity activity, String url, String name) {
        GerenteQRCodeDialog dialog = new GerenteQRCodeDialog(activity, url, name);
        dialog.show();
        return dialog;
    }

    /**
     * The order's actions; the one tapped goes to the listener (the dialog stays open).
     */
    public static OrderActionsDialog showOrderActionsDialog(Activity activity, List<CartActionModel> actions,
                                                            OrderActionsAdapter.OnOrderItemListener listener) {
        OrderActionsDialog dialog = new OrderActionsDialog(activity, actions);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Login of the cash register that showed the scanned code (loginSn): confirm lets it log in
     * with this account, cancel refuses it; the server is told either way.
     */
    public static Dialog showConfirmLoginDialog(Activity activity, String verifyCode, String loginSn, String title, String msg) {
        OnDataListener<Object> result = status -> {
            if (!status.success) {
                AppInfoUtils.toast(status.msg);
            }
        };
        return showWarnDialog(activity, title, msg, I18nUtils.getString(R.string.que_ding), I18nUtils.getString(R.string.cancel),
                (d, which) -> DataManager.getInstance().scanLogin(verifyCode, loginSn, "03", result),
                (d, which) -> DataManager.getInstance().scanLogin(verifyCode, loginSn, "02", result));
    }

    /** The second category picked in {@link #showSecCategoryDialog}, with the dialog to close. */
    public interface OnSecCategoryListener {
        void onSelect(DialogInterface dialog, String categoryValue);
    }

    /**
     * The second categories of a business model (key shown, value handed on); the listener closes
     * the dialog.
     */
    public static Dialog showSecCategoryDialog(Activity activity, boolean cancelable, boolean cancelOnTouchOutside,
                                               List<KeyValueModel> categories, OnSecCategoryListener listener) {
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).key;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(names, (d, which) -> listener.onSelect(d, String.valueOf(categories.get(which).value)))
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /**
     * The shop's business model to pick (for a new shop when isCreateShop); the callback gets the
     * picked model's type.
     */
    public static BusiModelDialog showBusiDialog(Activity activity, boolean firstSetting, boolean isCreateShop, Callback<String> callback) {
        BusiModelDialog dialog = new BusiModelDialog(activity, isCreateShop);
        dialog.setFirstSetting(firstSetting);
        dialog.setCallback((success, msg, busiTypeModel) ->
                callback.onCallback(success, msg, busiTypeModel == null ? null : busiTypeModel.getBusiModelType()));
        dialog.show();
        return dialog;
    }

    // ------------------------------------------------------------------ 盘点 (stock-take)

    /**
     * Date range of the stock-take lists: a preset range from StockFilterUtil, or "custom", picked
     * in SelectStartAndEndDateFragment. The callback gets true and a copy of params with the new
     * range, from page 1.
     */
    public static Dialog showStockFilter(Activity activity, View rootView, FragmentManager fragmentManager,
                                         StockPageParams params, Callback<StockPageParams> callback) {
        List<StockFilterUtil.DateRangeType> types = new ArrayList<>(StockFilterUtil.INSTANCE.getStockRangeFilters());
        types.add(StockFilterUtil.DateRangeType.CUSTOM);
        String[] names = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            names[i] = types.get(i) == StockFilterUtil.DateRangeType.CUSTOM
                    ? I18nUtils.getString(R.string.define) : StockFilterUtil.INSTANCE.getDateRangeText(types.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(I18nUtils.getString(R.string.shai_xuan))
                .setItems(names, (d, which) -> {
                    StockFilterUtil.DateRangeType type = types.get(which);
                    if (type == StockFilterUtil.DateRangeType.CUSTOM) {
                        SelectStartAndEndDateFragment fragment =
                                SelectStartAndEndDateFragment.Companion.newInstance(params.getStartTime(), params.getEndTime());
                        fragment.setSelectDateListener((startTm, endTm) ->
                                callback.onCallback(true, null, copyStockParams(params, type, startTm, endTm)));
                        fragment.show(fragmentManager, "stock_filter_date");
                    } else {
                        kotlin.Pair<String, String> range = StockFilterUtil.INSTANCE.getDateRange(type);
                        callback.onCallback(true, null, copyStockParams(params, type, range.getFirst(), range.getSecond()));
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    private static StockPageParams copyStockParams(StockPageParams params, StockFilterUtil.DateRangeType type,
                                                   String startTime, String endTime) {
        StockPageParams copy = new StockPageParams(1, params.getPageSize(), params.getPlanNo(), startTime, endTime, type);
        copy.setSceneType(params.getSceneType());
        return copy;
    }

    /**
     * Menu of a stock-take plan not yet audited: audit it (see showStockPlanAuditDialog).
     */
    public static Dialog showStockPlanMenu(Activity activity, View rootView, StockPlanModel plan, Callback<String> callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{I18nUtils.getString(R.string.shen_he)},
                        (d, which) -> showStockPlanAuditDialog(activity, rootView, plan, callback))
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Confirms, then audits the plan on the server: its counted stock becomes the goods' stock. The
     * callback gets the result and the server's message.
     */
    public static Dialog showStockPlanAuditDialog(Activity activity, View rootView, StockPlanModel plan, Callback<String> callback) {
        return showWarnDialog(activity, I18nUtils.getString(R.string.que_ding_shen_he_gai_pan_dian_ji_hua_j), (d, which) -> {
            ActivityManager.getInstance().showDialog();
            DataManager.getInstance().auditStockPlan(plan, status -> {
                ActivityManager.getInstance().dismissDialog();
                callback.onCallback(status.success, status.code, status.msg);
            });
        });
    }

    /**
     * New stock-take sheet with the remark typed in: without a plan it is an offline pre-count
     * sheet kept on this device; with one it is an online sheet added to that plan on the server.
     */
    public static Dialog showSheetCreateDialog(Activity activity, View rootView, StockPlanModel plan, Callback<String> callback) {
        return showInputDialogNoHint(activity, I18nUtils.getString(R.string.bei_zhu_b), (text, d) -> {
            d.dismiss();
            UserModel user = LoginCtrl.getInstance().getUserModel();
            StockSheetModel sheet = new StockSheetModel();
            sheet.setTakeStockNo(StockUtils.generateSerialCode(plan == null
                    ? StockUtils.StockSheetType.LOCAL_PRE : StockUtils.StockSheetType.ONLINE_SHEET));
            sheet.setRemark(text);
            sheet.setStatus("0");
            sheet.setCrtUser(user.getLoginName());
            sheet.setShopName(user.getShopName());
            try {
                sheet.setShopId(Integer.parseInt(user.getShopId()));
            } catch (NumberFormatException ignored) {
            }
            String now = DateUtil.getCurrentDate2() + " " + DateUtil.getCurrentTime2();
            sheet.setCreateTimeStr(now);
            sheet.setUpdateTimeStr(now);
            if (plan == null) {
                SqliteProductManager.getInstance().saveOrUpdateStockSheetModel(sheet);
                callback.onCallback(true, null, I18nUtils.getString(R.string.chuang_jian_cheng_gong));
                return;
            }
            sheet.setPlanNo(plan.getPlanNo());
            ActivityManager.getInstance().showDialog();
            DataManager.getInstance().addPreStockSheets(plan, java.util.Collections.singletonList(sheet), status -> {
                ActivityManager.getInstance().dismissDialog();
                callback.onCallback(status.success, status.code, status.msg);
            });
        });
    }

    /**
     * Menu of an offline pre-count sheet: delete it from this device after a confirm. The
     * callback's first value says whether the list must reload.
     */
    public static Dialog showPreStockMenu(Activity activity, View rootView, StockSheetModel sheet, Callback<String> callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{I18nUtils.getString(R.string.delete)}, (d, which) ->
                        showWarnDialog(activity, I18nUtils.getString(R.string.que_ding_shan_chu_gai_pan_dian_dan_j), (d2, w2) -> {
                            SqliteProductManager.getInstance().deleteStockSheetModel(sheet.getTakeStockNo());
                            callback.onCallback(true, null, null);
                        }))
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Confirms, then deletes an online sheet of a plan on the server.
     */
    public static Dialog showSheetDeleteDialog(Activity activity, View rootView, StockSheetModel sheet, Callback<String> callback) {
        return showWarnDialog(activity, I18nUtils.getString(R.string.que_ding_shan_chu_gai_pan_dian_dan_j), (d, which) -> {
            ActivityManager.getInstance().showDialog();
            DataManager.getInstance().deleteStockSheet(sheet, status -> {
                ActivityManager.getInstance().dismissDialog();
                callback.onCallback(status.success, status.code, status.msg);
            });
        });
    }

    /**
     * Forgotten member pay password: a code is sent to the member's phone, then the new 6-digit
     * password is typed twice. Confirm sets it on the server; the dialog stays open until it is
     * accepted.
     */
    public static Dialog showForgetMemberDialog(Activity activity, MemberInfoModel model) {
        if (model == null || TextUtils.isEmpty(model.getPhone())) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.fa_song_duan_xin_shou_ji_hao_bu_neng_wei_kong));
            return null;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText codeEt = new EditText(activity);
        codeEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_yan_zheng_ma));
        codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        SmsButton smsBtn = new SmsButton(activity);
        smsBtn.setText(I18nUtils.getString(R.string.huo_qu_yan_zheng_ma));
        smsBtn.setMobile(model.getPhone());
        EditText pwdEt = new EditText(activity);
        pwdEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_6_wei_shu_zi_mi_ma));
        pwdEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        EditText confirmEt = new EditText(activity);
        confirmEt.setHint(I18nUtils.getString(R.string.que_ren_mi_ma));
        confirmEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        codeEt.setId(R.id.smsCodeEt);
        pwdEt.setId(R.id.pwdEditText);
        confirmEt.setId(R.id.cpwdEditText);
        layout.addView(codeEt);
        layout.addView(smsBtn);
        layout.addView(pwdEt);
        layout.addView(confirmEt);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(I18nUtils.getString(R.string.wang_ji_mi_ma))
                .setView(layout)
                .setNegativeButton(I18nUtils.getString(R.string.cancel), null)
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), null)
                .create();
        dialog.setOnDismissListener(d -> smsBtn.release());
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = codeEt.getText().toString().trim();
            String pwd = pwdEt.getText().toString();
            if (TextUtils.isEmpty(code)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_yan_zheng_ma));
                return;
            }
            if (pwd.length() != 6) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_6_wei_shu_zi_mi_ma));
                return;
            }
            if (!pwd.equals(confirmEt.getText().toString())) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.liang_ci_shu_ru_de_mi_ma_bu_yi_zhi));
                return;
            }
            ActivityManager.getInstance().showDialog();
            DataManager.getInstance().resetMemberPayPwd(model.getOpenId(), pwd, code, status -> {
                ActivityManager.getInstance().dismissDialog();
                AppInfoUtils.toast(status.success ? I18nUtils.getString(R.string.xiu_gai_cheng_gong) : status.msg);
                if (status.success) {
                    dialog.dismiss();
                }
            });
        });
        return dialog;
    }
}
