/*
 * Runs the cashier checkout for one activity. It checks whether an order and pay type may be paid,
 * creates the order through DataManager, and sends payment by member balance, plain pay type,
 * credit or scan. The pay-type, credit and barcode routes end in paySuccess. paySuccess either
 * submits the multi-pay completion, when the partial amount equals the computed order pay amount,
 * or records the order number and ends a fully paid order through overOrderModel. overOrderModel
 * stops PayQueryManager polling, closes dialogs, clears table caches and resets cart, discount and
 * member state held by singleton managers. When a deposit refund succeeds, alertMulitOrderDone
 * runs again with alertDone false, which goes straight to onDoneConfirmOrder and then
 * sumbitMulitOrderDone.
 */
package com.talvatia.pay.saas.views.cashier

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.elvishew.xlog.XLog
import com.talvatia.pay.ability.scan.HMSScanActivity
import com.talvatia.pay.baselibrary.BaseLanguage
import com.talvatia.pay.baselibrary.ui.FyBaseActivity
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.ConfirmDishsActivity
import com.talvatia.pay.saas.activity.NewCasiherActivity
import com.talvatia.pay.saas.activity.OrderCartActivity
import com.talvatia.pay.saas.activity.product.ProductListActivity
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.calc.AppCalcUtils
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.casiher.ScanCodePayFragment
import com.talvatia.pay.saas.jarmodel.GroupPayModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.OrderPayModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.listener.OnOrderChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.OrderManager
import com.talvatia.pay.saas.manager.OrderPayManager
import com.talvatia.pay.saas.manager.PayQueryManager
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.manager.TableCacheManager
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.OrderAccountModel
import com.talvatia.pay.saas.model.VerityBalanceModel
import com.talvatia.pay.saas.params.OrderGoPayParams
import com.talvatia.pay.saas.params.OrderParams
import com.talvatia.pay.saas.params.RufendOrderParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.utils.ServerUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData
import com.talvatia.pay.saas.constants.AppConst

/**
 * isHeavy is read only by isOrderCanPay. There, a missing order on a heavy cashier finishes the
 * activity.
 */
class CashierActionWork(
    var activity: BaseActivity, var isHeavy: Boolean
) {
    /**
     * 是否支付中
     */
    private var isPaying: Boolean = false
    /**
     * Holds the last order passed to paySuccessAlert. A repeat call with an equal non-null order
     * returns early, so the success countdown dialog appears at most once in a row for the same
     * order.
     */
    private var cacheSuccessCountDownDialogOrder: OrderModel? = null

    /**
     * 二维码支付弹框
     */
    private var scanQrcodeDialog: ScanCodePayFragment? = null

    /**
     * 订单数据改变
     */
    private var onOrderChangeListener: OnOrderChangeListener? = null

    fun setOnOrderChangeListener(onOrderChangeListener: OnOrderChangeListener?) {
        this.onOrderChangeListener = onOrderChangeListener
    }

    /**
     * Runs after a refund that does not complete the order, passing the server's updated order. It
     * does nothing when no listener is set.
     */
    protected fun notifyOrder(orderModel: OrderModel) {
        if (onOrderChangeListener != null) {
            onOrderChangeListener!!.onOrderChange(orderModel)
        }
    }

    /**
     * 开启收银台二维码获取逻辑
     */
    private fun queryStart(activity: BaseActivity, goPayParams: OrderGoPayParams) {
        // Clears the pre-pay scan code before the query is set up, so a code from an earlier
        // attempt is not reused on the next call.
        val orderModel = goPayParams.orderModel
        PayQueryManager.getInstance().setPrePayScanCode(null)
        PayQueryManager.getInstance().setModel(
            goPayParams.notQueryMember,
            orderModel,
            goPayParams.partPayAmt,
            activity,
            null
        )
        PayQueryManager.getInstance().setSecondOrderNo(orderModel.secondOrderNo)
        // Replaces any earlier listener on the singleton. stopScanPay detaches it again.
        PayQueryManager.getInstance().setOnPayQueryListener(object : PayQueryManager.OnPayQueryListener() {
            override fun onPaySuccess(orderModel: OrderModel) {
                super.onPaySuccess(orderModel)
                closePayDialog()
                // A success found by polling reaches paySuccess only when the partial amount is
                // positive, using a locally built success status. With a zero amount, only the
                // dialogs are closed.
                if (goPayParams.partPayAmt > 0) {
                    val status =
                        HttpStatus<Any>(AppConst.FyHttpCode.SUCCESS, BaseLanguage.success)
                    status.success = true
                    paySuccess(goPayParams, status)
                }
            }

            override fun showCustomerInfo(barCode: String?, memberInfoModel: MemberInfoModel?) {
                super.showCustomerInfo(barCode, memberInfoModel)
                // Both the barcode and the member model are force-unwrapped, so the poller must
                // pass non-null values here.
                showMemberInfo(
                    activity,
                    goPayParams.orderModel,
                    barCode!!,
                    goPayParams.partPayAmt,
                    memberInfoModel!!
                )
            }
        })
        // Polling starts only after the model, the second order number and the listener are all
        // set.
        PayQueryManager.getInstance().startQuery()
    }

    /**
     * 会员支付
     *
     * @param orderGoPayParams
     * @param onDataListener
     */
    fun orderPayWithMember(
        orderGoPayParams: OrderGoPayParams,
        onDataListener: OnDataListener<Any>?
    ) {
        // Result handling goes to OrderPayWithMemberListener, which receives this instance
        // together with the caller's listener.
        OrderPayManager.orderPayWithPeldaRex(
            orderGoPayParams,
            OrderPayWithMemberListener(
                onDataListener,
                orderGoPayParams,
                this@CashierActionWork
            )
        )
    }

    /**
     * A positive amount keeps any existing second order number and creates one only when it is
     * empty, so repeated calls reuse it. An amount of zero or less clears it. Example: checkPayAmt
     * 500 with an empty number gets a new one from ServerUtils; checkPayAmt 0 sets it to an empty
     * string.
     */
    fun checkSecondOrderNo(orderModel: OrderModel, checkPayAmt: Long, logTag: String?) {
        if (checkPayAmt > 0) {
            //被扫支付应生成\更换二次订单号
            if (TextUtils.isEmpty(orderModel.secondOrderNo)) {
                orderModel.secondOrderNo = ServerUtils.nextSecondOrderNo(logTag)
            }
        } else {
            orderModel.secondOrderNo = ""
        }
    }

    /**
     * 非会员支付(电子现金、离线储值卡、信用卡、现金支付)--支付成功
     *
     * @param goPayParams
     * @param onDataListener
     */
    fun orderPayWithPayType(goPayParams: OrderGoPayParams, onDataListener: OnDataListener<Any>) {
        // The caller's listener is told first, then paySuccess runs with the same status. The
        // status is force-unwrapped.
        OrderPayManager.orderPayWithPayType(goPayParams) { jarHttpStatus ->
            onDataListener.callBack(jarHttpStatus)
            paySuccess(goPayParams, jarHttpStatus!!)
        }
    }

    /**
     * 挂账支付(特殊支付类型)
     *
     * @param goPayParams
     */
    fun orderPayWithCredit(
        goPayParams: OrderGoPayParams
    ) {
        // Sets payType to account. paySuccess compares against this value to decide whether to
        // clear a heavy order's desk directly.
        goPayParams.payType = "account"
        // There is no caller listener on this route, so paySuccess alone handles both success and
        // error statuses.
        OrderPayManager.orderPayWithPayType(goPayParams) { jarHttpStatus ->
            paySuccess(goPayParams, jarHttpStatus!!)
        }
    }

    /**
     * 扫码支付：POS 收款、被扫支付或展示收款码
     */
    fun orderPayWithScan(orderParams: OrderParams, goPayParams: OrderGoPayParams) {
        // Closes any visible scan dialog with its dismiss listener detached (clearTag true), so
        // closing it here does not run that listener.
        dismissPayDialog(true)
        val orderModel = goPayParams.orderModel
        val memberInfoModel = goPayParams.memberInfoModel
        //会员余额不够积分兑换 参数
        orderModel.memberBalanceCanDis = ""
        if (memberInfoModel != null && !memberInfoModel.isCanUseCoupon && goPayParams.memberDisAmt > 0) {
            orderModel.memberBalanceCanDis = "1"
        }
        // Records the partial amount under the order number with the SCAN tag before any query or
        // charge begins.
        SqliteProductManager.getInstance().saveOrUpdateMultiPayModel(
            orderModel.orderNo, goPayParams.partPayAmt, "SCAN"
        )
        // Must be read before queryStart, which sets the pre-pay scan code to null. Reading it
        // afterwards would always give null and skip the barcode route.
        val stringExtra = PayQueryManager.getInstance().prePayScanCode
        goPayParams.setDialog(false)
        queryStart(
            activity,
            goPayParams
        ) //收银台二维码获取逻辑(设备收款、设备被扫),必须先于多次收款成功判断
        // POS route: sets payType to YMSS, shows a wait message and returns. The final result
        // arrives through the query listener set in queryStart, not through this callback.
        if (goPayParams.isPos) {
            payWaitLoad(activity, I18nUtils.getString(R.string.qing_qiu_zhong_2))
            goPayParams.payType = "YMSS"
            goPayParams.isPos = true
            OrderPayManager.orderPayWithPayType(
                goPayParams,
                object : OnDataListener<Any> {
                    override fun callBack(status: HttpStatus<Any>) {
                        // A failed request only closes the wait dialog. On success, the wait text
                        // changes to waiting for the POS result.
                        if (!status.success) {
                            ActivityManager.getInstance().dismissDialog()
                        } else {
                            payWaitLoad(
                                activity,
                                I18nUtils.getString(R.string.deng_dai_poszhi_fu_jie_guo)
                            )
                        }
                    }
                })
            return
        }
        // Barcode route, taken only when a pre-pay scan code was captured above.
        if (!TextUtils.isEmpty(stringExtra)) {
            payWaitLoad(activity, I18nUtils.getString(R.string.zhi_fu_zhong_2))
            goPayParams.barCode = stringExtra //被扫支付
            OrderPayManager.orderPayWithBarCode(
                goPayParams,
                object : OnDataListener<Any> {
                    override fun callBack(status: HttpStatus<Any>) {
                        // Returns without closing the wait dialog, so it stays up while polling
                        // goes on.
                        if ("030010" == status.code) {
                            //被扫支付中
                            return
                        }
                        if (!status.success) {
                            ActivityManager.getInstance()
                                .dismissDialog()
                            ActivityManager.getInstance()
                                .handleHttpError(status)
                            return
                        }
                        // Compares class names, so only an exact MemberInfoModel takes this
                        // branch. A null obj skips it.
                        if (status.obj?.javaClass?.getName() ==
                            MemberInfoModel::class.java.getName()
                        ) {
                            //输入支付码, 是和支付码, 返回会员信息
                            ActivityManager.getInstance()
                                .dismissDialog()
                            showMemberInfo(
                                activity,
                                orderModel,
                                stringExtra,
                                goPayParams.partPayAmt,
                                status.obj as MemberInfoModel
                            )
                            return
                        }
                        XLog.i("支付成功-来源：被扫支付")
                        // Passes SCAN rather than goPayParams.payType, so the credit desk-clearing
                        // branch in paySuccess cannot match here.
                        paySuccess("SCAN", orderModel, goPayParams.partPayAmt, status)
                    }
                })
            return
        }
        // Reached when there is no POS and no scan code. Closes the wait dialog and shows the QR
        // dialog, keeping its reference so dismissPayDialog and closePayDialog can close it later.
        ActivityManager.getInstance().dismissDialog()
        scanQrcodeDialog = DialogUtil.showCasiherScanPayCodeDialog(
            activity as AppCompatActivity,
            orderModel,
            false,
            OrderPayWithScanCallBack(orderModel, this)
        )
    }

    /**
     * Closes the wait and scan dialogs first, then shows the member dialog. Any exception from
     * showing it is printed and not rethrown.
     */
    protected fun showMemberInfo(
        activity: BaseActivity,
        orderModel: OrderModel,
        barcode: String,
        partPayAmt: Long,
        scanModel: MemberInfoModel
    ) {
        closePayDialog()
        try {
            DialogUtils.showMemberInfo(
                activity,
                false,
                orderModel,
                scanModel,
                barcode
            ) { dialog ->
                XLog.i("HeavyActionWork 订单号：" + orderModel.orderNo + "  会员页面 dismiss  ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The progress dialog can be cancelled, and cancelling it calls stopScanPay, so backing out of
     * the wait also ends polling.
     */
    private fun payWaitLoad(activity: BaseActivity, loadSpec: String) {
        activity.showProgress(loadSpec, true, DialogInterface.OnCancelListener { dialog: DialogInterface? -> stopScanPay() })
    }

    /**
     * Stores busiJson on the order only for a successful status, and an empty string otherwise. It
     * then hands the params' pay type, order and partial amount to the main paySuccess.
     */
    protected fun paySuccess(orderGoPayParams: OrderGoPayParams, status: HttpStatus<*>) {
        if (orderGoPayParams.orderModel != null) {
            orderGoPayParams.orderModel.setLatestThirdPayBusiJson(if (status.success) orderGoPayParams.busiJson else "")
        }
        paySuccess(
            orderGoPayParams.payType,
            orderGoPayParams.orderModel,
            orderGoPayParams.partPayAmt,
            status
        )
    }

    /**
     * 支付成功
     *
     * @param payType
     * @param orderModel
     * @param partPayAmt 部分付款金额
     * @param status
     */
    fun paySuccess(
        payType: String?,
        orderModel: OrderModel,
        partPayAmt: Long,
        status: HttpStatus<*>?
    ) {
        // isPaying is cleared first, so both failure and success leave the instance not paying. A
        // null status is treated as success.
        isPaying = false
        if (status != null && !status.success) {
            ActivityManager.getInstance().dismissDialog()
            ActivityManager.getInstance().handleHttpError(status)
            return
        }
        // Applies to a credit payment on a heavy order when auto clear is off. The desk is cleared
        // directly if DeskStateManager knows the table; an unknown table skips clearing.
        if ("account" == payType
            && orderModel.isHeavyOrder && !LoginCtrl.getInstance().userModel.isAutoClearDesk()
        ) {
            val deskInfoModel = DeskStateManager.getInstance()
                .getDeskInfoModel(orderModel.tableTalvatiaId)
            if (deskInfoModel != null) {
                DataManager.getInstance().saasClearDesk(false, deskInfoModel, null)
            }
        }
        closePayDialog()
        XLog.d(
            "是否需要完成订单校验："
                    + "partPayAmt=" + partPayAmt
                    + "，orderPayAmt=" + AppCalcManager.getInstance().getOrderDisCalcRspData().orderPayAmt
                    + "," + "isAutoClearDesk=" + LoginCtrl.getInstance().userModel.isAutoClearDesk
        )
        // Completes the multi-pay order only when the partial amount is positive and equals the
        // computed orderPayAmt, and the order is either light or auto clear is on. Example:
        // partPayAmt 1200 against orderPayAmt 1200 on a light order goes to sumbitMulitOrderDone
        // with zero wipe. partPayAmt 500 of 1200 falls through and is recorded as 01.
        if (partPayAmt > 0 && partPayAmt == AppCalcManager.getInstance()
                .getOrderDisCalcRspData().orderPayAmt
            && (!orderModel.isHeavyOrder || orderModel.isHeavyOrder && LoginCtrl.getInstance().userModel.isAutoClearDesk)
        ) {
            sumbitMulitOrderDone(orderModel, 0)
            return
        }
        ActivityManager.getInstance().dismissDialog()
        // A partial payment that does not finish the order is recorded as 01. A zero amount sets
        // the order to 05 and calls overOrderModel before recording 05. overOrderModel clears
        // state only if the order can no longer be paid.
        if (partPayAmt > 0) {
            //部分付款
            OrderManager.getInstance()
                .insertOrderNo(orderModel.getOrderNoStr(), "", "01")
        } else {
            orderModel.setOrderState("05")
            overOrderModel(orderModel)
            OrderManager.getInstance().insertOrderNo(
                orderModel.getOrderNoStr(),
                "",
                "05"
            )
        }
    }

    /**
     * Acts only on a dialog that is showing. With clearTag true, its dismiss listener is removed
     * first. Exceptions from dismissing are printed and ignored.
     */
    private fun dismissPayDialog(clearTag: Boolean) {
        if (scanQrcodeDialog != null && scanQrcodeDialog != null
            && scanQrcodeDialog!!.getDialog() != null && scanQrcodeDialog!!.getDialog()!!.isShowing
        ) {
            try {
                if (clearTag && scanQrcodeDialog != null && scanQrcodeDialog!!.getDialog() != null) {
                    scanQrcodeDialog!!.dialog!!.setOnDismissListener(null)
                }
                scanQrcodeDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun closePayDialog() {
        ActivityManager.getInstance().dismissDialog() //关闭等待提示框
        // Uses clearTag false, so unlike the call in orderPayWithScan, the scan dialog's dismiss
        // listener still runs.
        dismissPayDialog(false)
    }

    /**
     * 停止扫码收款轮询
     */
    fun stopScanPay() {
        // stopQuery runs outside the try block. Only detaching the listener and exitQueryState are
        // guarded, with their exceptions printed.
        isPaying = false
        ActivityManager.getInstance().dismissDialog() //关闭等待提示框
        PayQueryManager.getInstance().stopQuery()
        try {
            PayQueryManager.getInstance().setOnPayQueryListener(null)
            PayQueryManager.getInstance().exitQueryState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清除购物车/会员等数据
     *
     * @param orderModel
     * @return
     */
    fun overOrderModel(orderModel: OrderModel?): Boolean {
        // Acts only on a non-null order that reports it cannot be paid; otherwise it returns false
        // and changes nothing. A cancelled order gets a cancel toast, a refunded order gets a
        // refund toast, and any other order gets the success alert.
        if (orderModel != null && !orderModel.isCanPay()) {
            XLog.d("overOrderModel ${orderModel}清空购物车/会员等数据")
            stopScanPay()
            closePayDialog()
            DeskActionWorkManager.getInstance().resetCashier()
            ActivityManager.getInstance().dismissDialog()
            if (orderModel.isCancelOrder) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_yi_qu_xiao_i))
            } else if (orderModel.isRefundOrder) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_yi_tui_kuan_i))
            } else {
                paySuccessAlert(orderModel)
            }
            // The listener hears onOrderOver before the caches and cart are cleared.
            if (onOrderChangeListener != null) {
                onOrderChangeListener!!.onOrderOver(orderModel)
            }
            // Heavy orders clear the table's heavy cache. Light orders clear the light cache under
            // the table id if present, under the current light table id, and under the order
            // number when it is valid.
            if (orderModel.isHeavyOrder) {
                TableCacheManager.getInstance().clearHeavyCache(orderModel.tableTalvatiaId)
            } else {
                if (!TextUtils.isEmpty(orderModel.tableTalvatiaId)) {
                    TableCacheManager.getInstance().clearLightCache(orderModel.tableTalvatiaId)
                }
                TableCacheManager.getInstance()
                    .clearLightCache(CartHelps.getLightTableId(null))
                if (orderModel.isVaildOrderNo) {
                    TableCacheManager.getInstance().clearLightCache(orderModel.orderNo)
                }
            }
            // Runs last and clears cart, discounts, member and checkout activities on the shared
            // managers.
            clearLightData()
            return true
        }
        return false
    }

    /**
     * The order is cached before the window check, so even when no activity window exists, a later
     * call for the same order still returns early. A null order never matches the cache.
     */
    fun paySuccessAlert(orderModel: OrderModel?) {
        if (orderModel != null && orderModel == cacheSuccessCountDownDialogOrder) {
            return
        }
        this.cacheSuccessCountDownDialogOrder = orderModel
        val currentActivity = ActivityManager.getInstance().currentActivity
        if (currentActivity == null || currentActivity.window == null || currentActivity.window.decorView == null) {
            return
        }
        // After 500 ms it reads the current activity again, which may not be the one checked
        // above.
        currentActivity.window.decorView.postDelayed({
            DialogUtils.showPaySucTimerDialog(
                ActivityManager.getInstance().currentActivity as Context, true, null, orderModel
            )
        }, 500)
    }

    /**
     * Decides whether to clear the desk before the completion request starts. This holds for heavy
     * orders with auto clear on.
     */
    protected fun sumbitMulitOrderDone(orderModel: OrderModel, wipeZeroAmt: Long) {
        val rtFlag: Boolean =
            orderModel.isHeavyOrder && LoginCtrl.getInstance().userModel.isAutoClearDesk
        ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.zhi_fu_zhong_2))
        DataManager.getInstance().orderPayTypeMultiComplete(
            false, orderModel, wipeZeroAmt
        ) { status ->
            if (status.success) {
                // Saves the order number under dcb_print_order only after a successful completion.
                MmkvUtil.put("dcb_print_order", orderModel.orderNoStr)
                // With rtFlag, the wait dialog stays up until the desk clear returns; otherwise it
                // closes at once. In both cases the order is set to 05 and ended right away,
                // without waiting for the desk clear.
                if (rtFlag) {
                    DataManager.getInstance()
                        .saasClearDeskWithOrderDone(false, orderModel) { status1 ->
                            ActivityManager.getInstance()
                                .dismissDialog()
                        }
                } else {
                    ActivityManager.getInstance().dismissDialog()
                }
                orderModel.setOrderState("05")
                overOrderModel(orderModel)
            } else {
                // On failure, a light order's number is recorded again through the one-argument
                // insertOrderNo. Heavy orders are not recorded.
                if (!orderModel.isHeavyOrder) {
                    OrderManager.getInstance()
                        .insertOrderNo(orderModel.getOrderNoStr())
                }
                ActivityManager.getInstance().dismissDialog()
                ActivityManager.getInstance().handleHttpError(status)
            }
        }
    }

    /**
     * 是否可以完成订单
     *
     * @param orderModel
     * @param payTypeModel
     */
    fun isCanConfirmOrder(
        orderModel: OrderModel?,
        payTypeModel: PayTypeModel?,
        orderDisCalcRspData: OrderDisCalcRspData?
    ): Boolean {
        // Order checks run before the pay type check and stop at the first failure, so only that
        // check's toast is shown.
        if (!isOrderCanPay(orderModel, orderDisCalcRspData)) {
            return false
        }

        if (!checkPayType(payTypeModel)) {
            return false
        }
        return true
    }

    fun isOrderCanPay(orderModel: OrderModel?, orderDisCalcRspData: OrderDisCalcRspData?): Boolean {
        // Missing discount calc data returns false without a toast.
        if (orderDisCalcRspData == null) {
            return false
        }
        if (orderModel != null) {

            // Checks run in order and stop at the first failure, each with its own toast: unpaid
            // WxApp details, the no-weight count, unconfirmed details, then the table minimum for
            // heavy orders.
            if (orderModel.getWxAppNotPayDetailList().size > 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.you_xiao_cheng_xu_shang_pin_wei_zhi_fu_ii))
                return false
            }
            if (orderModel.getNoWeightCount() > 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.you_cheng_zhong_shang_pin_wei_que_ren_dqing_xian_que_ren_i))
                return false
            }
            if (orderModel.getNoConfirmDetailList().size > 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.you_xiao_cheng_xu_shang_pin_wei_que_ren_dqing_xian_que_ren_i))
                return false
            }
            if (orderModel.isHeavyOrder) {
                // The minimum applies only when positive and is compared with currentDisAmt.
                // Example: minAmt 10000 and currentDisAmt 8000 block payment and show the minimum
                // formatted by StringHelp.
                val minAmt =
                    DeskStateManager.getInstance().getMinPayAmt(orderModel.tableTalvatiaId)
                if (minAmt > 0 && orderDisCalcRspData.currentDisAmt < minAmt
                ) {
                    AppInfoUtils.toast(
                        I18nUtils.getString(R.string.dang_qian_zhuo_tai_zui_di_xiao_fei_b)
                                +
                                StringHelp.formatSymbolMoneyFen(minAmt)
                    )
                    return false
                }
            }
        } else {
            // With no order, a heavy cashier toasts and finishes the activity. A light cashier
            // instead requires new products in the cart.
            if (isHeavy) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_xin_xi_jia_zai_shi_bai_dqing_fan_hui_zhuo_tai_zai_shi_i))
                activity.finish()
                return false
            }

            if (!ShopCartManager.getInstance().hasNewProduct()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_jia_gou_shang_pin_i))
                return false
            }
        }

        return true
    }

    /**
     * 确定订单
     *
     * @param mustMultiPay
     * @param payTypeModel
     * @param memberInfoModel
     * @param accountModel    挂账用户数据
     * @param orderModel
     * @param onDataListener
     */
    fun confirmOrder(
        mustMultiPay: Boolean,
        payTypeModel: PayTypeModel?,
        memberInfoModel: MemberInfoModel?,
        accountModel: OrderAccountModel?,
        deskInfoModel: DeskInfoModel?,
        orderModel: OrderModel?,
        orderParams: OrderParams?,
        onDataListener: OnDataListener<Any>
    ) {
        // A heavy order without a valid order number is rejected through the listener and no
        // create request is sent.
        if (orderModel != null && orderModel.isHeavyOrder && !orderModel.isVaildOrderNo) {
            isPaying = false
            onDataListener.callBack(
                HttpStatus.newErrorState(
                    I18nUtils.getString(R.string.ding_dan_wei_tong_bu_dqing_shao_hou_zai_shi_i)
                )
            )
            return
        }
        // isPaying stays true after the create request is sent. Only paySuccess, stopScanPay or
        // the exception path below clear it.
        isPaying = true
        val orderDisCalcRspData = AppCalcManager.getInstance().getOrderDisCalcRspData()
        try {
            // packageOrderParams fills orderParams from the current calc data. Any exception from
            // it, or from starting the create request, reaches the listener as an error state.
            CartHelps.packageOrderParams(
                mustMultiPay,
                payTypeModel,
                accountModel,
                memberInfoModel,
                deskInfoModel,
                orderModel,
                orderDisCalcRspData,
                orderParams
            )
            DataManager.getInstance().saasCreateOrder(orderParams, onDataListener)
        } catch (e: Exception) {
            isPaying = false
            XLog.e("处理 confirmOrder 异常", e)
            onDataListener.callBack(HttpStatus.newErrorState(e.message))
        }
    }

    /**
     * JvmOverloads produces Java overloads for the defaulted alertChange and alertDone.
     */
    @JvmOverloads
    fun alertMulitOrderDone(
        activity: BaseActivity,
        orderModel: OrderModel?,
        memberInfoModel: MemberInfoModel?,
        wipeZeroAmt: Long,
        alertChange: Boolean = true,
        alertDone: Boolean = true
    ) {
        val depositPayModels: MutableList<OrderPayModel> = ArrayList()
        var orderDepositAmt: Long = 0
        // With alertDone false the deposit scan is skipped. A record counts when it is a deposit,
        // is not isDepositDisPayAmt, and has a positive realPayAmt.
        if (alertDone && orderModel != null) {
            for (payModel in orderModel.payRecordList) {
                if (payModel.isDeposit && !payModel.isDepositDisPayAmt
                    && payModel.realPayAmt > 0
                ) {
                    orderDepositAmt += payModel.realPayAmt
                    depositPayModels.add(payModel)
                }
            }
        }
        val hasRefundDeposit = depositPayModels.size > 0
        // More than one unrefunded deposit blocks completion with a toast showing the count.
        // Exactly one leads to the refund prompt.
        if (depositPayModels.size > 1) {
            AppInfoUtils.toast(
                I18nUtils.getString(R.string.nin_you_1)
                        + depositPayModels.size +
                        I18nUtils.getString(R.string.bi_ya_jin_wei_tui_kuan_dqing_xian_tui_kuan_zai_shi_i)
            )
            return
        }
        val depositPayModel: OrderPayModel? = if (hasRefundDeposit) depositPayModels[0] else null
        XLog.d(
            "HeavyActionWork 订单完成 orderNo="
                    + (if (orderModel != null) orderModel.getOrderNoStr() else null)
                    + " wipeZeroAmt=" + wipeZeroAmt
                    + " hasRefundDeposit=" + hasRefundDeposit
                    + " orderDepositAmt=" + orderDepositAmt
                    + " depositPayModel=" + depositPayModel
        )
        if (hasRefundDeposit) {
            ActivityManager.getInstance().dismissDialog()
            if (depositPayModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.wan_cheng_ding_dan_yi_chang_dwei_zhao_dao_ding_dan_ya_jin_ji_lu_i))
                return
            }
            // The refund uses the single deposit's realPayAmt, which then equals the
            // orderDepositAmt shown in the message. Example: one deposit of 5000 gives refundAmt
            // 5000, and the prompt shows 5000 formatted.
            val refundAmt = depositPayModel.realPayAmt
            val msg = I18nUtils.getString(
                R.string.nin_you_yis_yuan_ya_jin_wei_tui_kuan_ddian_ji_que_ren_hou_jiang_wan_cheng_ding_dan_bing_jiang_ya_jin_yuan_lu_tui_hui,
                StringHelp.formatSymbolMoneyFen(orderDepositAmt)
            )
            DialogUtils.showWarnDialog(
                activity,
                I18nUtils.getString(R.string.wen_xin_ti_shi),
                msg,
                I18nUtils.getString(R.string.que_ren_jie_zhang),
                I18nUtils.getString(R.string.cancel), null
            ) { dialog, which ->
                dialog.dismiss()
                // The refund runs with doneOrderRefundAmt true, so its success comes back into
                // this method to finish the order.
                if (orderModel != null) {
                    orderPayRefund(
                        activity, orderModel, memberInfoModel,
                        depositPayModel, refundAmt, true, null
                    )
                }
            }
        } else {
            // A negative wipeZeroAmt is shown as its absolute value before completing. Example:
            // -300 shows 300 formatted, and confirming passes -300 on unchanged.
            if (alertChange && wipeZeroAmt < 0) {
                //存在找零金额
                val msg = (I18nUtils.getString(R.string.dang_qian_zhi_fu_jin_e_yi_chao_chu_zhao_ling_jin_e_b)
                        + StringHelp.formatSymbolMoneyFen(Math.abs(wipeZeroAmt.toDouble()))
                        + I18nUtils.getString(R.string.dque_ding_bu_zhao_ling_jie_zhang_j))
                ActivityManager.getInstance().dismissDialog()
                DialogUtils.showWarnDialog(
                    activity,
                    I18nUtils.getString(R.string.wen_xin_ti_shi),
                    msg,
                    I18nUtils.getString(R.string.que_ren_jie_zhang),
                    I18nUtils.getString(R.string.xian_qu_tui_kuan), null
                ) { dialog, which ->
                    dialog.dismiss()
                    onDoneConfirmOrder(orderModel, memberInfoModel, wipeZeroAmt)
                }
            } else if (!alertDone) {
                onDoneConfirmOrder(orderModel, memberInfoModel, wipeZeroAmt)
            } else {
                val msg = I18nUtils.getString(R.string.shi_fou_wan_cheng_ding_dan_j)
                ActivityManager.getInstance().dismissDialog()
                DialogUtils.showWarnDialog(activity, msg) { dialog, which ->
                    dialog.dismiss()
                    onDoneConfirmOrder(orderModel, memberInfoModel, wipeZeroAmt)
                }
            }
        }
    }

    /**
     * Builds fresh params with zero received and zero should-pay amounts, and orderChange taken
     * from the order (true when the order is null). It then creates the order again with
     * mustMultiPay true and no pay type.
     */
    private fun onDoneConfirmOrder(
        orderModel: OrderModel?,
        memberInfoModel: MemberInfoModel?,
        wipeZeroAmt: Long
    ) {
        ActivityManager.getInstance().showDialog()
        val params = OrderParams()
        params.setCashReceivedAmt(0)
        params.setShouldPayAmt(0)
        params.setOrderChange(orderModel?.orderChange ?: true)
        confirmOrder(
            true,
            null,
            memberInfoModel,
            null,
            null,
            orderModel,
            params,
            object : OnDataListener<Any> {
                override fun callBack(status: HttpStatus<Any>) {
                    if (!status.success) {
                        ActivityManager.getInstance()
                            .dismissDialog()
                        ActivityManager.getInstance().handleHttpError(status)
                        return
                    }
                    // The order returned by the server, not the one passed in, is submitted for
                    // completion with the same wipeZeroAmt.
                    sumbitMulitOrderDone(
                        status.obj as OrderModel,
                        wipeZeroAmt
                    )
                }
            })
    }

    /**
     * A plain refund: no member and doneOrderRefundAmt false, so success notifies the listener and
     * toasts instead of completing the order.
     */
    fun orderPayRefund(
        activity: BaseActivity, orderModel: OrderModel,
        orderPayModel: OrderPayModel, refundAmt: Long, callback: Callback<OrderPayModel>?
    ) {
        orderPayRefund(
            activity, orderModel, null, orderPayModel, refundAmt,
            false, callback
        )
    }

    private fun orderPayRefund(
        activity: BaseActivity,
        orderModel: OrderModel,
        memberInfoModel: MemberInfoModel?,
        orderPayModel: OrderPayModel, refundAmt: Long,
        doneOrderRefundAmt: Boolean, callback: Callback<OrderPayModel>?
    ) {
        // A zero or negative amount is rejected with a toast, and the callback is not called.
        if (refundAmt <= 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_zheng_que_de_tui_kuan_jin_e_i))
            return
        }
        val params = RufendOrderParams()
        params.orderNo = orderModel.getOrderNoStr()
        params.orderModel = orderModel
        params.refundAmt = refundAmt
        // isCaclBalGoods is set to 1 only for a member whose isBalancePayNoStint is false.
        if (memberInfoModel != null && !memberInfoModel.isBalancePayNoStint) {
            params.isCaclBalGoods = "1"
        }
        params.refundYfkFee = orderPayModel.refundYfkFee
        // Builds one batch entry from the record's ssn, pay type and batch number. refundFreeAmt
        // equals the refund amount when refundYfkFee is on, and canRefundAmt carries the record's
        // realPayAmt.
        val req = RufendOrderParams.BackPartDishesReq(
            orderPayModel.paySsn, orderPayModel.payType, refundAmt, orderPayModel.payBatchNo
        )
        if (orderPayModel.refundYfkFee) {
            req.refundFreeAmt = refundAmt
        }
        req.canRefundAmt = orderPayModel.realPayAmt
        params.batchRefundList.add(req)
        DataManager.getInstance().orderRefundAmt(
            params
        ) { status ->
            if (status.success) {
                val resultOrderModel = status.obj as OrderModel
                // The server's returned order updates desk state before either branch runs.
                DeskStateManager.getInstance().updateOrderModel(resultOrderModel)
                if (doneOrderRefundAmt) {
                    // Records the refund on the local pay record, then calls alertMulitOrderDone
                    // again with zero wipe and alertDone false.
                    orderPayModel.setRefundAmt(refundAmt)
                    alertMulitOrderDone(
                        activity, orderModel,
                        memberInfoModel, 0, true, false
                    ) //退款之后重新检查
                } else {
                    notifyOrder(resultOrderModel)
                    AppInfoUtils.toast(I18nUtils.getString(R.string.refune_success))
                }
            } else {
                ActivityManager.getInstance().handleHttpError(status)
            }
            // Runs for both success and failure, after the branch above.
            callback?.onCallback(status.success, status.msg, orderPayModel)
        }
    }

    /**
     * Credit is refused when calc data is missing, the pay amount is zero or less, a group-pay
     * discount list is non-empty, or the order already has multi-pay amounts. Each refusal shows a
     * toast.
     */
    fun isCanCredit(orderModel: OrderModel?, orderDisCalcRspData: OrderDisCalcRspData?): Boolean {
        if (orderDisCalcRspData == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bu_neng_zhi_fu_dqing_zhong_xin_jin_ru_shou_yin_tai_i))
            return false
        }
        if (orderDisCalcRspData.orderPayAmt <= 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gua_zhang_bu_zhi_chi_lingyuan_ding_dan_dqing_shi_yong_xian_jin_zhi_fu))
            return false
        }

        if (orderDisCalcRspData.getGroupPayDisData() != null && orderDisCalcRspData.getGroupPayDisData().getGroupPayDisList() != null && orderDisCalcRspData.getGroupPayDisData().getGroupPayDisList().size > 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.gua_zhang_bu_zhi_chi_tuan_gou_yan_quan))
            return false
        }
        if (orderModel != null && orderModel.multiTotalPayAmt > 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_you_zhi_fu_ji_lu_dbu_zhi_chi_gua_zhang_i))
            return false
        }
        return true
    }

    fun isCanFree(orderModel: OrderModel?, orderDisCalcRspData: OrderDisCalcRspData?): Boolean {
        // Missing calc data fails without a toast. A pay amount of zero or less fails with a
        // toast.
        if (orderDisCalcRspData == null) {
            return false
        }
        if (orderDisCalcRspData.orderPayAmt <= 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_dai_zhi_fu_jin_e_wei_lingyuan_dwu_xu_mian_dan_zhi_fu_le_i))
            return false
        }
        return true
    }

    fun orderUpdateDeposit(
        orderModel: OrderModel,
        orderPayModel: OrderPayModel,
        supportDeposit: Boolean,
        finalCallback: Callback<OrderPayModel>
    ) {
        // The pay record, the flag and finalCallback are handed to OrderUpdateDepositListener to
        // handle the result.
        DataManager.getInstance().orderUpdateDeposit(
            orderModel.orderNo,
            orderPayModel.paySsn,
            supportDeposit,
            OrderUpdateDepositListener(orderPayModel, supportDeposit, finalCallback)
        )
    }

    /**
     * 记录该订单是否打印发票
     */
    fun saveCheckInfo(orderModel: OrderModel?, printInvoice: Boolean, printTicket: Boolean) {
        if (orderModel == null) {
            return
        }
        // Only one order number is held: not printing stores this order's number, and printing
        // resets it to -1, so any call replaces the value left by the one before.
        if (!printInvoice) {
            PrintManager.getInstance().notPrintFapiaoTicketOrderNo = orderModel.orderNo
            XLog.i("  收银台 订单:" + orderModel.orderNo + " 不打印发票  ")
        } else {
            PrintManager.getInstance().notPrintFapiaoTicketOrderNo = -1L
            XLog.i("  收银台 订单:" + orderModel.orderNo + " 可打印打印发票  ")
        }
    }

    /**
     * Reports success to the callback and returns true for any input.
     */
    fun checkConfirmOrder(isHeavy: Boolean, callback: Callback<Any>?): Boolean {
        callback?.onCallback(true, BaseLanguage.success, null)
        return true
    }

    /**
     * 校验余额支付金额
     */
    fun checkBalancePay(orderParams: OrderParams, callback: Callback<VerityBalanceModel>) {
        // The wait dialog closes for both outcomes. On failure only a toast is shown and the
        // callback is not called; on success obj is cast to VerityBalanceModel.
        DataManager.getInstance().verityBalancePayAmt(
            false,
            orderParams,
            object : OnDataListener<Any> {
                override fun callBack(status: HttpStatus<Any>) {
                    ActivityManager.getInstance().dismissDialog()
                    if (!status.success) {
                        AppInfoUtils.toast(status.msg)
                        return
                    }
                    val model = status.obj as VerityBalanceModel
                    callback.onCallback(true, BaseLanguage.success, model)
                }
            })
    }

    companion object {
        private const val TAG = "HeavyActionWork"

        /**
         * 支付方式校验
         *
         * @param payTypeModel
         * @return
         */
        fun checkPayType(payTypeModel: PayTypeModel?): Boolean {
            // A missing pay type, a null result from AppCalcManager.checkPay, and a not-payable
            // result each toast and return false. The last case shows the checker's own errorMsg.
            if (payTypeModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_zhi_fu_fang_shi))
                return false
            }

            val disCheckModel = AppCalcManager.getInstance().checkPay(payTypeModel)
            if (disCheckModel == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.zhi_fu_fang_shi_xiao_yan_shi_bai_dqing_shao_hou_zai_shi_i))
                return false
            }
            if (!disCheckModel.isCanPay) {
                AppInfoUtils.toast(disCheckModel.errorMsg)
                return false
            }
            return true
        }

        /**
         * Clears the desk and order listeners, the cart product and products, discounts and member
         * on the shared managers, then removes the checkout activities. overOrderModel calls it as
         * its final step.
         */
        fun clearLightData() {
            DeskStateManager.getInstance().setListenerDeskInfo(null)
            OrderManager.getInstance().setListenerOrderId(null)
            ShopCartManager.getInstance().cartProductModel = null
            ShopCartManager.getInstance().clearProducts(false)
            AppCalcManager.getInstance().clearAllDiscount()
            AppCalcManager.getInstance().setMemberInfoModel(null)
            ActivityManager.getInstance().removeActivity(ProductListActivity::class.java)
            ActivityManager.getInstance().removeActivity(HMSScanActivity::class.java)
            ActivityManager.getInstance().removeActivity(
                OrderCartActivity::class.java
            )
            ActivityManager.getInstance().removeActivity(
                ConfirmDishsActivity::class.java
            )
            ActivityManager.getInstance().removeActivity(NewCasiherActivity::class.java)
        }

        fun checkGroupPayAlert(
            activity: FyBaseActivity,
            orderModel: OrderModel?,
            cartProductModel: CartProductModel?,
            onConfirmListener: DialogInterface.OnClickListener
        ): Boolean {
            val disGroupPayModels: List<GroupPayModel>
            // Heavy orders take group-pay models from the order's groupUuidPayMap. Otherwise the
            // light list comes from ShopCartManager and is force-unwrapped.
            if (orderModel != null && orderModel.isHeavyOrder) {
                disGroupPayModels = orderModel.groupUuidPayMap.values.toList()
            } else {
                disGroupPayModels = ShopCartManager.getInstance().lightGroupPayList!!
            }
            val list: List<GroupPayModel> =
                AppCalcUtils.isCouponDishDis(cartProductModel, disGroupPayModels)
            // An empty result from AppCalcUtils.isCouponDishDis returns false without a dialog.
            // Otherwise the result of showCouponDishDisAlert is returned.
            return if (list.isEmpty()) {
                false
            } else DialogUtils.showCouponDishDisAlert(
                activity,
                list,
                onConfirmListener
            )
        }
    }
}
