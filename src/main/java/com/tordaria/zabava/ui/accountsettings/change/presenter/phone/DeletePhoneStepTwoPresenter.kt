/*
 * Runs the second step of removing a phone: the input is masked as a password, and save and cancel
 * are offered. The entered password is first checked locally with LoginInteractor.isValidPassword.
 * Only a valid one is sent to deletePhone, together with the SMS code carried over from step one.
 * Both an invalid length and a failed request show an error and leave the step in place.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.networkdata.data.NotificationResponse
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

class DeletePhoneStepTwoPresenter(private val resourceResolver: IResourceResolver,
                                  private val loginInteractor: LoginInteractor,
                                  private val settingsInteractor: ProfileSettingsInteractor,
                                  private val rxSchedulersAbs: RxSchedulersAbs, private val errorMessageResolver: ErrorMessageResolver,
                                  private val data: StepInfo.DeletePhoneStepTwo
) : AccountSettingsChangePresenter() {

    override fun initSteps() {
        with(viewState) {
            applyPasswordTransformation()
            showStepInfo(resourceResolver.getText(R.string.change_password_enter_new_password),
                    resourceResolver.getText(R.string.delete_phone_enter_password_hint))
            // Only ids 1 and 2 are shown; save (1) is preselected and its value comes through
            // onValueEntered.
            showActions(listOf(AccountSettingsChangeAction(1L, R.string.account_settings_save),
                    AccountSettingsChangeAction(2L, R.string.cancel)), 1L)
        }
    }

    override fun onActionSelected(id: Long) {
        when (id) {
            // Both ids close the activity without calling the server.
            2L, 3L -> viewState.navigate { finishActivity() }
        }
    }

    override fun onValueEntered(text: String) {
        // The local check rejects a bad password before any network request is made.
        if (LoginInteractor.isValidPassword(text)) {
            // The phone from the step data is not sent; deletePhone gets only the verified code
            // and the password.
            val disp = settingsInteractor.deletePhone(data.verificationCode, text)
                    .applySchedulers(rxSchedulersAbs).withProgress()
                    .subscribe({ v: NotificationResponse ->
                        with(viewState) {
                            // The response is handed to the view as is; the presenter does not
                            // navigate after deletion.
                            onChangeSettingsResponse(v)
                        }
                    }, { viewState.showError(errorMessageResolver.getErrorMessage(it)) })
            // Tying the subscription to onDestroy stops its callbacks from reaching the view after
            // the presenter is gone.
            disp.disposeOnDestroy()
        } else {
            viewState.showError(resourceResolver.getText(R.string.login_password_incorrect_length))
        }
    }

}
