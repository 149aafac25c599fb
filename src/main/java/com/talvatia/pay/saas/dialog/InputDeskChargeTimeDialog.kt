/*
 * Shows a full-window dialog for editing a charge duration held in a TimeItem. A numeric keyboard
 * types into timeTv, and a popup switches the item's unit type. The dialog edits the caller's
 * TimeItem in place: a unit change is applied at once, but the number is written only on confirm.
 * confirm parses the typed text, updates value and showTxt, hands the same object back through
 * onKeyboardConfirmObject and closes.
 */
package com.talvatia.pay.saas.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.talvatia.pay.dialog.customkeyboard.BubblePopupWindow
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.keyboard.KeyboardConfig
import com.talvatia.pay.saas.keyboard.OnKeyboardListener
import com.talvatia.pay.saas.model.TimeItem

class InputDeskChargeTimeDialog(timeItem: TimeItem, onKeyboardListener: OnKeyboardListener) :
    BaseDialogFragment(), View.OnClickListener {
    var timeItem: TimeItem? = null
    var onKeyboardListener: OnKeyboardListener? = null
    var keyboardConfig: KeyboardConfig? = null
    var timeUnitSelectTv: TextView? = null
    var timeTv: TextView? = null
    var unintTv: TextView? = null


    init {
        settingParams(timeItem, onKeyboardListener)
    }

    private fun settingParams(timeItem: TimeItem, onKeyboardListener: OnKeyboardListener) {
        this.timeItem = timeItem
        this.onKeyboardListener = onKeyboardListener
        // Set during construction, so the flag is already true when the base class reads it.
        isFullWindow = true
    }

    override fun contentViewId(): Int {
        return R.layout.dialog_input_charge_time
    }

    override fun initView() {
        timeUnitSelectTv = findViewById(R.id.timeUnitSelectTv)
        timeTv = findViewById(R.id.timeTv)
        unintTv = findViewById(R.id.unintTv)


        // Allows only whole numbers from 0 to 10000, so the text that confirm passes to toInt
        // stays within Int range.
        keyboardConfig = KeyboardConfig().apply {
            minValue = "0"
            maxValue = "10000"
            inputType = KeyboardConfig.TextInputType.INT
        }
        numKeyboardView.config = keyboardConfig
        // The keyboard's own confirm key is hidden, so a value is committed only through
        // confirmBtn.
        numKeyboardView.config.isShowConfirm = false
        numKeyboardView.initView()
        numKeyboardView.setBackgroundResource(R.color.tran)
        // Key presses are written into timeTv, which confirm reads back.
        numKeyboardView.setListenerTextView(timeTv, onKeyboardListener)
        findViewById<View>(R.id.cancelBtn).setOnClickListener(this)
        findViewById<View>(R.id.confirmBtn).setOnClickListener(this)
        // Must run after the findViewById calls above, because updateTimeSelect dereferences those
        // views with !!.
        updateTimeSelect()
        timeUnitSelectTv?.setOnClickListener(this)
    }

    /**
     * Fills the unit selector, the current value and the unit label from timeItem; nothing is
     * shown when timeItem is null.
     */
    private fun updateTimeSelect() {
        if (timeItem != null) {
            timeUnitSelectTv!!.text = (timeItem!!.selectUnitTxt())
            timeTv!!.text = (timeItem!!.value.toString())
            unintTv!!.text = timeItem!!.unitTxt()
        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.cancelBtn -> dismiss()
            R.id.confirmBtn -> confirm()
            R.id.timeUnitSelectTv -> {
                // A new popup is built on each tap, and its click handlers dismiss that window.
                val window = BubblePopupWindow(activity)
                val view: View =
                    LayoutInflater.from(activity).inflate(R.layout.layout_time_unit_view, null)
                // "02" selects hours
                view.findViewById<View>(R.id.hourTv).setOnClickListener {
                    timeItem!!.unitType = "02"
                    window.dismiss()
                    // Refreshes both unit labels after unitType changes, keeping the typed value.
                    timeUnitSelectTv!!.text = timeItem!!.selectUnitTxt()
                    unintTv!!.text = timeItem!!.unitTxt()
                }
                // "01" selects minutes
                view.findViewById<View>(R.id.minusTv).setOnClickListener {
                    timeItem!!.unitType = "01"
                    window.dismiss()
                    timeUnitSelectTv!!.text = timeItem!!.selectUnitTxt()
                    unintTv!!.text = timeItem!!.unitTxt()
                }
                window.setWhiteBg(true)
                window.bubbleOffset = 20
                window.bubbleView = view
                window.show(timeUnitSelectTv)
            }
        }
    }


    /**
     * An empty timeTv leaves value and showTxt unchanged, but timeItem is still passed to the
     * listener. Example: typing "45" sets value to 45 and showTxt to "45" followed by unitTxt()
     * for the current unit.
     */
    fun confirm() {
        val txt = timeTv!!.text.toString()
        if (!TextUtils.isEmpty(txt)) {
            timeItem?.value = txt.toInt()
            timeItem?.showTxt = txt + timeItem?.unitTxt()
        }
        onKeyboardListener!!.onKeyboardConfirmObject(timeItem)
        dismiss()
    }


}
