/*
 * Supplies the logo view of the details overview row by inflating media_item_details_logo into the
 * parent. All other logo behaviour comes from the leanback base presenter.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.DetailsOverviewLogoPresenter
import android.view.View
import android.view.ViewGroup

import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class MediaItemDetailsLogoPresenter() : DetailsOverviewLogoPresenter() {
    override fun onCreateView(parent: ViewGroup): View {
        return parent.inflate2(R.layout.media_item_details_logo)
    }
}
