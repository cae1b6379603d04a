/*
 * Builds the presenters for the purchase history list and the purchase info screen. Both factories
 * are static, hold no state and pass their arguments in order to the presenter constructors, so
 * each call creates a new presenter.
 */
package com.tordaria.zabava.dagger.purchase

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.payments.PurchaseHistoryInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter
import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object PurchaseHistoryModule {

    @JvmStatic
    fun createPurchaseHistoryPresenter(purchaseHistoryInteractor: PurchaseHistoryInteractor,
                                       billingInteractor: BillingInteractor,
                                       rxSchedulersAbs: RxSchedulersAbs): PurchaseHistoryPresenter =
        PurchaseHistoryPresenter(purchaseHistoryInteractor, billingInteractor, rxSchedulersAbs)

    /**
     * Schedulers come first in this parameter list but last in the history factory. Each list
     * follows its own constructor's order, and that order must be kept in step when either side
     * changes.
     */
    @JvmStatic
    fun createPurchaseInfoPresenter(rxSchedulersAbs: RxSchedulersAbs,
                                    mediaItemInteractor: MediaItemInteractor,
                                    serviceInteractor: ServiceInteractor,
                                    errorMessageResolver: ErrorMessageResolver): PurchaseInfoPresenter =
        PurchaseInfoPresenter(rxSchedulersAbs, mediaItemInteractor, serviceInteractor, errorMessageResolver)
}
