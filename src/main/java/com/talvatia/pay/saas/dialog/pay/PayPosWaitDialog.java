/*
 * Shows a waiting screen while a payment terminal handles a payment or refund, with amount, order
 * number, transaction number and a title chosen from payAction and payEnum. For Octopus payments
 * it adds a logo, a reader image and a four-state display (waiting, retry, cancelling, final
 * error) that callers drive through showOcrlMessage, showRetryChoice, showCancellationPending and
 * showFinalError. renderOctopusState maps the current state onto the message text, the retry
 * button and the cancel button. State may be set before the view exists, because initView renders
 * it once the views are bound. The cancel button either notifies OnPayPosWaitListener or, in the
 * final-error state, closes the dialog and runs the acknowledgement callback.
 */
package com.talvatia.pay.saas.dialog.pay;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvatia.pay.baselibrary.LanguageUtils;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.fragment.BaseDialogFragment;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.ThirdPayParams;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

/**
 * @Description 支付/退款等待中弹窗
 */
public class PayPosWaitDialog extends BaseDialogFragment {
    ThirdPayParams payParams;
    ThirdPayAction payAction;
    TextView amtTv;
    TextView orderNoTv;
    TextView paySsnTv;
    TextView titleTv;
    private OnPayPosWaitListener onPayPosWaitListener;
    private String customPrompt;
    /**
     * Octopus-only display states; renderOctopusState turns octopusState into view settings, and
     * the cancel click checks it for STATE_FINAL_ERROR.
     */
    private static final int STATE_WAITING = 0;
    private static final int STATE_RETRY = 1;
    private static final int STATE_CANCELLING = 2;
    private static final int STATE_FINAL_ERROR = 3;
    private ImageView gifIv;
    private Button retryBtn;
    private Button cancelBtn;
    private TextView ocrlErrorTv;
    private ImageView logoIv;
    private String ocrlErrorMessage;
    private int octopusState = STATE_WAITING;
    private Runnable onRetryListener;
    private Runnable onFinalErrorAcknowledged;

    public interface OnPayPosWaitListener {
        void onPayPosCancel();
    }

    public PayPosWaitDialog(ThirdPayAction payAction, ThirdPayParams payParams) {
        this.payAction = payAction;
        this.payParams = payParams;
        this.isCanKeyBoard = false;
    }

    /**
     * Update the on-screen hint text while visible
     */
    public void updatePrompt(String prompt) {
        // The prompt is stored as well as shown, so a call made before the view is built still
        // takes effect when initView sets the title.
        this.customPrompt = prompt;
        if (titleTv != null) {
            titleTv.setText(prompt);
        }
    }

    @Override
    protected int contentViewId() {
        return R.layout.dialog_pay_pos_wait;
    }

    public void showOcrlMessage(String message) {
        ocrlErrorMessage = message;
        // Showing a message returns to the waiting state, which hides the retry button; a null or
        // empty message hides the error text.
        octopusState = STATE_WAITING;
        renderOctopusState();
    }

    public void showRetryChoice(String message) {
        ocrlErrorMessage = message;
        octopusState = STATE_RETRY;
        renderOctopusState();
    }

    public void showCancellationPending() {
        octopusState = STATE_CANCELLING;
        renderOctopusState();
    }

    public void showFinalError(String message, Runnable onAcknowledged) {
        ocrlErrorMessage = message;
        onFinalErrorAcknowledged = onAcknowledged;
        octopusState = STATE_FINAL_ERROR;
        renderOctopusState();
    }

    private void renderOctopusState() {
        // Does nothing for other payment types, and before initView binds the views while
        // ocrlErrorTv is still null; the stored state is applied when initView calls this method.
        if (payParams.payEnum != ThirdPayEnum.THIRD_OCTOPUS || ocrlErrorTv == null) {
            return;
        }
        ocrlErrorTv.setText(ocrlErrorMessage);
        ocrlErrorTv.setVisibility(TextUtils.isEmpty(ocrlErrorMessage) ? View.GONE : View.VISIBLE);
        retryBtn.setVisibility(octopusState == STATE_RETRY ? View.VISIBLE : View.GONE);
        // Cancel is disabled while a cancellation is pending, so the cancel listener cannot fire
        // again until the state changes.
        cancelBtn.setEnabled(octopusState != STATE_CANCELLING);
        // In the final-error state the cancel button is relabelled as the confirm button that
        // acknowledges the error.
        cancelBtn.setText(octopusState == STATE_FINAL_ERROR ? R.string.que_ding : R.string.cancel);
    }

    @Override
    public void dismiss() {
        // Callbacks are cleared so the dialog keeps no references to its owner after closing; the
        // final-error click copies its callback before calling this for that reason.
        onPayPosWaitListener = null;
        onRetryListener = null;
        onFinalErrorAcknowledged = null;
        super.dismiss();
    }

    @Override
    protected void initView() {
        gifIv = (ImageView) findViewById(R.id.gifIv);
        logoIv = (ImageView) findViewById(R.id.logoIv);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        retryBtn = (Button) findViewById(R.id.retryBtn);
        ocrlErrorTv = (TextView) findViewById(R.id.ocrlErrorTv);
        amtTv = (TextView) findViewById(R.id.amtTv);
        orderNoTv = (TextView) findViewById(R.id.orderNoTv);
        paySsnTv = (TextView) findViewById(R.id.paySsnTv);
        titleTv = (TextView) findViewById(R.id.titleTv);
        // A zero or negative amount hides the amount row; otherwise StringHelp formats it with the
        // currency symbol.
        if (payParams.payAmt > 0) {
            amtTv.setText(StringHelp.formatSymbolMoneyFen(payParams.payAmt));
            amtTv.setVisibility(View.VISIBLE);
        } else {
            amtTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(payParams.orderNo)) {
            orderNoTv.setVisibility(View.GONE);
        } else {
            orderNoTv.setVisibility(View.VISIBLE);
            orderNoTv.setText(I18nUtils.getString(R.string.pay_pos_wait_order_number, payParams.orderNo));
        }
        if (TextUtils.isEmpty(payParams.transactionId)) {
            paySsnTv.setVisibility(View.GONE);
        } else {
            paySsnTv.setVisibility(View.VISIBLE);
            paySsnTv.setText(I18nUtils.getString(R.string.liu_shui_hao_b) + payParams.transactionId);
        }
        // A prompt set before the view was built takes priority over the default title for the
        // action.
        if (customPrompt != null && !customPrompt.isEmpty()) {
            titleTv.setText(customPrompt);
        } else {
            // Actions other than ORDER_PAY and ORDER_REFUND leave the layout's default title.
            switch (payAction) {
                case ORDER_PAY:
                    titleTv.setText(I18nUtils.getString(payParams.payEnum == ThirdPayEnum.THIRD_OCTOPUS
                            ? R.string.qing_zai_du_ka_qi_shang_pai_ka
                            : R.string.qing_deng_dai_poszhi_fu));
                    break;
                case ORDER_REFUND:
                    titleTv.setText(I18nUtils.getString(R.string.qing_deng_dai_posche_xiao_jiao_yi));
                    titleTv.setTextColor(LanguageUtils.getColor(R.color.red));
                    break;
            }
        }
        if (payParams.payEnum == ThirdPayEnum.THIRD_OCTOPUS) {
            logoIv.setVisibility(View.VISIBLE);
            // Octopus hides the transaction number even when one was set above.
            paySsnTv.setVisibility(View.GONE);
            logoIv.setImageResource(R.mipmap.octopus_logo);
        } else {
            logoIv.setVisibility(View.GONE);
        }
        if (payParams.payEnum == ThirdPayEnum.THIRD_OCTOPUS) {
            ViewGroup.LayoutParams layoutParams = gifIv.getLayoutParams();
            // Octopus uses a square reader image 240 dp wide; at a density of 2.0 that is 480 x
            // 480 px.
            layoutParams.width = Math.round(240f * getResources().getDisplayMetrics().density);
            layoutParams.height = layoutParams.width;
            gifIv.setLayoutParams(layoutParams);
            Glide.with(this).load(R.drawable.or3_reader_with_stand).into(gifIv);
        } else {
            Glide.with(this)
                    .asGif()
                    .load("file:///android_asset/res/pos_wait_pay.gif")
                    .into(gifIv);
        }
        // Applies any Octopus state set before the view existed.
        renderOctopusState();
        retryBtn.setOnClickListener(v -> {
            if (onRetryListener != null) {
                // The error is cleared and the state reset to waiting before the retry starts, so
                // any message the retry callback shows right away is not overwritten.
                showOcrlMessage(null);
                onRetryListener.run();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (octopusState == STATE_FINAL_ERROR) {
                    // Read before dismiss, which sets the field to null.
                    Runnable acknowledged = onFinalErrorAcknowledged;
                    dismiss();
                    if (acknowledged != null) {
                        acknowledged.run();
                    }
                    return;
                }
                if (onPayPosWaitListener != null) {
                    onPayPosWaitListener.onPayPosCancel();
                }
                // For Octopus the click only notifies the listener and leaves the dialog open.
                if (payParams.payEnum != ThirdPayEnum.THIRD_OCTOPUS) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Only stores the prompt; unlike updatePrompt it does not change a title that is already
     * shown.
     */
    public void setCustomPrompt(String customPrompt) {
        this.customPrompt = customPrompt;
    }

    public void setOnPayPosWaitListener(OnPayPosWaitListener onPayPosWaitListener) {
        this.onPayPosWaitListener = onPayPosWaitListener;
    }

    public void setOnRetryListener(Runnable onRetryListener) {
        this.onRetryListener = onRetryListener;
    }
}
