/*
 * Shows the help screen's diagnostic rows and sends them to support. On first attach it pushes
 * rows built from preferences, OS and network state, with debug-only rows in front. It then loads
 * system info in the background, keeps it in systemInfo, and pushes four more rows plus the tech
 * support info. sendDiagnosticInfo reads that stored systemInfo, so it depends on the load having
 * succeeded. Both subscriptions are disposed when the presenter is destroyed, and send results
 * reach the view through the two consumer classes.
 */
package com.tordaria.zabava.ui.help.presenter

import android.os.Build
import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.tv.BuildConfig
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.help.view.IHelpView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.SupportInfoSender
import com.tordaria.zabava.utils.getDiscoveryServerLabel
import io.reactivex.Single
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.networkdata.data.DeviceType
import ru.rt.video.app.networkdata.data.DiagnosticInfo
import ru.rt.video.app.networkdata.data.SystemInfo
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class HelpPresenter(
    private val helpInteractor: HelpInteractor,
    private val loginInteractor: LoginInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    val resourceResolver: IResourceResolver,
    private val corePreferences: CorePreferences,
    private val configProvider: IConfigProvider
) : BaseMvpPresenter<IHelpView>() {

    /**
     * Assigned only in the load's doOnSuccess; it stays uninitialized if the load fails.
     */
    private lateinit var systemInfo: SystemInfo

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The rows are built as an array and turned into a mutable list so debug rows can be
        // inserted at the front. When logged in, the authorization row shows the account name
        // (empty if none is stored); otherwise it shows the no-authorization text. The connection
        // row falls back to a no-connection text when the network type name is null.
        val actions = arrayOf(
            DiagnosticInfo(
                resourceResolver.getText(R.string.help_app_version),
                "1.5.0.3"
            ),
            DiagnosticInfo(
                resourceResolver.getText(R.string.help_app_authorization_status),
                if (corePreferences.isLoggedIn.getValueOrDefault(false)) corePreferences.accountName.getValueOrDefault("")
                else resourceResolver.getText(R.string.help_none_authorization)
            ),
            DiagnosticInfo(
                resourceResolver.getText(R.string.help_os_version),
                Build.VERSION.RELEASE
            ),
            DiagnosticInfo(
                resourceResolver.getText(R.string.help_connection_type),
                helpInteractor.activeNetworkTypeName() ?: resourceResolver.getText(R.string.help_none_connection_type)
            ),
            DiagnosticInfo(
                resourceResolver.getText(R.string.help_uid),
                corePreferences.deviceUid.value
            )
        ).toMutableList()

        if (BuildConfig.DEBUG) {
            // Inserted at index 0, so in debug builds the list has nine rows, with build time, git
            // revision, server type and session token ahead of the app version.
            actions.addAll(0, listOf(
                DiagnosticInfo(
                    resourceResolver.getText(R.string.help_build_time),
                    configProvider.getBuildDate()
                ),
                DiagnosticInfo(resourceResolver.getText(R.string.help_git_sha),
                    configProvider.getGitRevision()),
                DiagnosticInfo(resourceResolver.getText(com.tordaria.zabava.R.string.server_type),
                    getDiscoveryServerLabel(corePreferences, resourceResolver)),
                DiagnosticInfo(resourceResolver.getText(R.string.help_session_token),
                    corePreferences.sessionId.value)
            ))
        }
        viewState.updateActions(actions)

        // doOnSuccess stores the result before the subscriber's success callback runs, so a later
        // send uses the same system info the view shows.
        helpInteractor.getSystemInfo()
            .doOnSuccess { systemInfo = it }
            .applySchedulers(rxSchedulersAbs)
            .subscribe({ info ->

                viewState.updateActions(listOf(
                    DiagnosticInfo(
                        resourceResolver.getText(R.string.help_user_number),
                        info.san
                    ),
                    DiagnosticInfo(
                        resourceResolver.getText(R.string.help_home_mrf),
                        info.homeMrf
                    ),
                    DiagnosticInfo(
                        resourceResolver.getText(R.string.help_current_mrf),
                        info.currentMrf
                    ),
                    DiagnosticInfo(
                        resourceResolver.getText(R.string.help_ip_address),
                        info.clientIp
                    )
                ))
                // On error, null is passed instead, so the view receives a tech support value in
                // both outcomes.
                viewState.showTechSupportInfo(info.techsupportInfo)
            }, { e ->
                viewState.showTechSupportInfo(null)
                viewState.onError(
                    e,
                    resourceResolver.getText(R.string.help_get_system_info_error)
                )
            })
            .disposeOnDestroy()
    }

    /**
     * Sends the loaded system info with this device's data to the support server, off the main
     * thread. Before the system info has loaded the send fails and the error message is shown.
     */
    fun sendDiagnosticInfo() {
        // fromCallable defers building the sender and sending until subscription, so any exception
        // thrown there, including one from reading an unset systemInfo, reaches the error
        // consumer. The login type is derived from the stored account name, which defaults to
        // empty when none is stored.
        Single.fromCallable {
            SupportInfoSender(
                resourceResolver.getText(com.tordaria.zabava.R.string.supportServerName),
                corePreferences,
                configProvider
            ).sendDiagnostics(
                systemInfo,
                helpInteractor.activeNetworkTypeName() ?: resourceResolver.getText(R.string.help_none_connection_type),
                corePreferences.deviceUid.value,
                "1.5.0.3",
                LoginInteractor.getLoginType(corePreferences.accountName.getValueOrDefault("")).name,
                DeviceType.ANDROIDTV
            )
        }
            .applySchedulers(rxSchedulersAbs)
            .subscribe(SendDiagnosticInfoSuccessConsumer(this), SendDiagnosticInfoErrorConsumer(this))
            .disposeOnDestroy()
    }
}
