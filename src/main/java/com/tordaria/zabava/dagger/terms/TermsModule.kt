/*
 * Dagger module with one static, unscoped provider that assembles a TermsPresenter.
 */
package com.tordaria.zabava.dagger.terms

import com.tordaria.zabava.interactors.offer.OfferInteractor
import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver

import dagger.Module
import dagger.Provides

import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object TermsModule {

    @Provides
    @JvmStatic
    fun createTermsPresenter(
            offerInteractor: OfferInteractor,
            rxSchedulersAbs: RxSchedulersAbs,
            errorMessageResolver: ErrorMessageResolver
    ): TermsPresenter {
        // The constructor receives the schedulers ahead of the OfferInteractor, which is the
        // reverse of this method's parameter order, so keep that in mind when editing either list.
        return TermsPresenter(
                rxSchedulersAbs,
                offerInteractor,
                errorMessageResolver
        )
    }
}
