/*
 * Row presenter for season cards. When the row gains or loses selection, it switches the highlight
 * mode of the fragment's SeasonCardPresenter. Each row view it creates has zero horizontal spacing
 * between cards.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.CustomShadowListRowPresenter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import android.view.ViewGroup
import com.tordaria.zabava.ui.mediaitem.details.widget.SeasonCardPresenter

/** Presenter для ряда сезонов сериала */
class SeasonRowPresenter(
        private val fragment: MediaItemDetailsFragment
) : CustomShadowListRowPresenter() {

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        // The base selection handling runs first in every case, even when the fragment returns no
        // season card presenter and the method stops there.
        super.onRowViewSelected(holder, selected)

        //пока ряд выбран, подсвечивается карточка в фокусе, иначе - выбранный сезон
        val seasonCardPresenter = fragment.findSeasonCardPresenter() ?: return
        seasonCardPresenter.highlightMode =
                if (selected) {
                    SeasonCardPresenter.SeasonsHighlightMode.HIGHLIGHT_FOCUSED
                } else {
                    SeasonCardPresenter.SeasonsHighlightMode.HIGHLIGHT_SELECTED
                }
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        // The cast to ListRowPresenter.ViewHolder is what gives access to gridView; it holds as
        // long as the base class creates that holder type.
        val viewHolder = super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder

        //убирает отступы между карточками в ряду сезонов
        viewHolder.gridView.apply {
            horizontalSpacing = 0
        }

        return viewHolder
    }
}
