/*
 * Lets the cashier set a manual discount on an order either as a ratio or as an amount, keeps the
 * two fields in step, and checks the result against a maximum reduction. Each time the dialog is
 * shown, it reloads the amounts from the ManualDisModel and works out MAX_DIS_AMT: offline
 * straight from the discountable amount, online from the cashier discount config once
 * loadSystemConfig returns. Touching either field opens a custom keyboard, and its dismiss
 * listener recalculates the other field and shows or hides hintTv. Confirm is refused while hintTv
 * is visible; otherwise the listener receives the reduction and the ratio. Amounts are kept as
 * whole minor units, and typed amounts are multiplied by 100 to match.
 */
package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatia.pay.ui.utils.DisplayUtil;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType;
import com.talvatia.pay.dialog.customkeyboard.SceneType;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.utils.ConfigResHelper;
import com.talvatia.pay.saas.config.utils.SettingSharedPrefenceUtil;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.ManualDisModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.math.BigDecimal;

public class ManualDiscontDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    TextView hintTv, orderAmtTv, fixHintTv, symbolTv;
    EditText discountRatioEt, discountAmtEt;
    Context mContext;
    /**
     * Built once in onCreate and reused for every touch on the ratio field; the amount field gets
     * a fresh KeyBoardDialog on each touch instead.
     */
    KeyBoardDialog keyBoardDialog;
    ManualDisModel manualDisModel;
    /**
     * Stays null until setListener is called; confirm then only dismisses without reporting
     * anything.
     */
    ManualDisContentListener listener;
    // 最大可打折金额
    BigDecimal canDisAmtBc = BigDecimal.ZERO;
    // 折扣比例
    BigDecimal disNumBc = BigDecimal.ZERO;
    // 折扣金额(包含不可折扣)
    BigDecimal disAmtBc = BigDecimal.ZERO;
    // 不可折扣金额
    BigDecimal notDisAmtBc = BigDecimal.ZERO;
    // 最大能打的折扣金额
    BigDecimal MAX_DIS_AMT = null;

    public ManualDiscontDialog(Context mContext, int style) {
        super(mContext, style);

    }

    /**
     * The context must be an Activity, because onCreate and onTouch cast mContext to Activity to
     * build the keyboards.
     */
    public ManualDiscontDialog(Context context, ManualDisModel manualDisModel) {
        super(context, R.style.Dialog); //使用自定义的主题
        this.mContext = context;
        this.manualDisModel = manualDisModel;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manual_discount);

        hintTv = findViewById(R.id.hintTv);
        orderAmtTv = findViewById(R.id.orderAmtTv);
        fixHintTv = findViewById(R.id.fixHintTv);
        symbolTv = findViewById(R.id.symbolTv);
        discountAmtEt = findViewById(R.id.discountAmtEt);
        discountRatioEt = findViewById(R.id.discountRatioEt);
        findViewById(R.id.confirmTv).setOnClickListener(this);
        findViewById(R.id.cancelTv).setOnClickListener(this);
        symbolTv.setText(LoginCtrl.getInstance().getMoneySymbol());

        discountAmtEt.setOnTouchListener(this);//显示金额
        discountRatioEt.setOnTouchListener(this);//可打折数值

        // Starts bound to the amount field in amount-input mode; the ratio touch handler rebinds
        // it to the ratio field and switches it to discount mode.
        keyBoardDialog = new KeyBoardDialog((Activity) mContext).setEtFirstSelected(true).setEtCurrentShow(discountAmtEt).changeSceneType(SceneType.AMT_INPUT);

        // The values are read from manualDisModel in the show listener rather than in onCreate, so
        // every show picks up the model's current numbers and discards edits from an earlier show.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                canDisAmtBc = BigDecimal.valueOf(manualDisModel.orderAmt - manualDisModel.noDisAmt);//最大可打折金额
                disNumBc = BigDecimal.valueOf(manualDisModel.disNum);//折扣比例
                // Wherever only the discountable share is needed, the code subtracts notDisAmtBc
                // from disAmtBc again.
                disAmtBc = BigDecimal.valueOf(manualDisModel.disAmt + manualDisModel.noDisAmt);//折扣金额显示 （包含不可折扣金额）
                notDisAmtBc = BigDecimal.valueOf(manualDisModel.noDisAmt);//不可折扣金额

                hintTv.setVisibility(View.INVISIBLE);
                // canDisAmtBc plus notDisAmtBc gives back the full order amount; for example,
                // orderAmt 1000 and noDisAmt 200 give 800 + 200 = 1000, shown next to the 200 that
                // takes no discount.
                String fixHint = I18nUtils.getString(R.string.ding_dan_jin_e) + StringHelp.formatSymbolMoneyFen(canDisAmtBc.add(notDisAmtBc).longValue()) + I18nUtils.getString(R.string.dyou) + StringHelp.formatSymbolMoneyFen(notDisAmtBc.longValue()) + I18nUtils.getString(R.string.bu_can_yu_zhe_kou);
                fixHintTv.setText(fixHint);

                // Offline, the only cap is the whole discountable amount, so any reduction up to
                // canDisAmtBc passes the check.
                if (LMAppConfig.ENABLE_OFFLINE) {
                    MAX_DIS_AMT = canDisAmtBc;
                    orderAmtTv.setText(StringHelp.formatSymbolMoneyFen(canDisAmtBc.longValue()));
                    discountAmtEt.setText(StringHelp.formatMoneyFen(disAmtBc.longValue()));
                    discountRatioEt.setText(StringHelp.formatDoubleCount(disNumBc.doubleValue()));
                } else {
                    // The loading dialog stays until the config callback dismisses it; the
                    // callback does not read status before applying the caps.
                    ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.vip_toast_load_data));
                    DataManager.getInstance().loadSystemConfig(SettingSharedPrefenceUtil.getInstance(mContext).getVersionId(), new OnDataListener() {
                        @Override
                        public void callBack(HttpStatus status) {
                            // The caps run in order. The isLowestState rule assigns MAX_DIS_AMT
                            // outright, while the later two only set it when it is null or lower
                            // it. For example, a lowest-discount cap of 150 followed by a limit of
                            // 100 leaves 100, and when a non-discountable part exists the result
                            // is also held to at most canDisAmtBc.
                            if (SSAppConfig.getCashierDisConfig().isLowestState()) {
                                MAX_DIS_AMT = canDisAmtBc.subtract(AmtHelps.preAmt(canDisAmtBc, BigDecimal.valueOf(SSAppConfig.getCashierDisConfig().getLowestDis())));
                            }
                            if (SSAppConfig.getCashierDisConfig().isLimitState()) {
                                if (MAX_DIS_AMT == null || MAX_DIS_AMT.longValue() > SSAppConfig.getCashierDisConfig().getLimitDis()) {
                                    MAX_DIS_AMT = BigDecimal.valueOf(SSAppConfig.getCashierDisConfig().getLimitDis());
                                }
                            }
                            if (notDisAmtBc.longValue() > 0) {
                                if (MAX_DIS_AMT == null || MAX_DIS_AMT.longValue() > canDisAmtBc.longValue()) {
                                    MAX_DIS_AMT = canDisAmtBc;
                                }
                            }
                            // In the online path the fields are filled only here, after the config
                            // has arrived.
                            orderAmtTv.setText(StringHelp.formatSymbolMoneyFen(canDisAmtBc.longValue()));
                            discountAmtEt.setText(StringHelp.formatMoneyFen(disAmtBc.longValue()));
                            discountRatioEt.setText(StringHelp.formatDoubleCount(disNumBc.doubleValue()));
                            ActivityManager.getInstance().dismissDialog();
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirmTv) {
            // A visible hintTv means the last keyboard edit went past MAX_DIS_AMT, so confirm only
            // repeats the hint as a toast and keeps the dialog open.
            if (hintTv.getVisibility() == View.VISIBLE) {
                AppInfoUtils.toast(hintTv.getText().toString());
                return;
            }
            if (listener != null) {
                // The first argument is the reduction on the discountable part. With canDisAmtBc
                // 800, disAmtBc 840 and notDisAmtBc 200, the discounted share is 640, so 800 - 640
                // = 160 is reported along with the ratio in disNumBc.
                listener.manualDiscount(canDisAmtBc.longValue() - (disAmtBc.longValue() - notDisAmtBc.longValue()), disNumBc.doubleValue());
            }
            dismiss();
        } else if (id == R.id.cancelTv) {
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens a keyboard; returning false leaves the event to the EditText's
        // own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v == discountRatioEt) {
                keyBoardDialog.setEtCurrentShow(discountRatioEt).setEtFirstSelected(true).changeSceneType(SceneType.AMT_DISCOUNT).creat(KeyBoardDialogType.POP_BUBBLE).setGravity(Gravity.BOTTOM).setBubbleOffset(DisplayUtil.dp2px(0)).hideSoftInputMethod().setDismissListener(new KeyBoardDialog.OnKeyBoardClickListener() {
                    @Override
                    public void onClick(KeyBoardDialog dialog) {
                        // The ratio is processed when the keyboard is dismissed, not on each
                        // keystroke.
                        String disNumStr = discountRatioEt.getText().toString();
                        // An empty field is refilled with the last accepted ratio, so clearing the
                        // field and closing the keyboard changes nothing.
                        if (TextUtils.isEmpty(disNumStr)) {
                            discountRatioEt.setText(StringHelp.formatDoubleCount(disNumBc.doubleValue()));
                        } else {// 比例输入结束后更新金额
                            BigDecimal ratio = AmtHelps.strToBigDecimal(disNumStr);
                            // Recalculation runs only when the ratio changed. The result of
                            // AmtHelps.preAmt is treated as the discounted share of canDisAmtBc,
                            // and notDisAmtBc is added back before the amount field is written.
                            if (ratio.compareTo(disNumBc) != 0) {
                                disNumBc = ratio;
                                BigDecimal disNumByAmt = AmtHelps.preAmt(canDisAmtBc, ratio);
                                if (disNumByAmt.compareTo(disAmtBc.subtract(notDisAmtBc)) != 0) {
                                    disAmtBc = disNumByAmt.add(notDisAmtBc);
                                    discountAmtEt.setText(StringHelp.formatMoneyFen(disAmtBc.longValue()));
                                }
                                discountRatioEt.setText(StringHelp.formatDoubleCount(disNumBc.doubleValue()));
                            }
                        }
                        // While MAX_DIS_AMT is still null, no limit check runs and hintTv keeps
                        // its current state.
                        if (MAX_DIS_AMT == null) {
                        } else {
                            // compareTo == 1 means strictly greater. With canDisAmtBc 800, a
                            // discounted share of 600 gives a reduction of 200, which shows the
                            // hint against MAX_DIS_AMT 100, while a reduction of exactly 100 hides
                            // it.
                            if (canDisAmtBc.subtract(disAmtBc.subtract(notDisAmtBc)).compareTo(MAX_DIS_AMT) == 1) {
                                hintTv.setVisibility(View.VISIBLE);
                                hintTv.setText(ConfigResHelper.getString(R.string.dialogs_max_discount_large) + StringHelp.formatSymbolMoneyFen(MAX_DIS_AMT.doubleValue()));
                            } else {
                                hintTv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }).show();
            } else if (v == discountAmtEt) {
                // Unlike the ratio field, the amount field gets a new keyboard on every touch,
                // created with setTextChangeEnable(false).
                new KeyBoardDialog((Activity) mContext).setEtCurrentShow(discountAmtEt).setEtFirstSelected(true).changeSceneType(SceneType.AMT_INPUT).creat(KeyBoardDialogType.POP_BUBBLE).setTextChangeEnable(false).setGravity(Gravity.BOTTOM).setBubbleOffset(DisplayUtil.dp2px(0)).hideSoftInputMethod().setDismissListener(new KeyBoardDialog.OnKeyBoardClickListener() {
                    @Override
                    public void onClick(KeyBoardDialog dialog) {
                        String disNumStr = discountAmtEt.getText().toString();
                        if (TextUtils.isEmpty(disNumStr)) {// 金额输入结束后更新比例
                            discountAmtEt.setText(StringHelp.formatMoneyFen(disAmtBc.longValue()));
                        } else {
                            // The typed value is scaled by 100 to match disAmtBc, so 8.40 becomes
                            // 840, and it is compared with disAmtBc including the non-discountable
                            // part.
                            BigDecimal inputAmt = AmtHelps.strToBigDecimal(disNumStr).multiply(BigDecimal.valueOf(100));
                            if (inputAmt.compareTo(disAmtBc) != 0) {
                                disAmtBc = inputAmt;
                                // The ratio is derived from the discountable share only, through
                                // AmtHelps.pctAmt scaled by 100, and the ratio field is rewritten
                                // only if the ratio differs.
                                BigDecimal disNumByAmt = AmtHelps.pctAmt(canDisAmtBc, disAmtBc.subtract(notDisAmtBc)).multiply(BigDecimal.valueOf(100));
                                if (disNumByAmt.compareTo(disNumBc) != 0) {
                                    disNumBc = disNumByAmt;
                                    discountRatioEt.setText(StringHelp.formatDoubleCount(disNumBc.doubleValue()));
                                }
                                // The amount field is rewritten in formatted form even when the
                                // ratio did not change.
                                discountAmtEt.setText(StringHelp.formatMoneyFen(disAmtBc.longValue()));
                            }
                        }

                        if (MAX_DIS_AMT == null) {
                        } else {
                            // This is the same rule as the ratio path, so whichever field was
                            // edited last decides whether confirm is allowed.
                            if (canDisAmtBc.subtract(disAmtBc.subtract(notDisAmtBc)).compareTo(MAX_DIS_AMT) == 1) {
                                hintTv.setVisibility(View.VISIBLE);
                                hintTv.setText(ConfigResHelper.getString(R.string.dialogs_max_discount_large) + StringHelp.formatSymbolMoneyFen(MAX_DIS_AMT.doubleValue()));
                            } else {
                                hintTv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }).show();
            }


        }
        return false;
    }

    public void setListener(ManualDisContentListener listener) {
        this.listener = listener;
    }

    public interface ManualDisContentListener {
        /**
         * disAmt is the reduction computed in onClick, and disNum is the ratio as held in
         * disNumBc.
         */
        void manualDiscount(long disAmt, double disNum);
    }
}
