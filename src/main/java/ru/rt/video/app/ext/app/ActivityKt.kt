/*
 * Extensions that read intent extras with fallbacks when the intent carries no extras bundle.
 */
@file:JvmName("ActivityKt")

package ru.rt.video.app.ext.app

import android.app.Activity
import java.io.Serializable

fun Activity.getIntExtra(key: String): Int {
    // Returns 0 when extras or the key are missing.
    return this.intent.extras?.getInt(key, 0) ?: 0
}

fun Activity.getStringExtra(key: String, defValue: String): String {
    // defValue covers missing extras and missing keys.
    return this.intent.extras?.getString(key, defValue) ?: defValue
}

fun Activity.getSerializableExtra(key: String): Serializable? {
    return this.intent.extras?.getSerializable(key)
}
