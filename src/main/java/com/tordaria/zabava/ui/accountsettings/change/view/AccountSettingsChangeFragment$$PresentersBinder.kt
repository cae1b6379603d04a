/*
 * Creates the presenter of AccountSettingsChangeFragment from the step the fragment was opened
 * with, and attaches it to the fragment. getPresenterFields exposes a single field descriptor. The
 * MVP library asks that descriptor for a presenter through providePresenter, then hands the result
 * to bind, which stores it in the fragment's presenter property. providePresenter reads the
 * StepInfo stored in the fragment arguments and picks one presenter class per StepInfo subtype. It
 * takes each presenter's dependencies from the fragment's injected presenterFactory, so both
 * presenterFactory and the arguments must be set before providePresenter runs.
 */
package com.tordaria.zabava.ui.accountsettings.change.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepThreePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPasswordPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPhonePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepThreePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.DeleteEmailStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepThreePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepThreePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepTwoPresenter

/**
 * Binder for the single presenter property of AccountSettingsChangeFragment; the type argument
 * ties every field it returns to that fragment class.
 */
class `AccountSettingsChangeFragment$$PresentersBinder` : PresenterBinder<AccountSettingsChangeFragment>() {

    /**
     * Builds a new list on every call, holding one presenterBinder, so the fragment has exactly
     * one presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<AccountSettingsChangeFragment>> {
        val presenterFields = ArrayList<PresenterField<AccountSettingsChangeFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the fragment property named presenter as a LOCAL presenter of type
     * AccountSettingsChangePresenter with a null tag; the name must match the property that bind
     * assigns.
     */
    inner class presenterBinder : PresenterField<AccountSettingsChangeFragment>(
            "presenter", PresenterType.LOCAL, null, AccountSettingsChangePresenter::class.java) {

        /**
         * Assigns the presenter produced by providePresenter; the cast throws ClassCastException
         * if the presenter passed in is not an AccountSettingsChangePresenter.
         */
        override fun bind(target: AccountSettingsChangeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AccountSettingsChangePresenter
        }

        @Suppress("DuplicatedCode")
        override fun providePresenter(target: AccountSettingsChangeFragment): MvpPresenter<*> {
            // Every branch below draws its constructor dependencies from this one factory, which
            // must already be injected into the fragment.
            val pf = target.presenterFactory
            // Reads the StepInfo that newInstance stored under the same key; a fragment without
            // arguments fails on the !! and a value of another type fails on the cast. The when is
            // used as a value without an else, so it compiles only while it covers every StepInfo
            // subtype, and adding a subtype needs a new branch here. Each branch builds a fresh
            // presenter: resourceResolver comes first, rxSchedulersAbs, errorMessageResolver and
            // the smart-cast args come last, and in between go only the interactors that presenter
            // takes. For example, ChangePasswordStepTwo gets settingsInteractor then
            // loginInteractor, while AttachPhoneStepTwo gets only loginInteractor.
            return when (val args = target.arguments!!.getSerializable("EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA") as StepInfo) {
                is StepInfo.ChangePasswordStepOne -> ChangePasswordStepOnePresenter(pf.resourceResolver, pf.settingsInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.ChangePasswordStepTwo -> ChangePasswordStepTwoPresenter(pf.resourceResolver, pf.settingsInteractor,
                        pf.loginInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)

                is StepInfo.AttachPhoneStepOne -> AttachPhoneStepOnePresenter(pf.resourceResolver, pf.settingsInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.AttachPhoneStepTwo -> AttachPhoneStepTwoPresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.AttachPhoneStepThree -> AttachPhoneStepThreePresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)

                is StepInfo.ChangePhoneStepOne -> ChangePhoneStepOnePresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.ChangePhoneStepTwo -> ChangePhoneStepTwoPresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.ChangePhoneStepThree -> ChangePhoneStepThreePresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)

                is StepInfo.DeletePhoneStepOne -> DeletePhoneStepOnePresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.DeletePhoneStepTwo -> DeletePhoneStepTwoPresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)

                is StepInfo.ResetPasswordStepOne -> ResetPasswordStepOnePresenter(pf.resourceResolver, pf.settingsInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.ResetPasswordStepTwo -> ResetPasswordStepTwoPresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)

                is StepInfo.DeleteEmail -> DeleteEmailStepOnePresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.ChangeEmailByPhone -> ChangeEmailByPhonePresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.ChangeEmailByPassword -> ChangeEmailByPasswordPresenter(pf.resourceResolver, pf.settingsInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.ChangeEmailStepTwo -> ChangeEmailStepTwoPresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.ChangeEmailStepThree -> ChangeEmailStepThreePresenter(pf.resourceResolver, pf.settingsInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)

                is StepInfo.AttachEmailStepOne -> AttachEmailStepOnePresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.settingsInteractor, pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.AttachEmailStepTwo -> AttachEmailStepTwoPresenter(pf.resourceResolver, pf.loginInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
                is StepInfo.AttachEmailStepThree -> AttachEmailStepThreePresenter(pf.resourceResolver, pf.settingsInteractor,
                        pf.rxSchedulersAbs, pf.errorMessageResolver, args)
            }
        }
    }
}
