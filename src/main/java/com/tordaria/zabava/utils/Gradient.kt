package com.tordaria.zabava.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

object Gradient {
    /**
     * Method for creating simple gradient bitmap
     * @param width gradient width
     * @param height gradient height
     * @param fromColor start gradient color
     * @param toColor end gradient color
     * @return bitmap with gradient
     */
    fun createGradientBitmap(width: Int, height: Int, fromColor: Int, toColor: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val gradientPaint = Paint()
        gradientPaint.isDither = true
        gradientPaint.shader = LinearGradient(0f, 0f, canvas.width.toFloat(), 0f, intArrayOf(fromColor, toColor), null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), gradientPaint)
        return bitmap
    }
}
