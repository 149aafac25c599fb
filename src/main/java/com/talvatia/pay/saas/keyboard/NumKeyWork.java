package com.talvatia.pay.saas.keyboard;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Text buffer of NumKeyboardView and the rules of its config: AMT takes two decimals, COUNT three,
 * INT none, TEXT any keys. A key that would go over the configured maximum is ignored. With
 * firstInputClear the first key replaces the text already there.
 */
class NumKeyWork {

    StringBuffer text = new StringBuffer();
    KeyboardConfig config = new KeyboardConfig();

    private BigDecimal max;
    private boolean firstInput = true;

    void initMinMax() {
        max = parse(config.getMaxValue());
        // A maximum of 0 or less sets no upper bound.
        if (max != null && max.signum() <= 0) {
            max = null;
        }
        firstInput = true;
    }

    void reset() {
        text.setLength(0);
        firstInput = false;
    }

    void delete() {
        if (firstInput && config.isFirstInputClear()) {
            reset();
            return;
        }
        firstInput = false;
        if (text.length() > 0) {
            text.deleteCharAt(text.length() - 1);
        }
    }

    /** Whether key would add the decimal point to the text. */
    boolean isApplyPoint(String key) {
        if (!".".equals(key)) {
            return false;
        }
        if (decimals() == 0) {
            return false;
        }
        return clearsFirst() || text.indexOf(".") < 0;
    }

    void applyText(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        StringBuffer next = new StringBuffer(clearsFirst() ? "" : text);
        firstInput = false;
        KeyboardConfig.TextInputType type = config.getInputType();
        if (type != KeyboardConfig.TextInputType.TEXT) {
            if (".".equals(key)) {
                if (decimals() == 0 || next.indexOf(".") >= 0) {
                    return;
                }
                if (next.length() == 0) {
                    next.append('0');
                }
            } else {
                int point = next.indexOf(".");
                if (point >= 0 && next.length() - point - 1 + key.length() > decimals()) {
                    return;
                }
                // "0" followed by a digit becomes the digit.
                if ("0".equals(next.toString())) {
                    next.setLength(0);
                }
            }
            next.append(key);
            BigDecimal value = parse(next.toString());
            if (value != null && max != null && value.compareTo(max) > 0) {
                return;
            }
        } else {
            next.append(key);
        }
        text = next;
    }

    private boolean clearsFirst() {
        return firstInput && config.isFirstInputClear();
    }

    private int decimals() {
        switch (config.getInputType()) {
            case AMT:
                return 2;
            case COUNT:
                return 3;
            case INT:
                return 0;
            default:
                return Integer.MAX_VALUE;
        }
    }

    private static BigDecimal parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
