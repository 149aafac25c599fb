package com.talvatia.pay.saas.views.cashier

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.NewPayTypeAdapter
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.calc.CopyBeanUtils
import com.talvatia.pay.saas.cart.CartHelps
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.databinding.ViewCashierOrderDisInfoBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.InputOrderAmtDialog
import com.talvatia.pay.saas.dialog.TaxFeeDetailDialog
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.manager.AppCouponManager
import com.talvatia.pay.saas.manager.PayQueryManager
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.GroupPayDetail
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData
import com.talvatia.saas.order.client.order.FullOrderDisData
import com.luck.picture.lib.utils.DoubleUtils
import java.util.ArrayList
import java.util.LinkedHashMap

class OrderPayView : ConstraintLayout, View.OnClickListener, NfcReadCallBack,
    Handler.Callback {

    private val TAG: String
    private val MSG_UPDATE_AMT: Int

    internal var orderModel: OrderModel? = null
    private var orderDisCalcRspData: OrderDisCalcRspData? = null
    private var selectPayTypeModel: PayTypeModel? = null

    internal var partPayAmt = 0L
    private var scanChangeAmt = false
    private var memberInfoModel: MemberInfoModel? = null
    private var isMemberChange = false
    private var orderChange = false
    private var isLoading = false
    private var mHandler: Handler? = null
    private lateinit var payTypeList: List<PayTypeModel>
    private var cashierActionWork: CashierActionWork? = null
    private var isHeavy = false
    private var activity: BaseActivity? = null
    private lateinit var binding: ViewCashierOrderDisInfoBinding
    private var payTypeAdapter: NewPayTypeAdapter? = null
    private var taxFeeDetailDialog: TaxFeeDetailDialog? = null

    private fun initView() {
        handlePrintInvoiceShow()
        binding.productCountTv.value = ShopCartManager.getInstance().totalCount.toString()
        binding.cancelBtn.setOnClickListener {
            activity?.finish()
        }
        binding.discountBtn.setOnClickListener(this)
        binding.maskView.setOnClickListener {
            displayMoreDisCountView(false)
        }
        binding.selectDgyBtn.setOnClickListener(this)
        binding.dgyTv.setOnClickListener(this)
        binding.discountItemLayout.setOnDiscountItemListener(object :
            OrderDiscountItemLayout.OnDiscountItemListener {
            override fun onDiscountItemChangeCount(
                model: FullOrderDisData,
                befourNum: Int,
                afterNum: Int
            ) {
                if (!AppCalcManager.getInstance()
                        .isCanAddDiscountModel(orderModel, model, befourNum, afterNum)
                ) {
                    AppInfoUtils.toast(
                        I18nUtils.getString(
                            R.string.zhe_kou_jian_wei_chao_e_di_kou_i
                        )
                    )
                    return
                }
                updateDiscountList(model, afterNum)
            }
        })
        binding.orderDisAmtTv.setOnClickListener(this)
        binding.fixAmtTv.setOnClickListener(this)
        binding.cashierDiscountTv.setOnClickListener(this)
        binding.befourPayAmtTv.setOnClickListener(this)
        binding.payAmtTv.setRightActionClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setRightActionClickListener
            when {
                // The right-hand action toggles wipe-zero: a non-zero wipe-zero discount is
                // removed by clearing its type, otherwise the amount is recalculated with wiping.
                // This throws if no calculation result is held yet.
                orderDisCalcRspData!!.wipeZeroDisAmt != 0L -> {
                    AppCalcManager.getInstance().wipeZeroType = null
                    refreshPayAmt()
                }

                else -> {
                    calcOrderAmt(true)
                }
            }
        }
        binding.payExtCb.setOnClickListener {
            if (isLoading) return@setOnClickListener
            resetPayTypeSelected(true, true)
            updateSubmitBtn()
        }
        binding.payBtn.setOnClickListener(this)
        binding.doneOrderBtn.setOnClickListener(this)
    }

    /**
     * 是否打印发票
     */
    private fun isPrintInvoice(): Boolean {
        // A checkbox that is hidden or disabled counts as not printing, even if it was left
        // checked.
        return binding.printInvoiceCb.isVisible && binding.printInvoiceCb.isEnabled && binding.printInvoiceCb.isChecked
    }

    /**
     * 更新折扣列表
     */
    private fun updateDiscountList(model: FullOrderDisData, afterNum: Int) {
        updateZeroType(false)
        AppCalcManager.getInstance().checkedDiscountModel(orderModel, model, afterNum)
        binding.discountItemLayout.reloadData()
        updatePayAmtUI()
    }

    /**
     * 更新会员折扣
     */
    private fun setMemberInfoModel(model: MemberInfoModel?, notifyAmt: Boolean) {
        memberInfoModel = model
        refreshMemberUI()
        if (notifyAmt) {
            refreshMemberWithCart(memberInfoModel)
        }
    }

    private fun refreshMemberWithCart(memberInfoModel: MemberInfoModel?) {
        AppCalcManager.getInstance().setMemberInfoModel(memberInfoModel)
        if (ShopCartManager.getInstance().hasNewProduct()) {
            ShopCartManager.getInstance().notifyChange()
        }
        refreshOrderAll()
    }

    /**
     * 刷新订单的所有信息
     */
    private fun refreshOrderAll() {
        // `payTypeList` must be assigned before this runs, or the lateinit access throws. An empty
        // list triggers a reload.
        if (payTypeList.isEmpty()) {
            loadPayType()
        }
        updateZeroType(false)
        AppCalcManager.getInstance().orderCalc(memberInfoModel, orderModel, true)
        // The tax detail dialog is only refreshed while it is on screen.
        if (taxFeeDetailDialog != null && taxFeeDetailDialog!!.isShowing) {
            taxFeeDetailDialog?.refreshUI(orderModel)
        }
        XLog.i(TAG + " refreshOrderAll  ==   折扣键位 " + AppCalcManager.getInstance().showDiscountList)
        binding.discountItemLayout.setDataList(AppCalcManager.getInstance().showDiscountList)
        updateMemberDisAmt()
        updatePayAmtUI()
    }

    private fun updateMemberDisAmt() {
        val disData = AppCalcManager.getInstance().orderDisCalcRspData ?: return
        // The total includes member, coupon and times-card discounts. For example, 500 times-card,
        // 300 member and 200 coupon fen give a total of 1000.
        var disAmt =
            disData.memberDisData.memberDisAmt + disData.couponDisData.couponTotalDisAmt
        val disMap = LinkedHashMap<String, String>()
        // Insertion order is times-card, then member, then coupon. Only the first two keys get a
        // row, so with all three present the coupon row is not shown, although its amount stays in
        // the total.
        if (disData.timesCardDisData != null && disData.timesCardDisData.timesCardDisGoodsAmt > 0) {
            disAmt += disData.timesCardDisData.timesCardDisGoodsAmt
            disMap[I18nUtils.getString(R.string.ci_ka_di_kou)] =
                StringHelp.formatSymbolMoneyFen(disData.timesCardDisData.timesCardDisGoodsAmt)
        }
        binding.memberDisAmtTv.value =
            "${StringHelp.getDisAmtPre(disAmt)} ${StringHelp.formatSymbolMoneyFen(Math.abs(disAmt.toDouble()))}"
        if (disData.memberDisData.memberDisAmt > 0) {
            val key = ConstHelps.getMemberDiscountTypeStr(disData.memberDisData.memberDisType)
            disMap[key] = StringHelp.formatSymbolMoneyFen(disData.memberDisData.memberDisAmt)
        }
        if (disData.couponDisData.couponTotalDisAmt > 0) {
            val couponNames = AppCalcManager.getInstance().selectVaildCouponNames
            // The coupon row needs at least one selected coupon name. Without one, the coupon
            // amount still counts toward the total but gets no row.
            if (couponNames != null && couponNames.isNotEmpty()) {
                disMap[I18nUtils.getString(R.string.you_hui_quan_you_hui)] =
                    StringHelp.formatSymbolMoneyFen(disData.couponDisData.couponTotalDisAmt)
            }
        }
        if (disMap.isEmpty()) {
            binding.memberDisAmtInfo1Tv.visibility = View.GONE
            binding.memberDisAmtInfo2Tv.visibility = View.GONE
        } else {
            // Both rows are hidden first, so a row left from an earlier refresh does not stay
            // visible when fewer entries remain.
            binding.memberDisAmtInfo1Tv.visibility = View.GONE
            binding.memberDisAmtInfo2Tv.visibility = View.GONE
            for ((i, k) in disMap.keys.withIndex()) {
                when (i) {
                    0 -> {
                        binding.memberDisAmtInfo1Tv.setText(k)
                        binding.memberDisAmtInfo1Tv.value = disMap[k]
                        binding.memberDisAmtInfo1Tv.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.memberDisAmtInfo2Tv.setText(k)
                        binding.memberDisAmtInfo2Tv.value = disMap[k]
                        binding.memberDisAmtInfo2Tv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 更新购物车
     */
    private fun updateShopCart() {
        orderChange = true
        // Only non-heavy orders are flagged for a first-time calculation.
        if (!this.isHeavy) {
            AppCalcManager.getInstance().isFirstOrderCalc = true
        }
        // A pending member change replaces the queued amount update with a full refresh, so the
        // queued message is dropped first.
        if (isMemberChange) {
            isMemberChange = false
            mHandler?.removeMessages(MSG_UPDATE_AMT)
            refreshOrderAll()
        } else {
            refreshAllCalcAmt()
        }
    }

    private fun selectGroupSync(
        payTypeModel: PayTypeModel?,
        shouldDelGroupPayModel: List<GroupPayDetail>? = null
    ) {
        // Heavy orders apply the selection locally first, then sync group coupons through the
        // service behind a loading dialog. On success the returned order replaces the current one.
        if (orderModel != null && orderModel!!.isHeavyOrder) {
            groupPayDialogDone(payTypeModel, true)
            ActivityManager.getInstance().showDialog()
            AppCouponManager.getInstance()
                .groupCouponSync(
                    CartHelps.packageGroupSync(
                        orderModel,
                        orderDisCalcRspData!!.groupPayDisData,
                        shouldDelGroupPayModel
                    )
                ) {
                    ActivityManager.getInstance().dismissDialog()
                    if (!it.success) {
                        AppInfoUtils.toast(it.msg)
                    } else {
                        setNewOrderModel(it.obj as OrderModel, true)
                    }
                }
        } else {
            if (payTypeModel == null) {
                groupPayDialogDone(payTypeModel, true)
                ActivityManager.getInstance().dismissDialog()
            } else {
                val result: PayTypeModel = CopyBeanUtils.copyPayType(payTypeModel)
                // The result gets its own discount list, so changes to it do not alter the list
                // held by `payTypeModel`.
                result.selectDiscountList = ArrayList(payTypeModel.selectDiscountList)
                groupPayDialogDone(result, true)
                ActivityManager.getInstance().dismissDialog()
            }
        }
    }

    /**
     * 确认选择了团购券，选择
     */
    private fun groupPayDialogDone(payTypeModel: PayTypeModel?, isCalcAmt: Boolean) {
        AppCalcManager.getInstance().refreshGroupPayData(payTypeModel)
        // Each pay type's check state is rebuilt from the group pay data just refreshed.
        for (type in payTypeList) {
            type.check = AppCalcManager.getInstance().hasGroupPayType(type.payId)
        }
        payTypeAdapter!!.notifyDataSetChanged()
        // The cart is re-notified only for non-heavy orders, and only when group pay was cleared
        // or a dish-level group pay type remains.
        if (!isHeavy && (payTypeModel == null || AppCalcManager.getInstance()
                .hasDishGroupPayType())
        ) {
            ShopCartManager.getInstance().notifyChange()
        }
        if (isCalcAmt) {
            calcOrderAmt()
        }
    }

    private fun onPayTypeSelect(fromClick: Boolean, payTypeModel: PayTypeModel) {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        // Any scan code kept from an earlier prepay is discarded before a new pay type is handled.
        PayQueryManager.getInstance().setPrePayScanCode(null)
        if (isCanPay(payTypeModel)) {
            if (cashierActionWork == null || cashierActionWork!!.isCanConfirmOrder(
                    orderModel, payTypeModel, orderDisCalcRspData
                )
            ) {
                // Part-pay amounts and the previous selection are reset before the checks below. A
                // free or credit type that returns early still leaves nothing selected.
                scanChangeAmt = true
                partPayAmt = 0L
                cashReceivedAmt = 0L
                selectPayTypeModel?.check = false
                selectPayTypeModel = null
                if (payTypeModel.isFreePayType) {
                    if (cashierActionWork != null && !cashierActionWork!!.isCanFree(
                            orderModel,
                            orderDisCalcRspData
                        )
                    ) {
                        return
                    }
                }
                // Credit pay never becomes the selected type. It only opens the credit flow when
                // the action work allows it.
                if (payTypeModel.isCreditPay) {
                    if (cashierActionWork != null) {
                        if (cashierActionWork!!.isCanCredit(orderModel, orderDisCalcRspData)) {
                            showCreditPay(payTypeModel)
                        }
                    }
                    return
                }
                // Pay types with discounts go through the group coupon dialog instead of being
                // selected here.
                if (payTypeModel.hasDiscount()) {
                    showGroupDialog(payTypeModel, false)
                    return
                }
                resetPayTypeSelected(false, false)
                selectPayTypeModel = payTypeModel
                // Zero wiping is applied to cash only when the shop config enables it.
                if (payTypeModel.isCashPay && SSAppConfig.getSpShopInfoConfig().isCashZeroWiping) {
                    refreshZeroAmt()
                }
                if (cashierActionWork != null) {
                    // The amount input opens only from this callback, so without an action work no
                    // input dialog is shown.
                    cashierActionWork!!.checkConfirmOrder(this.isHeavy) { status, msg, obj ->
                        if (payTypeModel.isCashPay) {
                            showInputCashPay()
                        } else {
                            showInputPayAmt()
                        }
                    }
                }
            }
        }
    }

    private var cashReceivedAmt = 0L
    private fun showInputCashPay() {
        val fastInputOrderAmtDialog: InputOrderAmtDialog =
            InputOrderAmtDialog.getFastCashOrderPay(orderDisCalcRspData!!.orderPayAmt, false)
        fastInputOrderAmtDialog.show()
        fastInputOrderAmtDialog.setOnInputOrderAmtListener(object :
            InputOrderAmtDialog.OnInputOrderAmtListener() {
            override fun onOrderAmtChange(inputType: Int, disAmt: Long) {
                super.onOrderAmtChange(inputType, disAmt)
                // The full tendered amount is kept, while the part-pay amount is capped at the
                // payable amount. For example, 10000 tendered on 8750 payable keeps 10000 and
                // 8750.
                cashReceivedAmt = disAmt
                partPayAmt = disAmt
                if (partPayAmt > orderDisCalcRspData!!.orderPayAmt) {
                    partPayAmt = orderDisCalcRspData!!.orderPayAmt
                }
                onOrderPayOrder()
            }

            override fun onCancelDialog() {
                super.onCancelDialog()
            }
        })
    }

    private fun showGroupDialog(payTypeModel: PayTypeModel?, isEdit: Boolean) {
        if (payTypeModel == null) {
            return
        }
        // `&&` binds first: the dialog opens for desk business with an order, or when light group
        // pay is allowed for this pay type.
        if (orderModel != null && mUserModel.isDeskBusi || AppCalcManager.getInstance()
                .isCanLightGroupPay(payTypeModel.payId)
        ) {
            if (payTypeModel.isPayGroupCoupon) {
                showGroupVerityDialog(payTypeModel, isEdit)
            } else {
                if (payTypeModel.discountList == null) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.tuan_gou_quan_shu_ju_yi_chang_i))
                    return
                }
                // New-style coupons without details pick one from the list first, then come back
                // here with the chosen model.
                if (payTypeModel.isNewCoupon && !payTypeModel.isCouponInfo) {
                    DialogUtils.showNewConponList(payTypeModel
                    ) { status, msg, obj -> showGroupDialog(obj, isEdit) }
                    return
                }
                DialogUtils.showCouponInfo(activity, orderModel, payTypeModel
                ) { status, msg, obj ->
                    if (!status) {
                        activity!!.toast(msg)
                    } else {
                        // Copies of this pay type's existing group pay details are passed to the
                        // sync so the old entries can be deleted.
                        val oldGroupPayDetail: MutableList<GroupPayDetail> = ArrayList()
                        if (orderModel != null && orderModel!!.groupPayMap != null) {
                            val models = orderModel!!.groupPayMap[obj.getUuid()]
                            if (models != null) {
                                for (model in models) {
                                    val detail: GroupPayDetail = CopyBeanUtils.copyGroupBean(model)
                                    oldGroupPayDetail.add(detail)
                                }
                            }
                        }
                        selectGroupSync(obj, oldGroupPayDetail)
                    }
                }
            }
        } else {
            AppInfoUtils.toast(I18nUtils.getString(R.string.yi_tian_jia_tuan_gou_quan_dqing_xian_qu_xiao_qi_ta_tuan_gou_quan_zai_shi_i))
        }
    }

}
