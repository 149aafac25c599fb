package com.talvatia.pay.saas.activity

/**
 * The dish confirmation screen of a table order. The ordering and cashier flows close it once an
 * order is paid or its table is cancelled.
 */
class ConfirmDishsActivity : BaseActivity() {

    override fun initViews() {}
}
