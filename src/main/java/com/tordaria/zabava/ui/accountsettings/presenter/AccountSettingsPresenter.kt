/*
 * Presenter for the account-settings screen. It keeps the account's e-mail and phone, shows them
 * with a matching list of actions, and turns taps on those actions into navigation to change
 * steps. Contacts arrive in two ways: a full reload through loadInfo, run on each
 * profileUpdateSubject emission, and single-field updates from emailSubject and phoneSubject, both
 * ending in updateContacts. A tap either opens a step directly or, when both contacts exist, shows
 * a warning dialog whose choice returns through the Long overload of onActionClicked. Every
 * subscription made here is passed to track().
 */
package com.tordaria.zabava.ui.accountsettings.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.ui.accountsettings.AccountSettingsAction
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.ui.accountsettings.view.IAccountSettingsView
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PhoneFormatter
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

@InjectViewState
class AccountSettingsPresenter(
        private val profileInteractor: ProfileInteractor,
        private val settingsInteractor: ProfileSettingsInteractor,
        private val rxSchedulers: RxSchedulersAbs,
        val resourceResolver: IResourceResolver,
        private val errorMessageResolver: ErrorMessageResolver
) : BaseRxPresenter<IAccountSettingsView>() {

    /**
     * These ids are given to the dialog as GuidedStepAction ids and come back through
     * onActionClicked(Long), so they must stay distinct.
     */
    companion object {
        const val ACTION_CHANGE_PHONE = 1L
        const val ACTION_DELETE_PHONE = 2L
        const val ACTION_DELETE_EMAIL = 3L
        const val ACTION_CHANGE_EMAIL = 4L
    }

    /**
     * Last known contacts, with an empty string meaning none. The click handlers read them, so a
     * tap before any data has arrived sees both as empty.
     */
    private var accountEmail = ""
    private var phone = ""

    override fun attachView(view: IAccountSettingsView) {
        super.attachView(view)

        // Each single-field emission is paired with the other field's current value, so changing
        // one contact keeps the other on screen. For example, a new e-mail with phone
        // "79001234567" becomes Pair(newEmail, "79001234567").
        settingsInteractor.emailSubject.hide().map { Pair(it, phone) }
                .mergeWith(settingsInteractor.phoneSubject.hide().map { Pair(accountEmail, it) })
                .applySchedulers(rxSchedulers)
                .subscribe({ updateContacts(it.first, it.second) }, {
                    Timber.e(it)
                    view.showMessage(errorMessageResolver.getErrorMessage(it))
                })
                .track()

        // Each emission triggers a full reload. loadInfo applies the schedulers itself, so none
        // are applied here.
        settingsInteractor.profileUpdateSubject.hide()
                .subscribe { loadInfo() }
                .track()
    }

    fun loadInfo() {
        // The second destructured component of the account data supplies both contacts. Either may
        // be null, which updateContacts treats as empty.
        profileInteractor.getAccountData()
                .applySchedulers(rxSchedulers)
                .subscribe({ (_, settings) ->
                    updateContacts(settings.email, settings.phone)
                }, {
                    Timber.e(it)
                    viewState.showMessage(errorMessageResolver.getErrorMessage(it))
                })
                .track()
    }

    /**
     * Null becomes empty, and the phone is formatted only when it is non-empty. Actions are listed
     * with the phone action first, then the e-mail action, then the password action. For example,
     * e-mail "a@b" with a null phone shows ("", "a@b") and produces [ATTACH_PHONE, CHANGE_EMAIL,
     * CHANGE_PASSWORD].
     */
    private fun updateContacts(email: String?, phone: String?) {
        this.accountEmail = email.orEmpty()
        this.phone = phone.orEmpty()
        viewState.setContacts(
                if (this.phone.isNotEmpty()) PhoneFormatter.formatPhone(this.phone) else "",
                this.accountEmail
        )

        // Reads the parameters rather than the fields. Because of orEmpty, the result is the same.
        val hasPhone = !phone.isNullOrEmpty()
        val hasEmail = !email.isNullOrEmpty()

        viewState.setActions(mutableListOf<AccountSettingsAction>().apply {
            when (hasPhone) {
                true -> add(AccountSettingsAction.CHANGE_PHONE)
                false -> add(AccountSettingsAction.ATTACH_PHONE)
            }
            when (hasEmail) {
                true -> add(AccountSettingsAction.CHANGE_EMAIL)
                false -> add(AccountSettingsAction.ATTACH_EMAIL)
            }
            // Password change is offered only while no phone is attached
            if (!hasPhone) add(AccountSettingsAction.CHANGE_PASSWORD)
        })
    }

    fun onActionClicked(action: AccountSettingsAction) {
        when (action) {
            // With both contacts attached either may be deleted (the other still signs in), so
            // its row warns first; the e-mail is then changed by the code sent to the phone.
            AccountSettingsAction.CHANGE_EMAIL -> if (phone.isEmpty()) viewState.navigate {
                openAccountSettingsChange(StepInfo.ChangeEmailByPassword(accountEmail))
            } else showWarning(resourceResolver.getString(R.string.your_email_is, accountEmail),
                    ACTION_CHANGE_EMAIL to R.string.account_settings_change_email,
                    ACTION_DELETE_EMAIL to R.string.account_settings_delete_email)
            // With no e-mail the phone change starts at once. Otherwise the dialog title shows the
            // formatted phone and offers change or delete.
            AccountSettingsAction.CHANGE_PHONE -> if (accountEmail.isEmpty()) viewState.navigate {
                openAccountSettingsChange(StepInfo.ChangePhoneStepOne(phone))
            } else showWarning(resourceResolver.getString(R.string.your_phone_is, PhoneFormatter.formatPhone(phone)),
                    ACTION_CHANGE_PHONE to R.string.account_settings_change_phone,
                    ACTION_DELETE_PHONE to R.string.account_settings_delete_phone)
            // Attach and password steps receive whichever contact already exists, which may be
            // empty.
            AccountSettingsAction.ATTACH_PHONE -> viewState.navigate {
                openAccountSettingsChange(StepInfo.AttachPhoneStepOne(accountEmail))
            }
            AccountSettingsAction.CHANGE_PASSWORD -> viewState.navigate {
                openAccountSettingsChange(StepInfo.ChangePasswordStepOne(accountEmail))
            }
            AccountSettingsAction.ATTACH_EMAIL -> viewState.navigate {
                openAccountSettingsChange(StepInfo.AttachEmailStepOne(phone))
            }
        }
    }

    /**
     * A choice made in the warning dialog; other ids are ignored.
     */
    fun onActionClicked(actionId: Long) {
        // Maps a dialog choice back to the handler for its id.
        when (actionId) {
            ACTION_CHANGE_PHONE -> onChangePhoneClicked()
            ACTION_DELETE_PHONE -> onDeletePhoneClicked()
            ACTION_DELETE_EMAIL -> onDeleteEmailClicked()
            ACTION_CHANGE_EMAIL -> onChangeEmailClicked()
        }
    }

    /**
     * Each pair becomes a dialog action, with the id first and the string resource for its label
     * second, kept in the order given.
     */
    private fun showWarning(title: String, vararg actions: Pair<Long, Int>) {
        viewState.showWarningDialog(GuidedStepMultipleActionsFragment.WarningParams(
                title = title,
                breadcrumb = resourceResolver.getText(R.string.account_settings),
                iconResId = R.drawable.message_attention,
                guidedStepActions = actions.map { GuidedStepMultipleActionsFragment.GuidedStepAction(it.first, it.second) }
        ))
    }

    /**
     * Each of these dialog handlers calls goBack before opening its step within one navigate
     * block. They pass the phone because the dialogs leading here are shown only while a phone is
     * attached.
     */
    fun onChangeEmailClicked() {
        viewState.navigate {
            goBack()
            openAccountSettingsChange(StepInfo.ChangeEmailByPhone(phone))
        }
    }

    fun onDeletePhoneClicked() {
        viewState.navigate {
            goBack()
            openAccountSettingsChange(StepInfo.DeletePhoneStepOne(phone))
        }
    }

    fun onChangePhoneClicked() {
        viewState.navigate {
            goBack()
            openAccountSettingsChange(StepInfo.ChangePhoneStepOne(phone))
        }
    }

    fun onDeleteEmailClicked() {
        viewState.navigate {
            goBack()
            openAccountSettingsChange(StepInfo.DeleteEmail(phone))
        }
    }

    /**
     * Same goBack-then-open sequence, but the caller supplies the StepInfo already built.
     */
    fun onDeleteContactAction(info: StepInfo) {
        viewState.navigate {
            goBack()
            openAccountSettingsChange(info)
        }
    }
}
