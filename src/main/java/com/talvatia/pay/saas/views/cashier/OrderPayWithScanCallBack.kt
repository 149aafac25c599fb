package com.talvatia.pay.saas.views.cashier

import androidx.lifecycle.Observer
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.fragment.casiher.ScanCodePayFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.manager.PayQueryManager

/**
 * The cashier's scan-pay sheet for orderModel: closing it stops the pay polling; "scan the
 * customer's code" opens the camera and hands the code to the polling pay query.
 */
class OrderPayWithScanCallBack(
    private val orderModel: OrderModel,
    private val work: CashierActionWork
) : ScanCodePayFragment.ScanCodeActionCallBack {

    /** The sheet shows the order's own scan amount (orderModel.scanPay); nothing follows a change. */
    override fun changeAmt(newAmt: Long) {
    }

    override fun dismissCallBack() {
        work.stopScanPay()
    }

    /** The customer pays through the shown code: the sheet closes, the polling goes on. */
    override fun goToScanMainCode() {
        ActivityManager.getInstance().dismissDialog()
    }

    override fun goToScanPayCode() {
        FyAbility.openHmsScanActivity(work.activity, Observer<String> { code ->
            PayQueryManager.getInstance().onScannerResult(code)
        })
    }
}
