/*
 * Bundles resource and error-message resolvers, profile-settings and login interactors, and Rx
 * schedulers into one holder. It exposes each as a read-only public property and defines no
 * behaviour of its own.
 */
package com.tordaria.zabava.ui.accountsettings.change.common

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class AccountSettingsChangePresenterFactory(
    val resourceResolver: IResourceResolver,
    val settingsInteractor: ProfileSettingsInteractor,
    val loginInteractor: LoginInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    val errorMessageResolver: ErrorMessageResolver
)
