/*
 * Drives the SMS verification step of changing a phone number. As soon as the view first attaches,
 * it requests a code for the phone in the step data. Only when that request succeeds does it show
 * Next, Resend and Cancel, with the resend delay taken from the response. The user's entry is
 * validated against that same phone with the same EDIT_SETTINGS action, and a valid code is
 * carried with the phone into the second step. Resend repeats the request and rebuilds the actions
 * with the new delay.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone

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

@InjectViewState
class ChangePhoneStepOnePresenter(
    private val resourceResolver: IResourceResolver,
    private val loginInteractor: LoginInteractor,
    private val settingsInteractor: ProfileSettingsInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val data: StepInfo.ChangePhoneStepOne
) : AccountSettingsChangePresenter() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The code is requested here rather than in initSteps, and after super so the base setup
        // runs first; onFirstViewAttach fires once per presenter, not on each reattach of the
        // view.
        sendSmsCode()
    }

    override fun onActionSelected(actionId: Long) {
        if (actionId == ACTION_CANCEL) {
            viewState.navigate { finishActivity() }
        } else if (actionId == ACTION_RESEND) {
            // Each resend issues a new request and, on success, replaces the whole action list
            // with a fresh delay.
            sendSmsCode()
        }
    }

    override fun initSteps() {
        // No actions are shown here; they appear only after sendSmsCode succeeds, so if the first
        // send fails none are shown.
        viewState.showStepInfo(
            resourceResolver.getText(R.string.attach_phone_enter_verification_code),
            resourceResolver.getString(R.string.change_phone_enter_verification_code_hint,
                PhoneFormatter.formatPhone(data.phone))
        )
        viewState.setInputTypeAsNumber()
        // Passes 4 as the input length for automatic acceptance of the entered code.
        viewState.enableAutoAcceptForInputField(4)
    }

    override fun onValueEntered(text: String) {
        // Uses the same SendSmsAction and phone as sendSmsCode, so the code is checked in the
        // context it was issued for.
        settingsInteractor.validateSmsCode(SendSmsAction.EDIT_SETTINGS, text, data.phone)
            .applySchedulers(rxSchedulersAbs)
            .withProgress()
            .subscribe({
                // The validated code text is passed on alongside the phone for the next step.
                viewState.navigate { showAccountSettingsChangeFragment(StepInfo.ChangePhoneStepTwo(data.phone, text)) }
            }, {
                viewState.showError(errorMessageResolver.getErrorMessage(it))
            }).disposeOnDestroy()
    }

    private fun sendSmsCode() {
        loginInteractor.sendSmsCode(data.phone, SendSmsAction.EDIT_SETTINGS)
            .applySchedulers(rxSchedulersAbs)
            .withProgress()
            .subscribe({ response ->
                    showActionsWithResend(response.resendAfter)
            }, {
                viewState.showError(errorMessageResolver.getErrorMessage(it))
            }).disposeOnDestroy()
    }

    /**
     * resendAfter from the send response goes to the Resend action together with the true flag, so
     * a response of 60 gives that action 60.
     */
    private fun showActionsWithResend(resendAfter: Int) {
        viewState.showActions(
            listOf(
                AccountSettingsChangeAction(ACTION_NEXT, R.string.login_next),
                AccountSettingsChangeAction(ACTION_RESEND, R.string.account_setting_resend_code, true, resendAfter),
                AccountSettingsChangeAction(ACTION_CANCEL, R.string.guided_step_message_cancel)
            ),
            ACTION_NEXT
        )
    }

    /**
     * These ids are local to this presenter and overlap those of the attach step, where 2 means
     * Cancel rather than Resend.
     */
    companion object {
        private const val ACTION_NEXT = 1L
        private const val ACTION_RESEND = 2L
        private const val ACTION_CANCEL = 3L
    }
}
