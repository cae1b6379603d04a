/*
 * Loads one media view by id, passes it to the view state, and loads it again whenever the billing
 * interactor reports a purchase. The owner must set mediaViewId before the first view attaches.
 * Both subscriptions are disposed when the presenter is destroyed.
 */
package com.tordaria.zabava.ui.mediaview.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.mediaview.view.MediaViewView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

@InjectViewState
class MediaViewPresenter(private val menuLoadInteractor: MenuLoadInteractor,
                         private val billingInteractor: BillingInteractor,
                         private val rxSchedulersAbs: RxSchedulersAbs,
                         private val errorMessageResolver: ErrorMessageResolver) :
    BaseMvpPresenter<MediaViewView>() {

    /**
     * -1 means the id was never set, and onFirstViewAttach rejects it.
     */
    var mediaViewId = -1

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Fails early with IllegalArgumentException, before any request or subscription starts.
        require(mediaViewId != -1) { "Can't work without mediaViewId provided! Value passed: $mediaViewId is not a valid media view id." }
        loadMediaView()
        // Reload the data once some content has been purchased
        billingInteractor.getContentWasPurchased().subscribe(Consumer { loadMediaView() }).disposeOnDestroy()
    }

    fun loadMediaView() {
        // Each call starts a new request, wrapped by withProgress. A result goes to
        // showLoadedData. An error is only logged with its resolved message, and the view is not
        // told about it.
        menuLoadInteractor.getMediaView(mediaViewId)
            .applySchedulers(rxSchedulersAbs)
            .withProgress()
            .subscribe(Consumer<MediaView> { viewState.showLoadedData(it) },
                Consumer<Throwable> {
                    Timber.d(it, errorMessageResolver.getErrorMessage(it))
                })
            .disposeOnDestroy()
    }

    companion object {
    }
}
