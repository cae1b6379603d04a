/*
 * Fragment helpers for reading the screen size and attaching arguments in one chained call.
 */
@file:JvmName("FragmentKt")

package ru.rt.video.app.ext.app

import android.graphics.Point
import androidx.fragment.app.Fragment
import kotlin.Pair
import ru.rt.video.app.ext.os.bundleOf

fun Fragment.getWindowSize(): Point {
    val windowSize = Point()
    // requireActivity throws if the fragment is not attached.
    this.requireActivity().windowManager.defaultDisplay.getSize(windowSize)
    return windowSize
}

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any>): T {
    // Replaces any existing arguments rather than merging; returns the same fragment for chaining.
    arguments = bundleOf(*params)
    return this
}
