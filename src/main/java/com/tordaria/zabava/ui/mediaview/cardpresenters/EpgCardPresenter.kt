/*
 * Shows a TV programme (an `Epg` item) as a focusable info card with a poster, title, start time,
 * background colour, channel badge and an optional watch progress bar. The channel badge is
 * fetched asynchronously through `TvInteractor`. That subscription is registered under the card
 * view's hashCode, so the rest of the card is filled in at once and the badge appears later.
 * Labels, the viewed flag and progress come from a replaceable extras function, so
 * `setBuildExtrasFunc` must be called before binding or each item gets a default `Extras()`. The
 * companion `dateFormat` is shared by every instance.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import com.tordaria.zabava.utils.Extras
import com.tordaria.zabava.utils.clampToMinimumWidth
import com.tordaria.zabava.utils.ext.loadImage
import com.tordaria.zabava.utils.ext.loadImageWithTransformations
import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.lang.parseColorOrDefault
import ru.rt.video.app.ext.util.unixSeconds
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.timesync.formatDateRussian
import timber.log.Timber

class EpgCardPresenter(
    context: Context,
    private val interactor: TvInteractor,
    private val schedulers: RxSchedulersAbs
) : AbstractCardPresenter<InfoCardView, Epg>(context, R.style.CustomContentCardTheme) {

    /**
     * Until `setBuildExtrasFunc` replaces it, this returns a new default `Extras()` for every
     * item.
     */
    private var buildExtrasFunc: Function1<Epg, Extras> = { Extras() }

    override fun unbindCardView(cardView: InfoCardView) {
        super.unbindCardView(cardView)
        // Clears the badge so a recycled card doesn't show the previous channel's logo while the
        // next lookup is still pending.
        cardView.findViewById<ImageView>(R.id.epg_badge).setImageDrawable(null)
        // Resets to the theme colour because `bindCardView` overrides the background with the
        // item's poster colour.
        cardView.setBackgroundColor(backgroundColor)
    }

    override fun bindCardView(item: Item, cardView: InfoCardView) {
        val mainImage = cardView.findViewById<ImageView>(R.id.epg_main_image)
        mainImage.loadImage(item.logo)

        // The channel lookup runs on the schedulers from `applySchedulers`, and the badge is set
        // only when the result arrives.
        val subscription = interactor.getChannel(item.channelId)
            .applySchedulers(schedulers)
            .subscribe(
                {
                    // The result wraps an optional channel; an absent channel only logs and leaves
                    // the badge empty.
                    val channel: Channel? = it.toNullable()
                    if (channel != null) {
                        (cardView.findViewById<ImageView>(R.id.epg_badge)).loadImageWithTransformations(channel.logo)
                    } else {
                        Timber.d("Can't get channel info, channelId = %d", item.channelId)
                    }
                },
                { Timber.d(it, "Can't get channel info, channelId = %d", item.channelId) })
        // Hands the subscription to `addSubscription` under this card view's hashCode, tying it to
        // that view instance.
        subscription.addSubscription(cardView.hashCode())

        val titleView = cardView.findViewById<TextView>(R.id.epg_title)
        titleView.text = item.name
        val descriptionView = cardView.findViewById<TextView>(R.id.description)
        // Formats with the shared companion `dateFormat`; a label from extras below replaces this
        // text.
        descriptionView.text = item.startTime.formatDateRussian(dateFormat)
        // Falls back to the presenter's background colour when `posterBgColor` can't be parsed.
        cardView.setBackgroundColor(item.posterBgColor.parseColorOrDefault(backgroundColor))
        val extras = buildExtrasFunc.invoke(item)
        val label = extras.label
        if (label != null) {
            val descriptionView = cardView.findViewById<TextView>(R.id.description)
            descriptionView.text = label.text
        }

        val viewedIcon = cardView.findViewById<ImageView>(R.id.iv_viewed)
        viewedIcon.visibility = if (extras.viewed) View.VISIBLE else View.GONE

        // The bar shows only for programmes that are not yet viewed and have nonzero progress;
        // viewed items show the icon instead.
        if (!extras.viewed && extras.progress != 0) {
            val endTimeSeconds = item.endTime.unixSeconds
            val epgPositionSeconds = item.startTime.unixSeconds
            // Duration is end minus start in seconds, e.g. start 1700000000 and end 1700005400
            // give a bar max of 5400.
            val epgDurationSeconds = (endTimeSeconds - epgPositionSeconds).toInt()
            val progressBar = cardView.findViewById<ProgressBar>(R.id.epg_progress)
            progressBar.max = epgDurationSeconds
            progressBar.progress = epgDurationSeconds.clampToMinimumWidth(extras.progress)
            progressBar.visibility = View.VISIBLE
        } else {
            // Hidden explicitly so a recycled card doesn't keep the previous item's bar.
            cardView.findViewById<ProgressBar>(R.id.epg_progress).visibility = View.GONE
        }
    }

    /**
     * Takes effect only for later binds; cards that are already bound keep what they were built
     * with.
     */
    fun setBuildExtrasFunc(buildExtrasFunc: (Epg) -> Extras) {
        this.buildExtrasFunc = buildExtrasFunc
    }

    /**
     * Inflated without attaching to the parent and made focusable, so the card can be selected
     * with D-pad navigation.
     */
    override fun createCardView(parent: ViewGroup): InfoCardView {
        val cardView: InfoCardView =
            LayoutInflater.from(context).inflate(R.layout.epg_card_view, parent, false) as InfoCardView
        cardView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            infoArea.background = this@EpgCardPresenter.context.drawable(R.color.black_50)
        }
        return cardView
    }

    companion object {
        /**
         * A mutable companion value, so changing it affects every instance's subsequent binds.
         */
        var dateFormat = "dd MMMM / HH:mm"
    }
}

/**
 * A file-private alias that lets `bindCardView` name its `Epg` parameter type as `Item`.
 */
private typealias Item = Epg
