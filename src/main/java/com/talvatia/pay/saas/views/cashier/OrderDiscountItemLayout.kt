package com.talvatia.pay.saas.views.cashier

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.saas.order.client.order.FullOrderDisData

/**
 * The whole-order discount keys the calculation offers at the cashier, one row a key: its name
 * and amount, and - / + to pick it fewer or more times. A change goes to the listener, which
 * decides whether it is allowed and recalculates; reloadData then shows the counts again.
 */
class OrderDiscountItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnDiscountItemListener {
        fun onDiscountItemChangeCount(model: FullOrderDisData, befourNum: Int, afterNum: Int)
    }

    private var onDiscountItemListener: OnDiscountItemListener? = null
    private val dataList = ArrayList<FullOrderDisData>()

    init {
        orientation = VERTICAL
    }

    fun setOnDiscountItemListener(listener: OnDiscountItemListener?) {
        onDiscountItemListener = listener
    }

    fun setDataList(list: List<FullOrderDisData>?) {
        dataList.clear()
        if (list != null) dataList.addAll(list)
        showRows()
    }

    /** Shows the keys again as the last calculation left them. */
    fun reloadData() {
        setDataList(AppCalcManager.getInstance().showDiscountList)
    }

    /** Drops every key and hides the layout, as for a new order. */
    fun allStateHide() {
        dataList.clear()
        removeAllViews()
        visibility = GONE
    }

    private fun showRows() {
        removeAllViews()
        visibility = if (dataList.isEmpty()) GONE else VISIBLE
        for (model in dataList) {
            val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            row.addView(TextView(context).apply {
                text = "${model.disName}  -${StringHelp.formatSymbolMoneyFen(model.singleDisAmt)}"
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(context).apply {
                text = "-"
                isEnabled = model.actualDisNum > 0
                setOnClickListener { change(model, model.actualDisNum - 1) }
            })
            row.addView(TextView(context).apply {
                text = model.actualDisNum.toString()
                setPadding(16, 0, 16, 0)
            })
            row.addView(Button(context).apply {
                text = "+"
                setOnClickListener { change(model, model.actualDisNum + 1) }
            })
            addView(row)
        }
    }

    private fun change(model: FullOrderDisData, afterNum: Int) {
        if (afterNum < 0) return
        onDiscountItemListener?.onDiscountItemChangeCount(model, model.actualDisNum, afterNum)
    }
}
