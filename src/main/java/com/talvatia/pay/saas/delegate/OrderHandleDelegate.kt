/*
 * Keeps one order in model and drives the bottom button bar from it. loadOrderDetail and updateUi
 * set model, and updateUi sets each button's visibility from the order's flags. initBottomBtnEvent
 * binds each button once to a handler that reads model at tap time. Most handlers confirm through
 * DialogUtils.showWarnDialog, then call a DataManager update with the shared actionListener, and
 * on success call onRefresh so the owner reloads and calls updateUi again. The error-order refund
 * uses its own result handler, and doPrint sends the more-print menu's choice to PrintManager.
 */
package com.talvatia.pay.saas.delegate

import android.view.View
import android.widget.TextView
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.LayoutOrderBottomBtnBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.MorePrintDialog
import com.talvatia.pay.saas.dialog.OrderCreditPayDialog
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.model.ErrorRelateOrderModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.params.OrderDetailParams
import com.talvatia.pay.saas.params.RufendOrderParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The actions on one order shared by the order list rows and the order detail screen: loading the
 * order, its prints, and the bottom buttons (cancel, accept, prepare, finish, refund,
 * anti-checkout, the customer's cancel application, the delivery, the error-order refund, and the settlement
 * (销账, OrderCreditPayDialog) of an order paid on account).
 * updateUi shows the buttons the order's state allows; each action asks first, calls the server
 * and then runs onRefresh so the owner reloads the order.
 */
class OrderHandleDelegate(
    private val mActivity: BaseActivity,
    private val mUserModel: UserModel?,
    private val btnBinding: LayoutOrderBottomBtnBinding,
    private val onRefresh: () -> Unit
) {
    /**
     * The order the buttons act on: set by a successful loadOrderDetail and by every updateUi
     * call, and read by each click handler when tapped, so handlers bound once follow the order
     * shown.
     */
    var model: OrderModel? = null

    /** A read-only screen: no button shows. */
    var mHideAllBtn: Boolean = false

    private var inOrderList = false

    fun setInOrderList(inOrderList: Boolean) {
        this.inOrderList = inOrderList
    }

    /**
     * Loads the order; callback gets the order (null when the query failed) and the message.
     */
    fun loadOrderDetail(params: OrderDetailParams, callback: (OrderModel?, String?) -> Unit) {
        // The response counts as loaded only when it succeeds and carries an order; otherwise
        // model keeps the previous order and the callback gets null with the server's message.
        DataManager.getInstance().getOrderInfo(params, OnDataListener<OrderModel> { status ->
            ActivityManager.getInstance().dismissDialog()
            if (status.success && status.obj != null) {
                model = status.obj
                callback(status.obj, status.msg)
            } else {
                callback(null, status.msg)
            }
        })
    }

    /**
     * Shows the order's channel and the buttons its state allows; all hidden on a read-only
     * screen.
     */
    fun updateUi(order: OrderModel?, channelTv: TextView) {
        model = order
        channelTv.text = if (order == null) "" else ConstHelps.getOrderTypeStr(order)
        val buttons = listOf(
            btnBinding.actionOrderTv, btnBinding.antiCheckoutTv, btnBinding.cancelAgreeTv, btnBinding.cancelExpressTv,
            btnBinding.cancelOrderTv, btnBinding.cancelRejectTv, btnBinding.confirmOrderTv, btnBinding.errorOrderChangleRealAmtBtn,
            btnBinding.errorOrderRefundBtn, btnBinding.finishOrderTv, btnBinding.orderRefundTv, btnBinding.prepareOrder
        )
        // Everything is hidden first, so buttons of the previously shown order never stay visible;
        // the checks below turn on only what this order allows.
        buttons.forEach { it.visibility = View.GONE }
        // A null order or a read-only screen hides the whole bar and skips every check.
        if (order == null || mHideAllBtn) {
            btnBinding.root.visibility = View.GONE
            return
        }
        val errorModel = order.errorModel
        // An error order shows only its two error buttons, never the normal ones: a less-pay order
        // gets errorOrderChangleRealAmtBtn, one that is neither more-pay nor less-pay gets the
        // refund.
        if (errorModel != null) {
            show(btnBinding.errorOrderRefundBtn, !errorModel.isOrderTypeIsMorePay && !errorModel.isLessPayAmtOrderType)
            show(btnBinding.errorOrderChangleRealAmtBtn, errorModel.isLessPayAmtOrderType)
        } else if (!LMAppConfig.isDeskProject) {
            show(btnBinding.cancelOrderTv, order.isCanPay && !order.isCancelOrder)
            show(btnBinding.confirmOrderTv, order.isPreOrder)
            show(btnBinding.prepareOrder, order.isCellOrder && order.isCanComplete)
            show(btnBinding.finishOrderTv, order.isCanComplete)
            show(btnBinding.orderRefundTv, order.isCanRefund)
            show(btnBinding.antiCheckoutTv, order.isCanAntiCheckout)
            show(btnBinding.cancelAgreeTv, order.isCustomerCancel)
            show(btnBinding.cancelRejectTv, order.isCustomerCancel)
            show(btnBinding.cancelExpressTv, order.isCellOrder && order.isCanExpressCancel)
            show(btnBinding.actionOrderTv, order.isCreditPayWait)
        }
        // The bar shows only when at least one button is on; e.g. an order whose flags are all
        // false leaves every button GONE and hides the bar.
        btnBinding.root.visibility = if (buttons.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
    }

    private fun show(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Call once after construction; the handlers read model at tap time, so later updateUi calls
     * need no rebinding.
     */
    fun initBottomBtnEvent() {
        // Settling an order paid on account runs in OrderCreditPayDialog; its listener only asks
        // the owner to reload.
        click(btnBinding.actionOrderTv) { order ->
            OrderCreditPayDialog().apply {
                orderModel = order
                setOnCreditPayListener(object : OrderCreditPayDialog.OnCreditPayListener {
                    override fun onCreditPay(orderModel: OrderModel?) = onRefresh()
                })
            }.show(mActivity)
        }
        // Cancel and finish ask first, while accept and prepare run at once; deal sends the
        // order's orderCancelReason with every deal type.
        click(btnBinding.cancelOrderTv) { dealWithConfirm(it, DataConstants.OrderDealType.CANCEL, R.string.qu_xiao_ding_dan) }
        click(btnBinding.confirmOrderTv) { deal(it, DataConstants.OrderDealType.GET_ORDER) }
        click(btnBinding.prepareOrder) { deal(it, DataConstants.OrderDealType.PREPARE_ORDER) }
        click(btnBinding.finishOrderTv) { dealWithConfirm(it, DataConstants.OrderDealType.FINISH, R.string.shi_fou_wan_cheng_ding_dan_j) }
        // The less-pay error order is closed with the same FINISH deal and confirm as the normal
        // finish button.
        click(btnBinding.errorOrderChangleRealAmtBtn) {
            dealWithConfirm(it, DataConstants.OrderDealType.FINISH, R.string.shi_fou_wan_cheng_ding_dan_j)
        }
        click(btnBinding.orderRefundTv) { order ->
            confirm(I18nUtils.getString(R.string.refund)) { refundOrder(order) }
        }
        click(btnBinding.antiCheckoutTv) { order ->
            confirm(I18nUtils.getString(R.string.fan_jie_zhang)) {
                DataManager.getInstance().updateOrderAntiCheckout(order.orderNo, actionListener())
            }
        }
        // The customer's cancel application is agreed (true) or rejected (false) without a confirm
        // and without showing the wait dialog.
        click(btnBinding.cancelAgreeTv) { order ->
            DataManager.getInstance().updateOrderCancelApply(order.orderNo, true, actionListener())
        }
        click(btnBinding.cancelRejectTv) { order ->
            DataManager.getInstance().updateOrderCancelApply(order.orderNo, false, actionListener())
        }
        click(btnBinding.cancelExpressTv) { order ->
            DataManager.getInstance().updateOrderExpressCancel(order.orderNo, actionListener())
        }
        click(btnBinding.errorOrderRefundBtn) { order ->
            val relate = order.errorModel?.orderRelateList?.firstOrNull { it.mchntOrderNo != order.paySsn }
            if (relate != null) {
                refuneErrorOrder(relate)
            }
        }
    }

    /**
     * Taps within the double-click window are dropped, and a tap with no order loaded does
     * nothing.
     */
    private fun click(view: View, action: (OrderModel) -> Unit) {
        view.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            model?.let(action)
        }
    }

    /**
     * action runs only on confirm; cancel closes without it, and when the activity is finishing or
     * destroyed no dialog shows, so action never runs.
     */
    private fun confirm(msg: String, action: () -> Unit) {
        DialogUtils.showWarnDialog(mActivity, msg) { dialog, _ ->
            dialog.dismiss()
            action()
        }
    }

    private fun dealWithConfirm(order: OrderModel, dealType: String, msgRes: Int) {
        confirm(I18nUtils.getString(msgRes)) { deal(order, dealType) }
    }

    private fun deal(order: OrderModel, dealType: String) {
        // Shows the wait dialog that actionListener closes when the server answers.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().updateOrderDeal(order.orderNo, dealType, order.orderCancelReason, actionListener())
    }

    /**
     * Shared result handler: it closes the wait dialog, then on success toasts and calls
     * onRefresh; on failure it toasts the server's message and the order stays as shown.
     */
    private fun actionListener(): OnDataListener<Any> = OnDataListener { status ->
        ActivityManager.getInstance().dismissDialog()
        if (status.success) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.toast_operation_success))
            onRefresh()
        } else {
            AppInfoUtils.toast(status.msg)
        }
    }

    /**
     * Refunds what the order still holds, from each of its payments in turn.
     */
    private fun refundOrder(order: OrderModel) {
        val params = RufendOrderParams()
        params.orderNo = order.orderNoStr
        params.orderModel = order
        // The amount still held is what came in less what was refunded; e.g. orderInAmt 10000 and
        // refundAmt 2500 ask for 7500.
        params.refundAmt = order.orderInAmt - order.refundAmt
        // One batch entry per payment, each for that payment's canRefundAmt; a null payRecordList
        // sends the request with an empty batch.
        order.payRecordList?.forEach { pay ->
            val req = RufendOrderParams.BackPartDishesReq(pay.paySsn, pay.payType, pay.canRefundAmt, pay.payBatchNo)
            req.canRefundAmt = pay.canRefundAmt
            params.batchRefundList.add(req)
        }
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().orderRefundAmt(params, actionListener())
    }

    /**
     * Refunds one surplus payment of an error order (paid more than once): the payment's whole
     * amount goes back by its own pay type.
     */
    fun refuneErrorOrder(relate: ErrorRelateOrderModel) {
        // With no order loaded nothing happens, not even the confirm.
        val order = model ?: return
        confirm(I18nUtils.getString(R.string.shou_dong_tui_kuan)) {
            val params = RufendOrderParams()
            // The related payment's own order number is used when present, else the shown order's.
            params.orderNo = relate.orderNo ?: order.orderNoStr
            params.orderModel = order
            // The payment's remaining amount; e.g. tradeAmt 5000 with refundAmt 0 refunds 5000.
            params.refundAmt = relate.tradeAmt - relate.refundAmt
            // A single batch entry, keyed by the payment's merchant order number and real pay
            // type, with no batch number.
            params.batchRefundList.add(
                RufendOrderParams.BackPartDishesReq(relate.mchntOrderNo, relate.realPayType, params.refundAmt, null)
            )
            ActivityManager.getInstance().showDialog()
            DataManager.getInstance().orderRefundAmt(params, OnDataListener<Any> { status ->
                ActivityManager.getInstance().dismissDialog()
                refuneErrorOrderToast(status)
                // Only a successful refund reloads the order.
                if (status.success) {
                    onRefresh()
                }
            })
        }
    }

    /** The more-print menu's choice, for the order shown. */
    fun print(action: MorePrintDialog.ORDER_PRINT_ACTION?) {
        // Either a missing order or a missing action ends the call silently.
        val order = model ?: return
        action ?: return
        doPrint(order, action)
    }

    fun doPrint(order: OrderModel, action: MorePrintDialog.ORDER_PRINT_ACTION) {
        when (action) {
            MorePrintDialog.ORDER_PRINT_ACTION.PRINT_ORDER -> {
                // printOrder prints only an order asked to print (its checkout or refund slip).
                order.needPrint = true
                PrintManager.getInstance().printOrder(order, false)
            }
            MorePrintDialog.ORDER_PRINT_ACTION.PRINT_BACK -> PrintManager.getInstance().printHeavyOrder("ca_3", order)
            MorePrintDialog.ORDER_PRINT_ACTION.PRINT_VIP_POINT -> PrintManager.getInstance().printMemberPoint(order)
            MorePrintDialog.ORDER_PRINT_ACTION.PRINT_DRAW_INVOICE ->
                PrintManager.getInstance().printOrderInvoice(order, LMAppConfig.getDrawInvoiceURL(order.orderNo))
            // PRINT_LABEL returns before the toast, so it neither prints here nor reports
            // anything.
            MorePrintDialog.ORDER_PRINT_ACTION.PRINT_LABEL -> return
        }
        // Reached by every other action once its PrintManager call returns.
        AppInfoUtils.toast(I18nUtils.getString(R.string.da_yin_fa_qi_cheng_gong))
    }
}
