/*
 * Collects one line of text in the fullDialog style. The caller sets the title, hint, preset text,
 * length limit and empty check through the setters before show, because onCreate reads them only
 * once when it builds the views. Confirm trims the text and, unless the empty check stops it,
 * passes it to InputCall.callBack along with the dialog. Without an InputCall, confirm just closes
 * the dialog.
 */
package com.talvatia.pay.saas.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.databinding.DialogInputStringBinding;

/**
 * Input of one line of text: title, hint, preset text and a length limit. Confirm hands the dialog
 * and the text to InputCall.callBack, which closes the dialog once the text is accepted.
 */
public class InputStringDialog extends BaseDialog {

    public interface InputCall {
        default void inputCall(String str) {
        }

        void callBack(Dialog dialog, String editStr);
    }

    /**
     * An input type of 0 leaves the field with the type set in the layout.
     */
    private final int inputType;
    private final InputCall inputCall;
    private String etHint = "";
    /**
     * A limit of 0 or less means no length filter is added.
     */
    private int limitLength = 0;
    private String inputStr = "";
    private String titleStr = "";
    private EditText inputEt;

    public InputStringDialog(Context context, int inputType, InputCall inputCall) {
        super(context, R.style.fullDialog);
        this.inputType = inputType;
        this.inputCall = inputCall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogBinding = DialogInputStringBinding.inflate(getLayoutInflater());
        setContentView(dialogBinding.getRoot());
        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(titleStr);
        inputEt = findViewById(R.id.inputEt);
        if (inputType != 0) {
            inputEt.setInputType(inputType);
        }
        inputEt.setHint(etHint);
        // The filter is set before setText, so a preset longer than the limit is cut: with a limit
        // of 4, a six-character preset shows only its first four characters.
        if (limitLength > 0) {
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitLength)});
        }
        inputEt.setText(inputStr);
        // Puts the cursor after the preset text so that typing continues it. This step is skipped
        // when the preset is empty.
        if (!TextUtils.isEmpty(inputStr)) {
            inputEt.setSelection(inputEt.getText().length());
        }
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.confirmBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancelBtn) {
            dismiss();
        } else if (v.getId() == R.id.confirmBtn) {
            // The text is trimmed, so text made only of spaces counts as empty here. The callback
            // also receives the text without its outer spaces.
            if (hasCheck && TextUtils.isEmpty(inputEt.getText().toString().trim())) {
                return;
            }
            // This branch has no dismiss. The dialog closes here only on the path with no
            // InputCall.
            if (inputCall != null) {
                inputCall.callBack(this, inputEt.getText().toString().trim());
            } else {
                dismiss();
            }
        }
    }

    public void setEtHint(String etHint) {
        this.etHint = etHint;
    }

    public void setLimitLength(int limitLength) {
        this.limitLength = limitLength;
    }

    public void setIntputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    /** The dialog's views, set once it is created (after show). */
    public DialogInputStringBinding dialogBinding;

    /** When set, confirm with empty text does nothing and the dialog stays open. */
    public boolean hasCheck = false;

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }
}
