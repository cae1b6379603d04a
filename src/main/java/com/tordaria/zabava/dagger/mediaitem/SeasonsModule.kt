/*
 * Builds a SeasonsPresenter from media item, billing, preference, resource and scheduler
 * dependencies. Each call yields a new presenter, and the @JvmStatic factory is callable from Java
 * as a static method.
 */
package com.tordaria.zabava.dagger.mediaitem

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter
import com.tordaria.zabava.utils.CorePreferences
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object SeasonsModule {
    @JvmStatic
    fun createSeasonsPresenter(
        mediaItemInteractor: MediaItemInteractor,
        billingInteractor: BillingInteractor,
        corePreferences: CorePreferences,
        resourceResolver: IResourceResolver,
        rxSchedulersAbs: RxSchedulersAbs
    ): SeasonsPresenter {
        // The values are forwarded positionally with RxSchedulersAbs last, so their order must
        // follow the SeasonsPresenter constructor.
        return SeasonsPresenter(mediaItemInteractor,
            billingInteractor,
            corePreferences,
            resourceResolver,
            rxSchedulersAbs)
    }
}
