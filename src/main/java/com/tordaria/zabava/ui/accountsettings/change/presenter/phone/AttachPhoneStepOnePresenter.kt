/*
 * Drives the first step of attaching a phone, where the user re-enters the account password.
 * initSteps sets up the password field, the prompt texts and three actions. onValueEntered checks
 * the typed password through the settings interactor. On success it moves to step two with that
 * text, and on failure it shows the resolved error message. The cancel and reset-password actions
 * navigate away without using the typed value.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class AttachPhoneStepOnePresenter(
        private val resourceResolver: IResourceResolver,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val stepData: StepInfo.AttachPhoneStepOne): AccountSettingsChangePresenter() {

    override fun onActionSelected(actionId: Long) {
        when (actionId) {
            CANCEL_ACTION_ID -> {
                viewState.navigate { finishActivity() }
            }
            RESET_PASSWORD_ACTION_ID -> {
                // The reset flow starts from the email carried in this step's data, not from
                // anything typed on this screen.
                viewState.navigate { openAccountSettingsChange(StepInfo.ResetPasswordStepOne(stepData.email)) }
            }
        }
    }

    override fun onValueEntered(text: String) {
        // The check runs on the schedulers from rxSchedulersAbs with progress shown. Its
        // subscription is disposed on destroy, so a late result does not reach a destroyed
        // presenter.
        settingsInteractor.validatePassword(text)
                        .applySchedulers(rxSchedulersAbs).withProgress()
                        .subscribe({
                            // Step two receives the password as typed; step three later needs it
                            // to submit the phone update.
                            viewState.navigate { showAccountSettingsChangeFragment(StepInfo.AttachPhoneStepTwo(text))}
                        },{
                            viewState.showError(errorMessageResolver.getErrorMessage(it))
                        }).disposeOnDestroy()
    }

    override fun initSteps() {
        viewState.apply {
            applyPasswordTransformation()
            showStepInfo(resourceResolver.getText(R.string.attach_phone_enter_password),
                    resourceResolver.getText(R.string.attach_phone_enter_password_hint))
            // The trailing argument names the next action as the special one among the three
            // listed actions.
            showActions(listOf(
                    AccountSettingsChangeAction(NEXT_ACTION_ID, R.string.login_next),
                    AccountSettingsChangeAction(RESET_PASSWORD_ACTION_ID, R.string.reset_password),
                    AccountSettingsChangeAction(CANCEL_ACTION_ID, R.string.guided_step_message_cancel)),
                    NEXT_ACTION_ID)
        }
    }

    companion object {
        /**
         * These IDs only need to be unique within this presenter, where they map the view's action
         * callbacks to branches in onActionSelected.
         */
        private const val NEXT_ACTION_ID = 1L
        private const val CANCEL_ACTION_ID = 2L
        private const val RESET_PASSWORD_ACTION_ID = 3L
    }
}
