/*
 * Drives one step of an account-settings change flow on a leanback guided-step screen made of a
 * text input and a list of actions. The presenter, created by the presenters binder from the
 * StepInfo argument, calls back into showStepInfo, showActions, showError and the input setup
 * methods. Clicks and entered text go back to the presenter through onActionSelected and
 * onValueEntered. A resend action can stay disabled behind a countdown; its remaining milliseconds
 * and its stop time survive view recreation through the state saver, so showActions resumes it
 * with the elapsed time subtracted. onChangeSettingsResponse ends the flow by finishing the
 * activity.
 */
package com.tordaria.zabava.ui.accountsettings.change.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import com.evernote.android.state.State
import com.tordaria.zabava.dagger.changeaccountsettings.ChangeAccountSettingsModule
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenterFactory
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.ui.common.guided.GuidedInputGuidanceStylist
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.ui.common.guided.MultiLineTitleGuidedActionsStylist
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.utils.PhoneFormatter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.SimpleTextWatcher
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.selectActionById
import kotlinx.android.synthetic.main.guided_input_guidance.*
import kotlinx.android.synthetic.main.lb_guidedactions.*
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.view.focusOnLayout
import ru.rt.video.app.ext.view.hideKeyboardDelayed
import ru.rt.video.app.networkdata.data.NotificationResponse
import javax.inject.Inject

/**
 * Implements both the presenter's view interface and the multiple-actions callback, and the
 * callback forwards selections to the same presenter.
 */
class AccountSettingsChangeFragment : MvpGuidedStepFragment(), AccountSettingsChangeView,
        GuidedStepMultipleActionsFragment.MultipleActionsScreenCallback {

    @Inject
    lateinit var presenterFactory: AccountSettingsChangePresenterFactory
    @Inject
    lateinit var router: Router

    /**
     * Assigned by the presenters binder's bind, not by injection.
     */
    lateinit var presenter: AccountSettingsChangePresenter

    /**
     * Id of the action the presenter marked as selected in the latest showActions. Clicking that
     * action submits the input, and any other id counts as a selection. It is null until
     * showActions runs, so every click before then goes to onActionSelected.
     */
    private var lastActionId: Long? = null
    private lateinit var resendAction: GuidedAction
    /**
     * Current resend countdown; null when none is running and after onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Remaining milliseconds of the resend countdown, updated on each tick and written by the
     * state saver; -1 means there is nothing to resume.
     */
    @JvmField
    @State
    var millisUntilEnableRedoAction: Long = -1

    /**
     * Set in onSaveInstanceState and onDestroyView and used to subtract the time that passed while
     * the view was gone.
     */
    @JvmField
    @State
    var timeOfFragmentDestroyingInMillis: Long = -1

    companion object {
        /**
         * Also read by the presenters binder to pick the presenter, so both keys must stay equal.
         */
        private const val EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA = "EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA"

        fun newInstance(params: StepInfo): AccountSettingsChangeFragment =
                AccountSettingsChangeFragment().withArguments(
                        EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA to params
                )
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedInputGuidanceStylist()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id != lastActionId) {
            presenter.onActionSelected(action.id)
        } else {
            presenter.onValueEntered(edit_text_with_progress.getEditText().text.toString())
        }
    }

    override fun showError(error: String) {
        edit_text_with_progress.showError(error)
    }

    override fun showStepInfo(titleText: String, descriptionText: String) {
        title.text = titleText
        title_description.text = descriptionText
    }

    override fun showActions(actions: List<AccountSettingsChangeAction>, selectedActionId: Long) {
        lastActionId = selectedActionId
        setActions(actions.map {
            // An action starts enabled only when it has no resend wait; a resend action with a
            // wait is enabled later by the timer's onFinish.
            GuidedAction.Builder(requireContext()).id(it.id).title(it.titleResId).enabled(it.resendAfterSeconds == 0).build().apply {
                if (it.isResendAction) {
                    resendAction = this
                    // A timer of this view is replaced, so its remainder is no saved countdown.
                    // onDestroyView drops the timer, so a restored view still resumes.
                    this@AccountSettingsChangeFragment.countDownTimer?.let { timer ->
                        timer.cancel()
                        millisUntilEnableRedoAction = -1
                    }
                    // resume the countdown that was running when the state was saved
                    val secs = if (millisUntilEnableRedoAction != -1L) {
                        ((millisUntilEnableRedoAction - (System.currentTimeMillis() - timeOfFragmentDestroyingInMillis)) / 1000).toInt()
                    } else {
                        // With no countdown to resume, the wait comes from the presenter's action.
                        it.resendAfterSeconds
                    }
                    // Cleared so the restored remainder is used only once; the new timer's ticks
                    // set it again.
                    millisUntilEnableRedoAction = -1
                    // Example: 30000 ms were left when the view went away at time T, and
                    // showActions runs at T + 12000, so secs = (30000 - 12000) / 1000 = 18 and the
                    // countdown restarts at 18 s. Integer division drops any fraction, and the
                    // 1000 ms interval updates the title about once a second.
                    val countDownTimer = object : CountDownTimer(secs * 1000L, 1000) {
                        // Enables the resend action, resets its title and moves the selection back
                        // to it.
                        override fun onFinish() {
                            resendAction.isEnabled = true
                            resendAction.title = getString(ru.rt.video.app.tv1503.R.string.account_setting_resend_code)
                            selectActionById(resendAction.id)
                        }

                        // Stores the remainder for saving and shows the whole seconds left in the
                        // title; for example, 17999 ms shows 17.
                        override fun onTick(millisUntilFinished: Long) {
                            millisUntilEnableRedoAction = millisUntilFinished
                            resendAction.title = getString(ru.rt.video.app.tv1503.R.string.account_setting_resend_code_after, millisUntilFinished / 1000)
                            selectActionById(resendAction.id)
                        }
                    }.also { it.start() }
                    // Kept so that a later showActions or onDestroyView can cancel it.
                    this@AccountSettingsChangeFragment.countDownTimer = countDownTimer
                }
            }
        })
    }

    override fun navigate(lambda: (router: Router) -> Unit) {
        lambda.invoke(router)
    }

    /**
     * Passes the notification to the calling activity as a RESULT_OK extra only when one is
     * present. The activity finishes either way, and no result is set here when the notification
     * is null.
     */
    override fun onChangeSettingsResponse(response: NotificationResponse) {
        if (response.notification != null) {
            Intent().apply {
                putExtra("EXTRA_RESULT_NOTIFICATION", response.notification)
                requireActivity().setResult(Activity.RESULT_OK, this)
            }
        }
        requireActivity().finish()
    }

    override fun onCreateActionsStylist() = MultiLineTitleGuidedActionsStylist()

    override fun onProvideTheme() = ru.rt.video.app.tv1503.R.style.Theme_Tv_DefaultGuided

    override fun onActionSelected(id: Long) {
        presenter.onActionSelected(id)
    }

    /**
     * The length filter caps the text at maxLength, so the watcher fires when the text reaches
     * exactly that length, submitting it and hiding the keyboard without a click.
     */
    override fun enableAutoAcceptForInputField(maxLength: Int) {
        edit_text_with_progress.getEditText().filters = arrayOf(InputFilter.LengthFilter(maxLength))
        edit_text_with_progress.getEditText().addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= maxLength) {
                    presenter.onValueEntered(s.toString())
                    edit_text_with_progress.getEditText().hideKeyboardDelayed()
                }
            }
        })
    }


    override fun applyPasswordTransformation() {
        edit_text_with_progress.getEditText().transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * Adds a watcher that formats the typed digits with the given phone mask.
     */
    override fun applyPhoneTransformation() {
        edit_text_with_progress.getEditText().addTextChangedListener(
                PhoneFormatter.createMaskWatcher(
                        inputField = edit_text_with_progress.getEditText(),
                        mask = "+7 ([000]) [000]-[00]-[00]"
                )
        )
    }

    /**
     * Injection runs before super.onCreate so presenterFactory and router are set before the
     * superclass setup, and presenterFactory must be ready when providePresenter reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent().createChangeAccountSettingsComponent(ChangeAccountSettingsModule).inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Stops the countdown so it cannot update a destroyed view, and stamps the current time.
     * millisUntilEnableRedoAction keeps the last tick's remainder so that showActions can resume
     * from it.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        timeOfFragmentDestroyingInMillis = System.currentTimeMillis()
        super.onDestroyView()
    }

    /**
     * Stamps the time again before the state saver writes it; the value saved is whichever of the
     * two stamps ran last.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        timeOfFragmentDestroyingInMillis = System.currentTimeMillis()
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        focusOnLayout(edit_text_with_progress.getEditText())
        // Enter is consumed only on key up: it hides the keyboard and moves focus to the actions
        // list so the user can pick an action. Enter key down and every other key fall through to
        // the default handling.
        edit_text_with_progress.getEditText().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    edit_text_with_progress.getEditText().hideKeyboardDelayed()
                    guidedactions_list.requestFocus()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }

    override fun setInputTypeAsNumber() {
        edit_text_with_progress.getEditText().inputType = InputType.TYPE_CLASS_NUMBER
    }

    override fun showProgress() {
        edit_text_with_progress.showProgress()
    }

    override fun hideProgress() {
        edit_text_with_progress.hideProgress()
    }
}
