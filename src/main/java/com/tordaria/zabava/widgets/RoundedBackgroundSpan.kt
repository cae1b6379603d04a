/*
 * Draws a text range over a rounded rectangle of the given color. getSize reserves the text width
 * plus horizontal padding on both sides. draw fills a rectangle of that same width that reaches
 * the padding above and below the line, then draws the text shifted right by one padding. Because
 * multiLine is fixed to false, the single-line paddings and the fixed corner radius apply.
 */
package com.tordaria.zabava.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(private val color: Int) :
    ReplacementSpan() {
    private val multiLine : Boolean = false
    private val verticalPadding = if (multiLine)
        multiLineVerticalPadding
    else
        singleLineVerticalPadding

    private val horizontalPadding = if (multiLine)
        multiLineHorizontalPadding
    else
        singleLineHorizontalPadding

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // A copy is used so that setting the background color leaves the caller's paint, which
        // draws the text, unchanged.
        val paintFixed = Paint(paint)
        val width = paintFixed.measureText(text.subSequence(start, end).toString())
        val height = bottom - top + 2 * verticalPadding
        val roundedRadius = if (multiLine) height.toFloat() / 2 else cornerRadius
        val roundedRect =
            RectF(x, top - verticalPadding.toFloat(), x + width + horizontalPadding * 2, bottom + verticalPadding.toFloat())
        paintFixed.color = color
        canvas.drawRoundRect(roundedRect, roundedRadius, roundedRadius, paintFixed)
        canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Truncates to int, so a fractional text width can lose up to one pixel of the reserved
        // space.
        return (paint.measureText(text.subSequence(start, end).toString()) + horizontalPadding *2 ).toInt()
    }

    companion object {

        private const val cornerRadius : Float = 6f

        private const val singleLineHorizontalPadding = 10

        private const val singleLineVerticalPadding = 4

        private const val multiLineHorizontalPadding = 20

        private const val multiLineVerticalPadding = 8}

}
