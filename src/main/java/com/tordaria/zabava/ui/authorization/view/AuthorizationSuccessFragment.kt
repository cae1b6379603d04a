/*
 * Shows a leanback guided step with a confirmation title, an icon and one action, and then
 * restarts the app on the multiscreen target. The restart is reached in three ways: clicking the
 * action, pressing back, or a two-second timer started in each onResume. The timer is held in a
 * CompositeDisposable that is cleared in onPause, so leaving the screen cancels it and returning
 * starts a fresh full wait. Injection in onCreate has to happen before onResume, which reads both
 * injected fields.
 */
package com.tordaria.zabava.ui.authorization.view

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import com.tordaria.zabava.dagger.authorization.AuthorizationModule
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.guided.GuidedMessageGuidanceStylist
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.RxSchedulersAbs

import timber.log.Timber

/**
 * Tells that the device was added to multiscreen and then opens the multiscreen screen.
 */
class AuthorizationSuccessFragment : GuidedStepSupportFragment(), BackButtonPressedListener {

    @Inject lateinit var router: Router

    @Inject lateinit var rxSchedulers: RxSchedulersAbs

    companion object {
        fun newInstance() = AuthorizationSuccessFragment()
    }

    /**
     * Holds the redirect timer. It is cleared rather than disposed in onPause, so it can accept a
     * new timer on the next resume.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lateinit fields throw if they are read before this injection, and onResume reads router
        // and rxSchedulers.
        getActivityComponent()
            .createAuthorizationComponent(AuthorizationModule)
            .injectSuccess(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedMessageGuidanceStylist()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)

        // Id 1L must match the branch in onGuidedActionClicked.
        val mainAction = GuidedAction.Builder(requireContext())
            .id(1L)
            .title(R.string.login_next)
            .build()
        actions.add(mainAction)
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        super.onGuidedActionClicked(action)
        // Any other id, or a null action, matches no branch and does nothing.
        when (action?.id) {
            1L -> {
                navigateToMultiscreen()
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.login_device_added_to_multiscreen)
        val description = ""
        val breadcrumb = ""
        val icon = requireContext().drawable(R.drawable.message_ok)

        return GuidanceStylist.Guidance(title, description, breadcrumb, icon)
    }

    override fun onResume() {
        super.onResume()
        // The emitted value is ignored; only the delayed emission matters. delay runs on RxJava's
        // computation scheduler by default, so observeOn moves the callback to the main thread
        // before the router is used.
        Single.just("")
            .delay(2L, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.mainThreadScheduler)
            .subscribe({
                navigateToMultiscreen()
            }, {
                // A failure is only logged. No redirect happens in that case, but the action and
                // back still lead to the restart.
                Timber.d(it, "error on redirect")
            })
            .addTo(disposables)
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onBackPressed(): Boolean {
        // Back leads to the same restart as the action and the timer.
        navigateToMultiscreen()
        return true
    }

    private fun navigateToMultiscreen() {
        // All three triggers use this one call, which passes a TargetScreen wrapping a ScreenItem
        // for MULTISCREEN.
        router.restartApp(
            TargetScreen(
                TargetLink.ScreenItem(
                    screenName = TargetScreenName.MULTISCREEN
                )
            )
        )
    }
}
