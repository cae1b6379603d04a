/*
 * Builds the billing presenters for a chosen purchase. The module instance holds the purchase
 * option and an optional asset, so it must be constructed with them before the component is built.
 * The presenter binding reads those fields, while the companion bindings need no state and are
 * static.
 */
package com.tordaria.zabava.dagger.billing

import com.tordaria.zabava.billing.BillingHelper
import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
class BillingModule @JvmOverloads constructor(
    private val purchaseOption: PurchaseOption,
    private val asset: Asset? = null
) {

    /**
     * This binding is unscoped, so every request creates a presenter, passing this module's
     * purchaseOption and asset after the injected dependencies.
     */
    @Provides
    internal fun provideBillingPresenter(
            billingManager: BillingManager,
            billingInteractor: BillingInteractor,
            rxSchedulers: RxSchedulersAbs,
            errorResolver: ErrorMessageResolver,
            analyticManager: AnalyticManager,
            appsFlyerAnalyticManager: AppsFlyerAnalyticManager
    ): BillingPresenter {
        return BillingPresenter(
            billingManager,
            billingInteractor,
            rxSchedulers,
            errorResolver,
            analyticManager,
            appsFlyerAnalyticManager,
            purchaseOption,
            asset
        )
    }

    companion object {

        /**
         * The component passes the presenter its fragment receives, so the helper drives the
         * screen that is shown.
         */
        @Provides
        @JvmStatic
        fun provideBillingHelper(presenter: BillingPresenter): BillingHelper =
                BillingHelper(presenter)

        /**
         * Uses only the billing manager and the resource resolver, and takes no purchase data from
         * the module.
         */
        @Provides
        @JvmStatic
        fun provideTestBillingPresenter(
            billingManager: BillingManager,
            resolver : IResourceResolver
        ): TestBillingPresenter {
            return TestBillingPresenter(billingManager, resolver)
        }
    }
}
