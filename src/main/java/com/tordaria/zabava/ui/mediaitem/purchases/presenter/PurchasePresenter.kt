package com.tordaria.zabava.ui.mediaitem.purchases.presenter

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediaitem.purchases.view.PurchaseOptionView
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.PurchaseParam
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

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
        val disposable = billingInteractor.getContentWasPurchased()
                .subscribe { purchaseOption -> if (this.purchaseOption == purchaseOption) viewState.navigate(CloseRouterAction()) }
        // Handed to track() so the subscription is held by this presenter rather than left loose.
        disposable.track()
    }

    /**
     * The focused option becomes the current one; its price description is shown, and the
     * composition button only when the option belongs to a service.
     */
    fun setOption(option: PurchaseOption) {
        purchaseOption = option
        viewState.setPriceDescription(option.priceDesc)
        viewState.setCompositionButtonVisible(option.serviceId != null)
    }

    /**
     * Opens the details of the service the current option belongs to.
     */
    fun purchaseOptionCompositionClicked() {
        val serviceId = purchaseOption?.serviceId ?: return
        serviceInteractor.getService(serviceId)
                .applySchedulers(rxSchedulers)
                .subscribe(CompositionServiceConsumer(this), CompositionErrorConsumer(this))
                .track()
    }

    fun purchaseOptionClicked(option: PurchaseOption, param: PurchaseParam) {
        viewState.navigate(PurchaseOptionClickedAction(option, param))
    }
}
