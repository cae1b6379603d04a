/*
 * Presenter for a general error screen: it tells the view which messages and icon to show, and
 * closes the screen for a retry when asked or when the connection returns. Its three fields come
 * from the fragment arguments through the presenters binder and must be set before the first view
 * attach, since onFirstViewAttach reads them only once. Connection events arrive on the
 * RxSchedulersAbs schedulers, and the subscription is disposed with the presenter.
 */
package com.tordaria.zabava.ui.error.general.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorView
import com.tordaria.zabava.utils.ConnectionStatusObserver
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class ErrorViewPresenter(
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val connectionStatusObserver: ConnectionStatusObserver,
) : BaseMvpPresenter<ErrorView>() {

    /**
     * Passed unchanged to setupView, so null gives an empty text view.
     */
    var mainMessage: String? = null

    var additionalMessage: String? = null

    /**
     * Stays DEFAULT when the fragment has no arguments; only DEFAULT errors close themselves on
     * reconnect.
     */
    var errorType: ErrorType = ErrorType.DEFAULT

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each true emission closes a DEFAULT error: a DEFAULT screen receiving true calls
        // showCurrentError, while a COUNTRY_NOT_SUPPORTED screen ignores it.
        connectionStatusObserver.subject
            .applySchedulers(rxSchedulersAbs)
            .subscribe { isConnected ->
                if (isConnected && errorType == ErrorType.DEFAULT) {
                    showCurrentError()
                }
            }.disposeOnDestroy()
        // Every type other than the two named ones, DEFAULT included, falls to the generic image.
        when (errorType) {
            ErrorType.COUNTRY_NOT_SUPPORTED -> {
                viewState.setupView(
                    mainMessage,
                    additionalMessage,
                    R.drawable.error_fragment_geo
                )
            }
            ErrorType.INTERNAL_SERVER_ERROR -> {
                viewState.setupView(
                    mainMessage,
                    additionalMessage,
                    R.drawable.error_fragment_internal_server_error
                )
            }
            else -> {
                viewState.setupView(mainMessage, additionalMessage, R.drawable.error_fragment_image)
            }
        }
    }

    /**
     * Shared by the retry button and the reconnect handler.
     */
    fun showCurrentError() {
        viewState.closeFragmentAndNotifyRetryButtonClicked(errorType)
    }
}
