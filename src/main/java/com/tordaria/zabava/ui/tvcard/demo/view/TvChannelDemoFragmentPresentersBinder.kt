/*
 * Tells Moxy how to fill TvChannelDemoFragment's presenter field. getPresenterFields returns one
 * field descriptor. Its providePresenter hands back the fragment's own presenter after setting
 * channelId on it. Its bind writes the presenter that Moxy keeps back into the fragment.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter

/**
 * Lists the presenter field of TvChannelDemoFragment for Moxy; the injected presenter is given the
 * channel id of the fragment's arguments.
 */
class `TvChannelDemoFragment$$PresentersBinder` : PresenterBinder<TvChannelDemoFragment>() {
    override fun getPresenterFields(): List<PresenterField<TvChannelDemoFragment>> {
        val presenterFields = ArrayList<PresenterField<TvChannelDemoFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<TvChannelDemoFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            TvChannelDemoPresenter::class.java) {
        /**
         * channelId is set before the presenter is returned, so the presenter already carries the
         * fragment's channel when Moxy takes it over.
         */
        override fun providePresenter(delegated: TvChannelDemoFragment): MvpPresenter<*> {
            return delegated.presenter.apply { channelId = delegated.channelId }
        }

        override fun bind(delegated: TvChannelDemoFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter other than a
            // TvChannelDemoPresenter, the class this field is declared with.
            delegated.presenter = presenter as TvChannelDemoPresenter
        }
    }
}
