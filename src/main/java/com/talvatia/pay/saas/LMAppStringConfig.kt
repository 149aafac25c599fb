package com.talvatia.pay.saas

import com.talvatia.pay.translate.I18nUtils

/**
 * Screen texts that the app configuration chooses.
 */
object LMAppStringConfig {
    /** Title of the network-printer template entry in TemplateToolsSelectActivity. */
    @JvmStatic
    fun getNetPrintTemplateTypeText(): String {
        return I18nUtils.getString(R.string.wang_luo_da_yin_mu_ban)
    }
}
