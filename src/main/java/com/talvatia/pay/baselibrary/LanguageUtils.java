package com.talvatia.pay.baselibrary;

import android.content.Context;

/**
 * Texts and colours from the app's resources, for code that runs before I18nUtils is set up.
 */
public class LanguageUtils {
    private static final LanguageUtils instance = new LanguageUtils();
    private static Context context;

    public static LanguageUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        LanguageUtils.context = context;
    }

    public static String getString(int id) {
        return context.getString(id);
    }

    public static int getColor(int id) {
        return context.getColor(id);
    }
}
