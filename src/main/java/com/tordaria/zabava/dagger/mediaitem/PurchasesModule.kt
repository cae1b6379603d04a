/*
 * Builds a PurchasePresenter from service, billing, scheduler and resource dependencies. Each call
 * returns a new instance, and the @JvmStatic factory gives Java static access.
 */
package com.tordaria.zabava.dagger.mediaitem

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.mediaitem.purchases.presenter.PurchasePresenter
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object PurchasesModule {

    @JvmStatic
    fun createPurchasePresenter(serviceInteractor: ServiceInteractor,
                                rxSchedulers: RxSchedulersAbs,
                                resourceResolver: IResourceResolver,
                                billingInteractor: BillingInteractor): PurchasePresenter {
        // BillingInteractor goes last, matching the constructor's positional parameter order.
        return PurchasePresenter(serviceInteractor, rxSchedulers, resourceResolver, billingInteractor)
    }
}
