/*
 * Backs a season picker screen for one media item: it shows the current season's details, pushes
 * the season list to the view, and returns the chosen season to the caller. `mediaItemData` and
 * `selectedSeason` are lateinit and must be set before the first view attach, because both attach
 * hooks read them. A purchase event for any listed season or for the media item itself reloads the
 * item. The reload then closes the screen with the refreshed copy of the selected season.
 * `getSeasons` throws when the item has no seasons.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.presenter

import android.text.SpannableStringBuilder
import android.text.Spanned

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.mediaitem.seasons.view.ISeasonsView
import com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsFragment
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.widgets.RoundedBackgroundSpan

import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.isAvailableToWatch
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class SeasonsPresenter(
        private val mediaItemInteractor: MediaItemInteractor,
        private val billingInteractor: BillingInteractor,
        private val corePreferences: CorePreferences,
        private val resourceResolver: IResourceResolver,
        private val rxSchedulersAbs: RxSchedulersAbs) : BaseMvpPresenter<ISeasonsView>() {

    /**
     * Replaced wholesale by `loadSeasons`, so later reads see the reloaded seasons and purchase
     * options.
     */
    lateinit var mediaItemData: MediaItemData
    /**
     * Updated by `selectSeason` on focus and by `loadSeasons` after a reload.
     */
    lateinit var selectedSeason: Season
    private var seasons: List<Season> = ArrayList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showSeasonDetails(selectedSeason)

        // Reload the seasons once one of them or the whole media item has been purchased
        billingInteractor.getContentWasPurchased()
                .subscribe {
                    // A purchase counts if its contentId equals any season id or the item's own
                    // contentId; `getSeasons` throws here if the season list is null or empty.
                    if (it.contentId in getSeasons().map(Season::id) || it.contentId == mediaItemData.mediaItemFullInfo.contentId()) {
                        loadSeasons()
                    }
                }
                .disposeOnDestroy()
    }

    override fun attachView(view: ISeasonsView?) {
        super.attachView(view)
        // Runs on every attach, not only the first, so a reattached view always receives the full
        // list with the current selection.
        viewState.showScreenData(getSeasons(), selectedSeason, mediaItemData.mediaItemFullInfo.shortDescription)
    }

    /**
     * Returns false for non-Season items so the caller can handle them; a Season closes the screen
     * with it as the result.
     */
    fun onItemSelected(item: Any): Boolean {
        if (item is Season) {
            viewState.setResultAndClose(item)
            return true
        }
        return false
    }

    private fun loadSeasons() {
        mediaItemInteractor.getMediaItemWithSeasons(mediaItemData.mediaItemFullInfo.id, true)
            .applySchedulers(rxSchedulersAbs)
            .withProgress()
            .subscribe ({
                mediaItemData = it

                // Finds the selected season by id in the reloaded list so the new object, with
                // updated purchase options, is returned. If the id is missing, nothing else
                // happens and the screen stays open.
                val season = mediaItemData.seasons?.items?.find { s: Season ->  s.id == selectedSeason.id }
                        ?: return@subscribe

                selectedSeason = season
                onItemSelected(selectedSeason)
            }, { viewState.showSeasonsLoadError() })
            .disposeOnDestroy()
    }

    /**
     * The focused season becomes the selected one and its details are shown.
     */
    fun selectSeason(season: Season) {
        selectedSeason = season
        showSeasonDetails(season)
    }

    fun showSeasonDetails(season: Season) {
        val purchaseOptions = season.purchaseOptions
        val title = resourceResolver.getString(R.string.purchase_season_title, season.orderNumber, mediaItemData.mediaItemFullInfo.name)
        val additionalInfo = buildSeasonInfo(season)
        // The action is possible with at least one purchase option; multiple options means more
        // than one, e.g. two options give true and true.
        val isActionPossible = purchaseOptions?.isNotEmpty() ?: false
        val isMultipleOptions = purchaseOptions != null && purchaseOptions.size > 1
        val purchaseOptionButtonText = when {
            // Availability is checked first, so "watch" wins even when purchase options exist.
            // Otherwise the first option's price and title are shown, and null or empty options
            // give an empty label.
            purchaseOptions != null && purchaseOptions.isAvailableToWatch() -> resourceResolver.getText(R.string.watch_season)
            purchaseOptions != null && purchaseOptions.size > 0 -> {
                val option = purchaseOptions[0]
                resourceResolver.getString(
                        R.string.purchases_price_season,
                        corePreferences.getSkuPrice(option), option.purchaseInfo.title)
            }
            else -> ""
        }

        viewState.showSeasonData(
                title,
                additionalInfo,
                purchaseOptionButtonText,
                season.logo,
                isActionPossible,
                isMultipleOptions
        )
    }

    private fun buildSeasonInfo(season: Season): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // For example, countries [A, B], year 2010 and age name "16+" build "A   B   2010   16+".
        ssb.append(season.countries.joinToString(separator = "   ", postfix = "   "))
        ssb.append("${season.year}   ")
        ssb.append(season.ageLevel.name)

        // The span start is counted back from the end because the prefix length varies. It always
        // covers exactly the trailing age label, "16+" in the example.
        ssb.setSpan(RoundedBackgroundSpan(
                resourceResolver.getColor(R.color.white_30)),
                ssb.length - season.ageLevel.name.length,
                ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ssb
    }

    fun getSeasons(): List<Season> {
        val seasons = mediaItemData.seasons?.items
        // Empty and null lists are both rejected, so callers never get an empty list back.
        if (seasons == null || seasons.isEmpty()) {
            throw IllegalArgumentException(
                    "You can not open ${SeasonsFragment::class.java.simpleName} with no seasons!")
        }
        return seasons
    }
}
