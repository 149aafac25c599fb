/*
 * Maps the integer connection-method codes 1 to 5, as kept in POS settings, to values that carry a
 * display label. Lookups by code or by label return null when nothing matches.
 */
package com.talvatia.pay.saas.thirdPay;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

public enum ThirdPayMethod {
    NET(1, I18nUtils.getString(R.string.ju_yu_wang)),
    INTERNET(2, I18nUtils.getString(R.string.yun_duan)),
    BLUETOOTH(3, I18nUtils.getString(R.string.lan_ya)),
    USB(4, "USB"),
    SERIAL(5, I18nUtils.getString(R.string.chuan_kou_lian_jie));

    public int method;
    public String name;


    ThirdPayMethod(int method, String name) {
        this.method = method;
        this.name = name;
    }

    /**
     * For example, 2 gives INTERNET, while 0 or 6 gives null.
     */
    public static ThirdPayMethod getMethod(int method) {
        for (ThirdPayMethod value : ThirdPayMethod.values()) {
            if (value.method == method)
                return value;
        }
        return null;
    }

    /**
     * Compares against labels fixed when the class loaded; a null name matches nothing.
     */
    public static ThirdPayMethod getMethod(String methodName) {
        for (ThirdPayMethod value : ThirdPayMethod.values()) {
            if (value.name.equals(methodName))
                return value;
        }
        return null;
    }

}
