/*
 * Builds a small calculator expression from hardware key presses and shows it in one TextView.
 * Digits, '.' and '+' (from the add or Tab key) go into numSb under rules that keep at most one
 * dot and two decimals in the operand being typed, and the delete keys clear everything. Enter
 * hands the text to InfixToSuffix for conversion and evaluation and shows the result rounded to
 * two places. After a result, the next digit starts a new entry while '+' and '.' continue from
 * it. init must run before any other method, because it creates the buffer and binds the view.
 */
package com.talvatia.pay.saas.manager;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.InfixToSuffix;

import java.math.BigDecimal;

public class KeyBroadInputManager {


    private static KeyBroadInputManager instance;
    private TextView inputAmtTv;
    /**
     * Holds the expression text; '*' only enters through initNum or setValue, since no key handled
     * here appends it.
     */
    private StringBuilder numSb;
    /**
     * True while the shown text is a computed result.
     */
    private boolean equals = false;

    public static synchronized KeyBroadInputManager getInstance() {
        if (instance == null) {
            instance = new KeyBroadInputManager();
        }
        return instance;
    }

    /**
     * Clears the display, then seeds the buffer with value without showing it; setValue does both.
     */
    public void initNum(String value){
        clear();
        numSb.append(value);
    }

    private KeyBroadInputManager() {
    }


    public void init(TextView inputAmtTv) {
        this.inputAmtTv = inputAmtTv;
        numSb = new StringBuilder();
    }

    /**
     * Returns false on every path, handled keys included.
     */
    public boolean handleEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_TAB:
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                if (equals) {
                    equals = false;
                }
                if (numSb.length() != 0) {
                    // A '+' only follows a digit or a dot, and a trailing dot is completed first,
                    // so "5." becomes "5.0+". After '+' or '*' nothing is added.
                    if ((numSb.charAt(numSb.length() - 1) >= '0' && numSb.charAt(numSb.length() - 1) <= '9') || numSb.charAt(numSb.length() - 1) == '.') {
                        if (numSb.charAt(numSb.length() - 1) >= '0' && numSb.charAt(numSb.length() - 1) <= '9') {
                            numSb = numSb.append("+");
                        }
                        if (numSb.charAt(numSb.length() - 1) == '.') {
                            numSb = numSb.append("0").append("+");
                        }
                    }
                    setAmount(numSb.toString());
                }
                break;
            case KeyEvent.KEYCODE_PERIOD:
            case KeyEvent.KEYCODE_NUMPAD_DOT:
                if (equals) {
                    equals = false;
                }
                if (numSb.length() != 0) {
                    int num = 0;

                    // Walks back over the last operand's digits and stops at the first other
                    // character, counting it only if it is a dot: "12.5" finds a dot, "3+12" does
                    // not.
                    for (int i = numSb.length() - 1; i >= 0; i--) {
                        if (numSb.charAt(i) == '.') {
                            num++;
                        }
                        if (numSb.charAt(i) < '0' || numSb.charAt(i) > '9') {
                            break;
                        }
                    }
                    if (num == 0) {
                        if (numSb.charAt(numSb.length() - 1) == '+') {
                            // A dot right after an operator gets a leading zero, e.g. "3+" becomes
                            // "3+0."; an empty buffer becomes "0." below.
                            numSb = numSb.append("0.");
                        } else if (numSb.charAt(numSb.length() - 1) == '*') {
                            numSb = numSb.append("0.");
                        } else {
                            numSb = numSb.append(".");
                        }
                    }

                } else {
                    numSb = numSb.append("0.");
                }
                setAmount(numSb.toString());
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                equalAction();
                break;
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_FORWARD_DEL:
                clear();
                break;
            case KeyEvent.KEYCODE_NUMPAD_0:
            case KeyEvent.KEYCODE_0:
                // Outside result mode, a digit is rejected when the last operand already has two
                // decimals.
                if (!equals && !checkPiont()) {
                    return false;
                }
                if (equals) {
                    numSb = numSb.delete(0, numSb.length());
                    equals = false;
                }
                if (numSb.length() != 0) {
                    // A zero that starts an operand becomes "0.", e.g. "3+" then 0 gives "3+0.",
                    // so no operand starts with a plain zero followed by digits.
                    if (numSb.charAt(numSb.length() - 1) == '+' || numSb.charAt(numSb.length() - 1) == '*') {
                        numSb = numSb.append("0.");
                    } else {
                        numSb = numSb.append("0");
                    }
                } else {
                    numSb = numSb.append("0.");
                }
                setAmount(numSb.toString());
                break;
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                if (!equals && !checkPiont()) {
                    return false;
                }
                if (equals) {
                    numSb = numSb.delete(0, numSb.length());
                    equals = false;
                }
                // Key codes for 0 to 9 are consecutive, so the difference is the digit itself; the
                // numpad case below relies on the same layout.
                numSb = numSb.append(event.getKeyCode() - KeyEvent.KEYCODE_0);
                setAmount(numSb.toString());
                break;
            case KeyEvent.KEYCODE_NUMPAD_1:
            case KeyEvent.KEYCODE_NUMPAD_2:
            case KeyEvent.KEYCODE_NUMPAD_3:
            case KeyEvent.KEYCODE_NUMPAD_4:
            case KeyEvent.KEYCODE_NUMPAD_5:
            case KeyEvent.KEYCODE_NUMPAD_6:
            case KeyEvent.KEYCODE_NUMPAD_7:
            case KeyEvent.KEYCODE_NUMPAD_8:
            case KeyEvent.KEYCODE_NUMPAD_9:
                if (!equals && !checkPiont()) {
                    return false;
                }
                if (equals) {
                    numSb = numSb.delete(0, numSb.length());
                    equals = false;
                }
                numSb = numSb.append(event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_0);
                setAmount(numSb.toString());
                break;
        }
        return false;
    }


    // Allows at most two decimal places in the last operand.
    private boolean checkPiont() {
        String endKey = numSb.toString();
        if (numSb.length() > 1) {
            int addIndex = numSb.lastIndexOf("+");
            int mulIndex = numSb.lastIndexOf("*");
            if (addIndex < mulIndex) {
                addIndex = mulIndex;
            }
            // An operand that has not started yet has no decimals to check.
            if (addIndex == numSb.length() - 1) {
                return true;
            }
            if (addIndex != -1) {
                endKey = numSb.substring(addIndex + 1, numSb.length());
            }
            if (endKey.contains(".")) {
                int point = endKey.lastIndexOf(".");
                // endKey is the text after the last '+' or '*', or the whole buffer when neither
                // appears. "1.2" passes and "1.25" fails, because two digits already follow the
                // dot.
                if (endKey.length() > point + 2) {
                    return false;
                }
            }
        }
        return true;
    }

    public void equalAction() {
        if (equals) {
            equals = false;
        }
        if (numSb.length() != 0) {
            // One trailing dot or '+' is dropped before evaluating, e.g. "5+" is evaluated as "5".
            if (numSb.charAt(numSb.length() - 1) == '.' || numSb.charAt(numSb.length() - 1) == '+') {
                numSb.deleteCharAt(numSb.length() - 1);
            }
            if (numSb.charAt(numSb.length() - 1) >= '0' && numSb.charAt(numSb.length() - 1) <= '9'){
                equals = true;
                try {
                    String amt = InfixToSuffix.Cal(InfixToSuffix.Suffix(numSb));
                    int i = amt.indexOf('.');
                    // Results with a fractional part are rounded half up to two places, e.g.
                    // "3.456" becomes "3.46" and "3.5" becomes "3.50"; whole numbers stay as
                    // returned.
                    if (amt.length() - 2 >= i && i != -1) {
                        amt = new BigDecimal(amt).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                    }
                    setAmount(amt);
                    numSb = numSb.delete(0, numSb.length());
                    // The buffer restarts from the shown result, so a later '+' or '.' continues
                    // from it.
                    numSb.append(inputAmtTv.getText().toString());
                } catch (Exception e) {
                    // equals stays true here, so the next digit starts a fresh entry.
                    setAmount("Error");
                    numSb = numSb.delete(0, numSb.length());
                }
            }

        }
    }

    public void clear() {
        if (equals) {
            equals = false;
        }
        numSb = numSb.delete(0, numSb.length());
        setAmount(numSb.toString());
    }

    private void setAmount(String value) {
        inputAmtTv.setText(value);
    }

    /**
     * Shows value and replaces the buffer with it; the equals flag is left unchanged.
     */
    public void setValue(String value){
        inputAmtTv.setText(value);
        numSb = numSb.delete(0, numSb.length());
        numSb.append(value);
    }

    public void clearData() {

    }
}
