/*
 * Replaces LinkMovementMethod's touch handling so a TextView can hold clickable spans and also
 * have a click of its own. The span under the finger is remembered on ACTION_DOWN. On ACTION_UP
 * that same span must still be under the finger to get onClick; otherwise the supplied listener is
 * called with the TextView. super is never called, so the base class's scrolling and selection
 * handling does not run.
 */
package com.talvatia.pay.saas.views

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class ClickableSpanWithTextViewClick(
    private val clickListener: View.OnClickListener
) : LinkMovementMethod() {

    private var pressedSpan: ClickableSpan? = null
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            pressedSpan = getTouchedSpan(widget, buffer, event)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            val touchedSpan = getTouchedSpan(widget, buffer, event)
            if (touchedSpan == null || touchedSpan != pressedSpan) {
                //触摸在非点击区域
                clickListener.onClick(widget)
                pressedSpan = null
                return false
            }
            //执行点击，消费事件
            touchedSpan.onClick(widget)
            pressedSpan = null
            return true
        }
        return false
    }

    private fun getTouchedSpan(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): ClickableSpan? {
        // Maps the touch into layout coordinates by removing padding and adding scroll. For
        // example, x=120 with 20 px left padding and no scroll gives 100. Returns null while the
        // layout is missing, and only the first span when several cover the offset.
        var x = event.x
        var y = event.y

        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout ?: return null
        val line = layout.getLineForVertical(y.toInt())
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        val spans = buffer.getSpans(off, off, ClickableSpan::class.java)
        return if (spans.isEmpty()) null else spans[0]
    }
}
