/*
 * Builds the media item details presenter from eight collaborators, passed through unchanged. They
 * cover media items, favorites, media positions, billing, preferences, scheduling, resources and
 * error messages. Each call creates a new presenter, the object keeps no state, and @JvmStatic
 * lets Java call the factory statically.
 */
package com.tordaria.zabava.dagger.mediaitem

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object MediaItemDetailsModule {
    @JvmStatic
    fun createMediaItemDetailsPresenter(
        mediaItemInteractor: MediaItemInteractor,
        favoritesInteractor: FavoritesInteractor,
        mediaPositionInteractor: MediaPositionInteractor,
        billingInteractor: BillingInteractor,
        corePreferences: CorePreferences,
        rxSchedulersAbs: RxSchedulersAbs,
        resourceResolver: IResourceResolver,
        errorMessageResolver: ErrorMessageResolver
    ): MediaItemDetailsPresenter {
        // The eight values go in positionally in the constructor's order, so keep this call and
        // the constructor in step when adding a dependency.
        return MediaItemDetailsPresenter(mediaItemInteractor,
            favoritesInteractor,
            mediaPositionInteractor,
            billingInteractor,
            corePreferences,
            rxSchedulersAbs,
            resourceResolver,
            errorMessageResolver)
    }
}
