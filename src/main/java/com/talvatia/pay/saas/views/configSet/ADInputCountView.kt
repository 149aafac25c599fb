/*
 * Row control for editing a whole-number count. Each change in the amount view is written back
 * into the item's value map as an Int under mParamsKey. updateUi sets that key and seeds the view
 * from it, and getKeyValue reads the entry back out.
 */
package com.talvatia.pay.saas.views.configSet

import android.content.Context
import android.view.LayoutInflater
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.LayoutPrintCountSetBinding

class ADInputCountView constructor(
    context: Context,
    initParams: ViewInitParams,
) : BaseRightView(context, initParams) {

    private lateinit var binding: LayoutPrintCountSetBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_print_count_set, this)
        binding = LayoutPrintCountSetBinding.bind(rootView)
        binding.amountView.setAmountValueChangedListener {
            initParams.item.fieldNameValue?.put(mParamsKey, it.toInt())
        }
        initParams.minValue?.apply {
            binding.amountView.minValue = this
        }
        initParams.maxValue?.apply {
            binding.amountView.maxValue = this
        }
    }

    var currentValue = 0
    override fun updateUi() {

        initParams.item.fieldNameValue?.apply {
            // The map must not be empty: its first key becomes mParamsKey, and on an empty map
            // toList()[0] throws.
            mParamsKey = keys.toList()[0]
            // Any value that is not an Int falls back to 0; a stored 3 is shown as 3.0.
            currentValue = get(mParamsKey) as? Int ?: 0
            binding.amountView.updateValue(currentValue.toDouble())
        }
    }

    override fun getKeyValue(): MutableMap<String, Any> {
        val keyValue: MutableMap<String, Any> = mutableMapOf()
        initParams.item.fieldNameValue?.apply {
            get(mParamsKey)?.apply {
                keyValue[mParamsKey] = this
            }
        }
        return keyValue
    }

    override fun check(): Boolean {
        return true
    }

    override fun setTrue(trueStr: String) {

    }
}
