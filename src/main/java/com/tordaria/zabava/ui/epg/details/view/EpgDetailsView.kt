package com.tordaria.zabava.ui.epg.details.view

import androidx.leanback.widget.Action
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

interface EpgDetailsView : NavigableView {
    fun showName(name: String)
    fun showActions(actions: List<Action>)
    fun showSubtitle(subtitle: String)
    fun showDescription(description: String)

    /**
     * The favourite and reminder actions (ids 2 and 3) show the toggle that their state now
     * offers.
     */
    fun showLoading()
    fun showRemoveFromFavoritesAction()
    fun showAddToFavoritesAction()
    fun showRemoveFromRemindersAction()
    fun showAddToRemindersAction()
}
