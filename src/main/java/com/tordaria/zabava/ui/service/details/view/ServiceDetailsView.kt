/*
 * Defines what the service details screen can show: name, motto, icon, images, description, action
 * buttons, an end date, two optional filters, and a composition list that can be cleared and
 * extended in batches. Progress and navigation come from the inherited interfaces. Calls are
 * recorded and replayed through ServiceDetailsView$$State.
 */
package com.tordaria.zabava.ui.service.details.view

import androidx.leanback.widget.Action
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import com.tordaria.zabava.ui.service.details.FilterData
import ru.rt.video.app.networkdata.data.BaseContentItem

interface ServiceDetailsView : MvpProgressView, NavigableView {
    fun showServiceName(name: String)

    fun showServiceMotto(motto: String)

    fun showServiceIcon(iconUrl: String)

    fun showServiceImage(imageUrl: String, imageUrls: List<String>)

    fun showFullDescription(description: String)

    fun addAction(action: Action)

    fun showActions(actions: List<Action>)

    fun hideEndDate()

    fun showEndDate(date: String)

    /**
     * Either filter may be null.
     */
    fun showFiltering(firstFilter: FilterData?, secondFilter: FilterData?)

    fun showCompositionListTitle(title: String)

    fun clearCompositionList()

    fun addItemsToCompositionList(items: List<BaseContentItem>)

    /**
     * Like showErrorView, each message is shown once and not replayed.
     */
    fun showErrorMessage(message: String)

    fun showErrorView()

    companion object
}
