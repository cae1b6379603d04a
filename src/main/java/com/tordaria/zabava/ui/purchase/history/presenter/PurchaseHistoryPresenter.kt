/*
 * Loads purchase history into the view one page at a time, and starts over whenever billing
 * reports a purchase. On first attach the presenter loads the first page and subscribes to
 * purchase events. Each event reopens paging, clears the view and reloads from offset zero. The
 * canLoadMore flag, used by both paths, blocks overlapping requests and stops paging after a short
 * page.
 */
package com.tordaria.zabava.ui.purchase.history.presenter

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.payments.PurchaseHistoryInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryView
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class PurchaseHistoryPresenter(
    private val purchaseHistoryInteractor: PurchaseHistoryInteractor,
    private val billingInteractor: BillingInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs
) : BaseMvpPresenter<PurchaseHistoryView>() {

    companion object {
        /**
         * This value is mutable and shared by every instance, and it sets both the default limit
         * and the full-page test.
         */
        var pageSize = 30
    }

    private var canLoadMore: Boolean = true

    fun loadPurchaseHistory(offset: Int = 0, limit: Int = pageSize) {
        // Calls made while a request is pending, or after a short page, are dropped without any
        // signal.
        if (canLoadMore) {
            val disposable = purchaseHistoryInteractor.getPurchaseHistory(offset, limit)
                .applySchedulers(rxSchedulersAbs)
                .doOnSubscribe { canLoadMore = false }
                .withProgress()
                .subscribe({ purchaseHistory ->
                    // A full page means more items may follow
                    canLoadMore = purchaseHistory.items.size == pageSize
                    viewState.showPurchaseHistory(purchaseHistory.items)
                }, {
                    // A failure reopens paging so the same call can be retried.
                    canLoadMore = true
                    viewState.showNoData()
                    Timber.w(it)
                })
            disposable.disposeOnDestroy()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPurchaseHistory()
        val disposable = billingInteractor.getContentWasPurchased()
            .subscribe({
                canLoadMore = true
                viewState.clearPurchaseHistory()
                loadPurchaseHistory()
            })
        disposable.disposeOnDestroy()
    }
}
