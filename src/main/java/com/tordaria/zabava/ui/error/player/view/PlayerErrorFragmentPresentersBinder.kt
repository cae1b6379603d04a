/*
 * Tells Moxy how to supply and attach the presenter for PlayerErrorFragment's single local
 * presenter field. providePresenter copies the fragment's recoverable flag into the presenter and
 * returns the presenter field. bind stores the presenter Moxy hands back into that same field.
 */
package com.tordaria.zabava.ui.error.player.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter

class PlayerErrorFragmentPresentersBinder : PresenterBinder<PlayerErrorFragment>() {

    inner class PresenterBinderField : PresenterField<PlayerErrorFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        PlayerErrorPresenter::class.java
    ) {
        override fun providePresenter(delegated: PlayerErrorFragment): MvpPresenter<*> {
            val delegate = delegated

            // The flag is set here, before Moxy attaches the view, so it is already in place when
            // onFirstViewAttach subscribes to connectivity.
            delegate.presenter.recoverable = delegate.isRecoverable
            return delegate.presenter
        }

        override fun bind(delegated: PlayerErrorFragment, presenter: MvpPresenter<*>) {
            val delegate = delegated
            delegate.presenter = presenter as PlayerErrorPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<PlayerErrorFragment>> {
        val presenters = ArrayList<PresenterField<PlayerErrorFragment>>()

        presenters.add(PresenterBinderField())

        return presenters
    }
}
