/*
 * Tells the MVP library how to fill SeasonsFragment's presenter field. It declares one field,
 * writes the library's presenter instance back into the fragment, and prepares the presenter from
 * the hosting activity's intent extras before handing it out. mediaItemData and selectedSeason
 * must be set here, because the fragment's button handlers read both.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter

import java.util.ArrayList

import ru.rt.video.app.ext.app.getSerializableExtra
import ru.rt.video.app.networkdata.data.Season

class `SeasonsFragment$$PresentersBinder` : PresenterBinder<SeasonsFragment>() {

    override fun getPresenterFields(): List<PresenterField<SeasonsFragment>> {
        val presenters = ArrayList<PresenterField<SeasonsFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Registers the field named "presenter" as a LOCAL presenter with no tag.
     */
    inner class presenterBinder : PresenterField<SeasonsFragment>("presenter", PresenterType.LOCAL, null, SeasonsPresenter::class.java) {
        override fun bind(delegate: SeasonsFragment, presenter: MvpPresenter<*>) {
            delegate.presenter = presenter as SeasonsPresenter
        }

        override fun providePresenter(delegate: SeasonsFragment): MvpPresenter<*> {
            // Reuses the instance already held in delegate.presenter instead of creating one;
            // reading it before it is set throws.
            val presenter = delegate.presenter
            // The activity must carry a MediaItemData under "extra_media_item_data", or the cast
            // fails.
            presenter.mediaItemData = delegate.requireActivity().getSerializableExtra("extra_media_item_data") as MediaItemData
            // Without "extra_highlight_season", the first entry of getSeasons() is selected, which
            // throws if that result is empty.
            presenter.selectedSeason = delegate.requireActivity().getSerializableExtra("extra_highlight_season") as Season?
                    ?: presenter.getSeasons()[0]
            return presenter
        }
    }
}
