/*
 * Handles the reset-PIN verification step, where the user confirms with an account password in
 * email mode or with an SMS code in phone mode. Call attachView first: it stores the contact and
 * mode that later calls read, and in phone mode it sends the first code. guidedActionClicked then
 * maps action ids to submitting, resending or closing, and results reach the screen through
 * viewState.
 */
package com.tordaria.zabava.ui.resetpincode.presenter

import androidx.leanback.widget.GuidedAction
import android.text.InputType
import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.resetpincode.view.IResetPinCodeVerificationView
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.networkdata.data.SendSmsAction
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import javax.inject.Inject

@InjectViewState
class ResetPinCodeVerificationPresenter @Inject constructor(
        private val loginInteractor: LoginInteractor,
        private val rxSchedulers: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val resourceResolver: IResourceResolver,
        private val pinInteractor: PinInteractor
) : BaseRxPresenter<IResetPinCodeVerificationView>(){
    /**
     * The contact shown in the description and used as the SMS destination. It is set by
     * attachView.
     */
    private var contact = ""
    /**
     * Picks password or SMS-code mode for both the input type and the validation.
     */
    private var isEmail = true

    fun attachView(view: IResetPinCodeVerificationView, emailOrPhone: String, isEmail: Boolean) {
        super.attachView(view)
        this.contact = emailOrPhone
        this.isEmail = isEmail
        view.showTitle(resourceResolver.getText(if (isEmail) R.string.reset_pin_subtitle_email else R.string.reset_pin_subtitle_phone),
                resourceResolver.getString(if (isEmail) R.string.your_email_is else R.string.your_phone_is, emailOrPhone))
        // Email mode takes a masked text password; phone mode takes a numeric code.
        view.setInputType(if (isEmail) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        else InputType.TYPE_CLASS_NUMBER)
        // Phone mode has no code yet, so one is sent as soon as the view attaches.
        if (!isEmail) requestSmsCode()
    }

    private fun requestSmsCode() {
        // On success the view starts a countdown from the server's resendAfter value; a failure
        // becomes a resolved error message.
        loginInteractor.sendSmsCode(contact, SendSmsAction.RESET_PIN)
                .applySchedulers(rxSchedulers)
                .withProgress()
                .subscribe({ viewState.startResendTimer(it.resendAfter) },
                        { viewState.showError(errorMessageResolver.getErrorMessage(it)) })
                .track()
    }

    fun guidedActionClicked(action: GuidedAction, text : String) {
        val actionId = action.id
        // Action 1 submits the input. The checks run in order, so empty input gets the empty-field
        // message in either mode before any length rule is checked.
        if (actionId == 1L) {
            if (LoginInteractor.isPasswordEmpty(text)) {
                viewState.showError(resourceResolver.getText(R.string.login_wrong_login))
            } else if (isEmail && !LoginInteractor.isValidPassword(text)) {
                viewState.showError(resourceResolver.getText(R.string.login_password_incorrect_length))
            } else if (!isEmail && !LoginInteractor.isValidCode(text)) {
                viewState.showError(resourceResolver.getText(R.string.login_sms_code_incorrect_length))
            } else {
                pinInteractor.resetPin(text)
                        .applySchedulers(rxSchedulers)
                        .withProgress()
                        .subscribe({
                            // Progress is hidden explicitly on success; on error only the message
                            // is shown.
                            viewState.hideProgress()
                            viewState.onResetPinSuccess()
                        }, { error -> viewState.showError(errorMessageResolver.getErrorMessage(error)) })
                        .track()
            }
        } else if (actionId == 3L) {
            // Action 3 sends a fresh code, which restarts the countdown on success.
            requestSmsCode()
        } else if (actionId == 2L) {
            // Action 2 closes the whole activity, not just this step.
            viewState.navigate { finishActivity() }
        }
    }
}
