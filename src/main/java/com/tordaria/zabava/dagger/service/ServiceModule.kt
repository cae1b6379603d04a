/*
 * Dagger module providing the details and list presenters for services, each built from the same
 * four dependencies: ServiceInteractor, BillingInteractor, the Rx schedulers and
 * IResourceResolver. Both providers are static through @JvmStatic and carry no scope, so every
 * request constructs a new presenter.
 */
package com.tordaria.zabava.dagger.service

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter

import dagger.Module
import dagger.Provides

import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object ServiceModule {

    /**
     * Details presenter; its arguments go through unchanged in parameter order.
     */
    @Provides
    @JvmStatic
    fun createServiceDetailsPresenter(
        serviceInteractor: ServiceInteractor,
        billingInteractor: BillingInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        resourceResolver: IResourceResolver
    ): ServiceDetailsPresenter {
        return ServiceDetailsPresenter(
            serviceInteractor,
            billingInteractor,
            rxSchedulersAbs,
            resourceResolver
        )
    }

    /**
     * List presenter; it takes the same dependency set, in the same order, as the details provider
     * above.
     */
    @Provides
    @JvmStatic
    fun createServiceListPresenter(
        serviceInteractor: ServiceInteractor,
        billingInteractor: BillingInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        resourceResolver: IResourceResolver
    ): ServiceListPresenter {
        return ServiceListPresenter(
            serviceInteractor,
            billingInteractor,
            rxSchedulersAbs,
            resourceResolver
        )
    }
}
