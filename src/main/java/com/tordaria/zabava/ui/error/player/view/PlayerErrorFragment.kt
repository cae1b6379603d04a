/*
 * Shows a leanback guided step for a playback error, built from two flags taken from the
 * PlayerException at creation. One flag decides whether retry is offered; the other decides
 * whether the device-unsupported message and the send-log action appear. Clicks go through the
 * presenter or its view state, which then call retryPlayback, close or the toast methods here.
 * Both retry and close finish the guided step and notify the target fragment if it implements
 * PlayerErrorCallback.
 */
package com.tordaria.zabava.ui.error.player.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quadenex.viewrightplayer2.util.PlayerException
import com.quadenex.viewrightplayer2.util.VmxPlayerException
import com.tordaria.zabava.dagger.error.ErrorModule
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter
import com.tordaria.zabava.utils.getActivityComponent
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.content.showAltToast
import ru.rt.video.app.ext.content.showToast
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import javax.inject.Inject

class PlayerErrorFragment : MvpGuidedStepFragment(), BackButtonPressedListener, PlayerErrorView {

    /**
     * Implemented by the target fragment to learn how the error screen ended; onCloseRequested
     * also receives whether the error was recoverable.
     */
    interface PlayerErrorCallback{
        fun onRetryRequested()
        fun onCloseRequested(isRecoverable: Boolean)
    }

    companion object {

        private const val ARG_RECOVERABLE = "IS_RECOVERABLE"
        private const val ARG_VMX_EXCEPTION = "IS_VMX_EXCEPTION"

        private const val ACTION_RETRY = 1L
        private const val ACTION_CLOSE = 2L
        private const val ACTION_SEND_ERROR = 3L

        /**
         * Only two booleans from the exception go into the arguments; the lazy properties below
         * read them back.
         */
        fun newInstance(exception: PlayerException): PlayerErrorFragment {
            return PlayerErrorFragment().withArguments(
                ARG_RECOVERABLE to exception.recoverable,
                ARG_VMX_EXCEPTION to (exception is VmxPlayerException)
            )
        }
    }

    @InjectPresenter
    internal lateinit var presenter: PlayerErrorPresenter

    @Inject
    internal lateinit var resourceResolver: IResourceResolver

    /**
     * Read lazily with a forced non-null: arguments must have been set, as newInstance does, or
     * the first read throws.
     */
    internal val isRecoverable by lazy {
        arguments!!.getBoolean(ARG_RECOVERABLE)
    }

    private val isVmxException by lazy {
        arguments!!.getBoolean(ARG_VMX_EXCEPTION)
    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_PlayerErrorGuidedStep

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
            if(isVmxException){
                getString(R.string.device_unsupported)
            }
            else{
                getString(R.string.play_error)
            },
            null, null,
            resourceResolver.getDrawable(R.drawable.error_fragment_internal_server_error)
        )
    }

    /**
     * Retry and close go through viewState rather than straight to this fragment, so they pass
     * through PlayerErrorViewState like the commands the presenter sends.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        action.id.let {
            if (it == ACTION_RETRY) {
                presenter.viewState.retryPlayback()
            }
            if (it == ACTION_CLOSE) {
                presenter.viewState.close()
            }
            if (it == ACTION_SEND_ERROR) {
                presenter.onSendReportClicked()
            }
        }
    }

    override fun onReportSuccessfullySent(message: String) {
        requireActivity().showAltToast(message)
    }

    override fun onReportFailSent(ex: Throwable, message: String) {
        requireActivity().showToast(message)
    }

    /**
     * Actions come in a fixed order: retry (only when recoverable), send log (only for a VMX
     * error), then close, which is always added. For example, a recoverable non-VMX error shows
     * retry and close.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        if (isRecoverable) {
            actions += GuidedAction.Builder(requireContext())
                .id(ACTION_RETRY)
                .title(com.tordaria.zabava.R.string.error_fragment_retry_button_text)
                .build()
        }

        if (isVmxException) {
            actions +=
                GuidedAction.Builder(requireContext()).id(ACTION_SEND_ERROR).title(com.tordaria.zabava.R.string.error_fragment_send_log_button)
                    .build()
        }

        actions += GuidedAction.Builder(requireContext())
            .id(ACTION_CLOSE)
            .title(R.string.cancel)
            .build()
    }

    override fun retryPlayback() {
        finishGuidedStepSupportFragments()
        (targetFragment as? PlayerErrorCallback)?.onRetryRequested()
    }

    override fun close() {
        finishGuidedStepSupportFragments()
        (targetFragment as? PlayerErrorCallback)?.onCloseRequested(isRecoverable)
    }

    /**
     * Back is consumed and handled like the close action, so the target fragment hears
     * onCloseRequested in this case too.
     */
    override fun onBackPressed(): Boolean {
        close()
        return true
    }

    /**
     * Injection runs before super.onCreate, so resourceResolver is set before any code the
     * superclass runs during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent()
            .createErrorComponent(ErrorModule)
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested again on every resume, once the fragment's view exists.
        view?.requestFocus()
    }
}
