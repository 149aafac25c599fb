package com.talvatia.pay.saas.views.cashier

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.NewPayTypeAdapter
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.calc.AppCalcUtils
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ViewCashierOrderDisInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.OrderCreditDialog
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.OrderAccountModel
import com.talvatia.pay.saas.template.PrintTemplateManager
import com.talvatia.pay.saas.template.TemplateTicketOrder
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.OrderUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData

class OrderPayView : ConstraintLayout, View.OnClickListener, NfcReadCallBack,
        Handler.Callback {
    /**支付方式*/
    private var payTypeList: MutableList<PayTypeModel> = mutableListOf()
    private var payTypeHashMap: MutableMap<String, PayTypeModel> = mutableMapOf()
    var orderModel: OrderModel? = null
    private var activity: BaseActivity? = null
    private var isLoading: Boolean = false
    private var isHeavy: Boolean = false
    private lateinit var binding: ViewCashierOrderDisInfoBinding
    private var payTypeAdapter: NewPayTypeAdapter? = null
    var partPayAmt = 0L
    private var isMemberPayVerity = false
    private var mPrintPreTicket = false
    private var deskInfoModel: DeskInfoModel? = null
    private var isIgnoreCouponZero = false
    private var lastMemberVerityTime = 0L
    private var memberInfoModel: MemberInfoModel? = null
    private var orderDisCalcRspData: OrderDisCalcRspData? = null
    private var queryVipView: View? = null
    private var selectAccountModel: OrderAccountModel? = null
    private var selectPayTypeModel: PayTypeModel? = null
    private val TAG: String

    private fun checkBankCardPayType(notifyUI: Boolean) {
        XLog.i(" $TAG checkBankCardPayType  银行卡 ${CustomApplicaiton.isPosDevice}")
        // Bank card handling applies only on POS devices.
        if (!CustomApplicaiton.isPosDevice) {
            return
        }
        val bankCardPayType = payTypeHashMap["BRUSHCARD"]
        // Split payment hides bank card. Clearing it brings the card entry back.
        if (binding.payExtCb.isChecked) {
            XLog.i(" $TAG   checkBankCardPayType 隐藏 银行卡 ")
            if (bankCardPayType != null) {
                payTypeList.remove(bankCardPayType)
                // payTypeList and payTypeHashMap must stay in sync, so the card entry is removed
                // from both.
                payTypeHashMap.remove("BRUSHCARD")
            }
        } else {
            XLog.i(" $TAG   checkBankCardPayType 显示 银行卡 ")
            if (bankCardPayType == null) {
                val cardPay = DataManager.getInstance().cardPay
                // Card pay goes in as the third entry when there are at least two pay types,
                // otherwise as the second.
                if (payTypeList.size >= 2) {
                    payTypeList.add(2, cardPay)
                } else {
                    payTypeList.add(1, cardPay)
                }
                payTypeHashMap[cardPay.payId] = cardPay
            }
        }
        // The list has just changed, so the old selection is dropped and the default pay type is
        // picked again.
        resetPayTypeSelected(true, true)
    }

    /**
     * 处理发票显示逻辑
     */
    private fun handlePrintInvoiceShow() {
        // Invoice controls are hidden outside the phone POS project and for OEM KM and Qsb apps.
        if (!LMAppConfig.isPhonePosProject() || LMAppConfig.isOEMKMApp() || LMAppConfig.isQsbApp()) {
            binding.printInvoiceCb.visibility = View.GONE
            binding.fapiaoHint1Tv.visibility = View.GONE
            binding.fapiaoHintTv.visibility = View.GONE
            return
        }
        if (getMUserModel().isSupportInvoice) { //门店支持开发票
            XLog.i("  收银台 发票 门店开通发票了  ")
            binding.printInvoiceCb.isEnabled = true
            binding.fapiaoHint1Tv.visibility = View.GONE
            binding.fapiaoHintTv.visibility = View.GONE
            val template = PrintTemplateManager.getTemplast()
                    .getTemplate("07") as TemplateTicketOrder
            // The invoice box is shown and pre-checked only when template "07" shows billQRCode.
            if (template.isShow("billQRCode")) {
                XLog.i("  收银台 发票 门店开通发票了  小票模版勾选了开发票")
                binding.printInvoiceCb.visibility = View.VISIBLE
                binding.printInvoiceCb.isChecked = true
            } else {
                XLog.i("  收银台 发票 门店开通发票了  小票模版没有选开发票")
                binding.printInvoiceCb.visibility = View.GONE
            }
        } else {
            binding.printInvoiceCb.isEnabled = false
            binding.fapiaoHint1Tv.visibility = View.VISIBLE
            binding.fapiaoHintTv.visibility = View.VISIBLE
            // fapiaoHint1Tv takes fapiaoHintTv's paint flags plus underline.
            binding.fapiaoHint1Tv.paintFlags = binding.fapiaoHintTv.paintFlags
                    .or(Paint.UNDERLINE_TEXT_FLAG)
            binding.fapiaoHint1Tv.setOnClickListener(this)
            binding.fapiaoHintTv.setOnClickListener(this)
        }
    }

    /**
     * @param updateUI 是否notifyDataSetChanged
     * @param useDefaultPayType 恢复到默认支付方式
     */
    private fun resetPayTypeSelected(updateUI: Boolean, useDefaultPayType: Boolean) {
        selectPayTypeModel?.check = false
        selectPayTypeModel = null
        // A pay type stays checked only while it belongs to the group pay already in the
        // calculation.
        payTypeList.forEach { model ->
            model.check = AppCalcManager.getInstance().hasGroupPayType(model.payId)
        }
        if (useDefaultPayType) defaultPayType()
        // The adapter must already be set before this is called with updateUI true.
        if (updateUI) payTypeAdapter!!.setDataList(payTypeList)
    }

    private fun showCreditPay(payTypeModel: PayTypeModel) {
        val dialog = OrderCreditDialog(AppUtils.unwrap(context) as Context)
        // The wait amount is set only when discount data exists.
        orderDisCalcRspData?.let { dialog.setWaitPayAmt(it.orderPayAmt) }
        dialog.setOnConfirmListener { accountModel ->
            selectAccountModel = accountModel
            selectPayTypeModel = payTypeModel
            onOrderPayOrder()
        }
        dialog.show()
    }

    /**
     * 打印预览小票
     */
    fun printPreTicket() {
        if (orderDisCalcRspData == null) return
        // With split payment checked, the preview uses the whole outstanding amount as the part
        // amount. Otherwise the part amount is 0.
        partPayAmt = if (binding.payExtCb.isChecked) orderDisCalcRspData!!.orderPayAmt else 0
        // The preview prefers SCAN and falls back to the first listed pay type.
        selectPayTypeModel = payTypeHashMap["SCAN"]
        if (payTypeList.isNotEmpty() && selectPayTypeModel == null) {
            selectPayTypeModel = payTypeList[0]
            selectPayTypeModel?.check = true
            payTypeAdapter?.notifyDataSetChanged()
        }
        onOrderPayOrder(true)
    }

    private fun onOrderPayOrder(printPreTicket: Boolean = false) {
        if (orderDisCalcRspData == null) return
        updateCheckExtState()
        mPrintPreTicket = printPreTicket
        //需支付金额为0时，自动选择优惠支付方式或现金
        if (!binding.payExtCb.isChecked && orderDisCalcRspData!!.orderPayAmt <= 0) {
            if (orderDisCalcRspData!!.groupPayDisData.groupDisAmt > 0) {
                selectPayTypeModel = payTypeHashMap[orderDisCalcRspData!!.groupPayDisData.groupPayDisList[0].groupPayType]
            } else {
                selectPayTypeModel = DataManager.getInstance().cashPay
            }
        }
        if (selectPayTypeModel != null) {
            // Balance payment returns here. Confirmation continues from showBalanceVerity,
            // possibly later from the verify dialog.
            if (selectPayTypeModel!!.isBalance) {
                showBalanceVerity(selectPayTypeModel!!)
                return
            }
            swithConfirmOrder(selectPayTypeModel!!)
        } else AppInfoUtils.toast(R.string.payview_please_select_paytype)
    }

    private fun showBalanceVerity(model: PayTypeModel): Boolean {
        if (memberInfoModel == null) {
            resetPayTypeSelected(true, false)
            AppInfoUtils.toast(
                I18nUtils.getString(R.string.hui_yuan_xin_xi_bu_cun_zai))
            refreshMemberUI()
            return false
        }
        // A balance below 1 is refused before any verification.
        if (memberInfoModel!!.balance < 1) {
            AppInfoUtils.toast(
                I18nUtils.getString(R.string.hui_yuan_yu_e_bu_zu_i))
            return false
        }
        var payAmt = if (binding.payExtCb.isChecked) partPayAmt else orderDisCalcRspData!!.orderPayAmt
        // This member setting is the baseline. The SMS timeout below can only force verification
        // on and never turns it off.
        isMemberPayVerity = memberInfoModel!!.isBalancePayNeedVerify
        if (memberInfoModel!!.isbalancePayNeedSmsCode) {//输入短信验证
            //距上次验证超时后需重新验证
            if (System.currentTimeMillis() - lastMemberVerityTime > 21600L) {
                isMemberPayVerity = true
            }
        }
        if (!isMemberPayVerity) {
            swithConfirmOrder(model)
            return true
        } else {// 需要验证
            // The member is marked as paying before the verify dialog opens.
            memberInfoModel!!.isCustomerbefourPay = true
            DialogUtils.showVipVerifyDialog(
                    activity, memberInfoModel, payAmt,
                    { _, _, _ ->
                        isMemberPayVerity = false
                        lastMemberVerityTime = System.currentTimeMillis()
                        swithConfirmOrder(model)
                    },
                    {
                        // Cancelling clears the selection without restoring a default pay type.
                        resetPayTypeSelected(true, false)
                    }
            )
            // Returning false means confirmation is either pending on the dialog or was cancelled.
            return false
        }

    }

    /**检查是否可以支付*/
    fun isCanPay(payTypeModel: PayTypeModel): Boolean {
        //判断数据是否可以支付 是否加载中
        if (isLoading) {
            AppInfoUtils.toast(
                I18nUtils.getString(R.string.shu_ju_jia_zai_zhong_dqing_shao_hou_zai_shi_i))
            return false
        }
        if (getMUserModel().isDeskBusi) {
            if (orderModel == null) {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.zhuo_tai_ding_dan_you_wu_i))
                return false
            }
        } else {
            if (!ShopCartManager.getInstance().hasNewProduct()) {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.qing_xian_jia_gou_shang_pin_i))
                return false
            }
        }
        //0券码验证
        if (!isIgnoreCouponZero && AppCalcUtils.isCouponZero(orderDisCalcRspData)) {
            DialogUtils.showCouponZeroAlert(activity, { di, i ->
                di.dismiss()
                // The flag is set before rerunning the check, so the zero-coupon alert is not
                // shown again on this view.
                isIgnoreCouponZero = true
                isCanPay(payTypeModel)
            })
            return false
        }
        // When nothing is due, payment is refused if an amount was already paid or a deduction
        // covers it. Otherwise only cash or custom pay may be selected, and other choices fall
        // back to CASH when that type exists.
        if (orderDisCalcRspData!!.orderPayAmt <= 0) {
            //判断是否有已支付金额
            if (orderDisCalcRspData!!.realPayedAmt > 0) {
                AppInfoUtils.toast(
                    I18nUtils.getString(R.string.ding_dan_yi_zu_e_zhi_fu_i))
                return false
            } else {//有抵扣金额
                if (orderDisCalcRspData!!.groupPayDisData.totalFaceAmt > 0) {
                    AppInfoUtils.toast(
                        I18nUtils.getString(R.string.ding_dan_yi_zu_e_zhi_fu_i))
                    return false
                } else {//无抵扣金额
                    resetPayTypeSelected(false, false)
                    if (payTypeModel.isCashOrCustomPay) {
                        selectPayTypeModel = payTypeModel
                        selectPayTypeNotify()
                    } else {
                        AppInfoUtils.toast(
                            I18nUtils.getString(R.string.ding_dan_yi_zu_e_zhi_fu_i))
                        //检查是否有现金支付 ，有则选择 无 不处理
                        payTypeHashMap["CASH"]?.apply {
                            selectPayTypeModel = this
                        }
                        selectPayTypeNotify()
                    }
                }
            }
        }
        return true
    }

    private fun selectPayTypeNotify() {
        selectPayTypeModel?.check = true
        payTypeAdapter!!.notifyDataSetChanged()
    }

    /**
     * 刷新会员数据
     */
    private fun refreshMemberUI() {
        binding.vipInfoView.setData(memberInfoModel, deskInfoModel)
        if (memberInfoModel != null) {
            binding.memberDisAmtInfoLl.visibility = View.VISIBLE
            queryVipView?.visibility = View.GONE
        } else {
            binding.memberDisAmtInfoLl.visibility = View.GONE
            queryVipView?.visibility = View.VISIBLE
        }
    }

    private fun swithConfirmOrder(model: PayTypeModel) {
        // Heavy orders are queried again before confirming. Other orders confirm directly.
        if (orderModel?.isHeavyOrder() == true) {
            queryOrderAndConfirmOrder(model)
        } else {
            orderConfirmOrder(model)
        }
    }

    private fun queryOrderAndConfirmOrder(model: PayTypeModel) {
        ActivityManager.getInstance().showDialog()
        //重量单中，查询一次详情确认数据没变化 ，没有变化再下单
        DataManager.getInstance()
                .getOrderInfoSaveNoCheck(orderModel!!.orderNoStr) { resultMoel ->
                    if (resultMoel.success) {
                        val newOrderModel = resultMoel.obj as OrderModel
                        // If the queried order differs in confirmable data, the view reloads it
                        // and stops, so the user retries against the new data.
                        if (OrderUtils.isOrderConfirmChange(orderModel, newOrderModel)) {
                            ActivityManager.getInstance().dismissDialog()
                            setNewOrderModel(newOrderModel, true)
                            AppInfoUtils.toast(
                                I18nUtils.getString(R.string.ding_dan_yi_geng_xin_dyi_zhong_xin_zai_shi_i))
                            return@getOrderInfoSaveNoCheck
                        }
                        // The order number is taken from the fresh query before it is validated.
                        orderModel?.orderNo = newOrderModel.orderNo
                        //单号无效时提示稍后再试
                        if (orderModel?.isVaildOrderNo == false) {
                            ActivityManager.getInstance().dismissDialog()
                            AppInfoUtils.toast(
                                I18nUtils.getString(R.string.ding_dan_wei_tong_bu_dqing_shao_hou_zai_shi))
                            return@getOrderInfoSaveNoCheck
                        }
                        orderConfirmOrder(model)
                    } else {
                        ActivityManager.getInstance().dismissDialog()
                        //查询单详情失败
                        ActivityManager.getInstance().handleHttpError(resultMoel)
                    }
                }
    }

    fun setNewOrderModel(newOrderModel: OrderModel?, notify: Boolean) {
        val isChange = OrderUtils.isOrderChange(orderModel, newOrderModel)
        XLog.d("$TAG setNewOrderModel=${newOrderModel} notify=${notify} " +
                "isChange=${isChange} " +
                "isConfirmOrder=${newOrderModel?.isConfirmOrder}" +
                " secondOrderNo: ${newOrderModel?.secondOrderNo}")
        // overOrderModel is checked before the change test, so it can end handling even for a
        // changed order.
        if (overOrderModel(newOrderModel)) return
        if (!isChange) return
        orderModel = newOrderModel

        // Only non-heavy orders are pushed into the cart as the light order.
        if (newOrderModel != null && !isHeavy) {
            ShopCartManager.getInstance().setLightOrderModel(orderModel)
        }
        // Calculation is loaded with the current pay-type map before amounts are refreshed.
        AppCalcManager.getInstance().loadOrderInfo(orderModel, payTypeHashMap)
        debugOrderNo()
        setOrderListener()
        // Amounts are recalculated only for orders that are not yet confirmed.
        if (null != orderModel && newOrderModel != null && !newOrderModel.isConfirmOrder) {
            refreshAllCalcAmt()
        }
        updateOrderPayList()
        // This runs after updateOrderPayList, so the bank-card entry and default selection are
        // applied last.
        checkBankCardPayType(true)
        // Heavy-order products are reported only when the caller asks for notification.
        if (notify && isHeavy) {// 重量单需要上报一次购买商品
            ShopCartManager.getInstance().buyHeavyOrderProduct(orderModel)
        }
    }

}
