package com.talvatia.pay.baselibrary;

import com.talvatia.pay.ui.R;

/**
 * Words that many screens share, in the app's language; read once LanguageUtils.init has run.
 */
public class BaseLanguage {
    public static String tips = LanguageUtils.getString(R.string.tips);
    public static String cancel = LanguageUtils.getString(R.string.cancel);
    public static String confirm = LanguageUtils.getString(R.string.confirm);
    public static String login = LanguageUtils.getString(R.string.login);
    public static String success = LanguageUtils.getString(R.string.success);
    public static String failed = LanguageUtils.getString(R.string.failed);
}
