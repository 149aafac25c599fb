/*
 * Switches the process to a given locale: it sets the JVM default, builds a context from a copied
 * configuration with that locale and layout direction, and hands it to I18nUtils.
 */
@file:JvmName("LanguageManagerKt")

package com.talvatia.pay.baselibrary

import android.content.Context
import android.content.res.Configuration
import com.talvatia.pay.translate.I18nUtils
import java.util.Locale

// 更新语言
fun Context.updateLocale(locale: Locale): Context {
    Locale.setDefault(locale)
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    val wrappedContext = createConfigurationContext(configuration)
    I18nUtils.setAppContext(wrappedContext)
    return wrappedContext
}
