/*
 * Produces a BillingPresenter for the billing graph by calling
 * BillingModule.provideBillingPresenter with values drawn from six providers. The module reference
 * carries the purchase option and asset into each presenter. Instances of this factory come only
 * from create, and every get call builds a new presenter.
 */
package com.tordaria.zabava.dagger.billing

import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class `BillingModule_ProvideBillingPresenter$tv_userReleaseFactory`
    /**
     * The constructor is private, so create is the only way to obtain a factory.
     */
    private constructor(
    private val module: BillingModule,
    private val billingManagerProvider: Provider<BillingManager>,
    private val billingInteractorProvider: Provider<BillingInteractor>,
    private val rxSchedulersProvider: Provider<RxSchedulersAbs>,
    private val errorMessageResolverProvider: Provider<ErrorMessageResolver>,
    private val analyticManagerProvider: Provider<AnalyticManager>,
    private val appsFlyerAnalyticManagerProvider: Provider<AppsFlyerAnalyticManager>
) : Factory<BillingPresenter> {
    // Calls each provider's get on every invocation, so the presenter receives whatever those
    // providers return at that moment, which are fresh objects unless the providers are scoped.
    override fun get(): BillingPresenter {
        // Throws a NullPointerException with the given message if the module returns null, instead
        // of handing null to the caller.
        return Preconditions.checkNotNull<BillingPresenter>(
            module.provideBillingPresenter(
            billingManagerProvider.get(),
            billingInteractorProvider.get(),
            rxSchedulersProvider.get(),
            errorMessageResolverProvider.get(),
            analyticManagerProvider.get(),
            appsFlyerAnalyticManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
    }

    companion object {

        /**
         * Takes the providers in the same order as the constructor and passes them through
         * unchanged. Nothing is resolved until get is called.
         */
        fun create(
            module: BillingModule,
            billingManagerProvider: Provider<BillingManager>,
            billingInteractorProvider: Provider<BillingInteractor>,
            rxSchedulersProvider: Provider<RxSchedulersAbs>,
            errorMessageResolverProvider: Provider<ErrorMessageResolver>,
            analyticManagerProvider: Provider<AnalyticManager>,
            appsFlyerAnalyticManagerProvider: Provider<AppsFlyerAnalyticManager>
        ): `BillingModule_ProvideBillingPresenter$tv_userReleaseFactory` {
            return `BillingModule_ProvideBillingPresenter$tv_userReleaseFactory`(
                module, billingManagerProvider, billingInteractorProvider, rxSchedulersProvider,
                errorMessageResolverProvider, analyticManagerProvider, appsFlyerAnalyticManagerProvider)
        }
    }
}
