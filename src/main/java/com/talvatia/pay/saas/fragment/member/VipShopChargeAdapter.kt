package com.talvatia.pay.saas.fragment.member

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.model.RechargeModel
import com.talvatia.pay.saas.utils.StringHelp

/**
 * The shop's member recharge records: member, amount charged (with the gift part), payment,
 * state, time and promoter per row.
 */
class VipShopChargeAdapter(list: MutableList<RechargeModel>) : QuickAdapter<RechargeModel>(list) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_layout_vip_shop_charge
    }

    override fun convert(holder: VH, data: RechargeModel, position: Int) {
        holder.setText(R.id.phoneTv, data.phoneOrVipNo)
        var amt = StringHelp.formatSymbolMoneyFen(data.chargeAmt)
        if (data.freeAmt > 0) {
            amt += " + " + StringHelp.formatSymbolMoneyFen(data.freeAmt)
        }
        holder.setText(R.id.chargeAmtTv, amt)
        holder.setText(R.id.payTypeTv, data.payTypeStr)
        holder.setText(R.id.payStateTv, data.payStateTxt)
        holder.setText(R.id.timeTv, data.shopDate)
        holder.setText(R.id.promoterTv, data.promoterNameTxt)
    }
}
