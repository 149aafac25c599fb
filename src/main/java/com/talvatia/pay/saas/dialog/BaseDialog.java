/*
 * Base for the app's dialogs. It keeps the creating Context, makes the window background
 * transparent and centres the window whenever a layout resource is set. When a subclass turns on
 * useScannerKey, each key event goes to InputScannerManager before normal dispatch.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.talvatia.pay.dialog.FyBaseDialog;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.manager.InputScannerManager;

public class BaseDialog extends FyBaseDialog implements View.OnClickListener {

    protected Context mContext;
    /**
     * False by default. A subclass sets it so that dispatchKeyEvent tries the scanner handler
     * first.
     */
    protected boolean useScannerKey = false;

    public BaseDialog(Context context) {
        // Chains to the two-argument constructor so mContext is set and the fullDialog theme
        // applies.
        this(context, R.style.fullDialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Applied after every layout-resource setContentView call, so a subclass that sets its
        // layout in onCreate gets the transparent, centred window.
        this.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        this.getWindow().setGravity(Gravity.CENTER);
    }


    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ( event == null ) return super.dispatchKeyEvent(event);
        // When handleKeyboard returns true, the event is consumed and never reaches the dialog's
        // normal key handling. A null event goes straight to super.
        if ( useScannerKey && InputScannerManager.getInstance().handleKeyboard(false, event)) return true;
        return super.dispatchKeyEvent(event);
    }
}
