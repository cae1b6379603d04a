package com.tordaria.zabava.dagger.mycollection

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Dagger модуль для Моей коллекции
 *
 * @see com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment
 */
@Module
object MyCollectionModule {

    /**
     * Провайдим презентер для моей коллекции
     *
     * @param myCollectionInteractor интеракто работы с моей коллекцей
     * @param billingInteractor интерактор для работы с биллингом
     * @param rxSchedulersAbs предоставлятель шедьюлеров
     * @param resourceResolver помошник работы с ресурсами android
     * @param errorMessageResolver помошник формирования сообщений об ошибке
     * @param favoritesInteractor интерактор для избранного
     *
     * @see [MyCollectionPresenter]
     */
    @JvmStatic
    @Provides
    fun provideMyCollectionPresenter(
        myCollectionInteractor: MyCollectionInteractor,
        billingInteractor: BillingInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        resourceResolver: IResourceResolver,
        errorMessageResolver: ErrorMessageResolver,
        favoritesInteractor: FavoritesInteractor
    ): MyCollectionPresenter {
        // Six dependencies are passed positionally, with favoritesInteractor last. The method has
        // no scope annotation, so every MyCollectionFragment injection gets its own presenter, and
        // state held by one presenter does not carry over to another fragment instance.
        return MyCollectionPresenter(
            myCollectionInteractor,
            billingInteractor,
            rxSchedulersAbs,
            resourceResolver,
            errorMessageResolver,
            favoritesInteractor
        )
    }
}
