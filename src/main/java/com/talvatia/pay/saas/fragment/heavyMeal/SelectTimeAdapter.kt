package com.talvatia.pay.saas.fragment.heavyMeal

import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.dialog.InputDeskChargeTimeDialog
import com.talvatia.pay.saas.keyboard.OnKeyboardListener
import com.talvatia.pay.saas.model.TimeItem
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The duration options of OpenTableSelectRuleFragment. A tap makes the option the fragment's
 * selectItem and recalculates the charged time; the custom option first asks for its value.
 */
class SelectTimeAdapter(private val fragment: OpenTableSelectRuleFragment, list: MutableList<TimeItem>) :
    QuickAdapter<TimeItem>(list) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_select_time_two
    }

    override fun convert(holder: VH, data: TimeItem, position: Int) {
        val tv = holder.itemView as TextView
        tv.text = if (data.isDefine && data.showTxt.isEmpty()) I18nUtils.getString(R.string.zi_ding_yi) else data.showTxt
        tv.isEnabled = data.isEnable
        tv.isSelected = data == fragment.selectItem
        tv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick() || !data.isEnable) return@setOnClickListener
            if (data.isDefine) {
                InputDeskChargeTimeDialog(data, object : OnKeyboardListener() {
                    override fun onKeyboardConfirmObject(`object`: Any?) {
                        select(data)
                    }
                }).showNow(fragment.childFragmentManager, "input_charge_time")
            } else {
                select(data)
            }
        }
    }

    private fun select(item: TimeItem) {
        fragment.selectItem = item
        fragment.caleAmt()
        notifyDataSetChanged()
    }
}
