/*
 * Drives the verification-code step of attaching a phone. On the first view attach it requests an
 * SMS code for the phone carried in the step data. The action list is rebuilt after every send
 * with the server's resendAfter value, or with 0 when the send fails. The typed code is submitted
 * together with the phone and password carried from earlier steps, and the view receives the
 * response. Resend repeats the SMS request, while cancel and close finish the activity.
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
import timber.log.Timber

@InjectViewState
class AttachPhoneStepThreePresenter(
        private val resourceResolver: IResourceResolver,
        private val loginInteractor: LoginInteractor,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val stepData: StepInfo.AttachPhoneStepThree): AccountSettingsChangePresenter() {

    /**
     * All three actions are rebuilt on each call because the resend action carries the resendAfter
     * value, which changes with every send response.
     */
    private fun showActions(resendAfter: Int) {
        viewState.showActions(listOf(
                AccountSettingsChangeAction(ACCEPT_ACTION_ID, R.string.account_settings_accept),
                AccountSettingsChangeAction(RESEND_CODE_ID, R.string.account_setting_resend_code, true, resendAfter),
                AccountSettingsChangeAction(CANCEL_ACTION_ID, R.string.guided_step_message_cancel)),
                ACCEPT_ACTION_ID)
    }

    private fun sendSmsCode() {
        // CHANGE_PHONE marks the SMS request as belonging to the phone-change flow.
        loginInteractor.sendSmsCode(stepData.phone, SendSmsAction.CHANGE_PHONE)
                .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe({ response ->
                    showActions(response.resendAfter)
                }, { error ->
                    Timber.w(error)
                    viewState.showError(errorMessageResolver.getErrorMessage(error))
                    // Passing 0 still redraws the actions after a failed send, so the user is not
                    // left without them when no server value came back.
                    showActions(0)
                }).disposeOnDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first code is sent only on the first attach, so a view that reattaches, for example
        // after rotation, does not trigger another SMS.
        sendSmsCode()
    }

    override fun onActionSelected(actionId: Long) {
        when (actionId) {
            RESEND_CODE_ID -> {
                sendSmsCode()
            }
            // Both cancel and close end the whole activity rather than returning to an earlier
            // step.
            CANCEL_ACTION_ID, CLOSE_ACTION_ID -> {
                viewState.navigate { finishActivity() }
            }
        }
    }

    override fun onValueEntered(text: String) {
        // The typed code goes first, followed by the phone and password gathered in earlier steps.
        settingsInteractor.updatePhone(text, stepData.phone, stepData.password)
                .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe({
                    // The response goes unchanged to the view, so the handling of success lives
                    // there.
                    viewState.onChangeSettingsResponse(it)

                }, {
                    viewState.showError(errorMessageResolver.getErrorMessage(it))
                }).disposeOnDestroy()
    }

    override fun initSteps() {
        viewState.apply {
            val message = resourceResolver.getText(R.string.attach_phone_enter_verification_code)
            val info = resourceResolver.getString(R.string.attach_phone_enter_verification_code_hint,
                    PhoneFormatter.applyMask(stepData.phone, RU_PHONE_PATTERN))
            showStepInfo(message, info)
            setInputTypeAsNumber()
            // The view is given 4 as the digit count for auto-accepting the numeric input.
            enableAutoAcceptForInputField(MAX_VERIFICATION_DIGITS)
        }
    }

    companion object {
        private const val ACCEPT_ACTION_ID = 1L
        private const val RESEND_CODE_ID = 2L
        private const val CANCEL_ACTION_ID = 3L
        private const val CLOSE_ACTION_ID = 4L
        private const val MAX_VERIFICATION_DIGITS = 4
        private const val RU_PHONE_PATTERN = "+[0] ([000]) [000]-[00]-[00]"
    }
}
