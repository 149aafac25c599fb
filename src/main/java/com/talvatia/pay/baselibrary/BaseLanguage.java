package com.talvatia.pay.baselibrary;

import com.talvatia.pay.ui.R;

/**
 * Words that many screens share, in the app's language; loaded by LanguageUtils.init.
 */
public class BaseLanguage {
    public static String tips = "";
    public static String cancel = "";
    public static String confirm = "";
    public static String login = "";
    public static String success = "";
    public static String failed = "";

    static void init() {
        tips = LanguageUtils.getString(R.string.tips);
        cancel = LanguageUtils.getString(R.string.cancel);
        confirm = LanguageUtils.getString(R.string.confirm);
        login = LanguageUtils.getString(R.string.login);
        success = LanguageUtils.getString(R.string.success);
        failed = LanguageUtils.getString(R.string.failed);
    }
}
