/*
 * Holds one extra setting of a print field: key, display name, value and value type. The
 * FieldExtraKey constructor copies key, name and type from the enum and leaves value null until
 * setValue. The other constructor takes all four directly and leaves extraKey null.
 */
package com.talvatia.pay.saas.print.template;

import com.talvatia.pay.saas.constants.FieldExtraKey;

public class PrintFieldExtra {


    FieldExtraKey extraKey;
    String key;
    String name;
    Object value;
    /**
     * Defaults to an empty string rather than null.
     */
    public String parentKey = "";
    int valueType;

    public PrintFieldExtra(String key, String name, Object value, int valueType) {
        this.key = key;
        this.name = name;
        this.value = value;
        this.valueType = valueType;
    }

    public PrintFieldExtra(FieldExtraKey e) {
        extraKey = e;
        key = e.key;
        this.name = e.extraName;
        this.valueType = e.valueType;
    }

    @Override
    public String toString() {
        return "PrintFieldExtra{" +
                "extraKey=" + extraKey +
                ", key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", value=" + value +
                ", valueType=" + valueType +
                '}';
    }

    /**
     * The limits come from extraKey, so they only work on instances built from a FieldExtraKey.
     */
    public int getMinValue() {
        return extraKey.minValue;
    }

    public int getMaxValue() {
        return extraKey.maxValue;
    }

    public FieldExtraKey getFieldExtraKey() {
        return extraKey;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public int getValueType() {
        return valueType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
