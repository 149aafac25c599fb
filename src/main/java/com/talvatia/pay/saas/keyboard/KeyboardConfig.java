/*
 * Mutable settings bundle for the numeric keyboard: input type, confirm visibility, min and max
 * strings, and the first-input-clear flag. NumKeyboardView's NumKeyWork holds it, and both of them
 * read it. Each setter returns this so that settings can be chained in one expression.
 */
package com.talvatia.pay.saas.keyboard;

public class KeyboardConfig {
    //类型
    private TextInputType inputType = TextInputType.TEXT;
    //是否显示底部确定按钮
    private boolean showConfirm = true;
    //输入最小值
    private String minValue = "";
    //输入最大值
    private String maxValue = "";
    //第一次执行delete，文本输入框，清空
    private boolean firstInputClear;

    public TextInputType getInputType() {
        return inputType;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }


    public boolean isFirstInputClear() {
        return firstInputClear;
    }

    public KeyboardConfig setFirstInputClear(boolean firstInputClear) {
        this.firstInputClear = firstInputClear;
        return this;
    }

    public KeyboardConfig setInputType(TextInputType inputType) {
        this.inputType = inputType;
        return this;
    }

    public KeyboardConfig setMinValue(String minValue) {
        this.minValue = minValue;
        return this;
    }

    public KeyboardConfig setMaxValue(String maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public boolean isShowConfirm() {
        return showConfirm;
    }

    public KeyboardConfig setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
        return this;
    }

    /**
     * A fresh instance starts with firstInputClear false, but reset turns it on while restoring
     * the other defaults.
     */
    public KeyboardConfig reset() {
        this.inputType = TextInputType.TEXT;
        this.firstInputClear = true;
        this.showConfirm = true;
        this.minValue =  this.maxValue = "";
        return this;
    }

    /**
     * Switches to COUNT with a maximum of "0" and leaves the minimum, confirm and first-input
     * flags as they were. Call reset first to start from defaults.
     */
    public KeyboardConfig useDiscount() {
        this.inputType = TextInputType.COUNT;
        this.maxValue = "0";
        return this;
    }

    public enum TextInputType {
        AMT, COUNT, INT, TEXT
    }
}
