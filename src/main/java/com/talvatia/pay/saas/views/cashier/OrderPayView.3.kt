package com.talvatia.pay.saas.views.cashier

import android.content.Context
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elvishew.xlog.XLog
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.TaxFeeAdapter
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.calc.AppCalcUtils
import com.talvatia.pay.saas.calc.CopyBeanUtils
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ViewCashierOrderDisInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.OrderOnePayInfoDialog
import com.talvatia.pay.saas.dialog.PayCouponDialog
import com.talvatia.pay.saas.dialog.TaxFeeDetailDialog
import com.talvatia.pay.saas.jarmodel.DBOrderModel
import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.jarmodel.GroupPayModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayCouponListModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.listener.OnOrderChangeListener
import com.talvatia.pay.saas.manager.AppCouponManager
import com.talvatia.pay.saas.manager.DeskActionWorkManager
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.PayQueryManager
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.params.OrderParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.BankCardPayDelegate
import com.talvatia.pay.saas.utils.ServerUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData
import com.talvatia.saas.order.client.tax.model.TaxInfo
import kotlin.math.abs

/**
 * 收银视图
 */
class OrderPayView(context: Context) : ConstraintLayout(context), View.OnClickListener,
    NfcReadCallBack, Handler.Callback {

    private var activity: BaseActivity? = null
    private var dbOrderModel: DBOrderModel? = null
    private var deskInfoModel: DeskInfoModel? = null
    private var orderDisCalcRspData: OrderDisCalcRspData? = null
    private var cashierActionWork: CashierActionWork? = null
    private var bankCardPayDelegate: BankCardPayDelegate? = null
    private var taxFeeDetailDialog: TaxFeeDetailDialog? = null
    private var orderRemarks: String? = null
    private var queryVipView: View? = null
    private var isIgnoreCouponZero = false
    private var memberInfoModel: MemberInfoModel? = null
    private var needPayAmt: Long = 0
    internal var orderModel: OrderModel? = null
    private val TAG: String = OrderPayView::class.java.simpleName
    private var payTypeHashMap: MutableMap<String, PayTypeModel> = HashMap()
    private var orderChange = false
    private var isLoading = false
    private var isHeavy = false
    private var gotoPayCode: String? = null
    private var binding: ViewCashierOrderDisInfoBinding? = null


    private fun showGroupVerityDialog(payTypeModel: PayTypeModel, isEdit: Boolean) {
        AppCalcManager.getInstance().loadSrcPayType(payTypeModel, orderModel)
        val dialog = PayCouponDialog(activity)
        val actionId: String
        // With no order yet, a new third-party number is generated so the coupon dialog still has
        // an id to work with.
        if (orderModel != null) actionId = orderModel!!.actionId else actionId =
            ServerUtils.nextThirdOrderNo(
                I18nUtils.getString(R.string.tuan_gou_yan_quan), mUserModel.termId
            )
        dialog.setLastGroupList(actionId, payTypeModel, orderModel, payTypeModel.selectDiscountList)
        dialog.setOnGroupCouponListener(ShowGroupVerityDialogListener(payTypeModel, this))
        dialog.show()
    }

    /**
     * 团购验券
     * @param payTypeModel 团券付
     * @param queryDialog 团券列表框
     * @param onePayDialog 下单框
     * @param listModel 团券参数
     */
    internal fun lightOneCouponVerity(
        payTypeModel: PayTypeModel,
        queryDialog: PayCouponDialog?,
        onePayDialog: OrderOnePayInfoDialog?,
        listModel: PayCouponListModel?
    ) {
        //订单号为空 先下单，再验券
        if (orderModel == null) {
            val params = OrderParams()
            // The try also covers orderDisCalcRspData!!, so a missing calculation result ends in a
            // toast and an early return, before any loading dialog is shown.
            try {
                params.orderChange = orderChange
                CartHelps.packageOrderParams(
                    true, null, null, memberInfoModel,
                    deskInfoModel, orderModel, orderDisCalcRspData, params
                )
                // The part-pay amount is the full order pay amount from the latest calculation.
                params.partPayAmt = orderDisCalcRspData!!.orderPayAmt
            } catch (e: Exception) {
                XLog.e("lightOneCouponVerity 处理异常", e)
                AppInfoUtils.toast(e.message)
                return
            }
            // On failure the loading dialog is dismissed here; on success it stays up until
            // consumeOneCouponNotify dismisses it.
            ActivityManager.getInstance().showDialog()
            params.logMsg = I18nUtils.getString(R.string.qing_can_yi_jian_mai_dan_chuang_jian_ding_dan)
            DataManager.getInstance()
                .saasCreateOrder(
                    params, object : OnDataListener<OrderModel> {
                        override fun callBack(status: HttpStatus<OrderModel>) {
                            if (!status.success) {
                                ActivityManager.getInstance().dismissDialog()
                                AppInfoUtils.toast(status.msg)
                                return
                            }
                            // Assigned before consumeOneCoupon because packageGroupSync and
                            // payCouponParams both read orderModel.
                            orderModel = status.obj
                            consumeOneCoupon(payTypeModel, queryDialog, onePayDialog, listModel)
                        }
                    })
        } else consumeOneCoupon(payTypeModel, queryDialog, onePayDialog, listModel)
    }


    internal fun consumeOneCoupon(
        payTypeModel: PayTypeModel,
        queryDialog: PayCouponDialog?,
        onePayDialog: OrderOnePayInfoDialog?,
        listModel: PayCouponListModel?
    ) {
        ActivityManager.getInstance().showDialog()
        val data = CartHelps.packageGroupSync(orderModel, listModel)
        AppCouponManager.getInstance()
            .payCouponParams(
                orderModel, data.groupCouponCodeReq,
                object : OnDataListener<Any?> {
                    override fun callBack(status: HttpStatus<Any?>) {
                        if (!status.success) {
                            consumeOneCouponNotify(status, queryDialog, onePayDialog)
                            return
                        }
                        val obj = status.obj as MutableList<GroupPayModel>
                        //选择后需要进行外层同步券情况
                        val map: MutableMap<String?, DiscountItemModel> =
                            LinkedHashMap<String?, DiscountItemModel>()
                        for (model in obj) {
                            val model1 = CopyBeanUtils.copyDiscountBean(model)
                            //标记券类型
                            AppCalcUtils.updatePayType(payTypeModel, model1)
                            val uuid: String = model1.uuid
                            map.put(uuid, model1)
                        }
                        // Replaces the whole selection with the server's result rather than
                        // merging into the previous list.
                        payTypeModel.selectDiscountList = ArrayList<DiscountItemModel>(map.values)
                        //调用一次订单查询接口刷新
                        DataManager.getInstance()
                            .getOrderPayList(
                                false, orderModel, null,
                                ConsumeOneCouponCallBack(
                                    this@OrderPayView,
                                    queryDialog,
                                    onePayDialog,
                                    payTypeModel
                                )
                            )
                    }
                })
    }

    /**
     * @param status 状态
     * @param queryDialog 团券列表框
     * @param onePayDialog 下单框
     */
    internal fun consumeOneCouponNotify(
        status: HttpStatus<*>,
        queryDialog: PayCouponDialog?,
        onePayDialog: OrderOnePayInfoDialog?
    ) {
        // The loading dialog is dismissed before the status check so that both the failure and the
        // success paths clear it.
        ActivityManager.getInstance().dismissDialog()
        if (!status.success) {
            AppInfoUtils.toast(status.msg)
            return
        }
        AppInfoUtils.toast(I18nUtils.getString(R.string.he_xiao_cheng_gong_i))
        // Each dismiss has its own try so that a failure closing one dialog still lets the other
        // close; null dialogs are skipped.
        try {
            if (queryDialog != null) queryDialog.dismiss()
        } catch (e: Exception) {
            XLog.e("关闭弹出框 queryDialog 失败", e)
        }
        try {
            if (onePayDialog != null) onePayDialog.dismiss()
        } catch (e: Exception) {
            XLog.e("关闭弹出框 onePayDialog 失败", e)
        }
    }


    //重新计算
    private fun refreshZeroAmt() {
        updateZeroType(false)
        refreshPayAmt()
    }

    private fun calcOrderAmt(isMustZero: Boolean = false) {
        // The zero type is updated before orderCalc so that the calculation uses the new rounding
        // choice.
        updateZeroType(isMustZero)
        refreshPayAmt()
    }

    private fun refreshPayAmt() {
        // orderCalc must run first, because updatePayAmtUI reads its result back from
        // AppCalcManager.
        AppCalcManager.getInstance().orderCalc(orderModel)
        updatePayAmtUI()
    }


    fun initData(params: InitOrderPayParams) {
        orderModel = params.orderModel
        dbOrderModel = params.dbOrderModel
        deskInfoModel = params.deskInfoModel
        gotoPayCode = params.gotoPayCode
        activity = params.activity
        orderRemarks = params.orderRemarks
        queryVipView = params.queryVipView
        memberInfoModel = AppCalcManager.getInstance().memberInfoModel
        bankCardPayDelegate =
            BankCardPayDelegate(
                params.activity,
                object : BankCardPayDelegate.BankCardCallBack {
                    override fun termKeySuccessCallBack() {
                        // Nothing is paid when there is no order yet.
                        orderModel?.let {
                            getBankCardPayDelegate()?.goPayByBankCard(it, orderDisCalcRspData)
                        }
                    }

                    // Requires orderModel to be non-null. The listener is set before startQuery so
                    // that no query result arrives without it.
                    override fun paySuccess() {
                        PayQueryManager.getInstance().setModel(orderModel, activity, null)
                        Log.d(
                            TAG,
                            "orderModel!!.secondOrderNo  : " + orderModel!!.secondOrderNo
                        )
                        PayQueryManager.getInstance().secondOrderNo =
                            orderModel!!.secondOrderNo
                        PayQueryManager.getInstance()
                            .setOnPayQueryListener(PaySuccessQueryListener(this@OrderPayView))
                        PayQueryManager.getInstance().startQuery()
                    }
                })
        DeskStateManager.getInstance().setListenerDeskInfo(deskInfoModel)
        // Needs params.activity to be non-null, or this throws.
        cashierActionWork = CashierActionWork(activity!!, isHeavy)
        cashierActionWork!!.setOnOrderChangeListener(object : OnOrderChangeListener {
            override fun onOrderChange(newOrderModel: OrderModel) {
                setNewOrderModel(newOrderModel, true)
            }

            override fun onOrderOver(newOrderModel: OrderModel) {
                clearCache()
            }
        })
        // Flagged before the pay types load and the cart is notified.
        AppCalcManager.getInstance().setFirstOrderCalc(true)
        loadPayType()

        if (isHeavy) {
            //重餐饮 扫商品加载 购物车
            AppCalcManager.getInstance().loadOrderInfo(orderModel, payTypeHashMap)
            ShopCartManager.getInstance().notifyChange()
        } else ShopCartManager.getInstance().notifyChange()


        setMemberInfoModel(memberInfoModel, true)
        isLoading = false

        //加载桌台机务限制
        setMechanicModel(DeskActionWorkManager.getInstance().mechanicModel)

        // Called last, because it looks up "scte" in payTypeHashMap, which loadPayType fills.
        scanPayCodeGoPay()
    }

    //直接扫描付款码支付
    fun scanPayCodeGoPay() {
        // Acts only on a non-empty code and only when isHeavy is false.
        if (!TextUtils.isEmpty(
                gotoPayCode
            ) && !isHeavy
        ) {
            //扫码 进入 当面付 扫用户付款码付款
            PayQueryManager.getInstance().prePayScanCode = gotoPayCode
            XLog.i("   轻餐商品加购界面 扫付款码付款！")
            // Posted on the view with a 500 ms delay, so it runs on the main thread and needs
            // binding to be non-null when it fires.
            binding!!.payExtCb.postDelayed(Runnable {
                if (payTypeHashMap.containsKey("scte")) {
                    val payTypeModel =
                        payTypeHashMap.get("scte")
                    swithConfirmOrder(payTypeModel!!)
                } else {
                    // Without a "scte" pay type, the stored code stays set and only a toast is
                    // shown.
                    AppInfoUtils.toast(I18nUtils.getString(R.string.gai_zhang_hao_dbu_zhi_chi_sao_ma_fu_kuan_e_i))
                }
            }, 500)
        }
    }

    private fun updatePayAmtUI() {
        XLog.i(" ====== updatePayAmtUI====   ")
        orderDisCalcRspData = AppCalcManager.getInstance().orderDisCalcRspData
        // Without a calculation result the method returns, and every field keeps its previous
        // value.
        if (orderDisCalcRspData == null) return

        // Reset on every refresh, so it never carries over from an earlier calculation.
        isIgnoreCouponZero = false

        binding!!.orderAmtTv.setValue(StringHelp.formatSymbolMoneyFen(orderDisCalcRspData!!.orderTotalAmt))
        binding!!.cashierDiscountTv.setValue(
            StringHelp.formatDoubleCount(orderDisCalcRspData!!.wholeOrderDisData!!.discount) + "%"
        )
        //整单优惠
        val wholeOrderDisAmt: Long = orderDisCalcRspData!!.wholeOrderDisData!!.wholeOrderDisAmt
        // The prefix comes from getDisAmtPre and the figure from abs, so the formatted amount
        // never carries its own minus sign.
        binding!!.orderDisAmtTv.setValue(
            StringHelp.getDisAmtPre(wholeOrderDisAmt) + StringHelp.formatSymbolMoneyFen(
                abs(wholeOrderDisAmt.toDouble())
            )
        )
        needPayAmt = orderDisCalcRspData!!.needPayAmt
        binding!!.befourPayAmtTv.setValue(StringHelp.formatSymbolMoneyFen(needPayAmt))

        //税费
        val taxFeeList: List<TaxInfo>? = orderDisCalcRspData!!.taxList
        if (taxFeeList != null && !taxFeeList.isEmpty()) {
            val taxFeeAdapter = TaxFeeAdapter(taxFeeList)
            taxFeeAdapter.setOnItemClickListener { item -> //弹出详情
                taxFeeDetailDialog = DialogUtils.showTaxFeeDetailDialog(item, orderModel)
                // Clearing the reference on dismiss stops a closed dialog from being kept.
                taxFeeDetailDialog?.setOnDismissListener { taxFeeDetailDialog = null }
            }
            //展示税费列表
            binding!!.taxFeeRecycler?.adapter = taxFeeAdapter
        } else {
            //收费无
            binding!!.taxFeeRecycler?.adapter = null
        }
        //合计应付
        binding!!.payAmtTv.setValue(StringHelp.formatSymbolMoneyFen(orderDisCalcRspData!!.shouldPayAmt))

        binding!!.fixAmtTv.setValue(
            StringHelp.formatSymbolMoneyFen(
                orderDisCalcRspData!!.fixedPriceTotalAmt
            )
        )

        //结果是否抹零了
        val builder = SpannableStringBuilder()
        //积分优惠
        val integralDisAmt: Long = orderDisCalcRspData!!.integralDisData!!.integralDisAmt
        // Points discount shows only when positive, and is shown negated: 150 fen is formatted
        // from -150.
        if (integralDisAmt > 0) {
            builder.append(I18nUtils.getString(R.string.ji_fen_you_hui_1))
            StringHelp.hignStr(
                builder,
                StringHelp.formatSymbolMoneyFen(-integralDisAmt),
                R.color.nav_color
            )
        }
        //抹数
        val wipeZeroDisAmt = orderDisCalcRspData!!.wipeZeroDisAmt
        // A negative wipe amount raises the total and is shown with "+". For example -30 shows "+"
        // and 0.30, and 20 shows "-" and 0.20. The tab separator is added only if the points line
        // was appended first.
        if (wipeZeroDisAmt != 0L) {
            if (builder.length > 0) builder.append("\t\t\t")
            builder.append(I18nUtils.getString(R.string.mo_ling_jin_e_1))
            StringHelp.hignStr(
                builder,
                (if (wipeZeroDisAmt < 0) "+" else "-") + StringHelp.formatSymbolMoneyFen(
                    abs(
                        wipeZeroDisAmt
                            .toDouble()
                    )
                ),
                R.color.nav_color
            )
        }
        // The total's right action shows as selected exactly when an amount was wiped.
        binding!!.payAmtTv.rightActionSelected(wipeZeroDisAmt != 0L)

        //零头优惠
        if (builder.length > 0) {
            binding!!.zeroPointTv.setValue(builder)
            binding!!.zeroPointTv.setVisibility(VISIBLE)
        } else binding!!.zeroPointTv.visibility = GONE


        //桌台通知更新金额
        if (deskInfoModel != null) {
            // The desk's waiting amount uses orderPayAmt, not the shouldPayAmt shown as the total
            // above.
            val deskStateModel =
                DeskStateManager.getInstance().getDeskStateModel(deskInfoModel!!.termId)
            deskStateModel.waitPayAmt = orderDisCalcRspData!!.orderPayAmt
        }

        // These run only after all amounts above are set, and cacheData stores the result of this
        // refresh.
        updateGroupList(orderDisCalcRspData!!.groupPayDisData)
        updateOrderPayList()
        updateSubmitBtn()
        cacheData()
        debugOrderNo()
    }


    /**
     * 团券参数跟传递
     */
    internal class ShowGroupVerityDialogListener
    /**
     * @param payTypeModel 团券付
     */(
        private val payTypeModel: PayTypeModel,
        private val orderPayView: OrderPayView
    ) : PayCouponDialog.OnGroupCouponListener {
        // Cancelling needs no cleanup, so this is left empty.
        override fun cancelVerity(dialog: PayCouponDialog) {
        }

        override fun onePayVerity(
            dialog: PayCouponDialog,
            listModel: PayCouponListModel?
        ) { //一并消费
            // Passes null dialogs, so on success consumeOneCouponNotify has nothing to dismiss.
            orderPayView.lightOneCouponVerity(payTypeModel, null, null, listModel)
        }

        override fun saveData(
            dialog: PayCouponDialog?,
            onePayDialog: OrderOnePayInfoDialog?,
            listModel: PayCouponListModel?
        ) {
            orderPayView.lightOneCouponVerity(payTypeModel, dialog, onePayDialog, listModel)
        }
    }

    internal class ConsumeOneCouponCallBack(
        private val orderPayView: OrderPayView,
        private val queryDialog: PayCouponDialog?,
        private val onePayDialog: OrderOnePayInfoDialog?,
        private val payTypeModel: PayTypeModel
    ) : OnDataListener<Any?> {
        override fun callBack(status: HttpStatus<Any?>) {
            // This runs only after the coupons were consumed, so a failed list refresh is logged
            // here and then reported by consumeOneCouponNotify, which toasts the error and leaves
            // both dialogs open.
            if (!status.success) {
                XLog.i("更新列表状态 失败 ...  " + status.msg)
            }
            orderPayView.consumeOneCouponNotify(status, queryDialog, onePayDialog)
        }
    }
}
