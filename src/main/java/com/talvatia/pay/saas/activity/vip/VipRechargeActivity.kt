package com.talvatia.pay.saas.activity.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityVipRechargeBinding
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.model.RechargeRuleModel
import com.talvatia.pay.saas.model.vip.RechargePrintModel
import com.talvatia.pay.saas.params.vip.CreateUrlForMainScanRechargeParams
import com.talvatia.pay.saas.params.vip.VipRechargeParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.StringHelp
import java.io.Serializable

/**
 * 会员充值: the member's recharge rules (fixed amounts, or a rate/manual rule for a typed amount),
 * the pay type, the payment with its result poll, and the recharge ticket.
 */
class VipRechargeActivity : BaseVipBuyActivity<RechargePrintModel>() {
    lateinit var binding: ActivityVipRechargeBinding
    private var fixedRuleList: List<RechargeRuleModel> = ArrayList()
    private var ruleMap: Map<String, RechargeRuleModel?> = LinkedHashMap()
    /** the fixed-amount rule tapped, null while the amount is typed */
    private var selectFixedRule: RechargeRuleModel? = null

    companion object {
        @JvmStatic
        fun toThere(activity: Activity, model: MemberInfoModel, fixedRuleList: List<RechargeRuleModel>, ruleMap: Map<String, RechargeRuleModel?>) {
            val intent = Intent(activity, VipRechargeActivity::class.java)
            intent.putExtra("data", model)
            intent.putExtra("fixedRules", ArrayList(fixedRuleList))
            intent.putExtra("ruleMap", LinkedHashMap(ruleMap))
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        fixedRuleList = (intent.getSerializableExtra("fixedRules") as? List<RechargeRuleModel>) ?: ArrayList()
        @Suppress("UNCHECKED_CAST")
        ruleMap = (intent.getSerializableExtra("ruleMap") as? Map<String, RechargeRuleModel?>) ?: LinkedHashMap()
        payTypeView = binding.payTypeView
        cancelBtn = binding.cancelBtn
        confirmBtn = binding.confirmTv
        binding.memberInfoView.setModel(vipModel)
        binding.etRechargeAmt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val fixed = selectFixedRule
                if (fixed != null && s?.toString() != StringHelp.formatMoneyFen(fixed.charge)) selectFixedRule = null
                if (selectFixedRule == null) showGive()
            }
        })
        binding.etRechargeAmt.setOnClickListener { selectFixedRule = null; showGive() }
        cancelBtn!!.setOnClickListener { finish() }
        confirmBtn!!.setOnClickListener { confirmAction() }
        showRules()
        handler?.sendEmptyMessage(LOAD_PAY_TYPE)
    }

    /** the QR code's order, with the recharge it pays */
    class MainScanRecharge(val recharge: VipRechargeParams) : CreateUrlForMainScanRechargeParams()

    override fun createPrintModel() {
        printModel = RechargePrintModel()
    }

    override fun getOrderFlag(): String = "CZ"

    /** Cash and the scanned pay code; the member's own balance can't pay its recharge. */
    override fun updatePayType() {
        originPayTypeList.clear()
        for (model in DataManager.getInstance().payTypeList) {
            if (model.isCashPay || model.isScanPay) originPayTypeList.add(model)
        }
        payTypeView?.setPayTypeList(originPayTypeList)
    }

    /** the rule for a typed amount: a rate rule, else a manual one */
    private fun inputRule(): RechargeRuleModel? = ruleMap["02"] ?: ruleMap["03"]

    private fun showRules() {
        binding.ruleLayout.removeAllViews()
        for (rule in fixedRuleList) {
            val tv = TextView(this)
            tv.setPadding(20, 20, 20, 20)
            tv.text = StringHelp.formatSymbolMoneyFen(rule.charge) + "  " + rule.gvieTxt
            tv.setOnClickListener {
                selectFixedRule = rule
                binding.etRechargeAmt.setText(StringHelp.formatMoneyFen(rule.charge))
                showGive()
            }
            binding.ruleLayout.addView(tv)
        }
        binding.tvRuleHint.text = inputRule()?.hintTxt ?: ""
        showGive()
    }

    private fun showGive() {
        val fixed = selectFixedRule
        binding.tvGive.text = if (fixed != null) fixed.gvieTxt
        else inputRule()?.calGiveAmtTxt(StringHelp.yuanFormatFen(binding.etRechargeAmt.text.toString())) ?: ""
    }

    /** 重新加载充值规则 after a recharge, for the next one */
    fun loadMerRule() {
        isFristRecharge = false
        DataManager.getInstance().getMerRule(vipModel?.openId) { status ->
            runOnUiThread {
                if (status.success) {
                    @Suppress("UNCHECKED_CAST")
                    val list = status.obj as List<RechargeRuleModel>
                    val fixed = ArrayList<RechargeRuleModel>()
                    val map = LinkedHashMap<String, RechargeRuleModel?>()
                    for (model in list) {
                        if (model.isFixedAmountType) {
                            fixed.add(0, model)
                            map[model.ruleType] = null
                        } else {
                            map[model.ruleType] = model
                        }
                    }
                    fixedRuleList = fixed
                    ruleMap = map
                }
                selectFixedRule = null
                binding.etRechargeAmt.setText("")
                showRules()
            }
        }
    }

    override fun confirmAction(): Boolean {
        if (!super.confirmAction()) return false
        val amt = StringHelp.yuanFormatFen(binding.etRechargeAmt.text.toString())
        if (amt <= 0) {
            AppInfoUtils.toast(getString(com.talvatia.pay.saas.R.string.vip_recharge_amt))
            confirmBtn!!.isEnabled = true
            return false
        }
        val rule = selectFixedRule ?: inputRule()
        val rechargeParams = VipRechargeParams()
        rechargeParams.openId = vipModel?.openId
        rechargeParams.charge = amt
        rechargeParams.payType = payTypeView!!.currentPayType!!.payId
        if (rule != null) {
            rechargeParams.ruleId = rule.id
            rechargeParams.free = if (selectFixedRule != null) rule.free else rule.getCulFree(amt)
            rechargeParams.freePoint = if (selectFixedRule != null) rule.freePoint else rule.getCulFreePoint(amt)
        }
        params = rechargeParams
        isCanQuery = false
        if (payTypeView!!.currentPayType!!.isMainScanPay) {
            // the customer scans the shop's QR code of this recharge
            toMainScan(MainScanRecharge(rechargeParams), amt)
        } else if (payTypeView!!.currentPayType!!.isScanPay) {
            // the customer's pay code: from the hardware scanner, else scanned now
            if (tmpBarCode.isNotEmpty()) {
                rechargeParams.barCode = tmpBarCode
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
        DataManager.getInstance().vipRecharge(params, rehargeBuyCallBack)
    }

    override fun queryStatusAction(isMainScanQuery: Boolean) {
        val armed = !isCanQuery
        super.queryStatusAction(isMainScanQuery)
        if (armed && params != null) {
            DataManager.getInstance().queryVipRecharge(params, queryStatusCallBack)
        }
    }

    override fun printTicket(data: Any?) {
        val p = params as? VipRechargeParams ?: return
        val model = printModel ?: RechargePrintModel()
        model.name = vipModel?.userName
        model.cardNo = vipModel?.offlineCardNo
        model.phone = vipModel?.getPhone()
        model.shop = LoginCtrl.getInstance().userModel.shopName
        model.charge = p.charge
        model.free = p.free
        model.freePoint = p.freePoint
        vipModel?.let {
            it.balance = it.balance + p.charge + p.free
            it.realBal = it.realBal + p.charge
            it.totalPoint = it.totalPoint + p.freePoint
            model.curMoney = it.balance
        }
        model.payType = p.payType
        model.time = StringHelp.currentDateAndTime()
        runOnUiThread { binding.memberInfoView.setModel(vipModel) }
        PrintManager.getInstance().printRechargeInfo(model)
    }
}
