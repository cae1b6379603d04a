/*
 * Runs the third step of attaching an email: it sends a confirmation code to the address in its
 * StepInfo, then submits the typed code together with that address and the stored smsCode. The
 * code is requested when the screen first attaches and again on resend. Each request rebuilds the
 * action list with the delay it returns, or 0 if the request fails. A successful update goes to
 * the view's onChangeSettingsResponse, and failures go to showError.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeView
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.networkdata.data.SendEmailAction
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class AttachEmailStepThreePresenter(
    private val resourceResolver: IResourceResolver,
    private val settingsInteractor: ProfileSettingsInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val data: StepInfo.AttachEmailStepThree
) : AccountSettingsChangePresenter() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        requestEmailChange()
    }

    private fun requestEmailChange() {
        // CHANGE_EMAIL with data.email sends the code to the new address itself, not to a phone.
        settingsInteractor.sendEmailCode(SendEmailAction.CHANGE_EMAIL, data.email)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe(
                        { response -> showActions(response.resendAfter) },
                        {
                            viewState.showError(errorMessageResolver.getErrorMessage(it))
                            // Unlike step one, the error is not logged here. The actions are still
                            // rebuilt with a delay of 0 so the user can resend or leave.
                            showActions(0)
                        }
                )
                .disposeOnDestroy()
    }

    override fun onActionSelected(actionId: Long) {
        // 2 - resend the code, 3 and 4 - leave the flow
        when (actionId) {
            2L -> requestEmailChange()
            // Both 3 and 4 close the whole activity, not just this step.
            3L, 4L -> viewState.navigate { finishActivity() }
        }
    }

    override fun onValueEntered(text: String) {
        // The update call gets three values together: the code typed now, the address this step
        // was opened with, and the smsCode carried in this step's data.
        settingsInteractor.updateEmail(text, data.email, data.smsCode)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe(
                        {
                            val changePhoneViewState: AccountSettingsChangeView = viewState
                            // The server response is handed to the view unchanged, so any result
                            // handling beyond errors happens there.
                            changePhoneViewState.onChangeSettingsResponse(it)
                        },
                        {
                            viewState.showError(errorMessageResolver.getErrorMessage(it))
                        }
                )
                .disposeOnDestroy()
    }

    override fun initSteps() {
        viewState.showStepInfo(resourceResolver.getText(R.string.attach_phone_enter_verification_code),
                resourceResolver.getString(R.string.attach_email_enter_verification_code_for_email, data.email))
        // Email codes here use a minimum of 6, unlike the 4 for the SMS code in step one, and no
        // numeric input type is set for this field.
        viewState.enableAutoAcceptForInputField(SMS_CODE_MIN_LENGTH)
    }

    private fun showActions(resendAfter: Int) {
        // The same three ids as in step one: 2 resends with the server's delay, 3 cancels, and 1
        // is the accept action.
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
        private const val SMS_CODE_MIN_LENGTH = 6
    }
}
