package com.tordaria.zabava.dagger.mediaview

import android.content.Context
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.ui.mediaview.cardpresenters.MatrosovChannelCardPresenter
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object MediaViewModule {

    /**
     * Provides presenter for channel cards
     *
     * @param context контекст
     * @param rxSchedulersAbs предоставлятель шедьюлеров
     *
     * @see [MatrosovChannelCardPresenter]
     */
    @JvmStatic
    @Provides
    fun provideMatrosovChannelCardPresenter(context: Context, rxSchedulersAbs: RxSchedulersAbs): MatrosovChannelCardPresenter {
        // Unscoped, so a new card presenter is created each time one is requested.
        return MatrosovChannelCardPresenter(context, rxSchedulersAbs)
    }

    /**
     * Провайдим презентер страницы медиа айтема
     *
     * @param menuLoaderInteractor интерактор для работы с меню
     * @param rxSchedulersAbs предоставлятель шедьюлеров
     * @param billingInteractor биллинг интерактор
     * @param errorMessageResolver помошник формирования сообщений об ошибке
     *
     * @see [MediaViewPresenter]
     */
    @JvmStatic
    @Provides
    fun provideMediaViewPresenter(
        menuLoaderInteractor: MenuLoadInteractor,
        billingInteractor: BillingInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver
    ): MediaViewPresenter {
        // The constructor arguments are positional: billingInteractor goes second, before the
        // schedulers.
        return MediaViewPresenter(
            menuLoaderInteractor,
            billingInteractor,
            rxSchedulersAbs,
            errorMessageResolver
        )
    }
}
