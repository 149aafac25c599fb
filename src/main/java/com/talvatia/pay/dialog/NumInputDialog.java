/*
 * Numeric keypad dialog that builds an amount in the numSb buffer, mirrors it into an input field
 * and reports the final text through InputNumListener when confirm is pressed. setMaxNum,
 * setShowPoint and setInitVal are read when the dialog is shown, so they must be called before
 * show. The show listener binds the keypad buttons, and dispatchKeyEvent routes hardware keys to
 * the same buttons. Every key then runs through clickListener, which applies the two-decimal limit
 * from checkPiont and the upper bound from checkOverMaxNum before appending.
 */
package com.talvatia.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvatia.pay.translate.I18nUtils;

import java.math.BigDecimal;

public class NumInputDialog extends Dialog {
    private TextView btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, doubleZeroBtn;
    private Button pointBtn;
    private StringBuilder numSb = new StringBuilder();
    private EditText inputTv;
    private TextView confirmBtn;
    private InputNumListener listener;

    /**
     * Marks that no caller has set a limit; the show listener compares maxNum against the same
     * literal to decide whether to show the maximum label.
     */
    private final double DEFAUT_MAX_NUM = 99999999;
    private double maxNum = DEFAUT_MAX_NUM;//最大输入值
    private TextView inputMaxValTv;//显示最大值的界面 默认隐藏

    private double initVal = 0.0;//初始值 显示在输入框里面
    private boolean isUsePoint = true;//默认可以输入小数（ false 不能输入小数）
    private TextView button_delete;
    private TextView btnAdd;

    public NumInputDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public NumInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_num_input);
        inputTv = this.findViewById(R.id.inputTv);
        inputMaxValTv = this.findViewById(R.id.inputMaxValTv);
        doubleZeroBtn = this.findViewById(R.id.button_00);
        pointBtn = this.findViewById(R.id.button_point);

        // Runs on every show, after the views exist, so the keypad bindings and the maximum label
        // follow the current setters; the initial value is written into the field only where a
        // custom maximum is set and initVal is positive.
        setOnShowListener(dialog -> {
            NumInputDialog.this.initEvent();
            if (maxNum == 99999999) {
                NumInputDialog.this.inputMaxValTv.setVisibility(View.GONE);
            } else {
                NumInputDialog.this.inputMaxValTv.setVisibility(View.VISIBLE);
                String initText = "";
                // 默认显示2位小数
                if (NumInputDialog.this.isUsePoint) {
                    // With decimals on, a maximum of 500 is shown as 500.00 and the initial value
                    // uses the same two-decimal format; with decimals off, both use whole-number
                    // formatting.
                    initText = String.format("%.2f", this.initVal);
                    NumInputDialog.this.inputMaxValTv.setText((I18nUtils.getString(R.string.zui_da_zhi_b) + String.format("%.2f", maxNum)));
                } else {
                    initText = String.format("%.0f", this.initVal);
                    NumInputDialog.this.inputMaxValTv.setText((I18nUtils.getString(R.string.zui_da_zhi_b) + String.format("%.0f", maxNum)));
                }
                if (initVal > 0) {
                    inputTv.setText(initText);
                    inputTv.setSelection(initText.length());
                    inputTv.setSelectAllOnFocus(true);
                    inputTv.selectAll();
                    // Resets the buffer to the same text so that later keys continue from the
                    // prefilled value instead of from an empty buffer.
                    numSb.setLength(0);
                    numSb.append(initText);
                }
            }
        });
    }

    private void initEvent() {
        btn0 = this.findViewById(R.id.button_0);
        btn1 = this.findViewById(R.id.button_1);
        btn2 = this.findViewById(R.id.button_2);
        btn3 = this.findViewById(R.id.button_3);
        btn4 = this.findViewById(R.id.button_4);
        btn5 = this.findViewById(R.id.button_5);
        btn6 = this.findViewById(R.id.button_6);
        btn7 = this.findViewById(R.id.button_7);
        btn8 = this.findViewById(R.id.button_8);
        btn9 = this.findViewById(R.id.button_9);
        confirmBtn = this.findViewById(R.id.confirmBtn);
        pointBtn = this.findViewById(R.id.button_point);
        btn0.setOnClickListener(clickListener);
        btn1.setOnClickListener(clickListener);
        btn2.setOnClickListener(clickListener);
        btn3.setOnClickListener(clickListener);
        btn4.setOnClickListener(clickListener);
        btn5.setOnClickListener(clickListener);
        btn6.setOnClickListener(clickListener);

        btn7.setOnClickListener(clickListener);
        btn8.setOnClickListener(clickListener);
        btn9.setOnClickListener(clickListener);
        button_delete = findViewById(R.id.button_delete);
        findViewById(R.id.button_00).setOnClickListener(clickListener);
        button_delete.setOnClickListener(clickListener);
        confirmBtn.setOnClickListener(clickListener);
        findViewById(R.id.button_delete).setOnLongClickListener(longClickListener);
        if (isUsePoint) {
            pointBtn.setVisibility(View.VISIBLE);
            pointBtn.setOnClickListener(clickListener);
        } else {
            pointBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 设置显示输入框
     *
     * @param editText 需要赋值的输入框 可以为null
     * @param hintStr  占位符
     * @param isChange 为true时提示文字使用较小字号
     */
    public void setShowInputView(EditText editText, String hintStr, boolean isChange) {
        // An external field given here replaces inputTv for all later output, and confirm reads
        // from it; the internal field is hidden and no hint is set. Before onCreate inputTv is
        // null, so the call changes nothing.
        if (inputTv != null && editText != null) {
            inputTv.setVisibility(View.GONE);
            inputTv = editText;
            return;
        }
        if (inputTv != null) {
            String hint = I18nUtils.getString(R.string.qing_shu_ru);
            if (!TextUtils.isEmpty(hintStr)) {
                hint = hintStr;
            }
            SpannableString ss = new SpannableString(hint);//定义hint的值
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan((isChange ? 14 : 18), true);//设置字体大小 true表示单位是sp
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputTv.setHint(new SpannedString(ss));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Maps hardware digit, dot, enter and delete keys, on release only, to the on-screen
        // buttons so both paths share one set of rules. Enter confirms and returns false without
        // passing the event on; every other key still reaches the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_NUMPAD_0:
                case KeyEvent.KEYCODE_0:
                    btn0.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_1:
                case KeyEvent.KEYCODE_1:
                    btn1.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_2:
                case KeyEvent.KEYCODE_2:
                    btn2.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_3:
                case KeyEvent.KEYCODE_3:
                    btn3.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_4:
                case KeyEvent.KEYCODE_4:
                    btn4.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_5:
                case KeyEvent.KEYCODE_5:
                    btn5.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_6:
                case KeyEvent.KEYCODE_6:
                    btn6.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_7:
                case KeyEvent.KEYCODE_7:
                    btn7.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_8:
                case KeyEvent.KEYCODE_8:
                    btn8.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_9:
                case KeyEvent.KEYCODE_9:
                    btn9.callOnClick();
                    break;
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                case KeyEvent.KEYCODE_ENTER:
                    confirmBtn.callOnClick();
                    return false;
                case KeyEvent.KEYCODE_NUMPAD_DOT:
                case KeyEvent.KEYCODE_PERIOD:
                    pointBtn.callOnClick();
                    break;
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    button_delete.callOnClick();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Long-pressing delete empties the whole buffer; returning false reports the long press as not
     * consumed.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            clear();
            return false;
        }
    };
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each key's tag string is both the text appended to the buffer and the text checked
            // against the maximum.
            String t = (String) v.getTag();
            int id = v.getId();
            // Zero rules: with decimals off, a zero on an empty buffer is ignored; with decimals
            // on, it yields "0.". When the buffer starts with '0', another zero is appended only
            // directly after "0.", so "0." becomes "0.0" but "0.0" stays as it is.
            if (id == R.id.button_0) {
                if (!isUsePoint) {//只支持输入整数
                    if (numSb.length() == 0) {
                        return;
                    }
                }
                if (!checkPiont()) {
                    return;
                }
                if (checkOverMaxNum(t)) {
                    return;
                }
                if (numSb.length() == 0 && isUsePoint) {
                    numSb.append("0.");
                } else if (numSb.length() == 0 || numSb.charAt(0) != '0') {
                    numSb.append(t);
                } else {
                    if ("0.".equals(numSb.toString())) {
                        numSb.append(t);
                    }
                }

                inputTv.setText(numSb.toString());
            } else if (id == R.id.button_1 || id == R.id.button_2 || id == R.id.button_3
                    || id == R.id.button_4 || id == R.id.button_5 || id == R.id.button_6
                    || id == R.id.button_7 || id == R.id.button_8 || id == R.id.button_9) {
                if (!checkPiont()) {
                    return;
                }
                if (checkOverMaxNum(t)) {
                    return;
                }
                // A lone "0" is replaced, so "0" followed by 7 becomes "7" instead of "07".
                if (numSb.length() == 1 && numSb.charAt(0) == '0') {//开头为零，去掉零
                    numSb.delete(0, numSb.length());
                }
                numSb.append(t);
                inputTv.setText(numSb.toString());
            } else if (id == R.id.button_00) {
                if (!isUsePoint) {//只支持输入整数
                    if (numSb.length() == 0) {
                        return;
                    }
                }
                if (!checkPiont()) {
                    return;
                }
                if (checkOverMaxNum(t)) {
                    return;
                }
                if (numSb.length() == 0 && isUsePoint) {
                    numSb.append("0.");
                } else if (numSb.length() == 0 || numSb.charAt(0) != '0') {
                    // Adds one zero when digits already follow the point, else two: "12" becomes
                    // "1200", "12." becomes "12.00" and "1.5" becomes "1.50". A buffer starting
                    // with '0' is left unchanged.
                    numSb.append(numSb.indexOf(".") >= 0 && numSb.length() > numSb.indexOf(".") + 1 ? "0" : "00");
                }
                inputTv.setText(numSb);
            } else if (id == R.id.button_delete) {
                if (numSb.length() != 0) {
                    numSb.deleteCharAt(numSb.length() - 1);
                }
                inputTv.setText(numSb.toString());
            } else if (id == R.id.button_point) {
                // Walks back over trailing digits to the first non-digit, and count becomes 1 only
                // if that character is a point: "125" gains "." while "12.5" is unchanged. An
                // empty buffer becomes "0.". The point key skips the decimal and maximum checks.
                int count = 0;
                if (numSb.length() != 0) {
                    for (int i = numSb.length() - 1; i >= 0; i--) {
                        if (numSb.charAt(i) == '.') {
                            count++;
                        }
                        if (numSb.charAt(i) < '0' || numSb.charAt(i) > '9') {
                            break;
                        }
                    }
                    if (count == 0) {
                        numSb.append(".");
                    }
                } else {
                    numSb.append("0.");
                }
                inputTv.setText(numSb.toString());
            } else if (id == R.id.confirmBtn) {
                if (listener != null) {
                    // Sends the field's text, which may come from an external field set through
                    // setShowInputView; the dialog is then dismissed whether or not a listener is
                    // set.
                    String val = inputTv.getText().toString();
                    listener.inputCallBack(val);
                }
                dismiss();
            }
        }
    };

    /**
     * 检查小数点规则
     *
     * @return true可继续输入 false不可继续输入
     */
    private boolean checkPiont() {
        // Example: "1.2" has len 3 with the point at index 1, and 3 > 3 is false, so one more
        // digit may follow. "1.23" has len 4 > 3 and is refused, which caps input at two decimals.
        // Buffers of zero or one character always pass.
        String s = numSb.toString();
        if (numSb.length() > 1) {
            if (s.contains(".")) {
                int index = s.lastIndexOf(".");
                int len = s.length();
                if (len > index + 2) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * 验证是否大于最大输入值
     *
     * @return true 大于 false小于
     */
    private boolean checkOverMaxNum(String lastNum) {
        // Parses the buffer plus the pending key as a decimal and compares the result as a double:
        // with maxNum 100, "10" plus "1" gives 101 and the key is refused, while exactly 100 is
        // accepted.
        String str = numSb.toString() + lastNum;
        BigDecimal bd = new BigDecimal(str);
        double num = bd.doubleValue();
        if (num > maxNum) {
            return true;
        } else {
            return false;
        }
    }

    public void clear() {
        numSb = numSb.delete(0, numSb.length());
        inputTv.setText(numSb.toString());
    }

    public interface InputNumListener {
        void inputCallBack(String value);
    }

    public void setInitVal(double initVal) {
        this.initVal = initVal;
    }

    public void setListener(InputNumListener listener) {
        this.listener = listener;
    }

    /**
     * Non-positive limits are ignored and the previous maximum is kept.
     */
    public void setMaxNum(double maxNum) {
        if (maxNum <= 0) {
            return;
        }
        this.maxNum = maxNum;
    }

    /**
     * Controls both whether the point key is shown and whether a first zero starts "0."; the value
     * is read at show time.
     */
    public void setShowPoint(boolean showPoint) {
        isUsePoint = showPoint;
    }
}
