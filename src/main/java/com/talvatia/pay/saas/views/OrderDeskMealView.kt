/*
 * Rebuilds its text each time model is set: the table name and the meal code, each left out when
 * empty, joined by two spaces.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.talvatia.pay.saas.jarmodel.OrderModel

/**
 * Shows an order's table name and its meal code ("#" before it) on one line.
 */
class OrderDeskMealView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    var model: OrderModel? = null
        set(value) {
            field = value
            val parts = ArrayList<String>()
            value?.deskName?.takeUnless { TextUtils.isEmpty(it) }?.let { parts.add(it) }
            value?.showMealCode()?.takeUnless { TextUtils.isEmpty(it) }?.let { parts.add("#$it") }
            // e.g. "A1" and "12" show "A1  #12", and a null model shows nothing.
            text = parts.joinToString("  ")
        }
}
