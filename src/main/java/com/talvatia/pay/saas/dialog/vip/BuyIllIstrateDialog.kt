/*
 * A popup that shows a text message with one button that closes it.
 */
package com.talvatia.pay.saas.dialog.vip

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.dialog.BaseDialog

class BuyIllIstrateDialog(context: Context) : BaseDialog(context) {
    /**
     * Set before show(); it is copied to the text view only in the show listener, so changes after
     * showing appear on the next show.
     */
    var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_illstrate)
        val tvIKonw = findViewById<TextView>(R.id.tv_i_konw)
        val contentTv = findViewById<TextView>(R.id.contentTv)
        tvIKonw.setOnClickListener { v: View? ->
            dismiss()
        }
        setOnShowListener(DialogInterface.OnShowListener { dialog: DialogInterface? ->
            contentTv.text = content
        })
    }
}
