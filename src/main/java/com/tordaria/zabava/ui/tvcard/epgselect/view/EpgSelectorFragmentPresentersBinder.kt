/*
 * Moxy binder for EpgSelectorFragment that declares its single presenter field, LOCAL and without
 * a tag. It writes the presenter Moxy hands back into the fragment and prepares the instance it is
 * asked to provide.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter

class EpgSelectorFragmentPresentersBinder : PresenterBinder<EpgSelectorFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<EpgSelectorFragment>> {
        val presenters = mutableListOf<PresenterField<EpgSelectorFragment>>()
        presenters.add(
            object : PresenterField<EpgSelectorFragment>(
                "presenter",
                PresenterType.LOCAL,
                null,
                EpgSelectorPresenter::class.java
            ) {
                override fun bind(
                    target: EpgSelectorFragment,
                    presenterObject: MvpPresenter<*>
                ) {
                    target.presenter = presenterObject as EpgSelectorPresenter
                }

                override fun providePresenter(delegateObject: EpgSelectorFragment): MvpPresenter<*> {
                    // Sets channelId from the fragment's channel argument before the presenter is
                    // returned, so the fragment's arguments must already be in place at this
                    // point.
                    return delegateObject.presenter.apply {
                        channelId = delegateObject.currentChannel.id
                    }
                }
            })
        return presenters
    }
}
