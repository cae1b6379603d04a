package ru.rt.video.app.ext.content

import android.content.Intent

import kotlin.Pair

import ru.rt.video.app.ext.os.bundleOf

/**
 * Copies action, data and extras of this intent to [to].
 */
fun Intent.copyActionDataAndExtras(to: Intent) {
    to.action = this.action
    to.data = this.data

    // Extras are copied only when present; no extras leaves those of [to] untouched.
    this.extras?.let { to.putExtras(it) }
}

/**
 * Returns the same intent so the call can be chained.
 */
fun <T : Intent> T.withExtras(vararg params: Pair<String, Any>): T {
    putExtras(bundleOf(*params))
    return this
}
