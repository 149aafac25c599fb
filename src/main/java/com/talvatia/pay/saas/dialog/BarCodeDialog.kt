package com.talvatia.pay.saas.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.StringHelp

/**
 * QR code for the customer to scan and pay (member recharge / card purchase by main scan): the
 * amount, the code of the pay link and a line under it (the order number).
 */
class BarCodeDialog(context: Context) : BaseDialog(context, R.style.fullDialog) {

    private var amt: Long = 0
    private var qrContent: String? = null
    private var subText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bar_code)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.closeTv).setOnClickListener { dismiss() }
        refresh()
    }

    fun setData(amt: Long, qrContent: String?, subText: String?) {
        this.amt = amt
        this.qrContent = qrContent
        this.subText = subText
        refresh()
    }

    private fun refresh() {
        val qrIv = findViewById<ImageView>(R.id.qrIv) ?: return
        findViewById<TextView>(R.id.amtTv)?.text = StringHelp.formatSymbolMoneyFen(amt)
        findViewById<TextView>(R.id.subTv)?.text = subText
        val size = (240 * context.resources.displayMetrics.density).toInt()
        qrIv.setImageBitmap(FyAbility.generateBarCode(qrContent, size, size))
    }
}
