/*
 * Dagger module whose single static provider turns a SearchInteractor, the Rx schedulers and an
 * ErrorMessageResolver into a SearchPresenter.
 */
package com.tordaria.zabava.dagger.search

import com.tordaria.zabava.interactors.search.SearchInteractor
import com.tordaria.zabava.ui.search.presenter.SearchPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver

import dagger.Module
import dagger.Provides

import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object SearchModule {

    /**
     * Has no scope annotation, so each injection gets a newly built presenter.
     */
    @Provides
    @JvmStatic
    fun createSearchPresenter(
        interactor: SearchInteractor,
        schedulers: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver
    ): SearchPresenter {
        return SearchPresenter(interactor, schedulers, errorMessageResolver)
    }
}
