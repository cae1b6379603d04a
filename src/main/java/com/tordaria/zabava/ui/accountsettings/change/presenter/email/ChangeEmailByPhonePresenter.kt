/*
 * Runs the SMS check on the account phone before an email change. On first attach it sends a code
 * to data.phone and shows Next, Resend and Cancel, with the resend delay taken from the response.
 * The typed code goes to validateSmsCode, and on success the view moves to ChangeEmailStepTwo,
 * carrying that code. Each request goes through applySchedulers and withProgress and is tied to
 * the presenter with disposeOnDestroy.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email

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

class ChangeEmailByPhonePresenter(
        private val resourceResolver: IResourceResolver,
        private val loginInteractor: LoginInteractor,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val data: StepInfo.ChangeEmailByPhone
) : AccountSettingsChangePresenter() {

    /**
     * Rebuilds the action list after each code request so the resend action gets the latest delay:
     * resendAfter from the response, or 0 after an error. ACTION_SUBMIT is passed as the list's
     * default action.
     */
    private fun showStepActions(resendAfter: Int) {
        viewState.showActions(
                listOf(
                        AccountSettingsChangeAction(ACTION_SUBMIT, R.string.login_next),
                        AccountSettingsChangeAction(ACTION_RETRY, R.string.account_setting_resend_code, true, resendAfter),
                        AccountSettingsChangeAction(ACTION_CANCEL, R.string.guided_step_message_cancel)
                ),
                ACTION_SUBMIT
        )
    }

    /**
     * Uses SendSmsAction.EDIT_SETTINGS, the same action that onValueEntered passes to
     * validateSmsCode.
     */
    private fun requestSmsCode() {
        loginInteractor.sendSmsCode(data.phone, SendSmsAction.EDIT_SETTINGS)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({ response ->
                    showStepActions(response.resendAfter)
                }, { error ->
                    viewState.showError(errorMessageResolver.getErrorMessage(error))
                    showStepActions(0) // Разрешаем повторить запрос
                })
                .disposeOnDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The code is requested only here, not in initSteps, so it goes out once per presenter
        // rather than on every view attach.
        requestSmsCode()
    }

    override fun onActionSelected(actionId: Long) {
        // ACTION_SUBMIT has no branch, and unknown ids fall through with no effect.
        when (actionId) {
            ACTION_RETRY -> {
                requestSmsCode()
            }
            ACTION_CANCEL -> {
                viewState.navigate {
                    finishActivity()
                }
            }
        }
    }

    override fun onValueEntered(text: String) {
        // The entered text is checked against data.phone and is passed unchanged into
        // ChangeEmailStepTwo, so later steps receive the same code.
        settingsInteractor.validateSmsCode(SendSmsAction.EDIT_SETTINGS, text, data.phone)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({
                    viewState.navigate {
                        showAccountSettingsChangeFragment(StepInfo.ChangeEmailStepTwo(text))
                    }
                }, { error ->
                    viewState.showError(errorMessageResolver.getErrorMessage(error))
                })
                .disposeOnDestroy()
    }

    override fun initSteps() {
        with(viewState) {
            showStepInfo(
                    resourceResolver.getText(R.string.attach_phone_enter_verification_code),
                    resourceResolver.getString(R.string.change_email_enter_verification_code_hint, PhoneFormatter.formatPhone(data.phone))
            )
            setInputTypeAsNumber()
            // Auto-accept gets length 4 here, while the email-code step uses 6.
            enableAutoAcceptForInputField(4)
        }
    }

    /**
     * ACTION_SUBMIT is only the default in showStepActions, and onActionSelected does nothing for
     * it.
     */
    companion object {
        private const val ACTION_SUBMIT = 1L
        private const val ACTION_RETRY = 2L
        private const val ACTION_CANCEL = 3L
    }

}
