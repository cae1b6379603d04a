/*
 * Tells Moxy how to fill TvChannelFragment's presenter field. There is one field descriptor. Its
 * providePresenter returns the presenter already on the fragment, unchanged. Its bind writes the
 * instance Moxy keeps back into the fragment.
 */
package com.tordaria.zabava.ui.tvcard.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter

/**
 * Lists the presenter field of TvChannelFragment for Moxy; the presenter given is the one Dagger
 * injected.
 */
class `TvChannelFragment$$PresentersBinder` : PresenterBinder<TvChannelFragment>() {
    override fun getPresenterFields(): List<PresenterField<TvChannelFragment>> {
        val presenterFields = ArrayList<PresenterField<TvChannelFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<TvChannelFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            TvChannelPresenter::class.java) {
        /**
         * Reads the lateinit field, so it throws if the field is unset when Moxy asks.
         * TvChannelFragment already uses the field in onCreate before super.onCreate.
         */
        override fun providePresenter(delegated: TvChannelFragment): MvpPresenter<*> {
            return delegated.presenter
        }

        override fun bind(delegated: TvChannelFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as TvChannelPresenter
        }
    }
}
