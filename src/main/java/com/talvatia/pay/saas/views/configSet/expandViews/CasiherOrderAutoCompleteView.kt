/*
 * Builds one horizontal row (switch, number field, minutes label) and keeps the item's
 * fieldNameValue map in step with it while the user edits: the switch writes "1" or "0" and the
 * field writes the parsed minutes. updateUi copies the map back into the controls. getKeyValue
 * reads the controls themselves, so what gets saved is what is shown.
 */
package com.talvatia.pay.saas.views.configSet.expandViews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.views.configSet.BaseExpandView
import com.talvatia.pay.saas.views.configSet.ViewInitParams
import com.talvatia.pay.translate.I18nUtils

/**
 * Under an "auto complete" switch: whether orders complete on time (openFiledName, "1" on, "0"
 * off) and after how many minutes (durationFiledName), both kept in the item's map.
 */
class CasiherOrderAutoCompleteView(
    root: Context,
    viewInitParam: ViewInitParams,
    private val openFiledName: String,
    private val durationFiledName: String
) : BaseExpandView(root, viewInitParam) {

    private val openSwitch = Switch(root)
    private val durationEt = EditText(root)

    init {
        val row = LinearLayout(root).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // Each toggle writes straight into the shared map, so the map already matches the switch
        // before any save.
        openSwitch.setOnCheckedChangeListener { _, checked ->
            initParams.item.fieldNameValue[openFiledName] = if (checked) "1" else "0"
        }
        durationEt.inputType = InputType.TYPE_CLASS_NUMBER
        durationEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text that doesn't parse as an Int, such as an empty field, leaves the last
                // stored value in the map; typing "15" stores the Int 15.
                s?.toString()?.toIntOrNull()?.let { initParams.item.fieldNameValue[durationFiledName] = it }
            }
        })
        row.addView(openSwitch)
        // Zero width with weight 1 lets the field take whatever space the switch and label leave.
        row.addView(durationEt, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(root).apply { text = I18nUtils.getString(R.string.time_minus) })
        addView(row)
    }

    override fun getKeyValue(): Map<String, Any?> {
        // An empty or unreadable field is sent as 0, so "" gives 0 and "30" gives 30.
        return linkedMapOf(
            openFiledName to if (openSwitch.isChecked) "1" else "0",
            durationFiledName to (durationEt.text.toString().toIntOrNull() ?: 0)
        )
    }

    override fun updateUi() {
        // A missing value, or any value other than "1", shows the switch off.
        openSwitch.isChecked = initParams.item.fieldNameValue[openFiledName]?.toString() == "1"
        val duration = initParams.item.fieldNameValue[durationFiledName]?.toString().orEmpty()
        // Equal text is not set again, because setText fires the watcher above and resets the
        // cursor.
        if (durationEt.text.toString() != duration) {
            durationEt.setText(duration)
        }
    }

    override fun check(): Boolean {
        return true
    }

    override fun setTrue(trueStr: String) {
    }
}
