/*
 * Defines the calls the presenter uses on the sale screen: the header image with a tint color for
 * fallback, the recommendation grid and title, action buttons and media details, plus navigation
 * inherited from NavigableView.
 */
package com.tordaria.zabava.ui.salescreen.view

import androidx.leanback.widget.Action
import com.arellomobile.mvp.MvpView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo

interface SaleScreenView : MvpView, NavigableView {
    fun showMediaImage(logo: String, color: String?)

    fun showRecommendation(title: String, mediaItemList: List<MediaItem?>?)

    fun showActions(actions: List<Action>)

    fun showMediaInfo(mediaItemFullInfo: MediaItemFullInfo)
}
