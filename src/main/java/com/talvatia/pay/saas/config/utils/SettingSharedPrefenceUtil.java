package com.talvatia.pay.saas.config.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept on this device in shared preferences.
 */
public class SettingSharedPrefenceUtil {
    private static final String PREFS_NAME = "setting_config";
    private static final String KEY_VERSION_ID = "versionId";
    private static SettingSharedPrefenceUtil instance;
    private final SharedPreferences preferences;

    private SettingSharedPrefenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SettingSharedPrefenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SettingSharedPrefenceUtil(context);
        }
        return instance;
    }

    /** The version of the system config last loaded; null loads the newest. */
    public String getVersionId() {
        return preferences.getString(KEY_VERSION_ID, null);
    }
}
