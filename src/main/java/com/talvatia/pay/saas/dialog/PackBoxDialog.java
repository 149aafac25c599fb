/*
 * Lets the user choose how many small and large pack boxes, or shopping bags in retail mode, to
 * add, and reports the counts with unit prices and labels to a BoxsListener. Prices come from the
 * local config and are converted by StringHelp.yuanFormatFen before display. onCreate resets the
 * counts and preselects one box of whichever size has a price. setRetailMode must be called before
 * the dialog is first shown, because onCreate reads it, and setBagsListener before any button is
 * clicked.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

/**
 * 打包盒选择
 */
public class PackBoxDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "PackBoxDialog";
    TextView smallCountTv, bigCountTv, smallGoodsNameTv, goodsNameTv;
    private int smallCount = 0;
    private int bigCount = 0;
    /**
     * Unit prices as returned by StringHelp.yuanFormatFen and displayed with formatSymbolMoneyFen;
     * passed unchanged to the listener.
     */
    private long smallPrice = 0;
    private long bigPrice = 0;
    /**
     * Read only in onCreate, so changing it after the dialog was created does not relabel it.
     */
    private boolean isRetailMode = false;
    Context context;

    public PackBoxDialog(Context context) {
        this(context, 0);
    }

    public PackBoxDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PackBoxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dialog width is 80% of ViewHelps.widthPs.
        lp.width = (int) (ViewHelps.widthPs * 0.8);
        getWindow().setAttributes(lp);
        setContentView(R.layout.dialog_pack_box);
        getWindow().setGravity(Gravity.CENTER);
        findViewById(R.id.noNeedTv).setOnClickListener(this);
        findViewById(R.id.confirmTv).setOnClickListener(this);
        findViewById(R.id.smallDecIv).setOnClickListener(this);
        findViewById(R.id.smallIncIv).setOnClickListener(this);
        findViewById(R.id.bigDecIv).setOnClickListener(this);
        findViewById(R.id.bigIncIv).setOnClickListener(this);

        TextView smallPriceTv = findViewById(R.id.smallPriceTv);
        TextView bigPriceTv = findViewById(R.id.bigPriceTv);
        smallCountTv = findViewById(R.id.smallCountTv);
        bigCountTv = findViewById(R.id.bigCountTv);
        smallGoodsNameTv= findViewById(R.id.smallGoodsNameTv);
        goodsNameTv = findViewById(R.id.goodsNameTv);
        LinearLayout smallLayout = findViewById(R.id.smallLL);
        LinearLayout bigLayout = findViewById(R.id.bigLL);

        // The configured price is turned into a string with "" before conversion.
        smallPrice = StringHelp.yuanFormatFen(SSAppConfig.getLocalConfig().getPackBoxPrice() + "");
        bigPrice = StringHelp.yuanFormatFen(SSAppConfig.getLocalConfig().getBigPackBoxPrice() + "");

        smallPriceTv.setText(StringHelp.formatSymbolMoneyFen(smallPrice));
        bigPriceTv.setText(StringHelp.formatSymbolMoneyFen(bigPrice));
        smallCountTv.setText("0");
        smallCount = 0;
        bigCountTv.setText("0");
        bigCount = 0;

        if (isRetailMode) {
            ((TextView) findViewById(R.id.bagsTipsTv)).setText(I18nUtils.getString(R.string.qing_xuan_ze_gou_wu_dai_shu_liang));
            smallGoodsNameTv.setText(I18nUtils.getString(R.string.gou_wu_dai_qxiao_r));
            goodsNameTv.setText(I18nUtils.getString(R.string.gou_wu_dai_qda_r));
            // The "no need" button is made visible only in retail mode; otherwise its visibility
            // comes from the layout.
            findViewById(R.id.noNeedTv).setVisibility(View.VISIBLE);
        }

        // Preselects one box: if only the small size has a price, the large row is hidden and
        // small is 1; if only the large size has one, the small row is hidden and large is 1; when
        // both or neither have a price, both rows stay and small is 1.
        if (smallPrice > 0 && bigPrice <= 0) {
            bigLayout.setVisibility(View.GONE);
            smallCount = 1;
            smallCountTv.setText("1");
        } else if (bigPrice > 0 && smallPrice <= 0) {
            smallLayout.setVisibility(View.GONE);
            bigCount = 1;
            bigCountTv.setText("1");
        } else {
            smallCount = 1;
            smallCountTv.setText("1");
        }
        // Cancelling dismisses the dialog without calling the listener; any exception from dismiss
        // is only printed.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.noNeedTv) {//不需要
            // Declining reports zero counts but still passes both prices and the label texts.
            listener.callBack(0, 0, smallPrice, bigPrice, smallGoodsNameTv.getText().toString(),goodsNameTv.getText().toString());
            dismiss();
        } else if (id == R.id.confirmTv) {
            confirm();
        } else if (id == R.id.smallDecIv) {
            // Decrement stops at zero; increment has no upper limit.
            if (smallCount <= 0) {
                return;
            }
            smallCount -= 1;
            smallCountTv.setText("" + smallCount);
        } else if (id == R.id.smallIncIv) {
            smallCount += 1;
            smallCountTv.setText("" + smallCount);
        } else if (id == R.id.bigDecIv) {
            if (bigCount <= 0) {
                return;
            }
            bigCount -= 1;
            bigCountTv.setText("" + bigCount);
        } else if (id == R.id.bigIncIv) {
            bigCount += 1;
            bigCountTv.setText("" + bigCount);
        }
    }


    private void confirm() {
        // At least one box or bag is required; the toast wording follows the retail mode.
        if (smallCount == 0 && bigCount == 0) {
            AppInfoUtils.toast(I18nUtils.getString(isRetailMode?R.string.qing_xuan_ze_gou_wu_dai:R.string.qing_xuan_ze_da_bao_he));
            return;
        }
        listener.callBack(smallCount, bigCount, smallPrice, bigPrice, smallGoodsNameTv.getText().toString(),goodsNameTv.getText().toString());
        dismiss();
    }


    /**
     * Called without a null check, so it must be set before the user can press confirm or decline.
     */
    private BoxsListener listener;

    public interface BoxsListener {
        /**
         * Names are the current label texts, which retail mode replaces with bag names.
         */
        void callBack(int smallCount, int bigCount, long smallPrice, long bigPrice, String smallName,String bigName);
    }

    public void setBagsListener(BoxsListener listener) {
        this.listener = listener;
    }

    public void setRetailMode(boolean retailMode) {
        isRetailMode = retailMode;
    }
}
