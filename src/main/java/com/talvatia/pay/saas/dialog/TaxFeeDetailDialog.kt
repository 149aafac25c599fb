/*
 * Lists the goods lines of one tax in a scrolling column, under a title showing the tax name and
 * its total. The constructor and refreshUI both go through fillRows, which clears the column and
 * inflates one row per tax detail. refreshUI takes the tax with the same type id from
 * AppCalcManager's latest calculation result.
 */
package com.talvatia.pay.saas.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.databinding.ItemTaxFeeGoodsBinding
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.tax.model.TaxInfo

/**
 * One tax of the order at checkout, one row a goods it falls on: the goods, its amount before tax,
 * the tax on it, and whether it is exempt. refreshUI reads the tax again after the order is
 * recalculated.
 */
class TaxFeeDetailDialog(activity: Activity, private var taxInfo: TaxInfo, private var orderModel: OrderModel?) :
    AlertDialog(activity) {

    private val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    init {
        // Converts 16dp to pixels. At a density of 2 this gives 32.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        rows.setPadding(padding, padding, padding, padding)
        setView(ScrollView(activity).apply { addView(rows) })
        setButton(BUTTON_POSITIVE, I18nUtils.getString(R.string.que_ding)) { d, _ -> d.dismiss() }
        fillRows()
    }

    fun refreshUI(orderModel: OrderModel?) {
        this.orderModel = orderModel
        val taxList = AppCalcManager.getInstance().orderDisCalcRspData?.taxList
        // If there is no calculation result, or it holds no tax of this type, the old tax is kept
        // and shown again.
        taxList?.firstOrNull { it.taxTypeId == taxInfo.taxTypeId }?.let { taxInfo = it }
        fillRows()
    }

    private fun fillRows() {
        setTitle(taxInfo.taxTypeName + "  " + StringHelp.formatSymbolMoneyFen(taxInfo.taxAmount))
        // The column is cleared first so that repeated refreshes do not add the same rows twice.
        rows.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (detail in taxInfo.taxDetailInfoList ?: emptyList()) {
            val item = ItemTaxFeeGoodsBinding.inflate(inflater, rows, false)
            item.goodsNameTv.text = detail.goodsName
            item.goodsAmtTv.text = StringHelp.formatSymbolMoneyFen(detail.preTaxAmt)
            item.formulaTv.text = StringHelp.formatSymbolMoneyFen(detail.preTaxAmt) + " × " +
                (taxInfo.taxRate?.toPlainString() ?: "0")
            item.taxAmtTv.text = StringHelp.formatSymbolMoneyFen(detail.taxAmount)
            item.exemptCheckBox.isChecked = detail.freeTaxAmount > 0
            // The checkbox only displays the exemption: it cannot be changed, and it is hidden
            // when the exempt amount is 0 or less.
            item.exemptCheckBox.isEnabled = false
            item.exemptCheckBox.visibility = if (detail.freeTaxAmount > 0) View.VISIBLE else View.GONE
            rows.addView(item.root)
        }
    }
}
