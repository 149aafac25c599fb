/*
 * Shows a modal summary of an instant discount: total, scheme name, discount and transaction
 * value, each passed in as a ready-made string and shown as given. The dialog cannot be cancelled
 * by touching outside or by pressing back. Only the confirm button closes it.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talvatia.pay.dialog.FyBaseDialog;
import com.talvatia.pay.saas.R;

public class OctopusInstantDiscountDialog extends FyBaseDialog {

    private final String totalAmount;
    private final String schemeName;
    private final String discountAmount;
    private final String transactionValue;

    public OctopusInstantDiscountDialog(Context context, String totalAmount,
                                        String schemeName, String discountAmount,
                                        String transactionValue) {
        super(context, R.style.Dialog);
        this.totalAmount = totalAmount;
        this.schemeName = schemeName;
        this.discountAmount = discountAmount;
        this.transactionValue = transactionValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_octopus_instant_discount);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);

        ((TextView) findViewById(R.id.octopusTotalAmountTv)).setText(totalAmount);
        ((TextView) findViewById(R.id.octopusSchemeNameTv)).setText(schemeName);
        ((TextView) findViewById(R.id.octopusDiscountAmountTv)).setText(discountAmount);
        ((TextView) findViewById(R.id.octopusTransactionValueTv)).setText(transactionValue);

        // The confirm button is the only path that dismisses, given the cancel settings above and
        // the back-key handling below.
        findViewById(R.id.confirmBtn).setOnClickListener(v -> dismiss());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
