/*
 * Shows a String item as text in a view inflated from string_presenter_view. The root of that
 * layout must be a RowHeaderView for the casts in bind and unbind.
 */
package com.tordaria.zabava.ui.common

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderView
import android.view.ViewGroup
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class StringPresenter : Presenter() {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val view = viewHolder.view as RowHeaderView
        // An item that is not a String throws ClassCastException here.
        view.text = item as String
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val viewHolder = Presenter.ViewHolder(parent.inflate2(R.layout.string_presenter_view))
        return viewHolder
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        val view = viewHolder.view as RowHeaderView
        // Clearing the text keeps a recycled header from showing its old label.
        view.text = null
    }
}
