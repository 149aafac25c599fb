package com.talvatia.pay.saas.views.cashier

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvatia.pay.baselibrary.ui.FyBaseActivity
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ViewCashierOrderDisInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.InputOrderAmtDialog
import com.talvatia.pay.saas.dialog.vip.InputMemberDialog
import com.talvatia.pay.saas.fragment.member.VipOrderCasiherDialog
import com.talvatia.pay.saas.jarmodel.DBOrderModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.manager.TableCacheManager
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.MechanicModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.BankCardPayDelegate
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData

class OrderPayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, NfcReadCallBack, Handler.Callback {
    private var queryVipView: View? = null           //会员查询界面
    private var activity: BaseActivity? = null
    var discountClick: ((Boolean) -> Unit)? = null
    lateinit var mHandler: Handler
    var scanChangeAmt = false //是否是扫码触发的价格变化
    private var orderRemarks: String? = ""
    var gotoPayCode: String? = ""//直接去扫码支付
    var mPrintPreTicket = false //是否是直接打印预结单
    var bankCardPayDelegate: BankCardPayDelegate? = null
    var cashierActionWork: CashierActionWork? = null
    private var dbOrderModel: DBOrderModel? = null
    private var deskInfoModel: DeskInfoModel? = null
    private var memberInfoModel: MemberInfoModel? = null
    private var orderDisCalcRspData: OrderDisCalcRspData? = null
    private var orderModel: OrderModel? = null
    var queryVipDialog: InputMemberDialog? = null
    private lateinit var binding: ViewCashierOrderDisInfoBinding


    /**
     * 优惠面板点击事件
     * @param v View
     */
    private fun onDiscountAmt(v: View) {
        // Only the part of the member-discounted amount outside fixed-price goods can be
        // discounted, e.g. 10000 fen after member discount with 3000 fen of fixed-price goods
        // leaves max = 7000 fen.
        val max = orderDisCalcRspData!!.afterMemberDisAmt - orderDisCalcRspData!!.fixedPriceTotalAmt
        // 除固价商品外已无可优惠金额时直接提示
        if (orderDisCalcRspData!!.fixedPriceTotalAmt > 0 && max == 0L) {
            showFixAmt()
            return
        }
        val orderPayAmt = orderDisCalcRspData!!.afterMemberDisAmt
        when (v.id) {
            R.id.fixAmtTv,
            R.id.cashierDiscountTv, R.id.orderDisAmtTv, R.id.discountBtn -> {
                // Only the discount-rate field opens the dialog in rate mode (1); the other fields
                // open it in amount mode (0).
                val isDiscountPayAmt = R.id.cashierDiscountTv == v.id
                DialogUtil.showInputDiscountAmtDialog(
                    activity!! as FyBaseActivity,
                    if (isDiscountPayAmt) 1L else 0L,
                    orderDisCalcRspData!!.orderOriginalAmt,
                    max,
                    binding.orderDisAmtTv.getValue(),
                    1.0,
                    binding.cashierDiscountTv.getValue(),
                    true
                ) { inputType, _, disAmt, discount ->
                    when {
                        // An amount above the discountable part is rejected and nothing is
                        // recalculated; rate input is not checked here.
                        inputType == 0L && orderDisCalcRspData!!.fixedPriceTotalAmt > 0 && disAmt > (orderDisCalcRspData!!.afterMemberDisAmt
                                - orderDisCalcRspData!!.fixedPriceTotalAmt) -> {
                            showFixAmt()
                            return@showInputDiscountAmtDialog
                        }
                    }
                    updateCashierPayAmt(inputType, disAmt, discount)
                }
            }
            R.id.befourPayAmtTv -> {
                val lastValue: String = binding.befourPayAmtTv.getValue()
                showKeyBoard(2, max, orderPayAmt, lastValue)
            }
            else -> {}
        }
    }


    /**
     * 键盘
     * @param inputType Int 输入键盘类型
     * @param canDiscountAmt Long 可优惠最大金额
     * @param orderPayAmt Long 订单应付金额
     * @param lastValue String 上一笔的值
     */
    private fun showKeyBoard(inputType: Int, canDiscountAmt: Long, orderPayAmt: Long, lastValue: String?) {
        // A lowest-discount limit of 100 or more blocks the keyboard, and so does a negative
        // amount limit; neither opens the dialog.
        if ((SSAppConfig.getCashierDisConfig().isLowestState && SSAppConfig.getCashierDisConfig()
                .lowestDis >= 100)
        ) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_shou_yin_yuan_mei_you_zhe_kou_quan_xian_i))
            return
        }
        if ((SSAppConfig.getCashierDisConfig().isLimitState && SSAppConfig.getCashierDisConfig()
                .limitDis < 0)
        ) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_shou_yin_yuan_mei_you_zhe_kou_jin_e_quan_xian_i))
            return
        }
        InputOrderAmtDialog(inputType, canDiscountAmt, orderPayAmt, lastValue).apply {
            setOnInputOrderAmtListener(object : InputOrderAmtDialog.OnInputOrderAmtListener {
                override fun onOrderAmtChange(inputType: Int, inputAmt: Long) {
                    // Same cap as the discount dialog: an amount that would reach into fixed-price
                    // goods is refused.
                    if (orderDisCalcRspData!!.fixedPriceTotalAmt > 0 && inputAmt > (orderDisCalcRspData!!.afterMemberDisAmt
                            - orderDisCalcRspData!!.fixedPriceTotalAmt)
                    ) {
                        showFixAmt()
                        return
                    }
                    updateCashierPayAmt(inputType.toLong(), inputAmt, 0.0)
                }

                override fun onOrderDiscountChange(inputType: Int, discount: Double) {
                    // Rate input carries no amount, so 0 is passed and the rate path is used.
                    updateCashierPayAmt(inputType.toLong(), 0, discount)
                }
            })
            show(this@OrderPayView.activity as FyBaseActivity?)
        }
    }

    /**
     * 更新收银台金额
     * @param inputType Long 赋值类型
     * @param disAmt Long 优惠金额
     * @param discount Double 折扣
     */
    private fun updateCashierPayAmt(inputType: Long, disAmt: Long, discount: Double) {
        // Type 0 means a discount amount; any other type applies the rate and ignores disAmt.
        if (0L == inputType) {
            AppCalcManager.getInstance().calcOrderDisWithDisAmt(disAmt)
        } else {
            AppCalcManager.getInstance().calcOrderDisWithDiscount(discount)
        }
        // The calculation must run before the amounts and the discount list are redrawn, or they
        // would show the old values.
        updateZeroType(false)
        refreshPayAmt()
        binding.discountItemLayout.reloadData()
    }

    /**
     * 显示固价商品提示
     */
    private fun showFixAmt() {
        // Nothing is shown when there are no fixed-price goods.
        if (orderDisCalcRspData!!.fixedPriceTotalAmt > 0) {
            AppInfoUtils.toast(
                I18nUtils.getString(
                    R.string.gu_jia_shang_pin_bu_can_yu_you_mian_jin_e_yis,
                    StringHelp.formatSymbolMoneyFen(orderDisCalcRspData!!.fixedPriceTotalAmt)
                )
            )
        }
    }

    //退出会员登录
    private fun exitMember() {
        clearMember()
    }

    //清除会员
    private fun clearMember() {
        // Member data in the calculator is reset first, on both the local and the server-confirmed
        // path.
        AppCalcManager.getInstance().resetMemberData()
        if (orderModel != null) {
            // For this order type the exit goes through the server, and local state is cleared
            // only after it succeeds.
            if (orderModel!!.isHeavyOrder) {
                clearMemberWithLoad()
                return
            }
        }
        // The openId is read before setMemberInfoModel(null) drops the member.
        val openId = if (memberInfoModel != null) memberInfoModel!!.openId else null
        if (orderModel != null) {
            TableCacheManager.getInstance().clearMember(openId, orderModel!!.orderNo)
        }
        ShopCartManager.getInstance().clearExitMember()
        DataManager.getInstance().customerExit(false, orderModel, openId, null)
        setMemberInfoModel(null, true)
        checkMemberPayType(true)
    }

    /**
     * 清除会员
     */
    private fun clearMemberWithLoad() {
        // Without a member or an order, nothing is sent and local member state stays as it is.
        if (memberInfoModel == null || orderModel == null) {
            return
        }
        // Captured before the call because the member is cleared inside the callback.
        val openId = memberInfoModel!!.openId
        DataManager.getInstance().customerExit(true, orderModel, openId) { status ->
            if (!status.success) {
                AppInfoUtils.toast(status.msg)
                return@customerExit
            }
            if (orderModel != null) {
                TableCacheManager.getInstance().clearMember(openId, orderModel!!.orderNo)
            }
            ShopCartManager.getInstance().clearExitMember()
            setMemberInfoModel(null, true)
            checkMemberPayType(true)
        }
    }


    /**
     * Card numbers go only to a member query dialog that is currently showing; empty or null
     * numbers are dropped.
     */
    override fun readNFCCardNo(cardNo: String?) {
        if (TextUtils.isEmpty(cardNo)) {
            return
        }
        if (queryVipDialog != null) {
            if (queryVipDialog!!.dialog != null && queryVipDialog!!.dialog!!.isShowing) {
                if (queryVipDialog != null) {
                    queryVipDialog!!.readNFCCardNo(cardNo)
                }
            }
        }
    }

    fun queryMember() {
        // With a member already set, the member dialog opens instead of a new query.
        if (memberInfoModel != null) {
            showMemberDialog(false)
            return
        }
        // 0 is sent as the order number when there is no order.
        val orderNo = orderModel?.orderNo ?: 0L
        AppCalcManager.getInstance().setFirstQueryMember(true)
        AppCalcManager.getInstance().resetMemberData()
        queryVipDialog = DialogUtil.showInputMember(
            activity,
            true,
            orderNo,
            { _ -> queryVipDialog }) { memberInfoModel ->
            AppCalcManager.getInstance().defaultMemberConfig()
            // The config decides between showing the member info first and applying the member
            // discount at once.
            if (SSAppConfig.getLocalConfig().isPayMemberNeedShowInfo) {
                AppCalcManager.getInstance().setMemberInfoModel(memberInfoModel)
                showMemberDialog(true)
            } else {
                firstMemberDisType(memberInfoModel)
            }
        }
    }

    private fun showMemberDialog(isQuery: Boolean) {
        val memberInfoModel = AppCalcManager.getInstance().memberInfoModel
        VipOrderCasiherDialog().apply {
            setMemberInfoModel(isQuery, null, memberInfoModel, this@OrderPayView.orderModel)
            setOnMemberListener(object : VipOrderCasiherDialog.OnMemberListener {
                override fun onMemberDisAmtChange(model: MemberInfoModel?) {
                    // The customer is recorded against the order only for a fresh query, not when
                    // an existing member's dialog is reopened.
                    if (this@OrderPayView.orderModel != null && isQuery) {
                        DataManager.getInstance().customerRecord(this@OrderPayView.orderModel!!.orderNo, model?.openId, null)
                    }
                    this@OrderPayView.setMemberInfoModel(model, true)
                    this@OrderPayView.checkMemberPayType(true)
                }

                override fun exitVip(dialog: VipOrderCasiherDialog?) {
                    exitMember()
                }
            })

        }.show(activity as FyBaseActivity?)
    }

    /**
     * 第一次查询的会员优惠政策
     */
    private fun firstMemberDisType(memberInfoModel: MemberInfoModel?) {
        AppCalcManager.getInstance().memberInfoModel = memberInfoModel
        AppCalcManager.getInstance().queryMemberDis(true, memberInfoModel, orderModel)
        setMemberInfoModel(memberInfoModel, true)
        checkMemberPayType(true)
    }



    //当前选中的服务员
    var selectMechanicModel: MechanicModel? = null

    /**
     * 服务员
     * @param mechanicModel MechanicModel?
     */
    fun setMechanicModel(mechanicModel: MechanicModel?) {
        selectMechanicModel = mechanicModel
        // A waiter with an empty id counts as none: the row is hidden and its text cleared.
        if (mechanicModel != null && mechanicModel.mechanicId.isNotEmpty()) {
            binding.dgyTv.visibility = VISIBLE
            binding.dgyTv.setValue(mechanicModel.userName)
        } else {
            binding.dgyTv.visibility = GONE
            binding.dgyTv.setValue("")
        }
    }



    /**
     * Holds the values used to set up the panel for one order.
     */
    class InitOrderPayParams(var activity: BaseActivity) {
        var orderModel: OrderModel? = null
        var dbOrderModel: DBOrderModel? = null
        var deskInfoModel: DeskInfoModel? = null
        var queryVipView: View? = null           //会员查询界面
        var orderRemarks: String? = ""
        var gotoPayCode: String? = ""

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without an Intent are ignored; the rest go to the bank card delegate when one is
        // set.
        if (null != data) {
            if (bankCardPayDelegate != null) {
                bankCardPayDelegate!!.onActivityResult(orderModel, orderDisCalcRspData, requestCode, resultCode, data)
            }
        }
    }

    private fun debugOrderNo() {

    }

    private fun defaultPayType() {

    }
}
