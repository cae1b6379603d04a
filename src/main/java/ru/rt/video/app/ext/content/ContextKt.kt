/*
 * Extension functions on Context that show error-styled or success-styled toasts through Toasty
 * and resolve color and drawable resources through ContextCompat. The toast helpers do nothing
 * when the receiver is null.
 */
package ru.rt.video.app.ext.content

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import es.dmoral.toasty.Toasty

fun Context?.showToast(message: CharSequence) {
    if (this != null) {
        Toasty.error(this, message).show()
    }
}

fun Context?.showAltToast(message: CharSequence) {
    if (this != null) {
        Toasty.success(this, message).show()
    }
}

fun Context?.showToastFromResource(@StringRes resId: Int) {
    if (this != null) {
        Toasty.error(this, getString(resId)).show()
    }
}

@ColorInt
fun Context.color(@ColorRes resId: Int) = ContextCompat.getColor(this, resId)

/**
 * ContextCompat.getDrawable returns a nullable Drawable, so callers must handle null.
 */
fun Context.drawable(@DrawableRes drawableRed: Int) = ContextCompat.getDrawable(this, drawableRed)
