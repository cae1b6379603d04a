/*
 * Moxy presenter for a purchase details screen. It loads the image of the purchased content and
 * can open a service's details. The purchase field must be set before the first view attach:
 * onFirstViewAttach reads its contentType and contentId to fetch a media item or a service, then
 * pushes that item's logo or image to the view. Each request runs through applySchedulers with
 * rxSchedulers and is registered with disposeOnDestroy. A failure shows the generic error message.
 */
package com.tordaria.zabava.ui.purchase.info.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.purchase.info.view.PurchaseInfoView
import com.tordaria.zabava.utils.ErrorMessageResolver

import javax.inject.Inject

import timber.log.Timber

import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Purchase
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class PurchaseInfoPresenter @Inject constructor(
        val rxSchedulers: RxSchedulersAbs,
        private val mediaItemInteractor: MediaItemInteractor,
        val serviceInteractor: ServiceInteractor,
        internal val errorMessageResolver: ErrorMessageResolver
) : BaseMvpPresenter<PurchaseInfoView>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so set it
     * before the view attaches.
     */
    lateinit var purchase: Purchase

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Any content type other than MEDIA_ITEM or SERVICE loads nothing, and the icon stays as
        // it is.
        when (purchase.contentType) {
            ContentType.MEDIA_ITEM -> {
                // The subscription is registered through disposeOnDestroy, so it is held by the
                // presenter.
                (
                    mediaItemInteractor.getMediaItem(purchase.contentId)
                        .applySchedulers(rxSchedulers)
                        .subscribe({
                            if (it != null) viewState.updateIcon(it.logo) },
                            {
                                // The detailed message goes only to the debug log; the user sees
                                // the generic one.
                                Timber.d(errorMessageResolver.getErrorMessage(it))
                                viewState.showError(errorMessageResolver.getErrorMessage())
                            }
                        )
                ).disposeOnDestroy()
            }
            ContentType.SERVICE -> {
                (
                    serviceInteractor.getService(purchase.contentId)
                        .applySchedulers(rxSchedulers)
                        .subscribe({
                            if (it != null) viewState.updateIcon(it.image)
                        },{
                            // Unlike the media branch, this one doesn't pass in the throwable, so
                            // only the generic message is logged.
                            Timber.d(errorMessageResolver.getErrorMessage())
                            viewState.showError(errorMessageResolver.getErrorMessage())
                        })
                ).disposeOnDestroy()
            }
            else -> Unit
        }
    }

    /**
     * The two consumer classes handle navigation and errors. They reach back into this presenter's
     * viewState and its internal errorMessageResolver.
     */
    fun openService(serviceId: Int) {
        serviceInteractor.getService(serviceId)
                .applySchedulers(rxSchedulers)
                .subscribe(OpenServiceConsumer(this), OpenServiceErrorConsumer(this))
                .disposeOnDestroy()
    }
}
