/*
 * Runs the first step of attaching an email: it sends an SMS code to the phone in its StepInfo and
 * checks the code the user types before moving on to step two. The SMS is requested when the
 * screen first attaches and again on the resend action. Each request rebuilds the action list, so
 * the resend delay always comes from the latest server response. A successful validation passes
 * the typed code on in StepInfo.AttachEmailStepTwo, and failures are shown through the view's
 * error display.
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
class AttachEmailStepOnePresenter(
    private val resourceResolver: IResourceResolver,
    private val loginInteractor: LoginInteractor,
    private val settingsInteractor: ProfileSettingsInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val data: StepInfo.AttachEmailStepOne
) : AccountSettingsChangePresenter() {

    /**
     * Moxy calls onFirstViewAttach only for the first view, so a view that reattaches does not
     * trigger another SMS.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        requestSmsCode()
    }

    private fun requestSmsCode() {
        // The EDIT_SETTINGS action and the phone here must match the ones used in onValueEntered,
        // or validation would check a code sent for a different purpose.
        loginInteractor.sendSmsCode(data.phone, SendSmsAction.EDIT_SETTINGS)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe(
                        { response -> showActions(response.resendAfter) },
                        {
                            Timber.w(it)
                            viewState.showError(errorMessageResolver.getErrorMessage(it))
                            // Actions are still shown after a failure, with a delay of 0 because
                            // no resendAfter came back, so the user can retry or cancel.
                            showActions(0)
                        }
                )
                .disposeOnDestroy()
    }

    override fun onActionSelected(actionId: Long) {
        // 2 - resend the code, 3 - cancel
        when (actionId) {
            // Resending repeats the whole request, which replaces the action list with one
            // carrying the new resendAfter.
            2L -> requestSmsCode()
            3L -> viewState.navigate { finishActivity() }
        }
    }

    override fun onValueEntered(text: String) {
        // The typed text is checked against the same phone and EDIT_SETTINGS action that the code
        // was sent for.
        settingsInteractor.validateSmsCode(
                SendSmsAction.EDIT_SETTINGS,
                text,
                data.phone
        )
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe(
                        {
                            viewState.navigate {
                                // Only after the server accepts the code is the typed text passed
                                // to step two, so that step receives a code already checked here.
                                showAccountSettingsChangeFragment(StepInfo.AttachEmailStepTwo(text))
                            }
                        },
                        {
                            viewState.showError(errorMessageResolver.getErrorMessage(it))
                        }
                )
                .disposeOnDestroy()
    }

    override fun initSteps() {
        viewState.showStepInfo(resourceResolver.getText(R.string.attach_phone_enter_verification_code),
                resourceResolver.getString(R.string.attach_email_enter_verification_code_hint, PhoneFormatter.formatPhone(data.phone)))
        viewState.setInputTypeAsNumber()
        // Auto-accept is tied to SMS_CODE_MIN_LENGTH, so with a value of 4 the input qualifies
        // once four digits are entered.
        viewState.enableAutoAcceptForInputField(SMS_CODE_MIN_LENGTH)
    }

    private fun showActions(resendAfter: Int) {
        // The ids must match the branches in onActionSelected: 2 resends and 3 cancels, while 1 is
        // the accept action, which has no branch there.
        val actions = listOf(
                AccountSettingsChangeAction(1L, R.string.account_settings_accept),
                AccountSettingsChangeAction(
                        2L,
                        R.string.account_setting_resend_code,
                        true,
                        resendAfter
                ),
                AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel)
        )
        viewState.showActions(actions, 1L)
    }

    companion object {
        private const val SMS_CODE_MIN_LENGTH = 4
    }
}
