package com.talvatia.pay.saas.activity.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.model.vip.TimesCardRechargeModel
import com.talvatia.pay.saas.params.vip.BaseVipChargeParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.views.PayTypeListView
import com.talvatia.pay.saas.views.vip.VipTimesCardListView
import com.talvatia.pay.translate.I18nUtils

/**
 * 购买次卡: the shop's cards on sale (VipTimesCardListView in buy mode), the pay type, the payment
 * with its result poll, and the times-card ticket. The bought card is the member's.
 */
class VipBuyTmCardActivity : BaseVipBuyActivity<TimesCardRechargeModel>() {
    private lateinit var cardListView: VipTimesCardListView

    /** the member's purchase of one card (timesCardId) at its price, in fen */
    class BuyCardParams : BaseVipChargeParams() {
        var openId: String? = null
        var timesCardId: Long = 0
        var price: Long = 0
    }

    companion object {
        @JvmStatic
        fun toThere(activity: Activity, model: MemberInfoModel) {
            activity.startActivity(Intent(activity, VipBuyTmCardActivity::class.java).putExtra("data", model))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_buy_tm_card)
        cardListView = findViewById(R.id.cardListView)
        payTypeView = findViewById<PayTypeListView>(R.id.payTypeView)
        cancelBtn = findViewById(R.id.cancelBtn)
        confirmBtn = findViewById(R.id.confirmTv)
        cardListView.setData(vipModel!!, ArrayList())
        cancelBtn!!.setOnClickListener { finish() }
        confirmBtn!!.setOnClickListener { confirmAction() }
        handler?.sendEmptyMessage(LOAD_PAY_TYPE)
    }

    override fun createPrintModel() {
        printModel = TimesCardRechargeModel()
    }

    override fun getOrderFlag(): String = "GK"

    /** Cash and the customer's pay code. */
    override fun updatePayType() {
        originPayTypeList.clear()
        for (model in DataManager.getInstance().payTypeList) {
            if (model.isCashPay || model.isScanPay && !model.isMainScanPay) originPayTypeList.add(model)
        }
        payTypeView?.setPayTypeList(originPayTypeList)
    }

    override fun confirmAction(): Boolean {
        if (!super.confirmAction()) return false
        val card = cardListView.selectCards.firstOrNull()
        if (card == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze) + I18nUtils.getString(R.string.vip_times_card))
            confirmBtn!!.isEnabled = true
            return false
        }
        val buyParams = BuyCardParams()
        buyParams.openId = vipModel?.openId
        buyParams.timesCardId = card.timesCardId
        buyParams.price = card.tmpPrice
        buyParams.payType = payTypeView!!.currentPayType!!.payId
        params = buyParams
        isCanQuery = false
        if (payTypeView!!.currentPayType!!.isScanPay) {
            if (tmpBarCode.isNotEmpty()) {
                buyParams.barCode = tmpBarCode
                tmpBarCode = ""
                rechargeOrBuyAction()
            } else {
                toScanCode()
            }
        } else {
            rechargeOrBuyAction()
        }
        return true
    }

    override fun rechargeOrBuyAction() {
        super.rechargeOrBuyAction()
        confirmBtn!!.isEnabled = false
        showProgress()
        DataManager.getInstance().buyTimesCard(params, rehargeBuyCallBack)
    }

    override fun queryStatusAction(isMainScanQuery: Boolean) {
        val armed = !isCanQuery
        super.queryStatusAction(isMainScanQuery)
        if (armed && params != null) {
            DataManager.getInstance().queryBuyTimesCard(params, queryStatusCallBack)
        }
    }

    override fun printTicket(data: Any?) {
        (data as? TimesCardRechargeModel)?.let { PrintManager.getInstance().printTimesCardRechargeInfo(it, false) }
    }
}
