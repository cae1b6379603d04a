/*
 * Sends a promocode the user typed to the settings interactor and reports the result through the
 * presenter's view state. On success the returned notification goes to the view's
 * activated-and-restart call. On failure the throwable is turned into text by the error resolver
 * and shown as an error.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.promo

import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.promo.view.IActivatePromocodeView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.NotificationResponse
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class ActivatePromocodePresenter(
    val settingsInteractor: ProfileSettingsInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver
) : BaseMvpPresenter<IActivatePromocodeView>() {

    fun onPromocodeEntered(promocode: String) {
        settingsInteractor.enterPromocode(promocode)
            .compose(rxSchedulersAbs.getSingleSchedulers())
            .subscribe(PromocodeEnteredConsumer(this), PromocodeEnteredErrorConsumer(this))
            .disposeOnDestroy()
    }

    /**
     * Reads viewState only when the response arrives, so the message goes to whatever view state
     * the presenter holds at that moment.
     */
    private class PromocodeEnteredConsumer(private val presenter: ActivatePromocodePresenter)
        : Consumer<NotificationResponse> {
        override fun accept(notificationResponse: NotificationResponse) {
            presenter.viewState.showPromocodeActivatedMessageAndRestart(notificationResponse.notification)
        }
    }

    /**
     * Being nested, it can reach the presenter's private resolver.
     */
    private class PromocodeEnteredErrorConsumer(private val presenter: ActivatePromocodePresenter) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            presenter.viewState.showError(presenter.errorMessageResolver.getErrorMessage(throwable))
        }
    }
}
