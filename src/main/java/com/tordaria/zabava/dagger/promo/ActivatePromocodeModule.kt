/*
 * Creates the promo code activation presenter from a profile settings interactor, schedulers and
 * an error message resolver, passing them directly to its constructor. The object holds no state,
 * so each call returns a new presenter.
 */
package com.tordaria.zabava.dagger.promo

import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object ActivatePromocodeModule {

    @JvmStatic
    fun createActivatePromocodePresenter(settingsInteractor: ProfileSettingsInteractor,
                                         rxSchedulersAbs: RxSchedulersAbs,
                                         errorMessageResolver: ErrorMessageResolver): ActivatePromocodePresenter =
        ActivatePromocodePresenter(settingsInteractor, rxSchedulersAbs, errorMessageResolver)

}
