package com.talvatia.pay.saas.constants;

/**
 * Extra settings of a print template field ("extraKey" of a field's extraConfig): key, name,
 * value type (DataConstants.ExtraValueType) and, for numbers, the allowed range.
 */
public enum FieldExtraKey {
    /** Phone numbers print with their middle digits hidden */
    hideNumCode("hideNumCode", "隐藏号码中间四位", DataConstants.ExtraValueType.CHECK, 0, 0);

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
