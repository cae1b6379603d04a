/*
 * Runs the second step of a password reset: taking a new password and submitting it with the email
 * and confirmation code passed in from step one. initSteps masks the input, shows the prompt and
 * offers next and cancel. An entered value must first pass LoginInteractor.isValidPassword. Only a
 * passing value is sent to resetPassword. Success shows a confirmation screen with a single
 * complete action, and failure shows the resolved error. Selecting complete or cancel finishes the
 * activity.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password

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

class ResetPasswordStepTwoPresenter(
        private val resourceResolver: IResourceResolver,
        private val loginInteractor: LoginInteractor,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val data: StepInfo.ResetPasswordStepTwo
) : AccountSettingsChangePresenter() {

    override fun onActionSelected(id: Long) {
        // ACTION_ID_COMPLETE is the id given to the success screen's action, while ACTION_ID_NEXT
        // falls through and does nothing.
        if (id == ACTION_ID_COMPLETE || id == ACTION_ID_CANCEL) {
            viewState.navigate {
                finishActivity()
            }
        }
    }

    override fun onValueEntered(text: String) {
        // A password that fails this check never reaches resetPassword; the else branch shows the
        // incorrect-length message instead.
        if (LoginInteractor.isValidPassword(text)) {
            val disposable = settingsInteractor.resetPassword(data.confirmCode, data.email, text)
                    .applySchedulers(rxSchedulersAbs).withProgress()
                    .subscribe({
                        viewState.navigate {
                            showWarningFragment(GuidedStepMultipleActionsFragment.WarningParams(
                                    resourceResolver.getText(R.string.change_password_successfully),
                                    breadcrumb = resourceResolver.getText(R.string.account_settings),
                                    iconResId = R.drawable.message_ok,
                                    guidedStepActions = listOf(GuidedStepMultipleActionsFragment.GuidedStepAction(
                                            ACTION_ID_COMPLETE, R.string.account_settings_complete))))
                        }
                    }, {
                        viewState.showError(errorMessageResolver.getErrorMessage(it))
                    })
            disposable.disposeOnDestroy()
        } else {
            viewState.showError(resourceResolver.getText(R.string.change_password_incorrect_password_length))
        }
    }

    override fun initSteps() {
        viewState.apply {
            // Input is masked before the prompt and actions are shown.
            this.applyPasswordTransformation()
            this.showStepInfo(resourceResolver.getText(R.string.change_password_enter_new_password), "")
            this.showActions(listOf(
                    AccountSettingsChangeAction(ACTION_ID_NEXT, R.string.login_next),
                    AccountSettingsChangeAction(ACTION_ID_CANCEL, R.string.guided_step_message_cancel)
            ), ACTION_ID_NEXT)
        }
    }

    /**
     * COMPLETE and CANCEL both finish the activity, so NEXT is the only id that onActionSelected
     * leaves unmatched.
     */
    companion object {
        private const val ACTION_ID_NEXT = 1L
        private const val ACTION_ID_CANCEL = 2L
        private const val ACTION_ID_COMPLETE = 3L
    }
}
