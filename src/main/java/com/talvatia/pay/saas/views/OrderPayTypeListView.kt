/*
 * A LinearLayout that lists payment types in a RecyclerView and keeps the chosen one in the
 * delegate's selectPayType and isFreePay. initData runs loadPayType, which filters DataManager's
 * global pay type list into payTypeModels and picks a default. showPayType then narrows
 * payTypeModels into tmpPayTypeModels, the adapter's list, and marks the checked row. Row clicks
 * and the notify and clear methods change the delegate's selection and report it through
 * onSelectPayListener. The delegate has to be set before initData or showPayType, because
 * showPayType reads needPayAmt with a non-null assertion.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.PayTypeAdapter
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.delegate.BaseOrderAmtCalcDelegate
import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.listener.OnItemClickListener
import com.talvatia.pay.saas.manager.FyCustomerManager
import com.talvatia.pay.saas.model.oldModels.ExtendPayTypeModelObject
import com.talvatia.pay.saas.params.VipPayParams
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class OrderPayTypeListView @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {
    var onSelectPayListener: OnSelectPayListener? = null
    var payTypeRw: RecyclerView? = null
    var adapter: PayTypeAdapter? = null
    /**
     * Pay types that passed loadPayType's filters. showPayType rebuilds its displayed list from
     * this one on every call.
     */
    val payTypeModels: MutableList<PayTypeModel> = ArrayList()
    var delegate: BaseOrderAmtCalcDelegate? = null
    /**
     * The list given to the adapter in initView. showPayType clears and refills this same
     * instance, then calls notifyDataSetChanged.
     */
    val tmpPayTypeModels: MutableList<PayTypeModel> = ArrayList()
    /**
     * An amount in fen, because showPayType formats it with formatSymbolMoneyFen when it renames
     * the member card row.
     */
    var memberBalance: Long = 0 // 会员卡余额
    var useBalancePay = false   // 是否使用  会员余额支付
    /**
     * Set from LMAppConfig in init. When false, types in NON_INCOME_NO_SUPPORT are shown but can't
     * be clicked, and "scte" is never picked as the default.
     */
    var isCanScan = true
    private var canUseCouponPay = true // 是否可以选择 券支付
    fun initData(canUseCouponPay: Boolean) {
        this.canUseCouponPay = canUseCouponPay
        loadPayType()
    }

    /**
     * Passes a null selectList, so for type "05" the current total is taken as beforCount times
     * the item's faceValue.
     */
    fun isCanAddDisItem(model: DiscountItemModel, beforCount: Int, afterCount: Int): Boolean {
        return isCanAddDisItem(null, model, beforCount, afterCount)
    }

    /**
     * Decides only increases, where afterCount is greater than beforCount; an equal or lower count
     * always returns true. For disType "05", the current total is the sum of tempCount*faceValue
     * over selectList, or beforCount*faceValue. The increase is refused once that total reaches
     * mPayAmtNoVip. Example: faceValue 1000, beforCount 3, mPayAmtNoVip 2500 gives 3000 >= 2500,
     * so false. Any other type is refused when originAmt <= 0.
     */
    fun isCanAddDisItem(
        selectList: List<DiscountItemModel>?, model: DiscountItemModel, beforCount: Int, afterCount: Int
    ): Boolean {
        val isDaZhe = model.disType == "05"
        if (isDaZhe) {
            if (afterCount - beforCount > 0) {
                var amt: Long = 0
                if (selectList != null) {
                    for (item in selectList) {
                        amt += item.tempCount * item.faceValue
                    }
                } else {
                    amt = beforCount * model.faceValue
                }

                if (amt >= delegate?.mPayAmtNoVip!!) {
                    return false
                }
            }
        } else {
            if (afterCount - beforCount > 0) {
                if (delegate?.originAmt!! <= 0) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Does nothing for a heavy order. Otherwise it calls isVaildOrderNo on the order model and
     * ignores the result.
     */
    fun queryPayCouponList() {
        if (delegate?.orderModel != null && delegate?.orderModel?.isHeavyOrder() == true) {
            return
        }
        if (delegate?.orderModel != null) {
            delegate?.orderModel?.isVaildOrderNo()
        }
    }

    /**
     * 界面初始化
     */
    private fun initView() {
        // Inflates into this view itself, so payTypeRw can be found right after.
        LayoutInflater.from(context).inflate(R.layout.view_pay_type_list, this)
        payTypeRw = findViewById<RecyclerView>(R.id.payTypeRw)
        RecyclerViewUitl.setVertcal(payTypeRw)
        val adapter = PayTypeAdapter()
        this.adapter = adapter
        payTypeRw?.setAdapter(adapter)
        adapter.setDataList(tmpPayTypeModels)
        adapter.setOnItemClickListener(onItemClickListener)
        payTypeRw?.setNestedScrollingEnabled(false)
        payTypeRw?.setHasFixedSize(true)
    }

    /**
     * Clears both lists and the selection, then rebuilds from the global list. On a repay
     * (formRePay) only common pay types are kept. Credit pay is dropped while the order waits for
     * credit. Group-buy and coupon types are dropped when canUseCouponPay is false.
     */
    private fun loadPayType() {
        payTypeModels.clear()
        tmpPayTypeModels.clear()
        delegate?.selectPayType = ""
        for (payTypeModel in DataManager.getInstance().payTypeList) {
            if (delegate != null && delegate!!.formRePay) {
                if (!payTypeModel.isCommondPay) {
                    continue
                }
            }
            if (delegate?.orderModel != null && delegate?.orderModel?.isCreditPayWait() == true && payTypeModel.isCreditPay) {
                continue
            }

            if (!canUseCouponPay) {
                if (payTypeModel.isPayGroupCoupon) { // 团购券不展示
                    continue
                }
                if (ExtendPayTypeModelObject.isCounponTypes(payTypeModel)) {
                    continue
                }
            }
            val selectPayType = delegate?.selectPayType
            // The default is set only while the selection is still empty, so the first "scte" (if
            // scanning is allowed) or cash type in list order wins. Later types don't override it.
            if (TextUtils.isEmpty(selectPayType)) {
                if ("scte" == payTypeModel.payType && isCanScan) {
                    delegate?.selectPayType = "scte"
                }
                if (payTypeModel.isCashPay) {
                    delegate?.selectPayType = "CASH"
                }
            }
            // Drops coupon choices left over from an earlier load.
            if (payTypeModel.getSelectDiscountList() != null) {
                payTypeModel.getSelectDiscountList()?.clear()
            }
            payTypeModels.add(payTypeModel)
        }
        adapter?.notifyDataSetChanged()
        showPayType()
        queryPayCouponList()
    }

    /**
     * 显示可用的支付方式
     */
    @Synchronized
    fun showPayType() {
        tmpPayTypeModels.clear();
        val memPayParams: VipPayParams? = delegate?.memPayParams
        // When an external pay model exists, only-cash mode depends on needPayAmt <= 0 alone. A
        // free-pay order never enters it. Example: needPayAmt 0, no external model, not free pay:
        // only the cash row is shown, checked and selected as "CASH".
        var onlySupportCashPay = false
        var isUseExtendPayType = false // 是否目前来自外部的支付
        if (delegate != null && delegate?.extPayModel != null) {
            isUseExtendPayType = true
            onlySupportCashPay = delegate?.needPayAmt!! <= 0
        } else {
            if (delegate?.isFreePay == true) {
                onlySupportCashPay = false
            } else {
                onlySupportCashPay = delegate?.needPayAmt!! <= 0
            }
        }


        XLog.i(
            "  支付方式  onlySupportCashPay : " + onlySupportCashPay + "  选择的支付方式： " + delegate?.selectPayType
        )

        for (payTypeModel in payTypeModels) {
            // Check and click flags are reset on every pass, so a mark from an earlier call can't
            // carry over.
            payTypeModel.check = false
            payTypeModel.isClickEnable = true
            // These rows are added disabled and skip every later filter.
            if (!isCanScan && DataConstants.SSPayType.NON_INCOME_NO_SUPPORT.contains(payTypeModel.payType)) {
                payTypeModel.isClickEnable = false
                tmpPayTypeModels.add(payTypeModel)
                continue
            }
            if (!payTypeModel.hasDiscount()) {
                // With an external payment, only common pay types among the non-coupon types stay.
                if (isUseExtendPayType && !payTypeModel.isCommondPay()) {
                    continue
                }
                if (onlySupportCashPay && !isUseExtendPayType) { // 仅支持现金支付
                    if (payTypeModel.isCashPay) {
                        tmpPayTypeModels.add(payTypeModel)
                        delegate?.selectPayType = "CASH"
                        payTypeModel.check = true
                    }
                } else {
                    if (memPayParams != null) {
                        if (memPayParams.isMixRechargePay()) { // 会员混合支付的方式
                            // 充值消费的情况下 只有微信或者现金加储值卡支付
                            if ("scte" == payTypeModel.payType || payTypeModel.isCashPay) {
                                tmpPayTypeModels.add(payTypeModel)
                            }
                        } else if (memPayParams.isUseDicount || memPayParams.isTimesCardPay) {
                            if (payTypeModel.isEnable) {
                                // && binds tighter than ||. So a discount-card payment hides
                                // PAY_NOT_WITH_MEMBER_PAY types, and hides "scte" when
                                // isCanWXPayWithDis is false. Times-card payment hides "SCAN".
                                // This runs only for enabled types; disabled ones fall through and
                                // are still added.
                                if ((memPayParams.isUseDicount // 储值卡支付的折扣和计次卡不能享受折扣
                                            && (DataConstants.SSPayType.PAY_NOT_WITH_MEMBER_PAY.contains(payTypeModel.payType)
                                            || ("scte" == payTypeModel.payType)
                                            && !memPayParams.isCanWXPayWithDis)
                                            || (memPayParams.isTimesCardPay && ("SCAN"
                                            == payTypeModel.payType)))
                                ) { // 计次卡不能享受微信支付

                                    continue
                                }
                            }
                            tmpPayTypeModels.add(payTypeModel)
                        } else {
                            tmpPayTypeModels.add(payTypeModel)
                        }
                    } else {
                        tmpPayTypeModels.add(payTypeModel)
                        XLog.i("  支付方式 没有选会员这 ")
                    }
                }
            } else if (delegate?.extPayModel != null) {
                if (!delegate?.extPayModel?.payId.equals(payTypeModel.payId)) {
                    payTypeModel.resetDiscountSelect()
                    continue
                }
                if (delegate?.memPayParams == null) {
                    if (delegate?.isHeavyConfirmedOrder == true) { // 读单情况下，不能反选订单支付方式
                        payTypeModel.isClickEnable = false
                    }
                } else { // 外部支付不能选择会员卡支付
                    payTypeModel.isClickEnable = false
                }
                // In only-cash mode the list shrinks to this one row, which becomes the selection,
                // and the loop stops.
                if (onlySupportCashPay) {
                    tmpPayTypeModels.clear()
                    delegate?.selectPayType = payTypeModel.payId
                    payTypeModel.check = true
                    tmpPayTypeModels.add(payTypeModel)
                    break
                } else {
                    payTypeModel.check = true
                    tmpPayTypeModels.add(payTypeModel)
                }
            } else if (delegate?.memPayParams == null && delegate?.isHeavyConfirmedOrder == false) { // 会员支付不能选择领取的满减券
                payTypeModel.resetDiscountSelect() // 清楚其他券选择
                tmpPayTypeModels.add(payTypeModel)
            }
        }

        // isFreePay is worked out again from the first displayed row whose payId matches the
        // selection.
        delegate?.isFreePay = false
        for (model in tmpPayTypeModels) {
            if (model.payId == delegate?.selectPayType) {
                model.check = true
                if (model.isFreePayType()) {
                    delegate?.isFreePay = true
                }
                break
            }
        }

        // Reuses the "YFK" row, or inserts one at the top. It is checked only if it is the current
        // selection, and its name is rebuilt with the formatted balance each time.
        if (useBalancePay) {
            var vipBalance: PayTypeModel? = null
            for (payModel in tmpPayTypeModels) {
                if (payModel.payId == "YFK") {
                    vipBalance = payModel
                    break
                }
            }
            if (vipBalance == null) {
                vipBalance = PayTypeModel(
                    "YFK", I18nUtils.getString(R.string.hui_yuan_ka_zhi_fu)
                )
                tmpPayTypeModels.add(0, vipBalance)
            }
            vipBalance.check = vipBalance.payId == delegate?.selectPayType
            vipBalance.setPayName(
                I18nUtils.getString(R.string.hui_yuan_ka_zhi_fu_3) + StringHelp.formatSymbolMoneyFen(
                    memberBalance
                ) + ")"
            )
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Asks FyCustomerManager for the group pay type of the order. If it has a discount list, that
     * row is checked and passed on as a coupon payment.
     */
    fun loadGroupPayType() {
        if (delegate != null && delegate?.orderModel != null) {
            var payTyeModel: PayTypeModel? =
                FyCustomerManager.getInstance().getGruoupPayTyeModel(delegate?.orderModel, payTypeModels)
            if (payTyeModel != null && payTyeModel.getSelectDiscountList() != null) {
                for (model in tmpPayTypeModels) {
                    model.check = model.payId == payTyeModel.payId
                }
                notifyPayType(payTyeModel, false)
            }
        }
    }

    fun notifyPayType(payTypeModel: PayTypeModel?) {
        notifyPayType(payTypeModel, true)
    }

    /**
     * A non-null model means a coupon payment was chosen, so canUseCouponPay turns off. Null turns
     * it back on and empties the selection. The delegate gets the model, and the listener is told
     * whether a coupon is now in use.
     */
    fun notifyPayType(payTypeModel: PayTypeModel?, savePayType: Boolean) {
        if (delegate == null) return
        if (payTypeModel != null) {
            canUseCouponPay = false
        } else {
            canUseCouponPay = true
            delegate!!.selectPayType = ""
        }
        delegate!!.setCouponPayType(payTypeModel)
        if (null != onSelectPayListener) {
            onSelectPayListener!!.onSelect(payTypeModel != null)
        }
    }

    /**
     * Empties the selection and all discounts, then reports that no coupon payment is in use.
     */
    fun clearCouponPayType() {
        if (delegate != null) {
            delegate!!.selectPayType = ""
            delegate!!.clearAllDiscont()
            if (null != onSelectPayListener) {
                onSelectPayListener!!.onSelect(false)
            }
        }
    }

    fun onResume() {
    }

    var onItemClickListener =
        OnItemClickListener { itemPostion, vh ->
            if (itemPostion >= tmpPayTypeModels.size || tmpPayTypeModels.size <= 0) return@OnItemClickListener
            val model = tmpPayTypeModels[itemPostion]
            XLog.i("   点击了支付方式 ：  " + model.payName)
            delegate?.isFreePay = false
            // Coupon rows don't change the selection when clicked.
            if (model.hasDiscount()) {
                ClickUtils.isFastDoubleClick()
                return@OnItemClickListener
            } else if (model.isCreditPay()) {
                // Must run before the payId is set, because notifyPayType(null) empties
                // selectPayType.
                notifyPayType(null)
                delegate?.selectPayType = model.payId
            } else {
                // Clicking the already selected free-pay type deselects it. Choosing a free-pay
                // type first clears all discounts.
                if (model.isFreePayType()) {
                    if (model.payId == delegate?.selectPayType) {
                        delegate?.selectPayType = ""
                        delegate?.isFreePay = false
                    } else {
                        delegate?.clearAllDiscont()
                        delegate?.isFreePay = true
                        delegate?.selectPayType = model.payId
                    }
                } else {
                    delegate?.selectPayType = model.payId
                }
            }
            if (null != onSelectPayListener) {
                onSelectPayListener!!.onSelect(false)
            }
        }

    interface OnSelectPayListener {
        fun onSelect(isPayCoupon: Boolean)
    }

    /**
     * Placed after every property initializer, so initView sees the filled tmpPayTypeModels and
     * onItemClickListener. If it were moved above them, the adapter would get uninitialized
     * values.
     */
    init {
        isCanScan = LMAppConfig.isCanUseScan

        initView()
    }
}
