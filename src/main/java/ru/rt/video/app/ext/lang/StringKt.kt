/*
 * String helpers for building URLs and parsing colors stored as RRGGBBAA, falling back to a
 * default on null, wrong length or unparseable text.
 */
package ru.rt.video.app.ext.lang

import android.graphics.Color
import androidx.annotation.ColorInt

import timber.log.Timber

fun String.withTrailingSlash(): String {
    // Precondition: the string must be non-empty, because last() throws on an empty string.
    return if (last() == '/') this else "$this/"
}

fun String.withBlurRadius(): String {
    return StringBuilder(this).append("?blur_radius=70").toString()
}

@ColorInt
fun String?.parseColorOrZero(): Int {
    return parseColorOrDefault(default = 0)
}

/**
 * Parses a color written as RRGGBBAA.
 */
@ColorInt
fun String?.parseColorOrDefault(default: Int): Int {
    if (this == null) {
        return default
    }
    if (length != 8) {
        return default
    }

    return try {
        val alpha = substring(6, 8)
        val rgb = substring(0, 6)
        // Reorders the text to the #AARRGGBB form that Color.parseColor expects, so "FF000080"
        // becomes "#80FF0000".
        Color.parseColor("#$alpha$rgb")
    } catch (e: Exception) {
        Timber.i(e)
        default
    }
}
