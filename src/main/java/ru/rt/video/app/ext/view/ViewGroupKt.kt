/*
 * Inflates a layout using the parent's layout params without attaching it, since attachToRoot is
 * false.
 */
package ru.rt.video.app.ext.view

import androidx.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate2(@LayoutRes layout: Int, parent: ViewGroup = this): View {
    return LayoutInflater.from(this.context).inflate(layout, parent, false)
}
