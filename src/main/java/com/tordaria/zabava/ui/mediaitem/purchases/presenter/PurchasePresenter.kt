package com.tordaria.zabava.ui.mediaitem.purchases.presenter

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediaitem.purchases.view.PurchaseOptionView
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class PurchasePresenter(val serviceInteractor: ServiceInteractor,
                        val rxSchedulers: RxSchedulersAbs,
                        internal val resourceResolver: IResourceResolver,
                        private val billingInteractor: BillingInteractor) : BaseRxPresenter<PurchaseOptionView>() {

    /**
     * Matched with == against each purchase event. While it is null, only a null event would
     * match.
     */
    var purchaseOption: PurchaseOption? = null

    override fun attachView(view: PurchaseOptionView) {
        super.attachView(view)
        // Close the screen once the option shown here has been bought
        val disposable = billingInteractor.contentWasPurchased
                .subscribe { purchaseOption -> if (this.purchaseOption == purchaseOption) viewState.navigate(CloseRouterAction()) }
        // Handed to track() so the subscription is held by this presenter rather than left loose.
        track(disposable)
    }
}
