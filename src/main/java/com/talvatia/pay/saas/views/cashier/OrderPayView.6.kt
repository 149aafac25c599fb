package com.talvatia.pay.saas.views.cashier

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.OrderPayListAdapter
import com.talvatia.pay.saas.adapter.PayGroupListAdapter
import com.talvatia.pay.saas.calc.AppCalcUtils
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ViewCashierOrderDisInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.jarmodel.DBOrderModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.OrderPayModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.OrderManager
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.OrderAccountModel
import com.talvatia.pay.saas.params.OrderParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData
import com.talvatia.saas.order.client.order.GroupPayDisData

import org.json.JSONException
import org.json.JSONObject

class OrderPayView : ConstraintLayout, View.OnClickListener, NfcReadCallBack, Handler.Callback {
    private lateinit var binding: ViewCashierOrderDisInfoBinding
    //点单&结算 &查台&订单详细界面统一处理
    private val TAG: String
    private lateinit var mHandler: Handler
    private var orderModel: OrderModel? = null
    private var dbOrderModel: DBOrderModel? = null   //数据库记录
    private var deskInfoModel: DeskInfoModel? = null
    private var memberInfoModel: MemberInfoModel? = null // 当前订单的会员信息
    private var orderDisCalcRspData: OrderDisCalcRspData? = null//正在计算的优惠计算结果  订单 or 购物车，显示使用
    private var selectAccountModel: OrderAccountModel? = null   // 当前选择的授权卡或代币账户
    private var selectPayTypeModel: PayTypeModel? = null // 当前选择的支付方式
    var partPayAmt: Long = 0
    private var cashReceivedAmt: Long = 0// 68 实收现金金额 (现金支付时)   上送当前支付记录的实际收款金额 ， 68域
    private var orderRemarks: String? = null // 订单备注
    private var isIgnoreInput = false
    private var scanChangeAmt = false // 支付变更的。
    private var orderChange = false
    private var mealCode: String? = null
    private var isLoading: Boolean = false // refreshAllCalcAmt 用这个变量控制重计算金额
    private val onOrderListener: OrderManager.OnOrderListener
    private var cashierActionWork: CashierActionWork? = null
    private val MSG_UPDATE_AMT: Int
    private var isHeavy = false
    private var activity:BaseActivity? = null
    private var mPrintPreTicket = false
    private var payGroupListAdapter: PayGroupListAdapter? = null
    private var orderPayListAdapter: OrderPayListAdapter? = null

    fun setOrderModel(orderModel: OrderModel?, deskInfoModel: DeskInfoModel?) {
        this.orderModel = orderModel
        this.deskInfoModel = deskInfoModel
        setOrderListener()
        // Re-read from local config each time a model is set, which re-arms the pre-ticket print.
        mPrintPreTicket = SSAppConfig.getLocalConfig().isAutoPrintPreTicket
    }

    fun setActivity(activity:BaseActivity) {
        this.activity = activity
    }

    fun setSelectedModel(selectedModel: DBOrderModel?) {
        this.dbOrderModel = selectedModel
    }

    fun setJsonData(json: String) {
        // Set before parsing. If the JSON fails to parse, isHeavy stays true and the models are
        // left unchanged.
        isHeavy = true
        try {
            val jsonObject = JSONObject(json)
            val orderModel = OrderModel()
            orderModel.parseWithJSONObject(jsonObject)
            setOrderModel(orderModel, null)
            setSelectedModel(DBOrderModel().parseTableUserWithJSON(jsonObject))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only MSG_UPDATE_AMT is consumed. Other messages return false so the Handler falls through to
     * its own handling.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_UPDATE_AMT) {
            reqCalcOrderProductAmt()
            return true
        }
        return false
    }

    private fun setOrderListener() {
        OrderManager.getInstance().setOnOrderListener(onOrderListener)
        if (orderModel != null) {
            OrderManager.getInstance().setListenerOrderId(orderModel!!.orderNoStr)
        }
        if (deskInfoModel != null) {
            // The desk's order number is set after the order's, so it wins when both are present.
            if (deskInfoModel != null && deskInfoModel!!.isOrderStatus()) {
                OrderManager.getInstance().setListenerOrderId(deskInfoModel!!.orderNo.toString() + "")
            }
        }
    }

    // 创建订单 ， 支付成功后设置对应confirmOrder ，成功后，再设置一次
    fun setNewOrderModel(newOrderModel: OrderModel?, notify: Boolean) {
        if (newOrderModel == null) {
            return
        }
        // With no current model the new one is adopted as is. notify is ignored and no
        // recalculation is scheduled.
        if (orderModel == null) {
            orderModel = newOrderModel
        } else {
            orderModel!!.parseWithJSONObject(null)
            // Lists are replaced only when the new one is non-empty, so an empty response keeps
            // the existing discounts, tickets, records and coupons.
            if (newOrderModel!!.groupDiscounts.size > 0) {
                orderModel!!.groupDiscounts = newOrderModel.groupDiscounts
            }
            if (newOrderModel.ticketList.size > 0) {
                orderModel!!.ticketList.clear()
                orderModel!!.ticketList=(newOrderModel.ticketList)
            }
            // Wait-pay amount, status, area id and change flag are always overwritten.
            orderModel!!.setWaitPayAmt(newOrderModel!!.waitPayAmt)
            orderModel!!.orderStatus = newOrderModel.orderStatus
            if (newOrderModel!!.tmExpiredTm > 0) {
                orderModel!!.tmExpiredTm = newOrderModel.tmExpiredTm
            }
            if (!TextUtils.isEmpty(newOrderModel!!.tableNm + "")) {
                orderModel!!.tableNm = newOrderModel.tableNm
            }
            if (!TextUtils.isEmpty(newOrderModel!!.tableNum + "")) {
                orderModel!!.tableNum = newOrderModel.tableNum
            }
            if (!TextUtils.isEmpty(newOrderModel!!.tableTermName + "")) {
                orderModel!!.tableTermName = newOrderModel.tableTermName
            }
            orderModel!!.areaId = newOrderModel.areaId
            if (!TextUtils.isEmpty(newOrderModel!!.areaNm + "")) {
                orderModel!!.areaNm = newOrderModel.areaNm
            }
            orderModel!!.isOrderChange = newOrderModel.isOrderChange
            if (!TextUtils.isEmpty(newOrderModel.orderNo + "")) {
                orderModel!!.orderNo = newOrderModel.orderNo
            }
            if (newOrderModel.payRecordList.size > 0) {
                orderModel!!.payRecordList = (newOrderModel.payRecordList)
            }
            if (newOrderModel.couponList.size > 0) {
                orderModel!!.couponList.clear()
                orderModel!!.couponList=(newOrderModel.couponList)
            }
            if (newOrderModel.discountList.size > 0) {
                orderModel!!.discountList = (newOrderModel.discountList)
            }
            if (notify) {
                orderModel!!.needQueryDbById()
                refreshAllCalcAmt()
            }
        }
        // Runs whether the model was adopted or merged.
        updatePartPayCb(null)
    }

    internal fun refreshAllCalcAmt() {
        // A call made while isLoading is true is dropped, not queued.
        if (isLoading) {
            return
        }
        // Debounce: drop any pending recalculation and post one 30 ms later, so a burst of calls
        // runs reqCalcOrderProductAmt once.
        mHandler.removeMessages(MSG_UPDATE_AMT)
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_AMT, 30)
    }

    private fun isCheckExtPay(): Boolean {
        val isHeavy = orderModel != null && orderModel!!.isHeavyOrder
        //B 订单支持折扣计算--》A端未修改折扣?默认勾选A端
        var isCouldAClear = false
        // For a heavy order whose user does not auto-clear the desk, split payment is always
        // forced on.
        isCouldAClear = if (isHeavy) LoginCtrl.getInstance().userModel.isAutoClearDesk else true
        if (isHeavy && !isCouldAClear) {
            return true
        }
        //联机订单，A端结算  需要默认选中
        val isAntiCheckout = isHeavy && orderModel!!.isAntiCheckouted
        //算出了次卡优惠
        val hasTimesCardPayDis =
            orderDisCalcRspData!!.groupPayDisData.totalFaceAmt > 0 && orderDisCalcRspData!!.orderPayAmt > 0
        // 订单已有多笔支付金额
        val hasMultiPay = if (orderModel != null) orderModel!!.multiTotalPayAmt > 0 else false
        //算出了新会员营销活动
        val hasNewCoupon = AppCalcUtils.hasNewCoupon(orderDisCalcRspData!!.groupPayDisData)
        // 计时抵扣
        val hasTimeCardPay =
            AppCalcUtils.isTimeCardPay(orderDisCalcRspData) && orderDisCalcRspData!!.orderPayAmt <= 0
        // && binds tighter than ||, so the last three tests form one group. Split payment applies
        // when the part amount is set and differs from a positive due amount. For example 300 of
        // 1000 gives true, and 1000 of 1000 gives false.
        return hasMultiPay || hasTimesCardPayDis || hasNewCoupon || hasTimeCardPay || isAntiCheckout || partPayAmt > 0 && orderDisCalcRspData!!.orderPayAmt > 0 && partPayAmt != orderDisCalcRspData!!.orderPayAmt
    }

    private fun updateCheckExtState() {
        if (orderDisCalcRspData == null) {
            return
        }
        if (isCheckExtPay()) {
            // The box is disabled in both branches. Only its checked state follows isCheckExtPay,
            // so the user cannot toggle it.
            binding.payExtCb.setChecked(true)
            binding.payExtCb.setEnabled(false)
        } else {
            binding.payExtCb.setChecked(false)
            binding.payExtCb.setEnabled(false)
        }
    }

    ///当前订单
    /**
     * 更新之前要先更新检查拆分订单状态
     */
    private fun updateOrderPayList() {
        if (orderDisCalcRspData == null) {
            return
        }
        // The split-payment state is updated before the pay list is rebuilt.
        updateCheckExtState()
        updatePayList()
    }

    private fun updateGroupList(couponDisData: GroupPayDisData?) {
        // A null result clears the group list.
        if (couponDisData == null) {
            if (payGroupListAdapter != null) {
                payGroupListAdapter!!.setDataList(null, null)
            }
            return
        }
        if (payGroupListAdapter != null) {
            payGroupListAdapter!!.setDataList(couponDisData.groupPayDisList, orderModel)
        }
    }

    private fun updatePayList() {
        val payList: MutableList<OrderPayModel> = ArrayList<OrderPayModel>()
        if (orderModel != null) {
            if (orderModel != null && orderModel!!.payRecordList.size > 0) {
                // 已付款记录倒序放在前面，未付款记录放在最后
                val it = ArrayList<OrderPayModel>(orderModel!!.payRecordList).iterator()
                val remarkList: MutableList<OrderPayModel> = ArrayList()
                while (it.hasNext()) {
                    val payModel = it.next()
                    if (payModel.realPayAmt > 0) {
                        payList.add(0, payModel)
                    } else {
                        remarkList.add(payModel)
                        it.remove()
                    }
                }
                payList.addAll(remarkList)
            }
        }
        XLog.d("$TAG 更新支付记录=" + payList.size + " orderModel=" + orderModel + "")
        // Skips the adapter update when the new list is empty and the adapter already holds
        // nothing.
        if (payList.size == 0 && orderPayListAdapter != null && orderPayListAdapter!!.count == payList.size) {
            return
        }
        if (orderPayListAdapter != null) {
            orderPayListAdapter!!.setDataList(payList)
        }
    }

    private fun orderConfirmOrder(payTypeModel: PayTypeModel) {
        if (isNotInput()) {
            requestConfirmOrder(payTypeModel)
        } else {
            selectInputData(false,object: Callback<Any>{
                override fun onCallback(result: Boolean, msg: String, data: Any?) {
                    requestConfirmOrder(payTypeModel);
                }
            })
        }
    }

    private fun selectInputData(isUpdate: Boolean,callback: Callback<Any>) {
        DialogUtils.showInputMealCode(0) { _, guestsCount, code, _ ->
            mealCode = code!!
            if (null != dbOrderModel) dbOrderModel!!.guestsCount = guestsCount
            // Marks the input as taken, so isNotInput returns true and the dialog is not shown
            // again.
            isIgnoreInput = true
            callback.onCallback(true, I18nUtils.getString(R.string.success), null)
        }
    }

    fun isNotInput(): Boolean {
        // The meal-code dialog is needed only when all of these hold: no input was taken yet, no
        // meal code is set, the order is not heavy, there is no order model yet, people-count
        // input is configured, and the user has custom meal codes.
        return isIgnoreInput || !TextUtils.isEmpty(mealCode) || isHeavy || !(orderModel == null && SSAppConfig.getLocalConfig().isOrderInputPeopleNumber && getMUserModel().isCustomMealCode)
    }

    private fun overOrderModel(newOrderModel: OrderModel): Boolean {
        return cashierActionWork?.let { it.overOrderModel(newOrderModel) } ?: false
    }

    private fun requestConfirmOrder(payTypeModel: PayTypeModel) {
        if (!isHeavy) {
            // Cart checks apply only to non-heavy orders. A cart whose single item has count 0 is
            // rejected.
            val productList = ShopCartManager.getInstance().newProductList
            if (productList.isEmpty()) {
                AppInfoUtils.toastWithIcon(I18nUtils.getString(R.string.payview_cart_empty),false)
                return
            } else if (productList.size == 1 && productList[0].count == 0.0) {
                AppInfoUtils.toastWithIcon(I18nUtils.getString(R.string.gou_wu_che_shang_pin_shu_liang_bu_zheng_que),false)
                return
            }
        }
        if (selectPayTypeModel != null && selectPayTypeModel!!.isCashPay) {
            // For cash pay with nothing left to pay and a times-card discount on goods, the order
            // is finished directly without a confirm request.
            if (orderDisCalcRspData!!.orderPayAmt <= 0 && orderDisCalcRspData!!.timesCardDisData.timesCardDisGoodsAmt > 0) {
                onClickOrderDone()
                return
            }
        }
        // Disabled before the async call. The callback calls updateSubmitBtn.
        binding.payBtn.setEnabled(false)
        ActivityManager.getInstance().showDialog()
        val params = OrderParams()
        params.logMsg = I18nUtils.getString(R.string.fa_qi_ding_dan_chuang_jian_gda_yin_yu_jie_dan)
        params.scanChangeAmt = scanChangeAmt
        params.setMealCode(mealCode)
        if (!isHeavy && deskInfoModel != null) {
            params.setTableTalvatiaId(deskInfoModel!!.termId)
            params.setTableTermName(deskInfoModel!!.tableNm)
        }
        if (!isHeavy) {
            if (dbOrderModel != null) {
                // Guest count is sent only for non-heavy orders with a table record.
                params.setGuestsCount((if (dbOrderModel != null) dbOrderModel!!.guestsCount else null)!!)
            }
        }
        // A partial amount is only sent when the split-payment box is checked. Otherwise the whole
        // orderPayAmt is due.
        if (!binding.payExtCb.isChecked) {
            partPayAmt = 0
        }
        var sholdPayAmt: Long = 0
        // Amount still due after the partial payment, floored at 0. For example 1000 - 300 = 700,
        // and 1000 - 1200 = -200 becomes 0.
        sholdPayAmt = orderDisCalcRspData!!.orderPayAmt - partPayAmt
        if (sholdPayAmt <= 0) {
            sholdPayAmt = 0
        }
        // 打印预结单逻辑
        params.setPrintConfirmTicket(mPrintPreTicket)
        params.setShouldPayAmt(sholdPayAmt)
        params.setPayType(payTypeModel.getPayId())
        params.setCashReceivedAmt(cashReceivedAmt)
        params.setPartPayAmt(partPayAmt)
        if (orderModel != null) {
            params.offlineOrderVersion = orderModel!!.offlineOrderVersion
            if (!orderModel!!.isHeavyOrder) {
                // A端订单，不算商品，不考虑购物车变更
                params.setOrderChange(orderChange || ShopCartManager.getInstance().isPreCalculatedGoodsPayAmtChanged)
                // Reset after reading so the same cart change is reported only once.
                ShopCartManager.getInstance().setPreCalculatedGoodsPayAmtChanged(false)
            }
        }
        // Only credit pay keeps the selected authorisation or token account.
        if (!payTypeModel.isCreditPay) {
            selectAccountModel = null
        }
        params.setUserMemo(orderRemarks)
        if (cashierActionWork != null) {
            cashierActionWork!!.confirmOrder(binding.payExtCb.isChecked, payTypeModel, memberInfoModel/*会员卡*/, selectAccountModel/*授权卡和代币*/,deskInfoModel/*点菜宝台位*/, orderModel/*联机订单*/, params) { status ->
                updateSubmitBtn()
                // After the first attempt, successful or not, the auto pre-ticket is not requested
                // again until setOrderModel reloads the config.
                mPrintPreTicket = false
                if (!status.success) {
                    // A failed confirm marks the order as changed, so the next attempt sends
                    // orderChange = true.
                    orderChange = true
                    ActivityManager.getInstance().dismissDialog()
                    // Code "120005" shows the server message in an alert. All other failures go
                    // through handleHttpError.
                    if ("120005" == status.code) {
                        DialogUtils.showAlert(activity, status.msg, null)
                    } else {
                        ActivityManager.getInstance().handleHttpError(status)
                    }
                    return@confirmOrder
                }
                val newOrderModel  = status.obj as OrderModel
                // If overOrderModel returns true, processing stops here. Without a
                // cashierActionWork it returns false.
                if (overOrderModel(newOrderModel)) {// 队列被干掉了
                    return@confirmOrder
                }
                orderChange = false
                // Merge first: saveCheckInfo and setOrderListener read the updated orderModel and
                // its order number.
                setNewOrderModel(newOrderModel, true)
                if (cashierActionWork != null) {
                    cashierActionWork!!.saveCheckInfo(orderModel, isPrintInvoice(), true) //保存点菜宝状态信息
                }
                setOrderListener()
                // The latest confirmed order number is stored under "dcb_print_order".
                MmkvUtil.put("dcb_print_order", newOrderModel.orderNoStr)
                val msgLog = StringBuilder()
                msgLog.append(" 订单号：" + newOrderModel.orderNo).append("\n")
                msgLog.append(" 打印预结单：" + params.isPrintConfirmTicket).append("\n")
                msgLog.append(" 桌台号：" + newOrderModel.tableTermName).append("\n")
                msgLog.append(" 订单金额：" + newOrderModel.orderAmt).append("\n")
                msgLog.append(" waitPayAmt 待支付金额：" + newOrderModel.waitPayAmt).append("\n")
                msgLog.append(" 参数 sholdPayAmt  待支付金额：" + sholdPayAmt).append("\n")
                msgLog.append(" partPayAmt 待支付金额：" + partPayAmt).append("\n")
                // The pre-ticket path ends here and does not call orderGoPay.
                if (params.isPrintConfirmTicket) {
                    ActivityManager.getInstance().dismissDialog()
                    orderModel!!.needPrint = true
                    SqliteProductManager.getInstance()
                        .saveOrUpdateMultiPayModel(orderModel!!.orderNo, orderDisCalcRspData!!.orderPayAmt, "SCAN")
                    // && binds tighter than ||. Phone POS builds always print. Desk builds print
                    // locally only on a POS device with local pre-ticket printing enabled.
                    if (LMAppConfig.isPhonePosProject()|| LMAppConfig.isDeskProject() && CustomApplicaiton.isPosDevice && SSAppConfig.getLocalConfig().isDcbLocalPrintOrdericket) {
                        newOrderModel.needPrint = true
                        newOrderModel.parseWithJSON() // 初始话打印的json数据
                        PrintManager.getInstance().printOrder(newOrderModel, 1, false)
                        if (LMAppConfig.isPhonePosProject()) DataManager.getInstance().advanceOrderCouldPrint(newOrderModel,null)
                        AppInfoUtils.toast(I18nUtils.getString(R.string.yi_fa_qi_da_yin_yu_jie_dan_i))
                    }
                    if (LMAppConfig.isDeskProject()) DataManager.getInstance().sendPrintMsg(orderModel, "07", !LMAppConfig.IS_CONNECT_POS_SERVICE) { status -> AppInfoUtils.toast(I18nUtils.getString(R.string.yi_fa_qi_da_yin_yu_jie_dan_i)) }
                    XLog.d(msgLog.toString())
                    return@confirmOrder
                }
                XLog.d(msgLog.toString())
                orderGoPay(payTypeModel, params.partPayAmt, params)
            }
        }
    }

    companion object {
        const val TAG_HEAVY = /*联机订单*/"_heavy_"
        const val TAG_YHQ = "_yhq_"
        const val TAG_NEW_USER = "_newUser_"
    }
}
