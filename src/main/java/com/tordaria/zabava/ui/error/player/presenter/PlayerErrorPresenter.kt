/*
 * Drives the player error screen. Once the first view attaches, it watches connectivity and asks
 * the view to retry playback when the connection is up and the error is recoverable. On request it
 * also gathers system info and sends a diagnostic report. All results reach the fragment only
 * through viewState, as retry, close or toast commands. The presenters binder sets recoverable
 * before handing the presenter over, so the connectivity check works from the fragment's
 * arguments.
 */
package com.tordaria.zabava.ui.error.player.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.error.player.view.PlayerErrorView
import com.tordaria.zabava.utils.ConnectionStatusObserver
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.SupportInfoSender
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.networkdata.data.DeviceType
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import javax.inject.Inject

@InjectViewState
class PlayerErrorPresenter @Inject constructor(
    private val helpInteractor: HelpInteractor,
    private val connectionStatusObserver: ConnectionStatusObserver,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val resourceResolver: IResourceResolver,
    private val corePreferences: CorePreferences,
    private val loginInteractor: LoginInteractor,
    private val configProvider: IConfigProvider
) : BaseMvpPresenter<PlayerErrorView>() {

    /**
     * Copied from the fragment's arguments by PlayerErrorFragmentPresentersBinder; while it stays
     * false, a restored connection never triggers a retry.
     */
    internal var recoverable: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Every emission is checked. A true value on a non-recoverable error is ignored, and the
        // subscription lasts until the presenter is destroyed.
        connectionStatusObserver.subject.applySchedulers(rxSchedulersAbs).subscribe { isConnected ->
            if (isConnected && recoverable) {
                viewState.retryPlayback()
            }
        }.disposeOnDestroy()
    }

    fun onSendReportClicked() {
        // The report is sent inside map, so an exception thrown while sending goes to the error
        // callback below, just like one from getSystemInfo.
        helpInteractor.getSystemInfo()
            .map { systemInfo ->
                SupportInfoSender(
                    resourceResolver.getString(com.tordaria.zabava.R.string.supportServerName),
                    corePreferences,
                    configProvider
                ).sendDiagnostics(
                    systemInfo,
                    helpInteractor.activeNetworkTypeName()
                        ?: resourceResolver.getString(R.string.help_none_connection_type),
                    corePreferences.deviceUid.value,
                    "1.5.0.3",
                    LoginInteractor.getLoginType(corePreferences.accountName.getValueOrDefault("") ?: "").name,
                    DeviceType.ANDROIDTV
                )
            }
            .applySchedulers(rxSchedulersAbs)
            .subscribe({
                viewState.onReportSuccessfullySent(
                    resourceResolver.getString(R.string.help_send_info_success)
                )
                // The screen closes only after a successful send; on failure it stays open with
                // only a toast, so the user can press the action again.
                viewState.close()
            },
                {
                    viewState.onReportFailSent(
                        it,
                        resourceResolver.getString(R.string.help_send_info_error)
                    )
                }).disposeOnDestroy()
    }
}
