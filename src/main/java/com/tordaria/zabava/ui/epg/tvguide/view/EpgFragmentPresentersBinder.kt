/*
 * Moxy presenter binder for EpgFragment. getPresenterFields lists two PresenterField entries, the
 * EPG presenter first and the channel demo presenter second, each declared LOCAL with a null tag.
 * For each field, providePresenter gives Moxy the fragment's current field value, and bind stores
 * the presenter that Moxy supplies back into that field.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter
import com.tordaria.zabava.ui.epg.tvguide.presenter.TvGuideChannelDemoPresenter

class `EpgFragment$$PresentersBinder` : PresenterBinder<EpgFragment>() {
    /**
     * A new list is built on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<EpgFragment>> {
        val presenterFields = ArrayList<PresenterField<EpgFragment>>()

        presenterFields.add(presenterBinder())
        presenterFields.add(channelDemoPresenterBinder())

        return presenterFields
    }

    inner class presenterBinder() : PresenterField<EpgFragment>("presenter", PresenterType.LOCAL, null, EpgPresenter::class.java) {
        override fun providePresenter(delegated: EpgFragment) = delegated.presenter
        /**
         * The unchecked cast throws ClassCastException if Moxy passes a presenter of another type.
         */
        override fun bind(delegated: EpgFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as EpgPresenter
        }
    }
    inner class channelDemoPresenterBinder() : PresenterField<EpgFragment>("channelDemoPresenter", PresenterType.LOCAL, null, TvGuideChannelDemoPresenter::class.java) {
        override fun providePresenter(delegated: EpgFragment) = delegated.channelDemoPresenter
        override fun bind(delegated: EpgFragment, presenter: MvpPresenter<*>) {
            delegated.channelDemoPresenter = presenter as TvGuideChannelDemoPresenter
        }
    }
}
