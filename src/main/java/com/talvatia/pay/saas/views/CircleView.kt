package com.talvatia.pay.saas.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

/**
 * A filled circle in the colour given as "#RRGGBB" (the colour of a product's marks in the AI count
 * picture). An empty or bad colour draws the first colour of that palette.
 */
class CircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#87FF3E")
    }

    fun setPaint(color: String?) {
        paint.color = try {
            if (TextUtils.isEmpty(color)) Color.parseColor("#87FF3E") else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.parseColor("#87FF3E")
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        canvas.drawCircle(paddingLeft + (width - paddingLeft - paddingRight) / 2f,
            paddingTop + (height - paddingTop - paddingBottom) / 2f, radius, paint)
    }
}
