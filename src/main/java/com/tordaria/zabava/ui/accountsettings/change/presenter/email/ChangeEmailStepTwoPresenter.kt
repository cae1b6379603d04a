/*
 * Handles the step where the user types a new email address. The text is first checked locally as
 * an email, then LoginInteractor.checkLogin is asked whether that address can be used. The flow
 * either moves on to a third step or shows an error. The password or SMS code held in stepData is
 * carried forward unchanged to that next step, together with the entered address.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class ChangeEmailStepTwoPresenter(
        private val resourceResolver: IResourceResolver,
        private val loginInteractor: LoginInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val stepData: StepInfo.ChangeEmailStepTwo
) : AccountSettingsChangePresenter() {

    /**
     * Shows the prompt with an empty info line and two actions; the trailing 1 passed with the
     * list matches the id of the Next action.
     */
    override fun initSteps() {
        with(viewState) {
            showStepInfo(resourceResolver.getText(R.string.change_email_enter_new_address), "")
            showActions(listOf(
                    AccountSettingsChangeAction(1, R.string.login_next),
                    AccountSettingsChangeAction(2, R.string.guided_step_message_cancel)
            ), 1)
        }
    }

    /**
     * Only id 2, Cancel, is handled here, and it closes the activity.
     */
    override fun onActionSelected(id: Long) {
        when (id) {
            2L -> {
                viewState.navigate { finishActivity() }
            }
        }
    }

    override fun onValueEntered(text: String) {
        // Text that getLoginType does not classify as EMAIL is rejected at once with the "enter
        // correct address" error, so no network call is made for it.
        if (LoginInteractor.getLoginType(text) == LoginType.EMAIL) {
            // Tying the request to disposeOnDestroy disposes it with the presenter, so late
            // results never reach a destroyed view.
            loginInteractor.checkLogin(text, LoginType.EMAIL)
                    .applySchedulers(rxSchedulersAbs).withProgress()
                    .subscribe(
                            {
                                // A REGISTER login mode is taken to mean no account uses this
                                // address yet, so the flow continues; any other mode is reported
                                // as the address already being in use.
                                if (it.loginMode == LoginMode.REGISTER) {
                                    viewState.navigate {
                                        // The new address and the code from stepData both go into
                                        // the next step, since neither is stored in this presenter
                                        // beyond this call.
                                        showAccountSettingsChangeFragment(
                                                StepInfo.ChangeEmailStepThree(
                                                        passwordOrSmsCode = stepData.passwordOrSmsCode,
                                                        newEmail = text
                                                )
                                        )
                                    }
                                } else {
                                    viewState.showError(resourceResolver.getText(R.string.change_email_this_address_is_in_use))
                                }
                            },
                            {
                                // Request failures, as opposed to an address being taken, are
                                // turned into text by ErrorMessageResolver.
                                viewState.showError(errorMessageResolver.getErrorMessage(it))
                            }).disposeOnDestroy()
        } else {
            viewState.showError(resourceResolver.getText(R.string.change_email_enter_correct_address))
        }
    }

}
