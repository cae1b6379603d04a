/*
 * Builds a MediaItemListPresenter from five collaborators, including VodDictionariesInteractor,
 * and returns a new instance per call. The stateless object exposes the factory to Java as a
 * static method through @JvmStatic.
 */
package com.tordaria.zabava.dagger.mediaitem

import com.tordaria.zabava.interactors.dictionaries.VodDictionariesInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object MediaItemListModule {

    @JvmStatic
    fun createMediaItemListPresenter(resourceResolver: IResourceResolver,
                                     mediaItemInteractor: MediaItemInteractor,
                                     vodDictionariesInteractor: VodDictionariesInteractor,
                                     rxSchedulersAbs: RxSchedulersAbs,
                                     errorMessageResolver: ErrorMessageResolver): MediaItemListPresenter {
        // IResourceResolver comes first here, unlike in the other factories, and the five values
        // go in positionally in exactly this order.
        return MediaItemListPresenter(resourceResolver, mediaItemInteractor, vodDictionariesInteractor, rxSchedulersAbs, errorMessageResolver)
    }
}
