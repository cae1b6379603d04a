/*
 * Supplies the VOD player presenter to the VodScope subcomponent. It passes in interactors for
 * media items, playback positions and content availability, along with the schedulers and the
 * router.
 */
package com.tordaria.zabava.dagger.vod

import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.playback.presenter.VodPlayerPresenter
import com.tordaria.zabava.utils.Router
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object VodModule {
    /**
     * VodScope keeps one presenter per subcomponent instance, so fragments injected by the same
     * VodComponent share it.
     */
    @VodScope
    @Provides
    @JvmStatic
    fun createVodPlayerPresenter(mediaItemInteractor: MediaItemInteractor,
                                 rxSchedulersAbs: RxSchedulersAbs,
                                 mediaPositionInteractor: MediaPositionInteractor,
                                 contentAvailabilityInteractor: IContentAvailabilityInteractor,
                                 router: Router): VodPlayerPresenter {
        return VodPlayerPresenter(mediaItemInteractor, rxSchedulersAbs, mediaPositionInteractor,
                contentAvailabilityInteractor, router)
    }
}
