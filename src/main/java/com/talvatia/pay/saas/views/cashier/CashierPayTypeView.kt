/*
 * A LinearLayout that inflates layout_pay_type_cashier into itself and exposes the binding, so
 * callers reach its child views through it.
 */
package com.talvatia.pay.saas.views.cashier

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.LayoutPayTypeCashierBinding

class CashierPayTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
    :LinearLayout(context, attrs, defStyleAttr) {

    var binding: LayoutPayTypeCashierBinding
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pay_type_cashier, this)
        binding = LayoutPayTypeCashierBinding.bind(rootView)
    }
}
