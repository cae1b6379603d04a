/*
 * Draws row headers with an icon and a label. Each header starts dimmed and brightens as the row's
 * select level rises.
 */
package com.tordaria.zabava.ui.common

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.appcompat.widget.AppCompatImageView
import android.view.ViewGroup
import android.widget.TextView
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class HeaderItemWithIconPresenter : RowHeaderPresenter() {
    private val unselectedAlpha = 0.5f

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = parent.inflate2(R.layout.header_item_with_icon)
        view.alpha = unselectedAlpha
        return RowHeaderPresenter.ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // Each bound item must be a Row whose header is a HeaderItemWithIcon, or these casts throw
        // ClassCastException.
        val headerItem = (item as Row).headerItem as HeaderItemWithIcon

        val root = viewHolder.view

        headerItem.iconRes?.also {
            val icon = root.findViewById<AppCompatImageView>(R.id.header_icon)
            icon.setImageDrawable(root.resources.getDrawable(it, null))
        }
        root.findViewById<TextView>(R.id.header_label).text = headerItem.name
    }

    override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder) {
        val root = holder.view
        // Alpha rises linearly from 0.5 at select level 0, the same value set at creation, to 1.0
        // at level 1; for example, level 0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
        root.alpha = (unselectedAlpha + holder.selectLevel * (1f - unselectedAlpha)).toFloat()
    }

}
