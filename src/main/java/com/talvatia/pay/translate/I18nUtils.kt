package com.talvatia.pay.translate

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Localized texts of the app: strings come from the app's resources in the current language (the
 * context that [setAppContext] or [init] handed in), or in a language the caller names.
 */
object I18nUtils {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context
    }

    /** Called with the context wrapped for the chosen language. */
    @JvmStatic
    fun setAppContext(context: Context) {
        appContext = context
    }

    private fun context(): Context = appContext ?: throw IllegalStateException("I18nUtils.init not called")

    @JvmStatic
    fun getString(id: Int): String = context().getString(id)

    @JvmStatic
    fun getString(id: Int, vararg formatArgs: Any?): String = context().getString(id, *formatArgs)

    /** The text of [id] in [locale], whatever the app's current language. */
    @JvmStatic
    fun getString(id: Int, locale: Locale): String = localeResources(locale).getString(id)

    /** Like [getString] for a locale, but "" where the id has no text or there is no locale (no second language). */
    @JvmStatic
    fun getUniString(id: Int, locale: Locale?): String {
        if (locale == null) return ""
        return try {
            localeResources(locale).getString(id)
        } catch (e: Resources.NotFoundException) {
            ""
        }
    }

    private fun localeResources(locale: Locale): Resources {
        val configuration = Configuration(context().resources.configuration)
        configuration.setLocale(locale)
        return context().createConfigurationContext(configuration).resources
    }

    @JvmStatic
    fun getCurrentLocale(): Locale = context().resources.configuration.locales.get(0)

    /** The current locale as Locale.toString() gives it, e.g. "zh_CN" or "en_US". */
    @JvmStatic
    fun getLanguageStr(): String = getCurrentLocale().toString()

    @JvmStatic
    fun isChineseLocale(): Boolean = "zh" == getCurrentLocale().language

    @JvmStatic
    fun isJP(): Boolean = "ja" == getCurrentLocale().language
}
