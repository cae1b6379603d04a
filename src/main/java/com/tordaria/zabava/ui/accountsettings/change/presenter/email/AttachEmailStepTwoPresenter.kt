/*
 * Second step of attaching an email address. It prompts for an address, checks its format locally,
 * then asks the server whether the address is still free before moving on to step three. The SMS
 * code carried in data from the earlier step is passed forward unchanged together with the entered
 * address. Errors from either check are shown on this same screen, so the user can retry without
 * leaving it.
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
class AttachEmailStepTwoPresenter(
    private val resourceResolver: IResourceResolver,
    private val loginInteractor: LoginInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val data: StepInfo.AttachEmailStepTwo
) : AccountSettingsChangePresenter() {
    companion object {
        /**
         * These ids are used both when building the action list in initSteps and when dispatching
         * in onActionSelected.
         */
        const val ACTION_NEXT = 1L
        const val ACTION_CANCEL = 2L
    }

    override fun initSteps() {
        with(viewState) {
            // The subtitle is empty because this step has no extra description line.
            showStepInfo(resourceResolver.getText(R.string.attach_email_enter_address), "")
            // lastSelectedActionId 1L equals ACTION_NEXT, so Next starts out selected.
            showActions(
                listOf(
                    AccountSettingsChangeAction(id = ACTION_NEXT, titleResId = R.string.login_next),
                    AccountSettingsChangeAction(id = ACTION_CANCEL, titleResId = R.string.guided_step_message_cancel)
                ),
                lastSelectedActionId = 1L
            )
        }
    }

    override fun onActionSelected(actionId: Long) {
        when (actionId) {
            // Only Cancel has a branch here. ACTION_NEXT does nothing in this method, so moving
            // forward happens only through onValueEntered.
            ACTION_CANCEL -> viewState.navigate { finishActivity() }
        }
    }

    override fun onValueEntered(text: String) {
        // The local format check runs first, so a string such as "abc" gets the incorrect-input
        // error without any network call.
        if (LoginInteractor.getLoginType(text) == LoginType.EMAIL) {
            loginInteractor.checkLogin(text, LoginType.EMAIL)
                .applySchedulers(rxSchedulersAbs)
                .withProgress()
                .subscribe({ response ->
                    // Only an address that is not registered yet can be attached
                    if (response.loginMode == LoginMode.REGISTER) {
                        // The new step receives both the SMS code from the earlier step and the
                        // address just checked.
                        viewState.navigate { showAccountSettingsChangeFragment(StepInfo.AttachEmailStepThree(data.smsCode, text)) }
                    } else {
                        // Any login mode other than REGISTER means the address already belongs to
                        // an account.
                        viewState.showError(resourceResolver.getText(R.string.attach_email_this_address_is_in_use))
                    }
                }, { error -> viewState.showError(errorMessageResolver.getErrorMessage(error)) })
                .disposeOnDestroy()
        } else {
            // Text that is not recognised as an email never reaches the server.
            viewState.showError(resourceResolver.getText(R.string.attach_email_incorrect_input))
        }
    }
}
