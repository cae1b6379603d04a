/*
 * Shows Epg items as Leanback ImageCardView cards. createCardView inflates the card layout,
 * bindCardView fills in the title, start time, logo and progress from an Epg, and unbindCardView
 * clears the image before the view is reused.
 */
package com.tordaria.zabava.ui.tvcard.cardpresenters

import android.content.Context
import androidx.leanback.widget.ImageCardView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.utils.ext.loadImage
import ru.rt.video.app.ext.util.isSameDay
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.SyncedTime
import ru.rt.video.app.utils.timesync.formatDateRussian
import java.util.Date

class EpgTvCardPresenter(context: Context)
    : AbstractCardPresenter<ImageCardView, Epg>(context, R.style.EpgTvCardTheme) {

    companion object {
        private var timeFormat = "HH:mm"
        private var dayTimeFormat = "HH:mm EEEE"
    }


    override fun bindCardView(item: Epg, cardView: ImageCardView) {
        val epg = item
        val view = cardView

        view.titleText = epg.name
        val currentTime = epg.startTime
        // The check uses SyncedTime, not the device clock. A programme starting today shows only
        // hours and minutes, while one on another day also gets the weekday pattern.
        if (currentTime.isSameDay(Date(SyncedTime.currentTimeMillis()))) {
            view.contentText = epg.startTime.formatDateRussian(timeFormat)
        } else {
            view.contentText = epg.startTime.formatDateRussian(dayTimeFormat)
        }
        val logo = epg.logo
        val imageView = view.mainImageView
        imageView.loadImage(logo)

        val progressBar = view.findViewById<ProgressBar>(R.id.epg_progress)
        // The progress bar is found by id in the inflated layout, and currentProgress is assigned
        // to it unchanged.
        progressBar.progress = epg.currentProgress
    }

    override fun unbindCardView(cardView: ImageCardView) {
        val view = cardView
        // Clearing the drawable stops a recycled card from showing the previous item's logo.
        view.mainImageView.setImageDrawable(null)
    }

    override fun createCardView(parent: ViewGroup): ImageCardView {
        val rootView = LayoutInflater.from(context).inflate(R.layout.epg_tv_card_view, parent, false)
        // The root of epg_tv_card_view must be an ImageCardView, or this cast throws
        // ClassCastException.
        return rootView as ImageCardView
    }
}
