/*
 * Shows a plain String as a header row in the purchase history list. Each bind writes the string
 * into purchaseHistoryTitle.
 */
package com.tordaria.zabava.ui.purchase.history.widget

import androidx.leanback.widget.Presenter
import android.view.ViewGroup
import android.widget.TextView

import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class TitlePresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return Presenter.ViewHolder(parent.inflate2(R.layout.purchase_title_item))
    }

    /**
     * There is nothing to release: the row holds only text, and the next bind overwrites it.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        // do nothing
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val view = viewHolder.view
        val title = view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseHistoryTitle)
        // The item must be a String; any other type throws on this cast.
        title.text = item as String
    }

}
