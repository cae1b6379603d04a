/*
 * Leanback guided-step screen that asks the user to confirm logout, with an exit action and a back
 * action. Dependencies are injected in onCreate, the guidance and the two actions are built in
 * their callbacks, and clicks are dispatched by action id. Exit starts the presenter's logout
 * stream; its consumers send commands through the presenter's viewState, which calls back into
 * this fragment's navigate, showSuccess and showError.
 */
package com.tordaria.zabava.ui.logout.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.logout.LogoutConfirmationModule
import com.tordaria.zabava.ui.common.guided.GuidedMessageGuidanceStylist
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.logout.presenter.GoBackNavigation
import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter
import com.tordaria.zabava.ui.logout.presenter.LogoutErrorConsumer
import com.tordaria.zabava.ui.logout.presenter.LogoutSuccessConsumer
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import ru.rt.video.app.ext.content.drawable as getDrawableCompat
import ru.rt.video.app.ext.content.showAltToast
import ru.rt.video.app.ext.content.showToast
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.applySchedulers
import javax.inject.Inject

class LogoutConfirmationFragment : MvpGuidedStepFragment(), LogoutConfirmationView {

    companion object {
        /**
         * Ids connect clicks in onGuidedActionClicked to the actions added in onCreateActions; a
         * click with any other id does nothing.
         */
        private const val EXIT_ID = 1L
        private const val GO_BACK_ID = 2L
    }

    @InjectPresenter
    @Suppress("unused")
    lateinit var presenter: LogoutConfirmationPresenter

    @Inject
    lateinit var router: Router

    override fun onCreateGuidanceStylist() = GuidedMessageGuidanceStylist()

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        // Inside this block, loginInteractor, rxSchedulersAbs and viewState resolve to the
        // presenter's members.
        with(presenter) {
            when (action.id) {
                EXIT_ID -> {
                    // Logout runs on the schedulers from rxSchedulersAbs. A success goes to
                    // LogoutSuccessConsumer, which shows the exit message and restarts on the
                    // multiscreen screen. A failure goes to LogoutErrorConsumer.
                    val disposable = loginInteractor.logout()
                        .applySchedulers(rxSchedulersAbs)
                        .subscribe(
                            LogoutSuccessConsumer(presenter),
                            LogoutErrorConsumer(presenter)
                        )
                    // The disposable is kept only by handing it to disposeOnDestroy.
                    disposable.disposeOnDestroy()
                }
                // Back goes through viewState instead of the router, so it follows the navigate
                // command's strategy.
                GO_BACK_ID -> viewState.navigate(GoBackNavigation)
            }
        }
    }

    override fun onProvideTheme() = R.style.Theme_Tv_DefaultGuided_Message

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
            getString(R.string.logout_confirmation_title_exit),
            "",
            getString(R.string.logout_confirmation_breadcrumb_account_settings),
            requireContext().getDrawableCompat(R.drawable.settings_exit)
        )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        actions.add(GuidedAction.Builder(activity)
            .id(EXIT_ID)
            .title(R.string.logout_confirmation_button_exit)
            .build())
        actions.add(GuidedAction.Builder(activity)
            .id(GO_BACK_ID)
            .title(R.string.guided_step_message_back)
            .build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so router is set early; navigate reads this
        // lateinit field and throws if it is still unset.
        getActivityComponent().createLogoutConfirmationComponent(LogoutConfirmationModule).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Navigation commands carry a function of Router, and the fragment runs it on its injected
     * router.
     */
    override fun navigate(lambda: (Router) -> Unit) = lambda(router)

    override fun showSuccess(message: String) = activity.showAltToast(message)

    override fun showError(error: String) = activity.showToast(error)
}
