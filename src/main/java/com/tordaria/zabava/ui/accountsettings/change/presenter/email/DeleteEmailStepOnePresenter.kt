/*
 * Drives the step that removes the account's email after an SMS confirmation. As soon as a view
 * first attaches, a code is sent to stepData.phone and the action list is shown with a resend
 * countdown taken from the reply. The typed code is then passed to
 * ProfileSettingsInteractor.deleteEmail. The resend action repeats the same send request, and each
 * reply rebuilds the actions so the countdown starts again.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PhoneFormatter
import ru.rt.video.app.networkdata.data.SendSmsAction
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

@InjectViewState
class DeleteEmailStepOnePresenter(
        private val resourceResolver: IResourceResolver,
        private val loginInteractor: LoginInteractor,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val stepData: StepInfo.DeleteEmail
) : AccountSettingsChangePresenter() {

    companion object {
        /**
         * Code length passed to enableAutoAcceptForInputField when the input field is set up.
         */
        private const val VERIFICATION_CODE_LENGTH = 4
    }

    /**
     * Sending from onFirstViewAttach ties the SMS to the first attach of a view to this presenter.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        sendVerificationCode()
    }

    /**
     * Rebuilds all three actions each time; resendTimeout goes only to the Resend action (id 2),
     * and the trailing 1 matches the Accept action's id.
     */
    private fun showActionsWithResendTimeout(resendTimeout: Int) {
        viewState.showActions(
                listOf(
                        AccountSettingsChangeAction(1, R.string.account_settings_accept),
                        AccountSettingsChangeAction(2, R.string.account_setting_resend_code, true, resendTimeout),
                        AccountSettingsChangeAction(3, R.string.guided_step_message_cancel)
                ), 1)
    }

    /**
     * Uses the EDIT_SETTINGS SMS action; on success the server's resendAfter value, for example
     * 60, becomes the Resend action's timeout.
     */
    private fun sendVerificationCode() {
        loginInteractor.sendSmsCode(
                phoneNumber = stepData.phone,
                action = SendSmsAction.EDIT_SETTINGS
        )
                .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe({
                    showActionsWithResendTimeout(it.resendAfter)
                }, {
                    Timber.w(it)
                    viewState.showError(errorMessageResolver.getErrorMessage(it))
                    // A timeout of 0 makes resend available at once, so the user can retry.
                    showActionsWithResendTimeout(0)
                }).disposeOnDestroy()
    }

    override fun initSteps() {
        with(viewState) {
            showStepInfo(
                    title = resourceResolver.getText(R.string.attach_phone_enter_verification_code),
                    info = resourceResolver.getString(R.string.delete_email_enter_verification_code_hint, PhoneFormatter.formatPhone(stepData.phone))
            )

            // The code is digits only, so the field is switched to numeric input before
            // auto-accept is set to the 4-digit length.
            setInputTypeAsNumber()

            enableAutoAcceptForInputField(VERIFICATION_CODE_LENGTH)
        }
    }

    override fun onActionSelected(id: Long) {
        when (id) {
            // Resend just calls sendVerificationCode again, which on reply replaces the actions
            // with a fresh timeout.
            2L -> sendVerificationCode()
            3L -> viewState.navigate { finishActivity() }
        }
    }

    override fun onValueEntered(text: String) {
        // The entered text goes to deleteEmail as the confirmation code with no local length or
        // digit check.
        settingsInteractor.deleteEmail(text)
                .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe(
                        {
                            // The result is handed to the view unchanged, and no navigation
                            // happens in this presenter.
                            viewState.onChangeSettingsResponse(it)
                        },
                        {
                            viewState.showError(errorMessageResolver.getErrorMessage(it))
                        }
                ).disposeOnDestroy()
    }
}
