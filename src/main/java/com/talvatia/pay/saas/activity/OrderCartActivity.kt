package com.talvatia.pay.saas.activity

/**
 * The cart screen of an order. The ordering and cashier flows close it once an order is paid or its
 * table is no longer open.
 */
class OrderCartActivity : BaseActivity() {

    override fun initViews() {}
}
