package com.tordaria.zabava.ui.epg.details.view

import androidx.leanback.widget.Action
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

interface EpgDetailsView : NavigableView {
    fun showName(name: String)
    fun showActions(actions: List<Action>)
    fun showSubtitle(subtitle: String)
    fun showDescription(description: String)

    /**
     * Loading and error each have a show/hide pair; the empty state has no hide call.
     */
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun hideError()
    fun showEmptyState()
}
