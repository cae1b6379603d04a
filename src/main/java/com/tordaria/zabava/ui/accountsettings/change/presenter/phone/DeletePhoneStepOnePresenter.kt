/*
 * Runs the first step of removing a phone number. When the view first attaches, it requests an SMS
 * code for the phone in the step data, then offers accept, resend and cancel actions. The code the
 * user enters is checked against the same phone and SMS action. On success the presenter moves to
 * the second step, carrying both the phone and the accepted code. Each network call runs on the
 * rxSchedulersAbs schedulers, shows progress, and is disposed when the presenter is destroyed.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone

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

class DeletePhoneStepOnePresenter(private val resourceResolver: IResourceResolver, private val loginInteractor: LoginInteractor, private val settingsInteractor: ProfileSettingsInteractor, private val rxSchedulersAbs: RxSchedulersAbs, private val errorMessageResolver: ErrorMessageResolver, private val data: StepInfo.DeletePhoneStepOne) : AccountSettingsChangePresenter() {

    /**
     * Moxy calls this once per presenter, so reattaching a view does not send another SMS.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        sendSmsCode()
    }

    // Action ids: 1 - accept, 2 - resend code (available after resendAfter), 3 - cancel
    private fun showActions(resendAfter: Int) {
        // The last argument, 1L, preselects accept; the resend entry also carries true and the
        // resendAfter delay.
        viewState.showActions(listOf(AccountSettingsChangeAction(1L, R.string.account_settings_accept),
                AccountSettingsChangeAction(2L, R.string.account_setting_resend_code, true, resendAfter),
                AccountSettingsChangeAction(3L, R.string.guided_step_message_cancel)), 1L)
    }

    private fun sendSmsCode() {
        // The same SendSmsAction.EDIT_SETTINGS is passed to validateSmsCode in onValueEntered.
        loginInteractor.sendSmsCode(data.phone, SendSmsAction.EDIT_SETTINGS)
                .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe({ response -> showActions(response.resendAfter) },
                        { error: Throwable? ->
                            Timber.w(error)
                            // The error is logged and shown, but actions are still shown below so
                            // the user can resend or cancel.
                            viewState.showError(errorMessageResolver.getErrorMessage(error))
                            // Sending failed, so resending is allowed right away
                            showActions(0)
                        }).disposeOnDestroy()
    }

    override fun initSteps() {
        with(viewState) {
            // The hint shows the target phone after it passes through PhoneFormatter.formatPhone.
            showStepInfo(resourceResolver.getText(R.string.attach_phone_enter_verification_code),
                    resourceResolver.getString(R.string.delete_phone_hint, PhoneFormatter.formatPhone(data.phone)))
            setInputTypeAsNumber()
            enableAutoAcceptForInputField(4)
        }
    }

    override fun onActionSelected(id: Long) {
        // Accept (id 1) has no branch here because the code arrives through onValueEntered. Resend
        // fetches a fresh resendAfter.
        when (id) {
            2L -> sendSmsCode()
            3L -> viewState.navigate { finishActivity() }
        }
    }

    /**
     * No length check is made here; any accepted text goes to the server. On failure the step
     * stays in place, so the user can retry.
     */
    override fun onValueEntered(text: String) {
        settingsInteractor.validateSmsCode(SendSmsAction.EDIT_SETTINGS, text, data.phone)
                .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe({ viewState.navigate { showAccountSettingsChangeFragment(StepInfo.DeletePhoneStepTwo(data.phone, text)) } },
                        { viewState.showError(errorMessageResolver.getErrorMessage(it)) }).disposeOnDestroy()
    }

}
