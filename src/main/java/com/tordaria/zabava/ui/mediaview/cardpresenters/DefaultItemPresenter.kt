/*
 * Fallback Leanback presenter that shows any item as its toString() text, centered in white inside
 * a fixed-size focusable TextView on the default background; the three overrides are final, so
 * subclasses cannot change this, and unbinding does nothing.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.graphics.Color
import androidx.leanback.widget.Presenter
import androidx.core.content.ContextCompat
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import ru.rt.video.app.tv1503.R

open class DefaultItemPresenter : Presenter() {

    final override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = TextView(parent.context)
        // Width and height are raw pixels, not dp.
        view.layoutParams = ViewGroup.LayoutParams(200, 80)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.default_background))
        view.setTextColor(Color.WHITE)
        view.gravity = Gravity.CENTER

        return ViewHolder(view)
    }

    final override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val view = viewHolder.view as TextView
        view.text = item.toString()
    }

    final override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
