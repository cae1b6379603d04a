/*
 * Full-width details row presenter that uses its own layout and tints the details background
 * holder view with a color that may arrive before or after the row view exists.
 * paintBackgroundColor records the color and a set flag. createRowViewHolder applies any recorded
 * color to each new holder and remembers it, so the color reaches the view whichever call comes
 * first.
 */
package com.tordaria.zabava.ui.mediaitem.details.widget

import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import android.view.View
import android.view.ViewGroup

import ru.rt.video.app.tv1503.R

class MediaItemDetailsOverviewRowPresenter(presenter: Presenter, logoPresenter: DetailsOverviewLogoPresenter)
    : FullWidthDetailsOverviewRowPresenter(presenter, logoPresenter) {

    @JvmField
    var backgroundColor: Int = 0
    /**
     * Separates "no color given" from a color whose value is 0, so the default field value is
     * never painted.
     */
    var backgroundColorSet: Boolean = false

    private var viewHolder: ViewHolder? = null

    override fun getLayoutResourceId() = R.layout.media_item_details_overview

    private fun applyBackgroundColor(viewHolder: ViewHolder?) {
        if (viewHolder != null && backgroundColorSet) {
            viewHolder.overviewView.findViewById<View>(R.id.details_background_holder)
                    .setBackgroundColor(backgroundColor)
        }
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val vh = super.createRowViewHolder(parent) as ViewHolder
        applyBackgroundColor(vh)
        viewHolder = vh
        return vh
    }

    fun paintBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        backgroundColorSet = true
        applyBackgroundColor(this.viewHolder)
    }

}
