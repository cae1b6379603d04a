/*
 * Runs the first step of a password change, where the user types the current password and the
 * settings interactor validates it before the flow moves on. initSteps prepares a masked input, a
 * title, an email info line and three actions. onValueEntered sends the typed value off for
 * validation. On success it opens step two and passes along the email and that value.
 * onActionSelected handles leaving the flow or switching to a reset.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password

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
class ChangePasswordStepOnePresenter(
        private val resourceResolver: IResourceResolver,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val data: StepInfo.ChangePasswordStepOne
) : AccountSettingsChangePresenter() {

    override fun onActionSelected(id: Long) {
        // 2 cancels the change, 3 starts a password reset
        if (id == 2L) {
            viewState.navigate { finishActivity() }
        } else if (id == 3L) {
            // The reset flow gets the same email, so the user does not have to type it again.
            viewState.navigate { openAccountSettingsChange(StepInfo.ResetPasswordStepOne(data.email)) }
        }
    }

    override fun onValueEntered(value: String) {
        // The schedulers are applied before withProgress, and the result is subscribed to right
        // away, so every entered value starts its own validation request.
        val validatePasswordDisposable = settingsInteractor.validatePassword(value)
                        .applySchedulers(rxSchedulersAbs).withProgress()
                .subscribe(
                        {
                            viewState.navigate {
                                // The validated value goes to step two as the old password. Step
                                // two compares it with the new password and then sends both to
                                // changePassword.
                                showAccountSettingsChangeFragment(StepInfo.ChangePasswordStepTwo(data.email, value))
                            }
                        },
                        {
                            // Any failure from validation becomes a readable message. The user
                            // stays on this step and can enter the password again.
                            val message = errorMessageResolver.getErrorMessage(it)
                            viewState.showError(message)
                        }
                )
        // Disposing when the presenter is destroyed keeps a late result from reaching a view that
        // is gone.
        validatePasswordDisposable.disposeOnDestroy()
    }

    override fun initSteps() {
        val view = viewState
        // Input is masked because the value typed here is a password.
        view.applyPasswordTransformation()
        view.showStepInfo(
                title = resourceResolver.getText(R.string.change_password_enter_old_password),
                info = resourceResolver.getString(R.string.change_password_your_email, data.email)
        )

        // The actions appear in the order next, reset, cancel, so their ids are not sequential.
        // lastSelectedActionId 1 puts focus on next.
        view.showActions(
                actions = listOf(
                        AccountSettingsChangeAction(1L, R.string.login_next),
                        AccountSettingsChangeAction(3L, R.string.reset_password),
                        AccountSettingsChangeAction(2L, R.string.cancel)
                ),
                lastSelectedActionId = 1L
        )
    }

    companion object
}
