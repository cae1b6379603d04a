/*
 * Fetches a service for the buy-channel screen and turns guided-action clicks into navigation.
 * loadService shows progress around the request, keeps the result in service and shows its card,
 * or opens the purchase screen if the request fails. actionClicked switches on action.id, either
 * asking the view for the channel selector or handing viewState.navigate a (Router) -> Unit object
 * built from the channel, its option or the stored service. Id 4 reads service, so loadService
 * must have succeeded first.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.tvcard.demo.view.BuyChannelView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Period
import androidx.leanback.widget.GuidedAction
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

class BuyChannelPresenter(
    private val serviceInteractor: ServiceInteractor,
    val corePreferences: CorePreferences,
    private val rxSchedulersAbs: RxSchedulersAbs,
    val resourceResolver: IResourceResolver,
    val period: Period
) : BaseRxPresenter<BuyChannelView>() {

    companion object

    private lateinit var service: Service

    fun loadService(id: Int) {
        serviceInteractor.getService(id)
            .applySchedulers(rxSchedulersAbs)
            .doOnSubscribe { viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribe(
                { service ->
                    this.service = service
                    viewState.showServiceCard(service)
                },
                { viewState.openPurchaseScreen() }
            ).track()
    }

    /**
     * Dispatches on the action ids BuyChannelFragment gives: 1 buy (the last option, whose price
     * the action shows), 2 purchase variants, 3 switch channel, 4 the service's composition.
     */
    fun actionClicked(action: GuidedAction, channel: Channel) {
        when (action.id) {
            // Null or empty purchaseOptions makes the click do nothing; with options [a, b], only
            // b goes to processBuyAction.
            1L -> channel.purchaseOptions?.lastOrNull()?.let { processBuyAction(it, channel) }
            2L -> viewState.navigate(OpenPurchaseVariantsNavigation(channel))
            3L -> viewState.showChannelSelector()
            4L -> viewState.navigate(BuyChannelPresenterActionClickedService(service))
        }
    }

    private fun processBuyAction(option: PurchaseOption, channel: Channel) {
        viewState.navigate(BuyChannelPresenterProcessBuyActionLambda(option, this, channel))
    }
}
