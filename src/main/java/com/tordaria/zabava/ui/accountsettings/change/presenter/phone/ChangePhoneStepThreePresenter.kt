/*
 * Runs the final step of a phone change: on the first view attach it requests an SMS code for the
 * new number, then offers next, resend and cancel actions and submits the code the user types. The
 * new number and the earlier confirmed code come from the step info built by step two. updatePhone
 * receives the entered text together with both values, and its response or error goes straight to
 * the view.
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
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@InjectViewState
class ChangePhoneStepThreePresenter(
    private val resourceResolver: IResourceResolver,
    private val loginInteractor: LoginInteractor,
    private val settingsInteractor: ProfileSettingsInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val stepInfo: StepInfo.ChangePhoneStepThree
) : AccountSettingsChangePresenter() {

    private fun sendSmsCode() {
        // Uses the CHANGE_PHONE action and the digits-only number passed on from step two; every
        // call, whether on first attach or on resend, rebuilds the action list when it finishes.
        loginInteractor.sendSmsCode(stepInfo.newPhone, SendSmsAction.CHANGE_PHONE)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({ sendSmsResponse ->
                    showActions(sendSmsResponse.resendAfter)
                }, { error ->
                    viewState.showError(errorMessageResolver.getErrorMessage(error))
                    // On failure the actions are still shown, with 0 as the resend delay, so the
                    // list appears after an error too; initSteps shows no actions of its own.
                    showActions(0)
                }).disposeOnDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first SMS is sent here rather than in initSteps, so it goes out once per presenter
        // and not on every re-attach of a view.
        sendSmsCode()
    }

    override fun onActionSelected(actionId: Long) {
        // 2 — resend the code, 3 and 4 — leave the screen
        when {
            // Resending reuses sendSmsCode, which replaces the action list using the delay from
            // the new response.
            actionId == 2L -> sendSmsCode()
            actionId == 3L || actionId == 4L ->
                viewState.navigate { finishActivity() }
        }
    }

    override fun onValueEntered(text: String) {
        // Argument order is entered code, new number, then the earlier confirmed code; the outcome
        // is only reported to the view, and no navigation happens here.
        settingsInteractor.updatePhone(text, stepInfo.newPhone, stepInfo.oldConfirmCode)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({ response ->
                    viewState.onChangeSettingsResponse(response)
                }, { error ->
                    viewState.showError(errorMessageResolver.getErrorMessage(error))
                }).disposeOnDestroy()
    }

    override fun initSteps() {
        viewState.enableAutoAcceptForInputField(4)
        // Numeric input is used, and the hint shows the new number after
        // PhoneFormatter.formatPhone.
        viewState.setInputTypeAsNumber()
        viewState.showStepInfo(
            resourceResolver.getText(R.string.attach_phone_enter_verification_code),
            resourceResolver.getString(
                R.string.change_phone_enter_new_verification_code_hint,
                PhoneFormatter.formatPhone(stepInfo.newPhone)
            )
        )
    }

    private fun showActions(resendAfterSeconds: Int) {
        // Ids must match onActionSelected: 2 resends and 3 cancels, while 1 has no branch there.
        // The resend action takes true and the delay, for example resendAfter of 60 from the
        // server or 0 after an error; 1L is passed as the second argument.
        viewState.showActions(
            listOf(
                AccountSettingsChangeAction(1L, R.string.login_next),
                AccountSettingsChangeAction(
                    2L,
                    R.string.account_setting_resend_code,
                    true,
                    resendAfterSeconds
                ),
                AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel)
            ),
            1L
        )
    }
}
