package com.talvatia.pay.saas.views.cashier

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elvishew.xlog.XLog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ViewCashierOrderDisInfoBinding
import com.talvatia.pay.saas.dialog.InputOrderAmtDialog
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.OrderPayModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.TableCacheModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.manager.TableCacheManager
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.VerityBalanceModel
import com.talvatia.pay.saas.nfc.NfcPayDeviceManager
import com.talvatia.pay.saas.params.OrderParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData
import kotlin.math.abs
import kotlin.math.min

class OrderPayView(context: Context) : ConstraintLayout(context), View.OnClickListener, NfcReadCallBack, Handler.Callback {

    private val TAG = this.javaClass.simpleName

    private var binding: ViewCashierOrderDisInfoBinding =
        ViewCashierOrderDisInfoBinding.inflate(LayoutInflater.from(getContext()), this)

    // 当前选中的支付方式
    private var selectPayTypeModel: PayTypeModel? = null

    private var orderModel: OrderModel? = null

    private var deskInfoModel: DeskInfoModel? = null
    private var activity: BaseActivity? = null
    private var memberInfoModel: MemberInfoModel? = null
    private var cashierActionWork: CashierActionWork? = null
    private var queryVipDialog: InputMemberDialog? = null

    // 部分支付金额 => 点击支付按钮的时候生效，等于或者大余0小于总应收金额的时候生效 老板可以输入
    private var partPayAmt: Long = 0

    private lateinit var payTypeList: MutableList<PayTypeModel>
    private lateinit var payTypeHashMap: MutableMap<String, PayTypeModel>

    private val MSG_SAVE_LIGHT_DATA = 1100

    private var mHandler: Handler = Handler(Looper.getMainLooper(), this)

    // true 订单卡数据有变化
    private var orderChange = false

    // 是否重菜
    private var isHeavy = false

    // 当前订单优惠信息
    private var orderDisCalcRspData: OrderDisCalcRspData? = null

    init {
        init()
    }

    /**
     * 刷新零抹类型
     */
    private fun updateZeroType(isMustZero: Boolean) {
        // Zero wiping applies to every payment when it is forced or when pay-wide wiping is on.
        // Cash-only wiping applies only while a cash type is selected. Otherwise zeroType stays
        // null, which clears it.
        var zeroType: String? = null
        if (isMustZero || SSAppConfig.getSpShopInfoConfig().isPayZeroWiping()) {
            zeroType = SSAppConfig.getSpShopInfoConfig().getZeroWipingMethod()
        } else if (SSAppConfig.getSpShopInfoConfig().isCashZeroWiping()) {
            if (selectPayTypeModel?.isCashPay() == true) {
                zeroType = SSAppConfig.getSpShopInfoConfig().getZeroWipingMethod()
            }
        }
        AppCalcManager.getInstance().wipeZeroType = zeroType
    }

    /**
     * Heavy orders are written to the table cache at once. Other orders post MSG_SAVE_LIGHT_DATA
     * to the main looper after 300 ms. Each call queues its own message, because
     * sendEmptyMessageDelayed does not merge repeats.
     */
    private fun cacheData() {
        if (isHeavy) {
            TableCacheManager.getInstance().refreshCacheModel(deskInfoModel, orderModel, memberInfoModel, null)
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_SAVE_LIGHT_DATA, 300)
        }
    }


    private fun showInputPayAmt() {
        // Nothing is collected when the amount due is zero or negative, including overpaid orders.
        if (orderDisCalcRspData!!.orderPayAmt <= 0) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_dai_zhi_fu_de_jin_e_i))
            return
        }
        val model = selectPayTypeModel ?: return
        // 免单支付单独处理
        if (model.isFreePayType()) {
            partPayAmt = orderDisCalcRspData!!.orderPayAmt
            onOrderPayOrder()
            return
        }
        if (model.isBankCardPay()) {
            partPayAmt = orderDisCalcRspData!!.orderPayAmt
            onOrderPayOrder()
            return
        }
        // 二维码支付不能选择金额
        if (model.isScanPay()) {
            partPayAmt = orderDisCalcRspData!!.orderPayAmt
            onOrderPayOrder()
            return
        }

        // 其它支付方式获取最大支付金额
        var maxPayAmt = orderDisCalcRspData!!.orderPayAmt
        // Balance payment is capped by the member balance: 5000 due with a 3000 balance allows at
        // most 3000. A balance of zero or less is rejected.
        if (memberInfoModel != null && model.isBalance()) {
            if (memberInfoModel!!.balance < maxPayAmt) {
                if (memberInfoModel!!.balance <= 0) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.hui_yuan_yu_e_bu_zu_i))
                    return
                }
                maxPayAmt = memberInfoModel!!.balance
            }
        }

        val dialog = InputOrderAmtDialog(model, orderDisCalcRspData!!.orderPayAmt, maxPayAmt)
        dialog.setOnInputOrderAmtListener(object : InputOrderAmtDialog.OnInputOrderAmtListener {
            override fun onOrderAmtChange(inputType: Int, amt: Long) {
                partPayAmt = amt
                // An input of 0 is rejected, but partPayAmt has already been overwritten with it.
                if (partPayAmt == 0L) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ru_de_jin_e_bu_zheng_que_i))
                    return
                }
                onOrderPayOrder()
            }
        })
        dialog.show(activity)
    }


    // 退款订单 部分退款 或者 全部退款 再或者余额支付后的针对单笔的退款
    private fun showInputRefundAmt(payModel: OrderPayModel) {
        XLog.d("$TAG showInputRefundAmt 点击支付流水退款$payModel")
        var isRefundOrderAmt = false
        var canRefundAmt = payModel.realPayAmt
        // 点击全部退款那么只能为正值
        if (orderDisCalcRspData != null) {
            if (orderDisCalcRspData!!.orderPayAmt < 0) {
                if (canRefundAmt > abs(orderDisCalcRspData!!.orderPayAmt)) {
                    isRefundOrderAmt = true
                    canRefundAmt = abs(orderDisCalcRspData!!.orderPayAmt)
                }
            }
        }
        // 在真正执行退款前 检查该笔退款是否会有余款退回顾客
        if (payModel.isBalance() && isBalancePayStint(false) { code, resp, verity ->
                val realRefundAmt = if (isRefundOrderAmt) canRefundAmt else payModel.realPayAmt
                if (verity.payOverAmt > 0) {
                    var useBalanceAmt = payModel.realPayAmt
                    // For a non-main account, only the balance that this payment used can be
                    // refunded. The lookup by paySsn must find a model, or the !! throws.
                    if (!verity.isMainAccount) {
                        payModel.refundYfkFee = true
                        val useModel = verity.getPayModel(payModel.paySsn)
                        // 实际某一笔使用的余额
                        useBalanceAmt = useModel!!.freeConsumeAmt
                    }
                    // Refund at most the smaller of the overpaid balance and the balance used.
                    // Example: payOverAmt 20 and useBalanceAmt 100 give 20. On a main account
                    // refunding an overpaid order, the larger realRefundAmt (for example 30) is
                    // used instead.
                    val maxRchCanRefundAmt = min(verity.payOverAmt, useBalanceAmt)
                    refundOrderPayAmt(if (verity.isMainAccount && isRefundOrderAmt && maxRchCanRefundAmt < realRefundAmt) realRefundAmt else maxRchCanRefundAmt, payModel, verity)
                } else {
                    refundOrderPayAmt(realRefundAmt, payModel, null)
                }
            }) {
            return
        }
        val realRefundAmt = if (isRefundOrderAmt) canRefundAmt else payModel.realPayAmt
        refundOrderPayAmt(realRefundAmt, payModel, null)
    }


    /**
     * 检查是否支付余额不设限，设限的话创建订单
     */
    private fun isBalancePayStint(isVerityPayType: Boolean = false, callback: Callback<VerityBalanceModel>): Boolean {

        // 如果校验支付方式，支付方式不是余额支付，那么不继续获取订单信息
        if (isVerityPayType && selectPayTypeModel == null) {
            return false
        }
        if (isVerityPayType && selectPayTypeModel?.isBalance() == false) return false


        // 没有会员信息不用校验
        if (memberInfoModel == null) return false

        // 余额支付不设限
        if (memberInfoModel!!.isBalancePayNoStint) return false

        val params = OrderParams()
        try {
            params.isOrderChange = orderChange

            CartHelps.packageOrderParams(binding.payExtCb.isChecked, null, null, memberInfoModel, deskInfoModel, orderModel, orderDisCalcRspData, params);
        } catch (e: Exception) {
            XLog.e("isBalancePayStint 处理异常", e)
            AppInfoUtils.toast(e.message)
            // A failure while packaging the params still returns true, so the caller does not go
            // on with unchecked params.
            return true
        }
        ActivityManager.getInstance().showDialog()

        // Heavy orders already exist, so the balance is checked against them directly without
        // creating an order.
        if (orderModel?.isHeavyOrder() == true) {
            cashierActionWork?.checkBalancePay(params, callback)
            return true
        }

        if (binding.payExtCb.isChecked) {
            params.partPayAmt = orderDisCalcRspData!!.orderPayAmt
        }
        params.logMsg = I18nUtils.getString(R.string.yu_e_xian_zhi_shang_pin_chuang_jian_ding_dan)
        DataManager.getInstance().saasCreateOrder(params, object : OnDataListener<OrderModel> {
            override fun callBack(status: HttpStatus<OrderModel>) {
                if (!status.success) {
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(status.msg)
                    return
                }
                // The order returned by the server replaces the local one, so the check below uses
                // its order numbers.
                orderModel = status.obj
                params.orderNo = orderModel!!.orderNo
                params.thirdOrderNo = orderModel!!.thirdOrderNo
                cashierActionWork?.checkBalancePay(params, callback)
            }
        })

        return true
    }

    private fun refundOrderPayAmt(canMaxRefundAmt: Long, payModel: OrderPayModel, verity: VerityBalanceModel?) {
        // 输入退款金额，最大为可以退款金额
        val dialog = InputOrderAmtDialog(payModel, canMaxRefundAmt, verity)
        dialog.setOnInputOrderAmtListener(object : InputOrderAmtDialog.OnInputOrderAmtListener {
            override fun onOrderAmtChange(inputType: Int, amt: Long) {
                // A zero refund amount is ignored.
                if (amt == 0L) return
                goRefundAmt(payModel, amt);
            }
        })
        dialog.show(activity)
    }

    // 执行退款
    private fun goRefundAmt(payModel: OrderPayModel, refundPayAmt: Long) {
        cashierActionWork?.orderPayRefund(activity!!, orderModel!!, payModel, refundPayAmt, OrderPayRefundCallback(payModel, this))
    }

    /**
     * deskInfoModel 或者 orderModel 信息发生变化
     */
    fun updateOderDis(cacheModel: TableCacheModel?, onlyUpdateVip: Boolean = false) {
        XLog.i(" 优惠信息发生变化  updateOderDis  ");
        // Updates are applied only to the same order, and only while it is heavy.
        if (cacheModel == null) return
        if (orderModel == null || cacheModel!!.orderNo != orderModel!!.orderNo) return
         if (!isHeavy) return
        val oldOpenId = memberInfoModel?.openId
        // An empty openId means the member left, so the previous member is signed out before being
        // cleared.
        if (TextUtils.isEmpty(cacheModel.openId)) {
            if (memberInfoModel != null) {
                DataManager.getInstance().customerExit(false, orderModel, memberInfoModel!!.openId, null)
            }
            memberInfoModel = null
        } else {
            memberInfoModel = SqliteProductManager.getInstance().findMemberInfo(cacheModel.openId, cacheModel.orderNo)
        }
        // A vip-only update with an unchanged member skips reloading the order.
        if (onlyUpdateVip && oldOpenId == memberInfoModel?.openId) {
            return
        }
        var newOrderModel = SqliteProductManager.getInstance().findOrder("" + orderModel!!.orderNo)
        if (newOrderModel != null) {
            orderModel = newOrderModel
        }
        if (queryVipDialog?.dialog?.isShowing == true) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.ding_dan_xin_xi_shua_xin_i))
            queryVipDialog?.dialog?.dismiss()
        }
        AppCalcManager.getInstance().parseDiscount(cacheModel, false)
        AppCalcManager.getInstance().loadOrderInfo(orderModel, payTypeHashMap)
        setMemberInfoModel(memberInfoModel, true)
        if (newOrderModel != null) {
            setNewOrderModel(newOrderModel, false)
        } else {
            refreshAllCalcAmt()
        }
    }

    private fun refreshCustomerBalance() {
        if (memberInfoModel == null) return
        DataManager.getInstance().queryCustomerBalance(false, memberInfoModel) { status ->
            if (status.success || visibility == View.VISIBLE) {
                refreshMemberUI()
            }
        }
    }

    private fun loadPayType() {
        loadPayType(true)
    }

    fun loadPayType(resetTypeSelect: Boolean) {
        payTypeHashMap.clear()
        payTypeList.clear()
        for (payType in DataManager.getInstance().payTypeList) {
            // Main-scan types are never listed.
            if (payType.isMainScanPay) {
                continue
            }
            // The "scte" entry is replaced by a locally built scan-pay model. Its name depends on
            // whether an NFC pay device is present.
            if (payType.payType == "scte") {
                // 扫码支付
                payTypeList.add(PayTypeModel().apply {
                    if (NfcPayDeviceManager.getInstance().hasPayDevice()) {
                        setPayName(I18nUtils.getString(R.string.peng_yi_xia_gsao_ma))
                    } else {
                        setPayName(I18nUtils.getString(R.string.sao_ma_zhi_fu))
                    }
                    content = I18nUtils.getString(R.string.wei_xin_gzhi_fu_bao_gyun_shan_fu)
                    payId = "scte"
                    this.payType = "scte"
                })
            } else {
                payTypeList.add(payType)
            }
        }
        // The map is keyed by payId, so a later entry with the same payId replaces an earlier one.
        for (value in payTypeList) {
            payTypeHashMap[value.payId] = value
        }
        // 此处有会员，就添加上会员支付方式
        checkMemberPayType(false)
        if (resetTypeSelect) {
            resetPayTypeSelected(true, true)
        }
    }

    /**
     * 检查是否要添加上会员支付方式
     */
    private fun checkMemberPayType(updateUI: Boolean) {
        // The member pay type is added only while a member is set, and removed when the member is
        // cleared.
        val v = payTypeHashMap["YFK"]
        if (memberInfoModel == null) {
            if (v != null) {
                payTypeList.remove(v)
                payTypeHashMap.remove("YFK")
            }
        } else {
            if (v == null) {
                val memberPay = DataManager.getInstance().memberPayModel
                if (payTypeList.size > 0) {
                    // The member pay type goes in second place when the list is not empty. The
                    // memberPayModel must not be null, or the !! throws.
                    payTypeList.add(1, memberPay!!)
                } else {
                    payTypeList.add(memberPay!!)
                }
                payTypeHashMap[memberPay.payId] = memberPay
            }
        }
        if (updateUI) {
            resetPayTypeSelected(true, true)
        }
    }

}
