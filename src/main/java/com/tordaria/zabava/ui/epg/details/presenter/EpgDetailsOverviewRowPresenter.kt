/*
 * Leanback full-width details row presenter that supplies its own layout and styles each new row
 * holder. It colours two background views and makes the description body scroll.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.tv1503.R

class EpgDetailsOverviewRowPresenter(
        presenter: Presenter,
        logoPresenter: DetailsOverviewLogoPresenter
) : FullWidthDetailsOverviewRowPresenter(presenter, logoPresenter) {

    /**
     * The layout must contain details_background_holder and details_overview_actions_background,
     * because createRowViewHolder looks them up and calls methods on them directly.
     */
    override fun getLayoutResourceId(): Int {
        return R.layout.epg_details_overview
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        // The cast to the full-width ViewHolder gives access to overviewView and
        // detailsDescriptionViewHolder, used below.
        val vh = super.createRowViewHolder(parent) as ViewHolder

        val context = parent.context

        vh.overviewView.findViewById<View>(R.id.details_background_holder)
                .setBackgroundColor(context.getColorCompat(R.color.dark_jungle_green))

        vh.overviewView.findViewById<View>(R.id.details_overview_actions_background)
                .setBackgroundColor(context.getColorCompat(R.color.black_50))

        vh.detailsDescriptionViewHolder.view.findViewById<TextView>(R.id.lb_details_description_body)
                .apply {
                    isVerticalScrollBarEnabled = true
                    // With a ScrollingMovementMethod, a body too long for its view can be scrolled
                    // instead of being cut off.
                    movementMethod = ScrollingMovementMethod()
                }

        return vh
    }
}
