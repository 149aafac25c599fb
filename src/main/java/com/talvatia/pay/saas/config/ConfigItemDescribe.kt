/*
 * Looks up the translated text for a string resource id through I18nUtils.
 */
package com.talvatia.pay.saas.config

import com.talvatia.pay.translate.I18nUtils

internal object ConfigItemDescribe : (Int) -> CharSequence {
    override fun invoke(resId: Int): CharSequence {
        return I18nUtils.getString(resId)
    }
}
