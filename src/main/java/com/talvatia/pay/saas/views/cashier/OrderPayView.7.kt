package com.talvatia.pay.saas.views.cashier

import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elvishew.xlog.XLog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.calc.AppCalcUtils
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ViewCashierOrderDisInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.SelectMechanicListDialog
import com.talvatia.pay.saas.jarmodel.DBOrderModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.OrderPayModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.manager.PayQueryManager
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.MechanicModel
import com.talvatia.pay.saas.model.OrderAccountModel
import com.talvatia.pay.saas.params.OrderGoPayParams
import com.talvatia.pay.saas.params.OrderParams
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils.toast
import com.talvatia.pay.saas.utils.BankCardPayDelegate
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils.getString
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData

// Members of this class declared elsewhere that this code uses:
// private fun getMUserModel(): UserModel
// fun displayMoreDisCountView(isShow: Boolean)
// private fun isPrintInvoice(): Boolean
// private fun onOrderPayOrder()
// private fun refreshMemberUI()
// private fun updateGroupList(couponDisData: GroupPayDisData?)
// private fun updatePayList()
// private fun selectInputData(b: Boolean, callback: Callback<Any>)
// fun isNotInput(): Boolean
// private fun onDiscountAmt(v: View)
// fun queryMember()
// private fun showMemberDialog(isQuery: Boolean)
// fun setMechanicModel(mechanicModel: MechanicModel?)
class OrderPayView : ConstraintLayout,
    View.OnClickListener, NfcReadCallBack, Handler.Callback {
    private var orderModel: OrderModel? = null// 订单数据

    private val COMPLETE_ORDER_TXT: String
    private val QING_TAI: String

    var binding: ViewCashierOrderDisInfoBinding
    private val MSG_VIEW_SHOW: Int
    private val MSG_UPDATE_AMT: Int
    private var mHandler: Handler
    private var payTypeList: MutableList<PayTypeModel> = mutableListOf()
    private var payTypeHashMap = mutableMapOf<String, PayTypeModel>()

    private var orderChange = false
    private var mealCode = ""
    private var isLoading = false// 数据加载中
    private var isHeavy = false// 是否重单
    private var isIgnoreCouponZero  // 是否忽略补贴为0的提示
            : Boolean = false
    private var isIgnoreInput  // 是否忽略未选择的提示
            : Boolean = false
    private var memberInfoModel: MemberInfoModel? = null
    private var orderDisCalcRspData: OrderDisCalcRspData? = null // 订单数据详细

    private var dbOrderModel: DBOrderModel? = null
    private var selectAccountModel: OrderAccountModel? = null// 选中的记账账号

    private var selectMechanicModel: MechanicModel? = null// 选中的美容师

    private var activity: BaseActivity? = null
    private var cashierActionWork: CashierActionWork? = null
    private var bankCardPayDelegate: BankCardPayDelegate? = null
    private var deskInfoModel: DeskInfoModel? = null// 餐桌数据

    /**
     * 清空收银台信息
     */
    fun clearCache() {

        XLog.d("清空收银台信息 deskInfoModel=" + deskInfoModel + " orderModel=" + orderModel)
        mHandler.removeMessages(MSG_VIEW_SHOW)
        mHandler.removeMessages(MSG_UPDATE_AMT)
        // A null token removes every pending message and runnable on this handler, so no queued
        // view or amount update runs against the cleared state below.
        mHandler.removeCallbacksAndMessages(null)
        ShopCartManager.getInstance().clearLightOrderModel()
        mealCode = ""
        selectMechanicModel = null
        dbOrderModel = null
        isIgnoreInput = false
        isIgnoreCouponZero = false
        payTypeHashMap.clear()
        payTypeList.clear()
        selectAccountModel = null
        orderModel = null
        deskInfoModel = null
        memberInfoModel = null
        binding.discountItemLayout.allStateHide()
        AppCalcManager.getInstance().clearAllDiscount()
        // This runs last so that updatePayList inside it sees the already emptied payTypeList and
        // payTypeHashMap.
        resetPayAmt()
    }


    private fun queryOrderPayList(orderPayModel: OrderPayModel) {
        // Without a current order nothing is queried.
        orderModel ?: return
        DataManager.getInstance()
            .getOrderPayList(true, orderModel, null, object : OnDataListener<Any?> {
                override fun callBack(status: HttpStatus<Any?>) {
                    // Responses that arrive after the cashier view is hidden are dropped, so a
                    // late reply cannot repaint a list that clearCache may already have emptied.
                    if (visibility != View.VISIBLE) return
                    if (!status.success) {
                        toast(status.msg)
                        return
                    }
                    // Only the first pay record whose paySsn matches the payment just made is
                    // expanded.
                    for (model in orderModel!!.payRecordList) {
                        if (orderPayModel.paySsn == model.paySsn) {
                            model.showList = true
                            break
                        }
                    }
                    updatePayList()
                }
            })
    }

    private fun resetPayAmt() {
        binding.zeroPointTv.visibility = View.GONE
        binding.memberDisAmtInfo1Tv.visibility = View.GONE
        binding.memberDisAmtInfo2Tv.visibility = View.GONE
        binding.cashierDiscountTv.setValue("")
        binding.orderDisAmtTv.setValue("")
        binding.memberDisAmtTv.setValue("")
        binding.befourPayAmtTv.setValue("")
        binding.payAmtTv.setValue("")
        binding.fixAmtTv.setValue("")
        updateGroupList(null)
        updatePayList()
    }

    /**
     * 跳转进入支付方式
     */
    private fun orderGoPay(payTypeModel: PayTypeModel, partPayAmt: Long, orderParams: OrderParams) {
        if (orderModel == null) return
        cashierActionWork?.checkSecondOrderNo(orderModel, partPayAmt, "OrderPayView saasGoPay")
        // The account id is reset to empty first, so an account chosen for an earlier payment is
        // not carried over when none is selected now. An id of 12 is stored as "12".
        orderModel!!.setAccountId("")
        if (selectAccountModel != null) {
            orderModel!!.setAccountId(selectAccountModel!!.getId().toString() + "")
        }

        val params = OrderGoPayParams(orderModel!!, memberInfoModel, partPayAmt)
        // The amount passed for this payment is capped at the order's currently calculated payable
        // amount.
        params.maxPayAmt = orderDisCalcRspData!!.orderPayAmt
        params.dismissDialog = false
        params.isPos = payTypeModel.isPosPay
        if (payTypeModel.isBalance) {
            cashierActionWork?.orderPayWithMember(params, object : OnDataListener<Any> {
                override fun callBack(status: HttpStatus<Any>) {
                    if (!status.success) return
                    // Balance payment changes the member's balance, so the member view is
                    // refreshed only after success.
                    refreshMemberUI()
                }
            })
        } else {
            if (payTypeModel.isBankCardPay) {
                bankCardPayDelegate?.fzgMerchantId
                return
            }

            if (payTypeModel.isScanPay) {
                params.notQueryMember = false
                cashierActionWork?.orderPayWithScan(orderParams, params)
            } else if (payTypeModel.isCreditPay) {
                //跳转赊账支付
                cashierActionWork?.orderPayWithCredit(params)
            } else {
                params.payType = payTypeModel.getPayId()
                cashierActionWork?.orderPayWithPayType(params, object : OnDataListener<Any> {
                    override fun callBack(status: HttpStatus<Any>) {
                        if (!status.success) return
                        updatePayList()
                    }
                })
            }
        }

    }


    private fun updateSubmitBtn() {
        var btnText = COMPLETE_ORDER_TXT
        // For a heavy order in a store without automatic desk clearing, completing the order is
        // labelled as clearing the table.
        if (isHeavy && !mUserModel.isAutoClearDesk) btnText = QING_TAI
        // With pay-extra checked, a positive remainder shows a disabled pay button with the amount
        // still due. Zero or a negative amount shows the done button instead.
        if (binding.payExtCb.isChecked()) {// 选择付一笔
            if (orderDisCalcRspData!!.orderPayAmt > 0) {

                binding.payBtn.setText(
                    getString(
                        R.string.dai_zhi_fu_yis,
                        StringHelp.formatSymbolMoneyFen(orderDisCalcRspData!!.orderPayAmt)
                    )
                )
                binding.payBtn.setEnabled(false)
                binding.payBtn.visibility = View.VISIBLE
                binding.doneOrderBtn.visibility = View.GONE
            } else {
                binding.payBtn.visibility = View.GONE
                binding.doneOrderBtn.visibility = View.VISIBLE

                // A negative payable amount means change is due. It is shown as a positive figure:
                // -500 fen is formatted from 500.
                if (orderDisCalcRspData!!.orderPayAmt < 0) {
                    binding.doneOrderBtn.setText(
                        getString(
                            R.string.zhao_ling_yisers,
                            StringHelp.formatSymbolMoneyFen(Math.abs(orderDisCalcRspData!!.orderPayAmt.toDouble())),
                            btnText
                        )
                    )

                } else {
                    binding.doneOrderBtn.setText(btnText)
                }
                checkBtnEnable(binding.doneOrderBtn)

            }
        } else {
            binding.payBtn.setEnabled(true)
            binding.payBtn.setText(getString(R.string.jie_ttzhang))
            binding.payBtn.visibility = View.VISIBLE
            binding.doneOrderBtn.visibility = View.GONE
            checkBtnEnable(binding.payBtn)
        }
    }

    /**
     * 判断是重单轻单
     */
    private fun checkBtnEnable(btn: TextView) {
        // A heavy order can be completed only once an order exists. A light order can be completed
        // only when the cart holds new products.
        if (isHeavy) {
            btn.setEnabled(orderModel != null)
        } else {
            btn.setEnabled(ShopCartManager.getInstance().hasNewProduct())
        }
    }

    /**
     * 校验支付权限
     */
    private fun hasPayPermission(): Boolean {
        if (orderModel != null && orderModel!!.isHeavyOrder()) {
            // The permission is required only for heavy orders. Phone POS projects check a numeric
            // code, other projects a string code.
            if (!AppPermissionHelps.actionCheckPermission(if (LMAppConfig.isPhonePosProject()) 700403061100L else "501117")) {
                toast(getString(R.string.nin_de_zhang_hao_mei_you_zhi_fu_quan_xian_i))
                return false
            }
        }
        return true
    }

    override fun onClick(v: View) {
        // Taps within 500 ms of the previous one are ignored.
        if (ClickUtils.isFastDoubleClick(500)) return
        if (isLoading) {
            toast(getString(R.string.shu_ju_jia_zai_zhong_dqing_shao_hou_zai_shi_i))
            return
        }
        if (v.id == R.id.selectDgyBtn

            || v.id == R.id.dgyTv
        ) {// 美容师
            displayMoreDisCountView(false)
            DialogUtils.selectMechanicDialog(activity,
                null,
                object : SelectMechanicListDialog.OnSelectMechanicListener {
                    override fun onSelectMechanic(model: MechanicModel?) {
                        setMechanicModel(model)
                    }
                })

        } else if (v.id == R.id.payBtn) {// 结账

            if (!hasPayPermission()) return
            // The pre-scanned code is cleared on every pay and complete path, so none is carried
            // into this attempt.
            PayQueryManager.getInstance().prePayScanCode = null
            onOrderPayOrder()


        } else if (v.id == R.id.doneOrderBtn) {// 完成订单
            // The clear-table permission is checked only when the button shows QING_TAI.
            // updateSubmitBtn sets that text for a heavy order when the desk is not auto-cleared,
            // so this check follows the label that was actually displayed.
            if (orderModel != null && orderModel!!.isHeavyOrder()) {
                val doneOrderBtn = findViewById<TextView>(R.id.doneOrderBtn)
                val currentBtnText = doneOrderBtn?.text?.toString()
                if (QING_TAI == currentBtnText) {
                    if (!AppPermissionHelps.actionCheckPermission(if (LMAppConfig.isPhonePosProject()) 700403060600L else "501130")) {
                        toast(getString(R.string.nin_de_zhang_hao_mei_you_shou_dong_qing_tai_quan_xian_i))
                        return
                    }
                }
            }
            onClickOrderDone()
        } else if (v.id == R.id.fapiaoHintTv || v.id == R.id.fapiaoHint1Tv) {
            // 跳转发票管理页面
            val url = StringBuilder()
            url.append(LMAppConfig.getH5URL())
                .append("invoicesManagement?back=true&shortcut=true&ENV=")
            // Data type 2 adds "test" and type 1 adds "uat". Any other type leaves ENV empty.
            if (LMAppConfig.getUrlDataType() == 2) {
                url.append("test")
            } else if (LMAppConfig.getUrlDataType() == 1) {
                url.append("uat")
            }
            WebViewFuncActivity.toThere(activity!!, url.toString(), "")
        } else if (v.id == R.id.vipInfoView || v.id == R.id.memberDisAmtInfoLl) {

            if (memberInfoModel == null) {
                queryMember()// 点击查询
            } else {
                showMemberDialog(false)
            }
        } else if (v.id == R.id.befourPayAmtTv
            || v.id == R.id.orderDisAmtTv
            || v.id == R.id.fixAmtTv||v.id == R.id.cashierDiscountTv
            || v.id == R.id.discountBtn) {
            // Discount editing is blocked while the amount is flagged as out of range.
            if (AppCalcManager.getInstance().isAmtOut) return
            displayMoreDisCountView(false)
            ActivityManager.getInstance().verifyMenuAction(VerifyAction.DISCOUNT) { success, action, model ->
                if (!success) return@verifyMenuAction
                onDiscountAmt(v)
            }

        }
    }


    /**
     * 完成订单按钮点击
     */
    private fun onClickOrderDone() {
        XLog.d("点击完成订单" + " orderModel=" + orderModel)
        PayQueryManager.getInstance().prePayScanCode = null
        if (!hasPayPermission()) return
        // The flag is set only after the user confirms the alert, and is reset only in clearCache.
        // The programmatic click re-enters onClick, so the loading check runs again and this alert
        // is skipped on the second pass.
        if (!isIgnoreCouponZero && AppCalcUtils.isCouponZero(orderDisCalcRspData)) {
            DialogUtils.showCouponZeroAlert(activity) { dialog, which ->
                dialog.dismiss()
                isIgnoreCouponZero = true
                binding.doneOrderBtn.callOnClick()
            }
            return
        }
        if (isHeavy) { // 重单 直接完成
            onWorkOrderDone(true)
        } else { // 轻单：无需选择输入数据时直接完成，否则先选择输入数据
            // A light order that needs input goes through selection first, then completes with
            // alertChange false.
            if (isNotInput()) {
                onWorkOrderDone(true)
            } else {
                selectInputData(
                    false
                ) { aBoolean: Boolean, s: String?, o: Any? -> onWorkOrderDone(false) }
            }
        }
    }


    /**
     * 完成订单
     */
    private fun doneOrder(isManualClick: Boolean) {
        PayQueryManager.getInstance().prePayScanCode = null
        XLog.d("点击完成订单" + " orderModel=" + orderModel + "  isManualClick " + isManualClick)
        // Only a manual completion is interrupted by the zero-subsidy alert. Automatic completion
        // goes straight on.
        if (isManualClick && !isIgnoreCouponZero && AppCalcUtils.isCouponZero(orderDisCalcRspData)) {
            DialogUtils.showCouponZeroAlert(activity) { dialog, which ->
                dialog.dismiss()
                isIgnoreCouponZero = true
                binding.doneOrderBtn.callOnClick()
            }
            return
        }
        if (isHeavy) { // 重单 直接完成
            onWorkOrderDone(true)
        } else { // 轻单：无需选择输入数据时直接完成，否则先选择输入数据
            if (isNotInput()) {
                onWorkOrderDone(true)
            } else {
                selectInputData(
                    false
                ) { aBoolean: Boolean, s: String?, o: Any? -> onWorkOrderDone(false) }
            }
        }
    }


    private fun onWorkOrderDone(alertChange: Boolean, alertDone: Boolean = true) {
        // orderChange is copied onto the model before saveCheckInfo, so the saved check info
        // reflects whether the order was modified.
        orderModel?.orderChange = orderChange
        cashierActionWork?.saveCheckInfo(orderModel, isPrintInvoice(), true)

        cashierActionWork?.alertMulitOrderDone(
            activity!!,
            orderModel,
            memberInfoModel,
            orderDisCalcRspData!!.orderPayAmt,
            alertChange, alertDone
        )
    }
}
