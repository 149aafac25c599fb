/*
 * A two-option chooser that reports 1 or 2 to its listener depending on which text view was
 * tapped.
 */
package com.talvatia.pay.saas.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R

class SelectDialog(context: Context) : BaseDialog(context) {
    var selectOneTv: TextView? = null
    var selectTwoTv: TextView? = null
    var listener: OnSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_seclet)
        val window = getWindow()
        val attributes = window?.attributes
        // Only the width changes, to 80% of widthPs; the height stays as the layout and BaseDialog
        // leave it.
        attributes?.width = (ViewHelps.widthPs * 0.8).toInt()
        window?.setAttributes(attributes)
        selectOneTv = findViewById(R.id.selectOneTv)
        selectTwoTv = findViewById(R.id.selectTwoTv)

        // The listener is read at click time, so it may be set after show. If it is still null,
        // taps do nothing.
        selectOneTv?.setOnClickListener { listener?.selectCallBack(1) }
        selectTwoTv?.setOnClickListener { listener?.selectCallBack(2) }
    }

    interface OnSelectListener {
        fun selectCallBack(selectIndx: Int)
    }
}
