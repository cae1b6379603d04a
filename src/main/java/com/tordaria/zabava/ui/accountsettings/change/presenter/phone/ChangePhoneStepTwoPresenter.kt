/*
 * Handles the step where the user types the new phone number. The input is reduced to digits and
 * checked with the login service, and only a number reported in REGISTER mode moves the flow on to
 * step three. The confirmation code held in this step's info is handed to step three together with
 * the new number. Otherwise an in-use message or the resolved error is shown, and cancel closes
 * the activity.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone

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
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@InjectViewState
class ChangePhoneStepTwoPresenter(
    private val resourceResolver: IResourceResolver,
    private val loginInteractor: LoginInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val stepInfo: StepInfo.ChangePhoneStepTwo
) : AccountSettingsChangePresenter() {

    override fun onActionSelected(actionId: Long) {
        // 2 — cancel
        if (actionId == 2L) {
            viewState.navigate { finishActivity() }
        }
    }

    override fun onValueEntered(text: String) {
        // Keeps only digits, so "+1 (555) 010-20-30" becomes "15550102030"; an entry with no
        // digits becomes an empty string and is still sent to checkLogin.
        val newPhone = text.filter(Char::isDigit)
        loginInteractor.checkLogin(newPhone, LoginType.PHONE)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({ response ->
                    // Only a number that is not registered yet can be attached
                    if (response.loginMode == LoginMode.REGISTER) {
                        viewState.navigate {
                            // The confirmation code is passed on unchanged, since step three sends
                            // it to updatePhone as the earlier confirmed code.
                            showAccountSettingsChangeFragment(
                                StepInfo.ChangePhoneStepThree(newPhone, stepInfo.confirmCode)
                            )
                        }
                    } else {
                        // Any login mode other than REGISTER is treated as a number in use, and
                        // the user stays on this step.
                        viewState.showError(resourceResolver.getText(R.string.attach_phone_this_number_is_in_use))
                    }
                }, { error ->
                    viewState.showError(errorMessageResolver.getErrorMessage(error))
                }).disposeOnDestroy()
    }

    override fun initSteps() {
        viewState.applyPhoneTransformation()
        // The empty second text means this step shows no hint under the title.
        viewState.showStepInfo(resourceResolver.getText(R.string.change_phone_enter_new_number), "")
        // Only two actions are shown; id 1 has no branch in onActionSelected and leaves it without
        // effect.
        viewState.showActions(
            listOf(
                AccountSettingsChangeAction(1L, R.string.login_next),
                AccountSettingsChangeAction(2L, R.string.guided_step_message_cancel)
            ),
            1L
        )
    }
}
