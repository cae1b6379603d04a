/*
 * Gives Moxy the fragment's presenter. Instead of constructing a new one, providePresenter takes
 * the presenter injected into the fragment and fills it with the media item and the optional
 * recommendation block, both read from the hosting activity's intent extras, then picks a purchase
 * option. bind writes the presenter Moxy keeps back into the fragment's field. The presenter is
 * declared LOCAL with a null tag.
 */
package com.tordaria.zabava.ui.salescreen.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter
import ru.rt.video.app.ext.app.getSerializableExtra
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock

class `SaleScreenFragment$$PresentersBinder` : PresenterBinder<SaleScreenFragment>() {
    inner class presenterBinder : PresenterField<SaleScreenFragment>("presenter", PresenterType.LOCAL, null, SaleScreenPresenter::class.java) {
        override fun providePresenter(delegated: SaleScreenFragment): MvpPresenter<*> {
            // A hard cast, so a missing or mistyped media item extra throws here; the
            // recommendation block uses as? and becomes null instead.
            val mediaItem = delegated.requireActivity().getSerializableExtra("EXTRA_SALE_SCREEN_MEDIA_ITEM") as MediaItemFullInfo
            val recommendationMediaBlock = delegated.requireActivity().getSerializableExtra("EXTRA_SALE_SCREEN_RECOMMENDATION_BLOCK") as? ShelfMediaBlock
            // Example: options [A purchased, B not] select B; [A purchased, C purchased] select A;
            // a null or empty list leaves purchaseOption null.
            return delegated.presenter.apply {
                this.mediaItem = mediaItem
                this.mediaBlock = recommendationMediaBlock
                // Prefer the first option that is not purchased yet, otherwise take the first one
                purchaseOption = this.mediaItem.purchaseOptions?.firstOrNull { !it.isPurchased } ?: this.mediaItem.purchaseOptions?.firstOrNull()
            }
        }

        override fun bind(delegated: SaleScreenFragment, presenter: MvpPresenter<*>) {
            // Whatever presenter Moxy passes back is cast and stored, replacing the injected
            // instance when they differ.
            delegated.presenter = presenter as SaleScreenPresenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<SaleScreenFragment>> {
        val presenters = ArrayList<PresenterField<SaleScreenFragment>>()
        // There is one presenter field: the fragment's presenter.
        presenters.add(presenterBinder())
        return presenters
    }
}
