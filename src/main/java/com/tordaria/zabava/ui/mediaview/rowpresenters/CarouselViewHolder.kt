/*
 * Adds to the list row holder the titleShown flag that the carousel's title animations read and
 * flip.
 */
package com.tordaria.zabava.ui.mediaview.rowpresenters

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import android.view.View

class CarouselViewHolder(rootView: View, gridView: HorizontalGridView, presenter: ListRowPresenter) : ListRowPresenter.ViewHolder(rootView, gridView, presenter) {
    var titleShown = false
}
