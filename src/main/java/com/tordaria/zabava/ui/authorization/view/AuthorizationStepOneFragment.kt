/*
 * Provides the first authorization step, a TV guided-step screen where the user enters a login.
 * The Login action passes the field text to AuthorizationStepOnePresenter.checkLogin. The
 * presenter then drives this fragment through its view methods: progress, errors, the register
 * confirmation, step two, or direct login. A LoginFormatter is attached to the edit text; its
 * state is written in onSaveInstanceState and read back in onViewCreated under the companion keys.
 * The register confirmation is a separate step that reaches this fragment through
 * onActionSelected.
 */
package com.tordaria.zabava.ui.authorization.view

import android.os.Bundle
import androidx.leanback.widget.EditTextWithProgress
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.VerticalGridView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.authorization.AuthorizationModule
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter
import com.tordaria.zabava.ui.common.guided.GuidedInputGuidanceStylist
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.LoginFormatter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.addGuidedStep
import com.tordaria.zabava.utils.getActivityComponent

import javax.inject.Inject

import ru.rt.video.app.ext.view.hideKeyboardDelayed
import ru.rt.video.app.ext.widget.showKeyboardOn
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType

class AuthorizationStepOneFragment : MvpGuidedStepFragment(), AuthorizationStepOneView, GuidedStepMultipleActionsFragment.MultipleActionsScreenCallback {
    /**
     * Receives the choice made in the confirmation step built by showRegisterConfirmation.
     * Register pops that step immediately, so step two is added on top of step one rather than on
     * top of the warning. It then shows step two with the presenter's name, mode and type. Back
     * pops asynchronously, returning to step one.
     */
    override fun onActionSelected(actionId: Long) {
        if (actionId == ACTION_REGISTER_ID) {
            requireFragmentManager().popBackStackImmediate()
            presenter.viewState.showStepTwo(presenter.loginName, presenter.loginMode, presenter.loginType)
        } else if (actionId == ACTION_BACK_ID) {
            requireFragmentManager().popBackStack()
        }
    }

    /**
     * This field is filled by Dagger and also managed by Moxy;
     * AuthorizationStepOneFragmentPresentersBinder reads it in providePresenter and writes it in
     * bind.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: AuthorizationStepOnePresenter

    @Inject lateinit var authorizationManager: AuthorizationManager
    @Inject lateinit var router: Router

    /**
     * This field is created in onViewCreated. onSaveInstanceState reads it, so the view must have
     * been created before state is saved.
     */
    private lateinit var loginFormatter: LoginFormatter

    /**
     * The action is lazy and held in a field, so onCreateActions adds the same instance that
     * showProgress and hideProgress later enable and disable.
     */
    private val loginAction by lazy {
        GuidedAction.Builder(activity)
                .id(ACTION_LOGIN_ID)
                .title(R.string.login_next)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter and other @Inject fields are set
        // before the base class's creation logic runs.
        getActivityComponent().createAuthorizationComponent(AuthorizationModule).injectStepOne(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.keyboardRequired = true
        val editText: EditText = requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText()
        editText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the Enter key-up is consumed. It hides the keyboard and moves focus to the
                // actions list so Login can be chosen. Enter key-down and every other key return
                // false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        editText.hideKeyboardDelayed()
                        requireView().findViewById<VerticalGridView>(R.id.guidedactions_list).requestFocus()
                        return true
                    }
                }
                return false
            }
        })
        // Restore the formatter state written in onSaveInstanceState
        loginFormatter = LoginFormatter(editText)
        // These values replace whatever the new formatter started with. Each key matches one
        // written in onSaveInstanceState. Absent int and boolean keys read back as 0 and false.
        if (savedInstanceState != null) {
            loginFormatter.previousText = savedInstanceState.getString(BEFORE_STRING_KEY)
            loginFormatter.formattedText = savedInstanceState.getString(MODIFIED_STRING_KEY)
            loginFormatter.textBeforeChange = savedInstanceState.getString(MODIFIED_STRING_BEFORE_CHANGE_KEY)
            loginFormatter.rawText = savedInstanceState.getString(ORIGINAL_STRING_KEY)
            loginFormatter.removedText = savedInstanceState.getString(SUBSTRING_TO_BE_REPLACED_KEY)
            loginFormatter.addedText = savedInstanceState.getString(SUBSTRING_TO_BE_REPLACED_ON_KEY)
            loginFormatter.changeStart = savedInstanceState.getInt(START_POSITION_OF_SUBSTRING_TO_BE_REPLACED_KEY)
            loginFormatter.cursorPosition = savedInstanceState.getInt(CURSOR_POSITION_KEY)
            loginFormatter.phoneMode = savedInstanceState.getBoolean(SHOULD_FORMAT_NUMBER_KEY)
            loginFormatter.restorePending = savedInstanceState.getBoolean(SHOULD_RESET_TO_ORIGINAL_STRING_KEY)
        }
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Login comes first and Cancel second in the action list.
        actions.add(loginAction)
        actions.add(GuidedAction.Builder(activity)
                .id(ACTION_CANCEL_ID)
                .title(R.string.guided_step_message_cancel)
                .build())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keep the formatter state across recreation
        outState.putString(BEFORE_STRING_KEY, loginFormatter.previousText)
        outState.putString(MODIFIED_STRING_KEY, loginFormatter.formattedText)
        outState.putString(MODIFIED_STRING_BEFORE_CHANGE_KEY, loginFormatter.textBeforeChange)
        outState.putString(ORIGINAL_STRING_KEY, loginFormatter.rawText)
        outState.putString(SUBSTRING_TO_BE_REPLACED_KEY, loginFormatter.removedText)
        outState.putString(SUBSTRING_TO_BE_REPLACED_ON_KEY, loginFormatter.addedText)
        outState.putInt(START_POSITION_OF_SUBSTRING_TO_BE_REPLACED_KEY, loginFormatter.changeStart)
        outState.putInt(CURSOR_POSITION_KEY, loginFormatter.cursorPosition)
        outState.putBoolean(SHOULD_FORMAT_NUMBER_KEY, loginFormatter.phoneMode)
        outState.putBoolean(SHOULD_RESET_TO_ORIGINAL_STRING_KEY, loginFormatter.restorePending)
        super.onSaveInstanceState(outState)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ACTION_LOGIN_ID -> {
                // The field text is read at click time, exactly as shown, and passed to the
                // presenter, which decides what happens next.
                val inputLogin = requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().text.toString()
                presenter.checkLogin(inputLogin)
            }
            ACTION_CANCEL_ID -> {
                presenter.onCancelActionClicked()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setAccount(account: String) {
        // Fills the field with the given account and stops its progress indicator in one step.
        val editTextWithProgress = requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress)

        editTextWithProgress.getEditText().setText(account)
        editTextWithProgress.hideProgress()
    }

    override fun setTitleAndDescription(titleText: String, descriptionText: String) {
        requireView().findViewById<TextView>(R.id.title).text = titleText
        requireView().findViewById<TextView>(R.id.title_description).text = descriptionText
    }

    override fun showKeyboard() {
        // The work is posted to run after the current frame. Inside, the view is looked up again
        // with safe calls, so nothing happens if the view is gone by then.
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).post {
            view?.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress)?.let {
                it.getEditText()?.let { showKeyboardOn(it) }
            }
        }
    }

    override fun hideKeyboard() {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().hideKeyboardDelayed()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedInputGuidanceStylist()
    }

    override fun showError(errorMessage: String) {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showError(errorMessage)
    }

    override fun hideError() {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).hideError()
    }

    override fun showSuccessScreen() {
        // The success screen is added as a new step on top of this one.
        requireFragmentManager().addGuidedStep(AuthorizationSuccessFragment.newInstance())
    }

    override fun showVerificationError(errorId: Int) {
        // The string resource id is resolved here, then the text is shown the same way as any
        // other error.
        showError(getString(errorId))
    }

    override fun login(loginName: String, password: String) {
        // The keyboard is hidden first. The devices list is opened with the credentials before the
        // hosting activity is finished.
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().hideKeyboardDelayed()
        router.openDevicesList(loginName, password)
        router.finishActivity()
    }

    override fun showProgress() {
        // The Login action is disabled at once, before the posted progress indicator appears, so
        // it cannot be triggered again during the check.
        loginAction.isEnabled = false
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).post {
            view?.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress)
                    ?.showProgress()
        }
    }

    override fun hideProgress() {
        loginAction.isEnabled = true
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).post {
            view?.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress)
                    ?.hideProgress()
        }
    }

    override fun showRegisterConfirmation(loginName: String, loginType: LoginType) {
        // LoginType.EMAIL selects the email warning, and every other type selects the login
        // warning; both are formatted with loginName.
        val title = if (loginType == LoginType.EMAIL) {
            getString(R.string.authorization_unknown_email_warning, loginName)
        } else {
            getString(R.string.authorization_unknown_login_warning, loginName)
        }
        val actions = listOf(
                GuidedStepMultipleActionsFragment.GuidedStepAction(
                        id = ACTION_REGISTER_ID,
                        actionTitleResId = R.string.authorization_register_action),
                GuidedStepMultipleActionsFragment.GuidedStepAction(
                        id = ACTION_BACK_ID,
                        actionTitleResId = R.string.guided_step_message_back))
        val warningParams = GuidedStepMultipleActionsFragment.WarningParams(
                title = title,
                iconResId = R.drawable.message_attention,
                guidedStepActions = actions)
        val fragment = GuidedStepMultipleActionsFragment.newInstance(warningParams).also {
            // The target fragment links the warning back to this fragment, the
            // MultipleActionsScreenCallback implementation, with request code 0.
            it.setTargetFragment(this@AuthorizationStepOneFragment, 0)
        }
        requireFragmentManager().addGuidedStep(fragment)
    }

    override fun showStepTwo(loginName: String, loginMode: LoginMode, loginType: LoginType) {
        // newInstance takes mode, then name, then type, which differs from this method's parameter
        // order.
        requireFragmentManager().addGuidedStep(AuthorizationStepTwoFragment.newInstance(loginMode,
                loginName, loginType))
    }

    override fun navigate(lambda: (Router.() -> Unit)) {
        // The lambda runs with the injected router as its receiver.
        router.lambda()
    }

    override fun onProvideTheme() = R.style.Theme_Tv_DefaultGuided

    companion object {
        /**
         * These keys are used both when writing state in onSaveInstanceState and when reading it
         * in onViewCreated; their values only need to be distinct within the bundle.
         */
        private const val BEFORE_STRING_KEY = "BEFORE_STRING_KEY"
        private const val MODIFIED_STRING_KEY = "MODIFIED_STRING_KEY"
        private const val MODIFIED_STRING_BEFORE_CHANGE_KEY = "MODIFIED_STRING_BEFORE_CHANGE_KEY"
        private const val ORIGINAL_STRING_KEY = "ORIGINAL_STRING_KEY"
        private const val SUBSTRING_TO_BE_REPLACED_KEY = "SUBSTRING_TO_BE_REPLACED_KEY"
        private const val SUBSTRING_TO_BE_REPLACED_ON_KEY = "SUBSTRING_TO_BE_REPLACED_ON_KEY"
        private const val START_POSITION_OF_SUBSTRING_TO_BE_REPLACED_KEY = "START_POSITION_OF_SUBSTRING_TO_BE_REPLACED_KEY"
        private const val CURSOR_POSITION_KEY = "CURSOR_POSITION_KEY"
        private const val SHOULD_FORMAT_NUMBER_KEY = "SHOULD_FORMAT_NUMBER_KEY"
        private const val SHOULD_RESET_TO_ORIGINAL_STRING_KEY = "SHOULD_RESET_TO_ORIGINAL_STRING_KEY"
        /**
         * All four ids differ, so each value names one action in both onGuidedActionClicked and
         * onActionSelected.
         */
        private val ACTION_LOGIN_ID = 1L
        private val ACTION_CANCEL_ID = 2L
        private val ACTION_REGISTER_ID = 4L
        private val ACTION_BACK_ID = 3L
    }
}
