package com.talvatia.pay.saas.constants;

/**
 * Extra settings of a print template field ("extraConfig" of the template JSON). valueType 0 is a
 * check (boolean), 1 a number within minValue..maxValue, 2 a text.
 */
public enum FieldExtraKey {
    /** phone and card numbers printed with their middle digits hidden */
    hideNumCode("hideNumCode", "隐藏号码中间位", 0, 0, 0);

    public final String key;
    public final String extraName;
    public final int valueType;
    public final int minValue;
    public final int maxValue;

    FieldExtraKey(String key, String extraName, int valueType, int minValue, int maxValue) {
        this.key = key;
        this.extraName = extraName;
        this.valueType = valueType;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
