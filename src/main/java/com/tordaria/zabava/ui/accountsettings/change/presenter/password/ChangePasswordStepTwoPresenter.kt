/*
 * Runs the second step of a password change: it takes the new password, checks it locally and then
 * asks the settings interactor to replace the old password carried in from step one.
 * onValueEntered checks in a fixed order. A new password equal to the old one is rejected first.
 * Then a value that fails LoginInteractor.isValidPassword is rejected. Only after both checks pass
 * is a request made. On success a warning screen offers a single action with id 3, and selecting
 * it comes back through onActionSelected and closes the activity. Request errors are shown through
 * showError, and the user stays on this step.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class ChangePasswordStepTwoPresenter(
        private val resourceResolver: IResourceResolver,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val loginInteractor: LoginInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val data: StepInfo.ChangePasswordStepTwo
) : AccountSettingsChangePresenter() {

    override fun onActionSelected(id: Long) {
        // 2 cancels the change, 3 closes the screen after success
        if (id == 2L || id == 3L) {
            // Both cancelling and confirming success end the whole flow by finishing the activity,
            // not by going back a step.
            viewState.navigate {
                finishActivity()
            }
        }
    }

    override fun onValueEntered(value: String) {
        // This is an exact string match. For example, typing "abc123" in both steps gives the
        // error, and no request is sent.
        if (data.oldPassword == value) {
            viewState.showError(
                    resourceResolver.getText(R.string.change_password_new_and_old_password_is_similar))
            return
        }

        // This check is local and static, so a value that is too short or otherwise invalid is
        // rejected without a network call.
        if (LoginInteractor.isValidPassword(value)) {
            // The old password here is the value step one already validated with the server.
            val changePasswordDisposable = settingsInteractor.changePassword(data.oldPassword, value)
                            .applySchedulers(rxSchedulersAbs).withProgress()
                    .subscribe(
                            {
                                // The single action id 3 on the success screen matches the branch
                                // in onActionSelected that finishes the activity.
                                val params = GuidedStepMultipleActionsFragment.WarningParams(
                                        title = resourceResolver.getText(R.string.change_password_successfully),
                                        breadcrumb = resourceResolver.getText(R.string.account_settings),
                                        iconResId = R.drawable.message_ok,
                                        guidedStepActions = listOf(GuidedStepMultipleActionsFragment.GuidedStepAction(3L, R.string.account_settings_complete))
                                )

                                viewState.navigate {
                                    showWarningFragment(params)
                                }
                            },
                            {
                                // A failed change, such as a rejected old password or a network
                                // error, keeps the user here to try another value.
                                val message = errorMessageResolver.getErrorMessage(it)
                                viewState.showError(message)
                            }
                    )
            // The change request is tied to the presenter's lifetime, so its result is dropped
            // after destroy.
            changePasswordDisposable.disposeOnDestroy()
        } else {
            // This error is shown only when isValidPassword returns false. No request is sent in
            // that case.
            viewState.showError(
                    resourceResolver.getText(R.string.change_password_incorrect_password_length))
        }
    }

    override fun initSteps() {
        val view = viewState
        view.applyPasswordTransformation()
        view.showStepInfo(
                title = resourceResolver.getText(R.string.change_password_enter_new_password),
                info = resourceResolver.getString(R.string.change_password_your_email, data.email)
        )

        // Unlike step one there is no reset action here. Id 3 is used only on the success screen.
        view.showActions(
                actions = listOf(
                        AccountSettingsChangeAction(1L, R.string.account_settings_save),
                        AccountSettingsChangeAction(2L, R.string.cancel)
                ),
                lastSelectedActionId = 1L
        )
    }

    companion object
}
