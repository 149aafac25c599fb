/*
 * Right-side on/off control whose container, not the Switch itself, takes taps: each tap flips the
 * switch, writes the true or false code into the item's fieldNameValue map and reports the new
 * state through expandCallBack. updateUi must run first, since it picks the map key and the two
 * codes.
 */
package com.talvatia.pay.saas.views.configSet

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Switch
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.config.ConfigItem
import com.talvatia.pay.ui.utils.FyRes
import java.util.LinkedHashMap

class RightSwitch(context: Context, initParams: ViewInitParams) : BaseRightView(context, initParams) {

    var switch: Switch
    var trueValue = "01"
    var falseValue = "00"


    init {
        switch = Switch(context).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
            switchMinWidth = 32
            thumbDrawable = FyRes.getDrawble(R.drawable.thumb)
            trackDrawable = FyRes.getDrawble(R.drawable.track)
            // The switch is neither clickable nor enabled, so touches fall through to this
            // container's click listener.
            isClickable = false
            isEnabled = false
            showText = false
        }


        addView(switch, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        })

        setOnClickListener {
            switch.isChecked = !switch.isChecked
            if (switch.isChecked) {
                initParams.item.fieldNameValue!!.set(mParamsKey, trueValue)
            } else {
                // Same false code that updateUi derives: 2 for JZZDQT, 00 when the true code is
                // 01, else 0.
                if (ConfigItem.JZZDQT == initParams.item) {
                    initParams.item.fieldNameValue!!.set(mParamsKey, "2")
                } else if ("01" == trueValue) {
                    initParams.item.fieldNameValue!!.set(mParamsKey, "00")
                } else {
                    initParams.item.fieldNameValue!!.set(mParamsKey, "0")
                }
            }


            expandCallBack?.invoke(switch.isChecked)

        }


    }

    override fun getKeyValue(): MutableMap<String, Any?> {
        return LinkedHashMap<String, Any?>().apply {
            // Reports the switch's current state rather than the map, so unchecked with true code
            // 01 gives 00.
            if (mParamsKey.isNullOrEmpty().not()) {
                put(mParamsKey, if (switch.isChecked) trueValue else falseValue)

            }

        }
    }

    override fun updateUi() {
        mParamsKey = initParams.item.fieldNameValue!!.keys.toMutableList()[0]
        trueValue = initParams.item.value.toString()
        falseValue = if (ConfigItem.JZZDQT == initParams.item) "2" else if ("01" == trueValue) "00" else "0"
        // Checked only if the stored value's string form equals the true code exactly.
        switch.isChecked = initParams.item.fieldNameValue!![mParamsKey].toString() == trueValue
        // Reporting the loaded state lets the owning row show or hide its expand area at once.
        expandCallBack?.invoke(switch.isChecked)
    }

    override fun check(): Boolean {
        return true
    }

    override fun setTrue(trueStr: String) {

    }
}
