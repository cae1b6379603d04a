/*
 * Supplies the presenter factory for the account settings change screen. Dagger resolves each of
 * its dependencies by type from the wider graph, and this code passes them through unchanged.
 */
package com.tordaria.zabava.dagger.changeaccountsettings

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenterFactory
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object ChangeAccountSettingsModule {
    /**
     * This is a static, unscoped provider, so the factory is built again each time it is
     * requested.
     */
    @Provides
    @JvmStatic
    fun provideAccountSettingsChangePresenterFactory(
        resourceResolver: IResourceResolver,
        settingsInteractor: ProfileSettingsInteractor,
        loginInteractor: LoginInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver
    ): AccountSettingsChangePresenterFactory {
        // The arguments follow the factory constructor's positional order, which here matches the
        // parameter order.
        return AccountSettingsChangePresenterFactory(
            resourceResolver,
            settingsInteractor,
            loginInteractor,
            rxSchedulersAbs,
            errorMessageResolver
        )
    }

}
