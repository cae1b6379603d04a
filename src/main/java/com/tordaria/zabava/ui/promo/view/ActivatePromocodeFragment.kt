/*
 * Shows a Leanback guided step where the user types a promocode and then either activates it or
 * cancels. On the activate action, the text from the guidance area's edit field goes to the
 * presenter. The presenter answers through the IActivatePromocodeView methods: it shows or hides
 * progress, shows an inline error, shows a success toast and then routes to a push message, or
 * pops the back stack. Dependencies are injected in onCreate before the base class runs. View
 * setup in onViewCreated relies on the layouts supplied by the two stylists for its synthetic view
 * references.
 */
package com.tordaria.zabava.ui.promo.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.promo.ActivatePromocodeModule
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter
import com.tordaria.zabava.ui.common.guided.GuidedInputGuidanceStylist
import com.tordaria.zabava.ui.common.guided.MultiLineTitleGuidedActionsStylist
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import kotlinx.android.synthetic.main.guided_input_guidance.edit_text_with_progress
import kotlinx.android.synthetic.main.guided_input_guidance.title_description
import kotlinx.android.synthetic.main.lb_guidedactions.guidedactions_list

import ru.rt.video.app.ext.view.focusOnLayout
import ru.rt.video.app.ext.view.hideKeyboardDelayed
import ru.rt.video.app.networkdata.data.push.PushMessage

class ActivatePromocodeFragment : MvpGuidedStepFragment(), IActivatePromocodeView {

    /**
     * Dagger injects this field and it is also marked for Moxy; the generated binder hands Moxy
     * this very instance, so the field must be set before Moxy asks for it.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: ActivatePromocodePresenter

    @Inject
    lateinit var router: Router

    /**
     * This stylist supplies the layout holding edit_text_with_progress and title_description,
     * which onViewCreated uses.
     */
    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidedInputGuidanceStylist()

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            // The text is passed without trimming or checks, so empty input still reaches the
            // presenter, which decides what to do with it.
            ACTION_ID_ACTIVATE_PROMOCODE -> presenter.onPromocodeEntered(edit_text_with_progress.getEditText().text.toString())
            // Cancel goes through the view state rather than calling closeScreen directly, so it
            // is routed as a one-execution command to every attached view.
            ACTION_ID_CANCEL -> presenter.viewState.closeScreen()
        }
    }

    override fun showError(error: String) {
        edit_text_with_progress.showError(error)
    }

    /**
     * Actions appear in the order they are added, and their IDs must match the ones handled in
     * onGuidedActionClicked.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(
            GuidedAction.Builder(activity)
                .id(ACTION_ID_ACTIVATE_PROMOCODE)
                .title(R.string.account_settings_activate_promocode)
                .build()
        )

        actions.add(
            GuidedAction.Builder(activity)
                .id(ACTION_ID_CANCEL)
                .title(R.string.guided_step_message_cancel)
                .build()
        )
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = MultiLineTitleGuidedActionsStylist()

    /**
     * requireContext throws if the fragment is detached; a null message is handed to the router
     * unchanged.
     */
    override fun showPromocodeActivatedMessageAndRestart(message: PushMessage?) {
        Toasty.success(requireContext(), getString(R.string.promocode_was_successfully_activated)).show()
        router.openPushMessage(message)
    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_DefaultGuided

    override fun closeScreen() {
        requireFragmentManager().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter and router fields are filled
        // before any base-class creation code needs them.
        getActivityComponent().createActivatePromocodeComponent(ActivatePromocodeModule).injectActivatePromocodeFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus goes to the edit field once layout completes, so the user can start typing at
        // once.
        focusOnLayout(edit_text_with_progress.getEditText())

        // On Enter key release hide the keyboard and move focus to the actions list
        edit_text_with_progress.getEditText().setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                edit_text_with_progress.getEditText().hideKeyboardDelayed()
                guidedactions_list.requestFocus()
                // Returning true consumes the Enter release; other keys and the Enter press return
                // false and keep their default handling.
                true
            } else {
                false
            }
        }

        // The title view is looked up by ID in the inflated guidance layout and filled in here.
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.promocode_activation)
        title_description.text = getString(R.string.promocode_activation_description)
    }

    override fun showProgress() {
        edit_text_with_progress.showProgress()
    }

    override fun hideProgress() {
        edit_text_with_progress.hideProgress()
    }

    companion object {
        /**
         * These IDs only need to differ from each other within this screen.
         */
        private const val ACTION_ID_ACTIVATE_PROMOCODE = 1L
        private const val ACTION_ID_CANCEL = 2L
    }
}
