package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.model.VerityBalanceModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

/**
 * Amount entry of the cashier: the part paid with one pay type, the cash handed over, the amount
 * refunded on one payment, or the cashier's order discount (amount, rate, or the amount to pay).
 * Amounts are typed in yuan and reported in fen.
 */
public class InputOrderAmtDialog {

    /** 输入优惠金额 */
    public static final int TYPE_DIS_AMT = 0;
    /** 输入折扣 */
    public static final int TYPE_DISCOUNT = 1;
    /** 输入改价后的应付金额 */
    public static final int TYPE_PAY_AMT = 2;

    /** What the cashier typed; methods that a caller doesn't need stay empty. */
    public interface OnInputOrderAmtListener {
        default void onOrderAmtChange(int inputType, long amt) {
        }

        default void onOrderDiscountChange(int inputType, double discount) {
        }

        default void onCancelDialog() {
        }
    }

    private final int inputType;
    private final String title;
    private final long defaultAmt;
    /** Largest amount accepted, -1 for none. */
    private final long maxAmt;
    private final long orderPayAmt;
    private String lastValue;
    private OnInputOrderAmtListener listener;
    private AlertDialog dialog;

    private InputOrderAmtDialog(int inputType, String title, long defaultAmt, long maxAmt, long orderPayAmt) {
        this.inputType = inputType;
        this.title = title;
        this.defaultAmt = defaultAmt;
        this.maxAmt = maxAmt;
        this.orderPayAmt = orderPayAmt;
    }

    /** The part of the order paid with payTypeModel: up to maxPayAmt, the whole due amount by default. */
    public InputOrderAmtDialog(PayTypeModel payTypeModel, long orderPayAmt, long maxPayAmt) {
        this(TYPE_DIS_AMT, payTypeModel.getPayName(), maxPayAmt, maxPayAmt, orderPayAmt);
    }

    /** The amount refunded on one payment: up to canMaxRefundAmt. */
    public InputOrderAmtDialog(OrderPayModel payModel, long canMaxRefundAmt, VerityBalanceModel verity) {
        this(TYPE_DIS_AMT, I18nUtils.getString(R.string.tui_kuan_jin_e) + " " + payModel.getPayName(),
                canMaxRefundAmt, canMaxRefundAmt, canMaxRefundAmt);
    }

    /**
     * The cashier's order discount: inputType 0 an amount off (up to canDiscountAmt), 1 a rate,
     * 2 the amount the order comes to, which is reported as the amount off.
     */
    public InputOrderAmtDialog(int inputType, long canDiscountAmt, long orderPayAmt, String lastValue) {
        this(inputType, I18nUtils.getString(inputType == TYPE_DISCOUNT ? R.string.zhe_kou_bi_li_b : R.string.you_hui_jin_e),
                -1, canDiscountAmt, orderPayAmt);
        this.lastValue = lastValue;
    }

    /** The cash handed over for orderPayAmt; with limitPayAmt no more than that is accepted. */
    public static InputOrderAmtDialog getFastCashOrderPay(long orderPayAmt, boolean limitPayAmt) {
        return new InputOrderAmtDialog(TYPE_DIS_AMT, I18nUtils.getString(R.string.shi_shou_jin_e),
                orderPayAmt, limitPayAmt ? orderPayAmt : -1, orderPayAmt);
    }

    public void setOnInputOrderAmtListener(OnInputOrderAmtListener listener) {
        this.listener = listener;
    }

    public void show() {
        show(ActivityManager.getInstance().getCurrentActivity());
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        EditText editText = new EditText(activity);
        editText.setId(R.id.inputEt);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (defaultAmt >= 0) {
            editText.setText(StringHelp.formatMoneyFen(defaultAmt));
        } else if (!TextUtils.isEmpty(lastValue)) {
            editText.setHint(lastValue);
        }
        editText.setSelectAllOnFocus(true);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(I18nUtils.getString(R.string.que_ding), null)
                .setNegativeButton(I18nUtils.getString(R.string.cancel), (d, which) -> {
                    d.dismiss();
                    if (listener != null) listener.onCancelDialog();
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (onConfirm(editText.getText().toString().trim())) {
                dialog.dismiss();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** Checks and reports the typed value; false keeps the dialog open. */
    boolean onConfirm(String text) {
        if (TextUtils.isEmpty(text)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_jin_e_ge_shi_you_wu_dqing_zhong_xin_shu_ru_i));
            return false;
        }
        if (inputType == TYPE_DISCOUNT) {
            double discount;
            try {
                discount = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_jin_e_ge_shi_you_wu_dqing_zhong_xin_shu_ru_i));
                return false;
            }
            if (discount < 0 || discount > 100) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_jin_e_ge_shi_you_wu_dqing_zhong_xin_shu_ru_i));
                return false;
            }
            if (listener != null) listener.onOrderDiscountChange(inputType, discount);
            return true;
        }
        long amt = StringHelp.yuanFormatFen(text);
        if (amt < 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_jin_e_ge_shi_you_wu_dqing_zhong_xin_shu_ru_i));
            return false;
        }
        int reportType = inputType;
        if (inputType == TYPE_PAY_AMT) {
            // The amount the order comes to is turned into the amount taken off it.
            amt = orderPayAmt - amt;
            reportType = TYPE_DIS_AMT;
            if (amt < 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_jin_e_ge_shi_you_wu_dqing_zhong_xin_shu_ru_i));
                return false;
            }
        }
        if (maxAmt >= 0 && amt > maxAmt) {
            AppInfoUtils.toast(String.format(I18nUtils.getString(R.string.jin_e_bu_neng_chao_guo_s), StringHelp.formatMoneyFen(maxAmt)));
            return false;
        }
        if (listener != null) listener.onOrderAmtChange(reportType, amt);
        return true;
    }
}
