/*
 * Connects the group-coupon callbacks of PayCouponDialog to an OrderPayView for one PayTypeModel.
 * When several coupons finish verifying, it stores them on the model and asks the view to sync. A
 * single coupon is routed by the kind of order.
 */
package com.talvatia.pay.saas.views.cashier

import com.talvatia.pay.saas.dialog.OrderOnePayInfoDialog
import com.talvatia.pay.saas.dialog.PayCouponDialog
import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.jarmodel.PayCouponListModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel

class GroupVerityListener(
    private val payTypeModel: PayTypeModel,
    val view: OrderPayView
) : PayCouponDialog.OnGroupCouponListener {
    // 选了多个券后回调
    override fun onCouponVerifyDone(
        doneList: MutableList<DiscountItemModel>
    ) {
        payTypeModel.setSelectDiscountList(doneList)
        view.selectGroupSync(payTypeModel)
    }

    // 只选一个券后回调
    override fun onOneCouponVerity(
        queryDialog: PayCouponDialog,
        onePayDialog: OrderOnePayInfoDialog,
        listModel: PayCouponListModel
    ): Boolean {
        // A heavy order consumes the coupon. A light order, or a missing orderModel, goes to
        // lightOneCouponVerity.
        if(view.orderModel?.isHeavyOrder() == true){
            view.consumeOneCoupon(payTypeModel, queryDialog, onePayDialog, listModel)
        } else {
            view.lightOneCouponVerity(payTypeModel, queryDialog, onePayDialog, listModel)
        }
        return true
    }

}
