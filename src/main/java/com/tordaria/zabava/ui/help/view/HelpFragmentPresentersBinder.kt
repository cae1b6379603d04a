/*
 * Tells Moxy that HelpFragment has one local HelpPresenter field, named presenter, with no tag.
 * Because providePresenter returns the Dagger-injected field, Moxy uses that instance instead of
 * building its own. bind writes back whichever presenter Moxy keeps for the fragment.
 */
package com.tordaria.zabava.ui.help.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.help.presenter.HelpPresenter

class HelpFragmentPresentersBinder : PresenterBinder<HelpFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<HelpFragment>> {
        val presenterBinders = ArrayList<PresenterField<HelpFragment>>()
        presenterBinders.add(PresenterFieldBinder())
        return presenterBinders
    }

    inner class PresenterFieldBinder: PresenterField<HelpFragment>("presenter", PresenterType.LOCAL, null, HelpPresenter::class.java) {


        override fun providePresenter(delegated: HelpFragment) = delegated.presenter
        override fun bind(delegated: HelpFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as HelpPresenter
        }
    }

}
