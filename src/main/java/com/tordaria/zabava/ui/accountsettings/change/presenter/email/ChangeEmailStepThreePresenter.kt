/*
 * Confirms the new address in the email change. On first attach it sends a code to data.newEmail
 * with SendEmailAction.CHANGE_EMAIL and shows Next, Resend and Cancel, with the resend delay from
 * the response, or 0 after a failure. The typed code goes to updateEmail together with the new
 * address and data.passwordOrSmsCode from earlier steps. The server response is handed to
 * onChangeSettingsResponse, and errors are shown without changing the actions.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email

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

class ChangeEmailStepThreePresenter(
        private val resourceResolver: IResourceResolver,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val data: StepInfo.ChangeEmailStepThree
) : AccountSettingsChangePresenter() {

    /**
     * Called after every send attempt, so the resend delay always reflects the latest response.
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

    private fun requestSmsCode() {
        // The code goes to the new email address rather than to a phone, despite the method name.
        settingsInteractor.sendEmailCode(SendEmailAction.CHANGE_EMAIL, data.newEmail)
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
        // Sending happens only on first attach, so re-attaching the view does not trigger another
        // email.
        requestSmsCode()
    }

    override fun onActionSelected(actionId: Long) {
        when (actionId) {
            ACTION_RETRY -> {
                requestSmsCode()
            }
            // ACTION_SUCCESS is not among the actions built in showStepActions. Receiving it
            // finishes the activity just as cancel does.
            ACTION_CANCEL, ACTION_SUCCESS -> {
                viewState.navigate {
                    finishActivity()
                }
            }
        }
    }

    override fun onValueEntered(text: String) {
        // Arguments are, in order: the typed code, the new email, and the password or SMS code
        // carried from earlier steps.
        settingsInteractor.updateEmail(text, data.newEmail, data.passwordOrSmsCode)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({ response ->
                    viewState.onChangeSettingsResponse(response)
                }, { error ->
                    viewState.showError(errorMessageResolver.getErrorMessage(error))
                })
                .disposeOnDestroy()
    }

    override fun initSteps() {
        with(viewState) {
            showStepInfo(
                    resourceResolver.getText(R.string.attach_phone_enter_verification_code),
                    resourceResolver.getString(R.string.change_email_enter_email_verification_code_hint, data.newEmail)
            )
            // Unlike the phone step, the input type is not switched to numeric here. Auto-accept
            // uses length 6.
            enableAutoAcceptForInputField(6)
        }
    }

    companion object {
        private const val ACTION_SUBMIT = 1L
        private const val ACTION_RETRY = 2L
        private const val ACTION_CANCEL = 3L
        /**
         * Handled in onActionSelected but never offered by this presenter's action list.
         */
        private const val ACTION_SUCCESS = 4L
    }

}
