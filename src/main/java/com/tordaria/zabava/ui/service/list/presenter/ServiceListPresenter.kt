/*
 * Loads the services media view and the service type dictionary together, stores both and pushes
 * them to the view, or shows an error message if either request fails. Loading starts when the
 * view is first attached and repeats whenever the billing interactor reports a purchase that
 * carries a service id. Every subscription is tied to the presenter's lifetime through
 * disposeOnDestroy.
 */
package com.tordaria.zabava.ui.service.list.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.service.list.view.ServiceListView

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import ru.rt.video.app.networkdata.data.ServiceTypeData
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs

import timber.log.Timber

@InjectViewState
public class ServiceListPresenter(private val serviceInteractor: ServiceInteractor,
                                  private val billingInteractor: BillingInteractor, private val rxSchedulers: RxSchedulersAbs,
                                  private val resourceResolver: IResourceResolver) : BaseMvpPresenter<ServiceListView>() {
    /**
     * These hold the latest successful load and keep their previous values when a load fails.
     */
    public var serviceTypes: List<ServiceTypeData> = listOf()
    public var mediaView: MediaView? = null

    /**
     * Вызывает вьюну показать данные, полученные с сервера.
     */
    private fun loadData() {
        val servicesDisposable = serviceInteractor.servicesMediaView
        val serviceTypesDisposable = serviceInteractor.dictionaryWithServices

        // zip waits for both Singles and fails as soon as either one fails, so the view never
        // receives only half of the data.
        val map = Single.zip(servicesDisposable, serviceTypesDisposable,
                BiFunction { mediaView: MediaView, serviceTypes: List<ServiceTypeData> -> mediaView to serviceTypes })

        map.applySchedulers(rxSchedulers)
                .withProgress()
                .subscribe({ (mediaViews, serviceTypes) ->
                    this.serviceTypes = serviceTypes
                    this.mediaView = mediaViews
                    viewState.showLoadedData(mediaViews, serviceTypes)
                    viewState.showMediaView(mediaViews)
                }, {
                    // An error from either request ends up here; the user sees a localized
                    // message, and the throwable is only logged as a warning.
                    viewState.showErrorMessage(resourceResolver.getString(R.string.problem_to_load_data))
                    Timber.w(it)
                })
                .disposeOnDestroy()
    }

    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()

        // если подписалась на услугу, обновить данные
        billingInteractor.getContentWasPurchased()
                .subscribe { if (it.serviceId != null) { loadData() } }
                .disposeOnDestroy()
    }
}
