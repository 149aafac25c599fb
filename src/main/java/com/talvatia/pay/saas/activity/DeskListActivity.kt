package com.talvatia.pay.saas.activity

/**
 * The table list of table-service shops. The kiosk ordering closes it when the table of its order
 * is freed.
 */
class DeskListActivity : BaseActivity() {

    override fun initViews() {}
}
