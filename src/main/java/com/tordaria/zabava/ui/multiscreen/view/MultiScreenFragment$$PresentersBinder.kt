/*
 * Registers the fragment's one presenter field with Moxy. getPresenterFields hands over a
 * presenterBinder, Moxy asks it for a presenter, and then passes the presenter it keeps back to
 * bind.
 */
package com.tordaria.zabava.ui.multiscreen.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.multiscreen.presenter.MultiScreenPresenter

/**
 * Moxy takes the presenter injected in onCreate.
 */
class `MultiScreenFragment$$PresentersBinder` : PresenterBinder<MultiScreenFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<MultiScreenFragment>> =
            mutableListOf(presenterBinder())

    inner class presenterBinder : PresenterField<MultiScreenFragment>(
            "presenter", PresenterType.LOCAL, null, MultiScreenPresenter::class.java) {
        // This reads the same field that bind writes, so presenter must already be set when Moxy
        // asks for it.
        override fun providePresenter(delegated: MultiScreenFragment): MvpPresenter<*> = delegated.presenter

        override fun bind(delegated: MultiScreenFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as MultiScreenPresenter
        }
    }
}
