/*
 * Maps four field keys to string resources and returns that text in a requested locale through
 * I18nUtils. KeyStrData.fieldStrMap indexes the same constants by field key for lookup.
 */
package com.talvatia.pay.saas.print.template;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.translate.I18nUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 单独处理部分常量字段
 */
public enum FieldKeyStrEnum {
    payQRCode(FieldKeyNew.payQRCode.key, R.string.san_pay_remark),
    billQRCode(FieldKeyNew.billQRCode.key, R.string.order_print_end_scan_invoice),
    integralQrCode(FieldKeyNew.integralQrCode.key, R.string.san_point_remark),
    mchntQRCode(FieldKeyNew.mchntQRCode.key, R.string.shang_hu_er_wei_ma);

    private String fieldId;
    private int resId;

    FieldKeyStrEnum(String fieldId, int res) {
        this.resId = res;
        this.fieldId = fieldId;
    }

    /**
     * The text is resolved on each call, so one constant can render in either the main or the
     * second locale.
     */
    public String getStr(Locale locale) {
        return I18nUtils.getUniString(resId, locale);
    }

    public String getFieldId() {
        return fieldId;
    }

    public interface KeyStrData {
        /**
         * Interface fields are implicitly static and final, so this map is built once when
         * KeyStrData is initialized and shared by all callers.
         */
        Map<String, FieldKeyStrEnum> fieldStrMap = new HashMap<String, FieldKeyStrEnum>() {
            {
                put(payQRCode.fieldId, payQRCode);
                put(billQRCode.fieldId, billQRCode);
                put(integralQrCode.fieldId, integralQrCode);
                put(mchntQRCode.fieldId, mchntQRCode);
            }
        };
    }

}
