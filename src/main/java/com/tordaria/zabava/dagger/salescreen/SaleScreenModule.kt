/*
 * Dagger module object that builds a SaleScreenPresenter from five injected dependencies;
 * @JvmStatic makes the provider a static method, so generated code can call it without an instance
 * of the object.
 */
package com.tordaria.zabava.dagger.salescreen

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter
import com.tordaria.zabava.utils.CorePreferences

import dagger.Module
import dagger.Provides

import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object SaleScreenModule {

    /**
     * Carries no scope annotation, so Dagger calls it for each injection request and a fresh
     * presenter results every time.
     */
    @Provides
    @JvmStatic
    fun createSaleScreenPresenter(
        corePreferences: CorePreferences,
        resourceResolver: IResourceResolver,
        billingInteractor: BillingInteractor,
        mediaItemInteractor: MediaItemInteractor,
        rxSchedulersAbs: RxSchedulersAbs
    ): SaleScreenPresenter {
        // The five dependencies pass through unchanged, in the order the parameters are listed.
        return SaleScreenPresenter(
            corePreferences,
            resourceResolver,
            billingInteractor,
            mediaItemInteractor,
            rxSchedulersAbs
        )
    }
}
