package com.talvatia.pay.saas.activity

import android.os.Bundle
import com.talvatia.pay.saas.dialog.OrderProductConfirmDialog

/**
 * The dish confirmation screen of a table order: the orders whose dishes wait for confirmation
 * (OrderProductConfirmDialog), closed with it. The ordering and cashier flows close it once an
 * order is paid or its table is cancelled.
 */
class ConfirmDishsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OrderProductConfirmDialog(this).apply { setOnDismissListener { finish() } }.show()
    }

    override fun initViews() {}
}
