/*
 * Tells Moxy about the fragment's single presenter field. The field is registered as a LOCAL
 * TermsPresenter under the tag presenter with no id, and providePresenter reads the fragment's
 * injected instance, so Moxy keeps that instance.
 */
package com.tordaria.zabava.ui.settings.agreement.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter

class TermsFragmentPresentersBinder : PresenterBinder<TermsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<TermsFragment>> {
        val presenters = arrayListOf<PresenterField<TermsFragment>>()
        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<TermsFragment>(
        "presenter", PresenterType.LOCAL, null, TermsPresenter::class.java
    ) {
        public override fun providePresenter(delegated: TermsFragment): MvpPresenter<*> {
            return delegated.presenter
        }

        /**
         * Writes the presenter that Moxy holds for this fragment back into the field, and the cast
         * assumes it is a TermsPresenter.
         */
        public override fun bind(delegated: TermsFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as TermsPresenter
        }
    }
}
