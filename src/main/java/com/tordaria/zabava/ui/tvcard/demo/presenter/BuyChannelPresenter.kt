package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.tvcard.demo.view.BuyChannelView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Period
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

class BuyChannelPresenter(
    private val serviceInteractor: ServiceInteractor,
    private val corePreferences: CorePreferences,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val resourceResolver: IResourceResolver,
    private val period: Period
) : BaseRxPresenter<BuyChannelView>() {

    companion object

    /**
     * Stays unset if loading fails, so reading it before loadService succeeds throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var service: Service

    fun loadService(id: Int) {
        // Progress is shown on subscribe and hidden in doFinally, so it also hides after an error.
        serviceInteractor.getService(id)
            .applySchedulers(rxSchedulersAbs)
            .doOnSubscribe { viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribe(
                { service ->
                    this.service = service
                    viewState.showServiceCard(service)
                },
                { viewState.showNoData() }
            ).track()
    }
}
