package com.talvatia.pay.saas.activity.stock

import com.talvatia.pay.saas.activity.BaseActivity

/**
 * Confirmation of a stock return. isStore is true while goods are picked for it from the store's
 * stock, which hides prices in the product lists.
 */
class StockReturnConfrimActivity : BaseActivity() {

    override fun initViews() {}

    companion object {
        @JvmStatic
        var isStore: Boolean = false
    }
}
