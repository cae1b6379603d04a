/*
 * Loads the offer's agreement text once, when the first view attaches, and sends either that text
 * or a readable error message to the view state. The request runs on the schedulers from
 * RxSchedulersAbs and passes through withProgress. ErrorMessageResolver turns any failure into the
 * message string.
 */
package com.tordaria.zabava.ui.settings.agreement.presenter

import com.tordaria.zabava.interactors.offer.OfferInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.settings.agreement.view.ITermsView
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

class TermsPresenter(
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val offerInteractor: OfferInteractor,
    private val errorMessageResolver: ErrorMessageResolver
) :
    BaseMvpPresenter<ITermsView>() {


    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The subscription is tied to the presenter's lifetime through disposeOnDestroy.
        offerInteractor.api.getOffer()
            .applySchedulers(rxSchedulersAbs)
            .withProgress()
            .subscribe({ agreementResponse ->
                viewState.showAgreement(agreementResponse.text)
                // Each lambda ends with Unit, so it returns Unit explicitly rather than the result
                // of the view call.
                Unit
            }, { throwable ->
                viewState.showError(errorMessageResolver.getErrorMessage(throwable))
                Unit
            })
            .disposeOnDestroy()
    }
}
