/*
 * Shows a push notification as a leanback guided step with an optional proceed action and a close
 * action, and can close itself after a countdown. The Params arrive serialized in the arguments.
 * If the duration is positive, onResume starts a timer that rewrites the close title every second
 * and closes through the back path when it ends. Any key release or a pause cancels the timer and
 * restores the plain close title. Every close goes through dismissWithBack, which marks the close
 * as user-driven so that onBackPressed lets the activity pop the fragment.
 */
package com.tordaria.zabava.notifications

import android.os.Bundle
import android.os.CountDownTimer
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import android.view.KeyEvent
import android.view.View

import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.DpadGuidedStepFragment
import com.tordaria.zabava.ui.common.guided.GuidedMessageGuidanceStylist
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.selectActionById

import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.content.drawable as getDrawableCompat
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class PopupNotificationFragment : DpadGuidedStepFragment(), BackButtonPressedListener {
    @Inject
    lateinit var rxSchedulers: RxSchedulersAbs

    /**
     * Runs when the action with id 111 is clicked, just before the popup closes; by default it
     * does nothing.
     */
    var proceedActionCallback: () -> Unit = {}

    /**
     * Set before back is triggered so that onBackPressed also lets a non-cancellable popup close.
     */
    private var closedByUser = false
    private val params: Params by lazy {
        arguments!!.getSerializable("ARG_PARAMS") as Params
    }
    /**
     * Built once and reused, so the timer and updateCloseAction change the title of the same
     * action shown in the list; with duration 10 the first title is the countdown string with 10.
     */
    private val closeAction by lazy {
        GuidedAction.Builder(requireContext())
            .id(222L)
            .apply {
                if (params.duration > 0L) {
                    title(getString(R.string.notification_view_close_countdown, params.duration))
                } else {
                    title(getString(R.string.notification_view_close))
                }
            }
            .build()
    }
    private var countDownTimer: CountDownTimer? = null
    private var viewCache: HashMap<Int, View>? = null

    private fun dismissWithBack() {
        closedByUser = true
        requireActivity().onBackPressed()
    }

    /**
     * Stops the countdown and shows the plain close title, so a popup the user has interacted with
     * no longer closes by itself.
     */
    private fun updateCloseAction() {
        countDownTimer?.cancel()
        val action = closeAction
        action.title = getString(R.string.notification_view_close)
        selectActionById(action.id)
    }

    override fun onCreateGuidanceStylist() = GuidedMessageGuidanceStylist()

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        // Id 111 is the proceed action added in onCreateActions; any other action, including
        // close, only dismisses the popup.
        if (action.id == 111L) {
            proceedActionCallback.invoke()
        }
        dismissWithBack()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        params.actionTitle?.let {
            actions += GuidedAction.Builder(requireContext())
                .id(111L)
                .title(it)
                .build()
        }
        if (params.isCancellable) {
            actions += closeAction
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Any key release stops a running self-close countdown; returning false leaves the event
        // unhandled.
        if (params.isCancellable && params.duration > 0L) {
            updateCloseAction()
        }
        return false
    }

    override fun onProvideTheme() = R.style.Theme_Tv_DefaultGuided

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(
            params.title, "", "",
            requireActivity().getDrawableCompat(R.drawable.ic_warning_white_48dp)
        )

    /**
     * Creates the cache on first use; if the view is gone or lacks the id, it returns null and
     * caches nothing.
     */
    override fun getCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>()
            .also { viewCache = it }
        return cache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Cancelling the timer here stops it from calling dismissWithBack while the fragment is not
     * resumed.
     */
    override fun onPause() {
        updateCloseAction()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // start self closing
        if (params.duration > 0L) {
            countDownTimer = SelfCloseTimer(
                TimeUnit.SECONDS.toMillis(params.duration),
                TimeUnit.SECONDS.toMillis(1)
            ).also { it.start() }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning false lets the back press close the popup; returning true blocks it for a
        // non-cancellable popup until the code closes it.
        return if (closedByUser || params.isCancellable) {
            false
        } else {
            true
        }
    }

    private inner class SelfCloseTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            dismissWithBack()
        }

        /**
         * Converts the remaining time to whole seconds each tick (for example, 4500 ms shows 4)
         * and reselects the close action so the new title is drawn.
         */
        override fun onTick(millisUntilFinished: Long) {
            val action = closeAction
            action.title = getString(
                R.string.notification_view_close_countdown,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            )
            selectActionById(action.id)
        }
    }

    data class Params(
            val title: String,
            val actionTitle: String?,
            val duration: Long,
            val isCancellable: Boolean
    ) : Serializable

    companion object {
        fun newInstance(params: Params) = PopupNotificationFragment().withArguments("ARG_PARAMS" to params)
    }
}
