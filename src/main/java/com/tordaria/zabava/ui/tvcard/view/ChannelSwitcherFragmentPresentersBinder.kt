/*
 * Tells Moxy that ChannelSwitcherFragment has one presenter field: a LOCAL
 * ChannelSwitcherPresenter with no tag. providePresenter returns the Dagger-injected instance
 * instead of creating one, and bind writes the instance Moxy keeps back into the fragment's field.
 */
package com.tordaria.zabava.ui.tvcard.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter

class `ChannelSwitcherFragment$$PresentersBinder` : PresenterBinder<ChannelSwitcherFragment>() {
    override fun getPresenterFields(): List<PresenterField<ChannelSwitcherFragment>> {
        val presenterFields = ArrayList<PresenterField<ChannelSwitcherFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<ChannelSwitcherFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            ChannelSwitcherPresenter::class.java) {
        override fun providePresenter(delegated: ChannelSwitcherFragment): MvpPresenter<*> {
            return delegated.presenter
        }

        override fun bind(delegated: ChannelSwitcherFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with
            // ChannelSwitcherPresenter::class.java.
            delegated.presenter = presenter as ChannelSwitcherPresenter
        }
    }

}
