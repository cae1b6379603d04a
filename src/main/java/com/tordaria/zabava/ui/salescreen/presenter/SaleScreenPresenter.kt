/*
 * Drives the sale screen view from one media item. onFirstViewAttach first listens for completed
 * purchases and then draws the actions, info, image and recommendations. When a purchase matches
 * one of the item's options, it reloads the item and redraws. Clicks on actions become navigation
 * commands that receive this presenter and read its mediaItem when they run.
 */
package com.tordaria.zabava.ui.salescreen.presenter

import androidx.leanback.widget.Action
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.salescreen.view.SaleScreenView
import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

/**
 * Presenter for store content page, when find sale packages for item
 */
class SaleScreenPresenter(
        private val corePreferences: CorePreferences,
        private val resourceResolver: IResourceResolver,
        private val billingInteractor: BillingInteractor,
        private val mediaItemInteractor: MediaItemInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs
) : BaseMvpPresenter<SaleScreenView>() {

    /**
     * Must be set before the first view attaches, because onFirstViewAttach reads it right away.
     */
    lateinit var mediaItem: MediaItemFullInfo
    /**
     * When null, no recommendation row is shown.
     */
    var mediaBlock: ShelfMediaBlock? = null
    var purchaseOption: PurchaseOption? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The replay stream may report purchases for other content. Only one whose serviceId
        // matches an option of this item triggers a reload.
        val mediaItemReplay = billingInteractor
                .getContentWasPurchasedReplay()
                .subscribe(Consumer { purchaseOption ->
                    if (mediaItem.purchaseOptions?.firstOrNull { it.serviceId == purchaseOption.serviceId } == null) {
                        // A null or non-matching option list ends the handling here.
                        return@Consumer
                    }

                    val disposable = mediaItemInteractor.getMediaItem(mediaItem.id)
                            .applySchedulers(rxSchedulersAbs)
                            .withProgress()
                            .subscribe(Consumer {
                                // The reloaded item replaces the old one, so later clicks and
                                // commands see its new options.
                                mediaItem = it
                                viewState.showActions(buildActions())
                                updateViews()
                            }, Consumer { Timber.d(it, "error reloading service after purchase") })
                    // Each reload subscription is tied to the presenter's destruction, so it stops
                    // if the screen goes away mid-request.
                    disposable.disposeOnDestroy()
                })
        mediaItemReplay.disposeOnDestroy()

        // Initial render from the item passed in, before any purchase arrives.
        updateViews()
    }

    private fun updateViews() {
        viewState.showActions(buildActions())

        viewState.showMediaInfo(mediaItem)
        viewState.showMediaImage(mediaItem.logo, mediaItem.posterBgColor)

        // Entries that are not MediaItem become null, so the list keeps the block's length.
        val items = mediaBlock?.items?.map { it.item as? MediaItem }

        mediaBlock?.let {
            viewState.showRecommendation(it.name, items)
        }
    }

    /**
     * Buy goes straight to billing with the first option, the one its label is priced from.
     */
    fun actionClicked(action: Action) {
        when (action.id) {
            // Buy is ignored when the item has no options.
            ACTION_BUY -> mediaItem.purchaseOptions?.firstOrNull()?.let {
                viewState.navigate(SaleScreenPresenterProcessBuyActionClicked(it, this))
            }
            ACTION_SHOW_PURCHASE_OPTIONS -> viewState.navigate(SaleScreenPresenterActionClicked(this))
        }
    }

    /**
     * With three options this gives Buy, priced from the first, plus purchase options. With one
     * option it gives Buy alone. With null or empty options it gives nothing.
     */
    private fun buildActions(): List<Action> {
        val actions = ArrayList<Action>()
        val purchaseOptions = mediaItem.purchaseOptions
        if (purchaseOptions != null && !purchaseOptions.isEmpty()) {
            val firstOption = purchaseOptions.first()
            actions.add(Action(
                    ACTION_BUY,
                    resourceResolver.getString(
                            R.string.purchases_price_media_item,
                            corePreferences.getSkuPrice(firstOption)
                    )
            ))

            if (purchaseOptions.size > 1) {
                actions.add(Action(
                        ACTION_SHOW_PURCHASE_OPTIONS,
                        resourceResolver.getText(R.string.purchase_options)
                ))
            }
        }
        return actions
    }

    companion object {
        /**
         * These ids tie the buttons from buildActions to the branches in actionClicked.
         */
        const val ACTION_BUY = 2L
        const val ACTION_SHOW_PURCHASE_OPTIONS = 1L
    }
}
