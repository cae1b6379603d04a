/*
 * Builds an Android Bundle by testing each value's runtime type in a fixed order and calling the
 * first matching put method. The order matters: String comes before CharSequence, and Bundle
 * before Parcelable and Serializable, so each value lands in its most specific slot. A repeated
 * key overwrites the earlier value, and any other type throws IllegalArgumentException.
 */
package ru.rt.video.app.ext.os

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * A Bundle of the given pairs; each value is put with the putter of its type.
 */
fun bundleOf(vararg params: Pair<String, Any>): Bundle {
    val bundle = Bundle(params.size)
    for ((key, value) in params) {
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported type ${value.javaClass.name} of \"$key\"")
        }
    }
    return bundle
}
