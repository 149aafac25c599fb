/*
 * Replaces the spanned text with a drawn tag. getSize reserves the width of margins, padding, text
 * and two stroke widths; draw paints a filled rounded rectangle, an outline when strokeWidth is
 * above 0, then the text on the line's baseline. Both measure through textPaint, so reserved and
 * drawn widths agree. Font metrics are never changed, so the tag does not alter the line's height.
 */
package com.talvatia.pay.saas.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Text drawn as a tag: on a rounded background (bgColor, radius), with an optional outline
 * (strokeColor, strokeWidth), padding inside the tag and margins outside it. Sizes are in pixels;
 * textColor null keeps the text's colour, textSize 0 its size.
 */
class RoundedBackgroundSpan(
    private val textColor: Int? = null,
    private val bgColor: Int = Color.TRANSPARENT,
    private val strokeColor: Int = Color.TRANSPARENT,
    strokeWidth: Number = 0,
    radius: Number = 0,
    textSize: Number = 0,
    xPadding: Number = 0,
    paddingLeft: Number = 0,
    paddingTop: Number = 0,
    paddingRight: Number = 0,
    marginLeft: Number = 0,
    leftMargin: Number = 0,
    topMargin: Number = 0,
    rightMargin: Number = 0,
    bottomMargin: Number = 0
) : ReplacementSpan() {
    private val strokeWidth = strokeWidth.toFloat()
    private val radius = radius.toFloat()
    private val textSize = textSize.toFloat()
    /**
     * xPadding adds to both sides, and the left-side arguments add up; e.g. xPadding 8 and
     * paddingLeft 4 give padLeft 12.
     */
    private val padLeft = paddingLeft.toFloat() + xPadding.toFloat()
    private val padRight = paddingRight.toFloat() + xPadding.toFloat()
    /**
     * paddingTop extends the rectangle both above the ascent and below the descent.
     */
    private val padTop = paddingTop.toFloat()
    private val marginStart = marginLeft.toFloat() + leftMargin.toFloat()
    private val marginTop = topMargin.toFloat()
    private val marginEnd = rightMargin.toFloat()
    private val marginBottom = bottomMargin.toFloat()

    /**
     * Works on a copy so the size change does not reach the paint shared with the rest of the
     * text.
     */
    private fun textPaint(paint: Paint): Paint {
        val p = Paint(paint)
        if (textSize > 0) p.textSize = textSize
        return p
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val width = textPaint(paint).measureText(text, start, end)
        // E.g. no margins, padding 8 on each side, text 40 px wide and stroke 2: 8 + 40 + 8 + 4 =
        // 60 px, truncated to an int.
        return (marginStart + padLeft + width + padRight + marginEnd + strokeWidth * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val p = textPaint(paint)
        val width = p.measureText(text, start, end)
        val fm = p.fontMetrics
        // A stroke is centred on its path, so the edges sit half a stroke inside; the outline's
        // outer edge then spans from x + marginStart across 2 strokes, padding and text, as
        // getSize reserved.
        val rect = RectF(
            x + marginStart + strokeWidth / 2,
            y + fm.ascent - padTop + marginTop,
            x + marginStart + strokeWidth * 1.5f + padLeft + width + padRight,
            y + fm.descent + padTop - marginBottom
        )
        val bg = Paint(Paint.ANTI_ALIAS_FLAG)
        bg.style = Paint.Style.FILL
        bg.color = bgColor
        canvas.drawRoundRect(rect, radius, radius, bg)
        if (strokeWidth > 0) {
            bg.style = Paint.Style.STROKE
            bg.strokeWidth = strokeWidth
            bg.color = strokeColor
            canvas.drawRoundRect(rect, radius, radius, bg)
        }
        if (textColor != null) p.color = textColor
        // The text starts after the margin, the full stroke width and the left padding.
        canvas.drawText(text, start, end, x + marginStart + strokeWidth + padLeft, y.toFloat(), p)
    }
}
