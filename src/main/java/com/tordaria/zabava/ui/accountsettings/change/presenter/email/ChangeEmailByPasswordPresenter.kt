/*
 * Step that confirms the current password before the account email is changed. It shows the
 * current email as a subtitle, masks the input and offers Next, Reset password and Cancel. The
 * entered text goes to validatePassword. On success, that same password is handed to
 * ChangeEmailStepTwo. On failure, a resolved error message is shown and the user stays on this
 * step. Reset password opens a separate flow seeded with the current email.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email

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
class ChangeEmailByPasswordPresenter(
    private val resourceResolver: IResourceResolver,
    private val settingsInteractor: ProfileSettingsInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val data: StepInfo.ChangeEmailByPassword
) : AccountSettingsChangePresenter() {
    companion object {
        const val ACTION_NEXT = 1L
        const val ACTION_CANCEL = 2L
        /**
         * The list order in initSteps (Next, Reset, Cancel) sets the display order. The id values
         * do not.
         */
        const val ACTION_RESET_PASSWORD = 3L
    }

    override fun initSteps() {
        with(viewState) {
            showStepInfo(
                resourceResolver.getText(R.string.change_email_enter_password),
                resourceResolver.getString(R.string.change_password_your_email, data.email)
            )
            // Input is masked before anything is typed, because this field takes a password.
            applyPasswordTransformation()
            // lastSelectedActionId 1L is ACTION_NEXT, so Next starts out selected.
            showActions(
                listOf(
                    AccountSettingsChangeAction(id = ACTION_NEXT, titleResId = R.string.login_next),
                    AccountSettingsChangeAction(id = ACTION_RESET_PASSWORD, titleResId = R.string.reset_password),
                    AccountSettingsChangeAction(id = ACTION_CANCEL, titleResId = R.string.guided_step_message_cancel)
                ),
                lastSelectedActionId = 1L
            )
        }
    }

    override fun onActionSelected(actionId: Long) {
        when (actionId) {
            ACTION_CANCEL -> viewState.navigate { finishActivity() }
            // The reset flow starts at its first step with data.email already filled in, so the
            // user need not type the address again.
            ACTION_RESET_PASSWORD -> viewState.navigate { openAccountSettingsChange(StepInfo.ResetPasswordStepOne(data.email)) }
        }
    }

    override fun onValueEntered(text: String) {
        // There is no local check. Any text, even an empty string, is sent to the server, and only
        // completion without an error counts as acceptance.
        settingsInteractor.validatePassword(text)
            .applySchedulers(rxSchedulersAbs)
            .withProgress()
            .subscribe({
                // The password that was just validated is passed forward. The email is not.
                viewState.navigate { showAccountSettingsChangeFragment(StepInfo.ChangeEmailStepTwo(text)) }
            }, {
                viewState.showError(errorMessageResolver.getErrorMessage(it))
            })
            .disposeOnDestroy()
    }
}
