/*
 * Shows an order's payable amount together with a prompt for the chosen payment type. It uses one
 * of three modes, chosen from payTypeModel. The "goCashier" pay id gets a reprint button and a
 * countdown that closes the dialog. A POS pay id gets a pulsing POS image. Any other type gets a
 * scan area, and scan pay types can also fetch a pay QR code on a background thread. onCreate sets
 * up the window and views before calling intView, and the overridden dismiss stops the timer and
 * animator that those modes may have started.
 */
package com.talvatia.pay.saas.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.manager.SokPayActionWork;
import com.talvatia.pay.saas.print.PrintManagerNew;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.saas.utils.PayQRCodeUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.voice.VoiceSpeaker;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Arrays;

public class SokPayOrderDialog extends BaseDialog {

    private OrderModel orderModel;
    private PayTypeModel payTypeModel;
    private ImageView orderTipsIv;
    private TextView tmTipsTv;
    private TextView amountTv;
    private TextView backButton;
    private TextView openQrcodeButton;
    /**
     * Optional callback, which may be null; onClick notifies it only when set, and
     * setPayActionWork can replace it after construction.
     */
    private SokPayActionWork payActionWork;
    /**
     * Only created in go-cashier mode; dismiss cancels it and clears it to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Only created in POS mode; its animators repeat forever, so dismiss has to cancel it.
     */
    private AnimatorSet posPayAnimator;

    /**
     * Delegates with a null payActionWork, so the back button then just closes the dialog.
     */
    public SokPayOrderDialog(Context context, OrderModel orderModel, PayTypeModel payTypeModel) {
        this(context, orderModel, payTypeModel, null);
    }

    public SokPayOrderDialog(Context context, OrderModel orderModel, PayTypeModel payTypeModel, SokPayActionWork payActionWork) {
        super(context);
        this.orderModel = orderModel;
        this.payTypeModel = payTypeModel;
        this.payActionWork = payActionWork;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without both models no view is looked up and intView never runs; the overridden dismiss
        // is harmless here because the timer and animator are still null.
        if (orderModel == null || payTypeModel == null) {
            dismiss();
            return;
        }
        useScannerKey = true;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog is 80% of ViewHelps.widthPs wide, e.g. 1080 becomes 864.
        p.width = (int) (ViewHelps.widthPs * 0.8);
        getWindow().setAttributes(p);

        setContentView(R.layout.layout_sok_pay_order_view);

        // Back key and outside touches do not close it, so only the buttons or the go-cashier
        // countdown can.
        setCancelable(false);
        tmTipsTv = findViewById(R.id.tmTipsTv);
        amountTv = findViewById(R.id.amountTv);
        backButton = findViewById(R.id.backButton);
        orderTipsIv = findViewById(R.id.orderTipsIv);
        openQrcodeButton = findViewById(R.id.openQrcodeButton);
        backButton.setOnClickListener(this);
        openQrcodeButton.setOnClickListener(this);
        // intView must come after the findViewById calls because every branch uses these fields.
        intView();
    }

    public void intView() {
        // The go-cashier mode is matched on the exact pay id string, while onClick asks
        // payTypeModel.isGoCashierPay().
        if ("goCashier".equals(payTypeModel.getPayId())) {
            tmTipsTv.setText(I18nUtils.getString(R.string.qing_dao_shou_yin_tai_sao_ma_zhi_fu));
            // In this mode the back button is relabelled, and onClick prints instead of closing.
            backButton.setText(I18nUtils.getString(R.string.zhong_xin_da_yin));
            openQrcodeButton.setVisibility(View.GONE);
            findViewById(R.id.payTypeLl).setVisibility(View.GONE);
            startGoCashierPayCountDown();
        } else if (ConstHelps.isPosPay(payTypeModel.getPayId())) {
            openQrcodeButton.setVisibility(View.GONE);
            findViewById(R.id.payTypeLl).setVisibility(View.GONE);
            tmTipsTv.setText(I18nUtils.getString(R.string.qing_zai_posshe_bei_shang_wan_cheng_zhi_fu));
            GlideHelp.requestManager().load(R.mipmap.pic_pay_pos).into(orderTipsIv);
            // Add pulse animation for POS pay state
            startPosPayAnimation(orderTipsIv);
        } else {
            findViewById(R.id.payTypeLl).setVisibility(View.VISIBLE);
            // CENTER_INSIDE suits the animated placeholder; loadPayQrcode switches to FIT_CENTER
            // once a code bitmap arrives.
            orderTipsIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideHelp.requestManager().asGif().load(R.mipmap.pic_scgi).into(orderTipsIv);
            //生成二维码
            if (payTypeModel.isScanPay()) {
                openQrcodeButton.setVisibility(View.VISIBLE);
                // When the config flag is off, the code is only fetched after the user taps
                // openQrcodeButton.
                if (SSAppConfig.getLocalConfig().isScanPayDefaultShowPayCode()) {
                    loadPayQrcode();
                }
            } else {
                openQrcodeButton.setVisibility(View.GONE);
            }
        }
        if (orderModel != null) {
            amountTv.setText(StringHelp.formatSymbolMoneyFen(orderModel.getPayAmt()));
        }

        // Face and AliSmile types take precedence over scan pay; other pay types play no prompt.
        if (SSAppConfig.getLocalConfig().isAddCartPromptVoicePlay()) {
            if (payTypeModel.isFacePay() || payTypeModel.isAliSmilePay()) {
                VoiceSpeaker.getInstance().speak("tzh", Arrays.asList("facetips"));
            } else {
                if (payTypeModel.isScanPay()) {
                    VoiceSpeaker.getInstance().speak("tzh", Arrays.asList("fkmtips"));
                }
            }
        }

    }

    /**
     * Fetches the pay code on a worker thread and builds a widthPs by widthPs bitmap there, then
     * posts the result to the image view. The loading dialog opened by ActivityManager is closed
     * on every path, including the one where the view is null.
     */
    private void loadPayQrcode() {
        // A fast repeated tap returns before the loading dialog is shown, so no second request
        // starts.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        ActivityManager.getInstance().showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpStatus qrStatus = DataManager.getInstance().getPayQrcode(orderModel, orderModel.getScanPay(), orderModel.isMorePay());
                if (orderTipsIv != null) {
                    // The bitmap is null when the status is missing or unsuccessful, and the UI
                    // branch below then shows a toast.
                    final Bitmap payCode = (qrStatus != null && qrStatus.success) ? PayQRCodeUtils.createBitmap((String) qrStatus.obj, ViewHelps.widthPs, ViewHelps.widthPs) : null;
                    orderTipsIv.post(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.getInstance().dismissDialog();
                            // The dialog may have closed while the request ran; then neither the
                            // image nor a toast is shown.
                            if (!isShowing()) {
                                return;
                            }
                            if (payCode != null) {
                                // Clearing Glide first stops the pending placeholder load from
                                // replacing the bitmap.
                                GlideHelp.requestManager().clear(orderTipsIv);
                                orderTipsIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                orderTipsIv.setImageBitmap(payCode);
                            } else {
                                // Toast 显示具体错误信息
                                String errorMsg = I18nUtils.getString(R.string.huo_qu_ma_shi_bai_dqing_zhong_shi_i);
                                // A server message is preferred only on a reported failure that
                                // carries one; otherwise the generic text is kept.
                                if (qrStatus != null && !qrStatus.success && qrStatus.msg != null) {
                                    errorMsg = qrStatus.msg;
                                }
                                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    ActivityManager.getInstance().dismissDialog();
                }
            }
        }).start();

    }

    private void startGoCashierPayCountDown() {
        TextView dismissButton = findViewById(R.id.dismissButton);
        dismissButton.setOnClickListener(v -> dismiss());
        // "我知道了"按钮显示并支持点击
        dismissButton.setVisibility(View.VISIBLE);
        // The config value must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException and the countdown never starts.
        int cashierPayShowTime = Integer.parseInt(SSAppConfig.getLocalConfig().getCashierPayShowTime());
        dismissButton.setText(I18nUtils.getString(R.string.wo_zhi_dao_le_o) + cashierPayShowTime + "s)");
        // For a value of 10 this runs 10000 ms, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(cashierPayShowTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps whole seconds, e.g. 9987 ms left gives ceil(9.987) = 10, so
                // the first tick still reads 10s.
                int secondsLeft = (int) Math.ceil(millisUntilFinished / 1000.0);
                dismissButton.setText(I18nUtils.getString(R.string.wo_zhi_dao_le_o) + secondsLeft + "s)");
            }

            @Override
            public void onFinish() {
                dismissButton.setText(I18nUtils.getString(R.string.wo_zhi_dao_le));
                dismiss();
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // Cancelling stops onFinish from calling dismiss again after a manual close, and nulling
        // it makes repeated dismiss calls skip this step.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (posPayAnimator != null) {
            posPayAnimator.cancel();
            posPayAnimator = null;
        }
        super.dismiss();
    }

    /**
     * Four animators of 1200 ms each run together and repeat forever. They scale to 1.12, lift 18
     * px and fade to 0.6 alpha. Each cycle starts and ends at the same values, so the repeats join
     * without a jump.
     */
    private void startPosPayAnimation(View target) {
        // Breathe/pulse animation
        android.animation.ObjectAnimator animX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.0f, 1.12f, 1.0f);
        android.animation.ObjectAnimator animY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.0f, 1.12f, 1.0f);
        android.animation.ObjectAnimator transY = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, -18f, 0f);
        android.animation.ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0f, 0.6f, 1.0f);

        android.animation.ObjectAnimator[] anims = new android.animation.ObjectAnimator[]{animX, animY, transY, alpha};
        for (android.animation.ObjectAnimator a : anims) {
            a.setDuration(1200);
            a.setRepeatCount(ObjectAnimator.INFINITE);
            a.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        posPayAnimator = new AnimatorSet();
        posPayAnimator.playTogether(animX, animY, transY, alpha);
        posPayAnimator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backButton) {
            // The go-cashier type prints again and leaves the dialog open; the user closes it with
            // the countdown button.
            if (payTypeModel.isGoCashierPay()) {
                PrintManagerNew.getInstance().printCasherPay(orderModel);
            } else {
                // The callback runs before dismiss, so it still sees the dialog showing.
                if (payActionWork != null) {
                    payActionWork.onPayBackClicked();
                }
                dismiss();
            }
        } else if (id == R.id.openQrcodeButton) {
            loadPayQrcode();
        }
    }

    /**
     * 设置支付操作回调
     */
    public void setPayActionWork(SokPayActionWork payActionWork) {
        this.payActionWork = payActionWork;
    }

}
