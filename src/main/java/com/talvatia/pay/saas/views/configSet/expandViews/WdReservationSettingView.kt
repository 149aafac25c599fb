/*
 * Builds one vertical column of three rows, each an EditText plus a unit label made by row, whose
 * watcher writes the text into the item's fieldNameValue map under its key. updateUi pushes the
 * map into the fields through show. getKeyValue reads the fields back, the numbers as Int and the
 * time as text. The keys passed to row, show and getKeyValue must match for stored values to come
 * back.
 */
package com.talvatia.pay.saas.views.configSet.expandViews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.views.configSet.BaseExpandView
import com.talvatia.pay.saas.views.configSet.ViewInitParams
import com.talvatia.pay.translate.I18nUtils

/**
 * Under the takeaway reservation switch: the shortest time before pick-up (pickedUpTimeValues,
 * minutes), the latest pick-up time of the day (pickedUpTimeLimit, HH:mm) and how many days ahead
 * may be booked (maxOrderedValues), each kept in the item's map.
 */
class WdReservationSettingView(root: Context, viewInitParam: ViewInitParams) : BaseExpandView(root, viewInitParam) {

    private val minutesEt = EditText(root)
    private val limitEt = EditText(root)
    private val daysEt = EditText(root)

    init {
        val column = LinearLayout(root).apply { orientation = LinearLayout.VERTICAL }
        // Only the minutes row carries a unit label; the other two get an empty TextView.
        column.addView(row(root, minutesEt, "pickedUpTimeValues", true, I18nUtils.getString(R.string.time_minus)))
        column.addView(row(root, limitEt, "pickedUpTimeLimit", false, ""))
        column.addView(row(root, daysEt, "maxOrderedValues", true, ""))
        addView(column)
    }

    private fun row(context: Context, et: EditText, key: String, number: Boolean, unit: String): LinearLayout {
        // Number rows accept digits only; the time row uses the time-entry keyboard.
        et.inputType = if (number) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                if (number) {
                    // Unparsable text, such as an empty field, leaves the earlier number in the
                    // map; "30" stores 30.
                    text.toIntOrNull()?.let { initParams.item.fieldNameValue[key] = it }
                } else {
                    // Time text is stored exactly as typed, empty included.
                    initParams.item.fieldNameValue[key] = text
                }
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // Zero width with weight 1 lets the field fill what the label leaves.
            addView(et, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply { text = unit })
        }
    }

    override fun getKeyValue(): Map<String, Any?> {
        return linkedMapOf(
            "pickedUpTimeValues" to (minutesEt.text.toString().toIntOrNull() ?: 0),
            "pickedUpTimeLimit" to limitEt.text.toString(),
            "maxOrderedValues" to (daysEt.text.toString().toIntOrNull() ?: 0)
        )
    }

    override fun updateUi() {
        show(minutesEt, "pickedUpTimeValues")
        show(limitEt, "pickedUpTimeLimit")
        show(daysEt, "maxOrderedValues")
    }

    private fun show(et: EditText, key: String) {
        // A missing value shows an empty field.
        val value = initParams.item.fieldNameValue[key]?.toString().orEmpty()
        // Equal text is not set again, since setText would fire the row's watcher and reset the
        // cursor.
        if (et.text.toString() != value) {
            et.setText(value)
        }
    }

    override fun check(): Boolean {
        return true
    }

    override fun setTrue(trueStr: String) {
    }
}
