package com.talvatia.pay.saas.config.utils;

import com.talvatia.pay.translate.I18nUtils;

/**
 * The text of a string resource in the app's current language.
 */
public class ConfigResHelper {

    public static String getString(int resId) {
        return I18nUtils.getString(resId);
    }
}
