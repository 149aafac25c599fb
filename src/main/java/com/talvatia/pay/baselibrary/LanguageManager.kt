/*
 * Stores a language string in a private SharedPreferences file and picks the language to use,
 * preferring that saved value over the device's primary locale.
 */
package com.talvatia.pay.baselibrary

import android.content.Context
import android.text.TextUtils

object LanguageManager {

    private const val PREF_NAME = "language_pref"
    private const val KEY_LANGUAGE = "language_key"

    /**
     * 保存语言设置
     * @param context Context
     * @param languageJson 语言数据 JSON 字符串
     */
    fun saveLanguage(context: Context, languageJson: String) {
        // apply() writes to disk in the background but updates the in-memory copy at once, so
        // getSavedLanguage sees the new value immediately.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_LANGUAGE, languageJson)
            .apply()
    }

    /**
     * 获取保存的语言数据
     * @param context Context
     * @return 语言 JSON 字符串或 null
     */
    fun getSavedLanguage(context: Context): String? {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, null)
    }

    /**
     * 删除保存的语言
     * @param context Context
     */
    fun removeSavedLanguage(context: Context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_LANGUAGE)
            .apply()
    }

    fun getLanguage(context: Context): String {
        // 获取保存的语言
        var language = getSavedLanguage(context)
        // isEmpty treats both null and an empty string as unset; e.g. with nothing saved on an
        // English device the result is "en".
        if (TextUtils.isEmpty(language)) {
            // 获取手机语言
            language = context.resources.configuration.locales.get(0).language
        }
        // 都没有时使用默认语言
        return language ?: "zh"
    }

}
