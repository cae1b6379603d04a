package com.tordaria.zabava.ui.mediaitem.seasons.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Season

/**
 * Contract for the season picker screen: the whole season list, details of the focused season,
 * navigation to purchase or billing, and returning the chosen season to the caller.
 */
interface ISeasonsView : MvpProgressView {
    /**
     * Shows purchase options screen.
     */
    fun showPurchaseOptionsScreen(mediaItemInfo: MediaItemFullInfo)

    /**
     * Shows whole screen data.
     */
    fun showScreenData(seasons: List<Season>, selectedSeason: Season, title: String)

    /**
     * Shows currently selected season data.
     */
    fun showSeasonData(
        name: String,
        description: CharSequence,
        logoUrl: String,
        backgroundColor: String,
        hasPurchase: Boolean,
        isContinueWatchingAvailable: Boolean
    )

    /**
     * Shows billing screen.
     */
    fun showBillingScreen(mediaId: Int, seasonId: Int, purchaseOption: PurchaseOption)

    /**
     * Shows error screen.
     */
    fun showSeasonsLoadError()

    /**
     * Sets result and closes the screen.
     */
    fun setResultAndClose(season: Season)
}
