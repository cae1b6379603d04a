package com.tordaria.zabava.dagger.mediapositions

import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.mediapositions.presenter.ClearHistoryPresenter
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Dagger модуль для истории просмотра
 *
 * @see com.tordaria.zabava.ui.mediapositions.view.MediaPositionListFragment
 * @see com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsFragment
 */
@Module
object MediaPositionsListModule {

    /**
     * Провайдим презентер для действий над элементами ленты просмотров
     *
     * @param mediaPositionInteractor интеракто рабты с действиями над лентой просмотров
     * @param schedulers предоставлятель шедьюлеров
     *
     * @see [MediaPositionActionsPresenter]
     */
    @JvmStatic
    @Provides
    fun provideMediaPositionActionsPresenter(
        mediaPositionInteractor: MediaPositionInteractor,
        schedulers: RxSchedulersAbs
    ): MediaPositionActionsPresenter {
        // The method has no scope annotation, so Dagger calls it again for every injection
        // request. Each MediaPositionActionsFragment gets its own MediaPositionActionsPresenter,
        // and presenter state is never shared between fragment instances.
        return MediaPositionActionsPresenter(mediaPositionInteractor, schedulers)
    }

    /**
     * Провайдим презентер для просмотра ленты просмотров
     *
     * @param mediaPositionInteractor интерактор для работы с медиа позициями
     * @param schedulers предоставлятель шедьюлеров
     * @param resourceResolver for provide resources from context
     * @param errorMessageResolver помошник формирования сообщений об ошибке
     *
     * @see [MediaPositionListPresenter]
     */
    @JvmStatic
    @Provides
    fun provideMediaPositionListPresenter(
        mediaPositionInteractor: MediaPositionInteractor,
        schedulers: RxSchedulersAbs,
        resourceResolver: IResourceResolver,
        errorMessageResolver: ErrorMessageResolver
    ): MediaPositionListPresenter {
        // Dagger resolves these parameters by type, so their order in the signature does not
        // matter. The constructor call is positional, so the arguments must stay in this order.
        return MediaPositionListPresenter(
            mediaPositionInteractor,
            schedulers,
            resourceResolver,
            errorMessageResolver
        )
    }

    /**
     * Провайдим презентер для очистки ленты просмотров
     *
     * @param mediaPositionInteractor интеракто рабты с действиями над лентой просмотров
     * @param schedulers предоставлятель шедьюлеров
     *
     * @see [ClearHistoryPresenter]
     */
    @JvmStatic
    @Provides
    fun provideClearHistoryPresenter(
        mediaPositionInteractor: MediaPositionInteractor,
        schedulers: RxSchedulersAbs
    ): ClearHistoryPresenter {
        // Like the other providers in this module it is unscoped, so a new ClearHistoryPresenter
        // is built for each injected ClearHistoryFragment.
        return ClearHistoryPresenter(mediaPositionInteractor, schedulers)
    }
}
