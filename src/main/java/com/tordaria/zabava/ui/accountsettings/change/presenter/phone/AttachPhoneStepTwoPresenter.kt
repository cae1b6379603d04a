/*
 * Handles the step where the user types a new phone number to attach. It sets up the prompt and
 * the Next and Cancel actions. When a value is entered, it checks the digits-only number with the
 * login interactor. It moves on to the third step only when the check allows registration, and
 * otherwise shows an error. The password carried in the step data is passed unchanged into the
 * third step along with the number.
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
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class AttachPhoneStepTwoPresenter(
    private val resourceResolver: IResourceResolver,
    private val loginInteractor: LoginInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val data: StepInfo.AttachPhoneStepTwo
) : AccountSettingsChangePresenter() {

    override fun onActionSelected(actionId: Long) {
        // Cancel ends the flow by finishing the activity.
        if (actionId == ACTION_CANCEL) {
            viewState.navigate { finishActivity() }
        }
    }

    override fun initSteps() {
        with(viewState) {
            applyPhoneTransformation()
            showStepInfo(resourceResolver.getText(R.string.attach_phone_enter_number), "")
            // Both actions use this class's own ids, so the Cancel shown here is the one matched
            // in onActionSelected.
            showActions(
                listOf(
                    AccountSettingsChangeAction(ACTION_NEXT, R.string.login_next),
                    AccountSettingsChangeAction(ACTION_CANCEL, R.string.guided_step_message_cancel)
                ),
                ACTION_NEXT
            )
        }
    }

    override fun onValueEntered(text: String) {
        // Keeps digits only, so the formatting added by the phone transformation is dropped: "+7
        // (912) 345-67-89" becomes "79123456789", and that exact string is both checked and
        // forwarded.
        val phone = text.filter { it.isDigit() }
        loginInteractor.checkLogin(phone, LoginType.PHONE)
            .applySchedulers(rxSchedulersAbs)
            .withProgress()
            .subscribe({ response ->
                if (response.loginMode == LoginMode.REGISTER) {
                    // Only LoginMode.REGISTER lets the flow continue, and every other mode is
                    // reported as the number already being in use.
                    viewState.navigate { showAccountSettingsChangeFragment(StepInfo.AttachPhoneStepThree(data.password, phone)) }
                } else {
                    viewState.showError(resourceResolver.getText(R.string.attach_phone_this_number_is_in_use))
                }
            }, {
                // Failures of the check are turned into a readable message by the error resolver
                // instead of being passed through raw.
                viewState.showError(errorMessageResolver.getErrorMessage(it))
            }).disposeOnDestroy()
    }

    companion object {
        private const val ACTION_NEXT = 1L
        private const val ACTION_CANCEL = 2L
    }
}
