/*
 * Runs the first step of a password reset: sending a verification code to the stored email and
 * checking the code the user types. On first attach the presenter requests the code, and the
 * response's resend delay is passed to the action list. A failed request shows the error and still
 * shows that list, with a delay of 0. Retry repeats the request and cancel finishes the activity.
 * An entered code is validated against the same email, and a valid one moves the flow to step two
 * with the email and the code.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password

import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.networkdata.data.SendEmailAction
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

class ResetPasswordStepOnePresenter(
        private val resourceResolver: IResourceResolver,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val data: StepInfo.ResetPasswordStepOne
) : AccountSettingsChangePresenter() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach only for the first view attach, so a reattached view does
        // not trigger another email.
        sendResetPasswordEmail()
    }

    private fun sendResetPasswordEmail() {
        val disposable = settingsInteractor.sendEmailCode(SendEmailAction.RESET_PASSWORD, data.email)
                .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe({
                    // A resendAfter of 60 in the response becomes 60 in the retry action's
                    // resendAfterSeconds argument.
                    showResendActions(it.resendAfter)
                }, {
                    viewState.showError(errorMessageResolver.getErrorMessage(it))
                    // Passing 0 still shows the next, retry and cancel actions after the error.
                    showResendActions(0)
                })
        disposable.disposeOnDestroy()
    }

    private fun showResendActions(resendAfterSeconds: Int) {
        viewState.showActions(
                listOf(AccountSettingsChangeAction(ACTION_ID_NEXT, R.string.login_next),
                        AccountSettingsChangeAction(ACTION_ID_RETRY_CODE, R.string.account_setting_resend_code, true, resendAfterSeconds),
                        AccountSettingsChangeAction(ACTION_ID_CANCEL, R.string.guided_step_message_cancel)
                ), ACTION_ID_NEXT)
    }

    /**
     * ACTION_ID_NEXT and any unknown id fall through both branches and do nothing here.
     */
    override fun onActionSelected(id: Long) {
        if (id == ACTION_ID_RETRY_CODE) {
            sendResetPasswordEmail()
        } else if (id == ACTION_ID_CANCEL) {
            viewState.navigate {
                finishActivity()
            }
        }
    }

    override fun onValueEntered(text: String) {
        val disposable = settingsInteractor.validateEmailCode(SendEmailAction.RESET_PASSWORD, text, data.email)
                .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe({
                    viewState.navigate {
                        // The typed code goes to step two together with the email.
                        showAccountSettingsChangeFragment(StepInfo.ResetPasswordStepTwo(data.email, text))
                    }
                }, { viewState.showError(errorMessageResolver.getErrorMessage(it)) })
        disposable.disposeOnDestroy()
    }

    override fun initSteps() {
        viewState.apply {
            this.enableAutoAcceptForInputField(6)
            this.showStepInfo(
                    resourceResolver.getText(R.string.attach_phone_enter_verification_code),
                    resourceResolver.getText(R.string.reset_password_enter_verification_code_hint))
        }
    }

    /**
     * These ids only need to differ within this presenter; step two reuses 1, 2 and 3 for other
     * actions.
     */
    companion object {
        private const val ACTION_ID_NEXT = 1L
        private const val ACTION_ID_RETRY_CODE = 2L
        private const val ACTION_ID_CANCEL = 3L
    }
}
