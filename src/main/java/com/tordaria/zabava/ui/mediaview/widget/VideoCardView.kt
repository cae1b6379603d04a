/*
 * Builds a focusable leanback card that combines a video player area with a separately inflated
 * info block. The constructor inflates the main layout and looks up its progress bars, player,
 * lock icon, error group and info area. It then inflates the info layout, reads its title,
 * description and logo, and appends it to the info area.
 */
package com.tordaria.zabava.ui.mediaview.widget

import android.content.Context
import androidx.leanback.widget.BaseCardView
import androidx.core.widget.ContentLoadingProgressBar
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.quadenex.viewrightplayer2.ui.views.PlayerView

import kotlinx.android.synthetic.main.video_card_info_view.view.*

import ru.rt.video.app.tv1503.R

class VideoCardView : BaseCardView {

    lateinit var title: TextView
    lateinit var content: TextView
    lateinit var logo: ImageView
    lateinit var progressBar: ContentLoadingProgressBar
    lateinit var progressBarVideo: ProgressBar
    lateinit var playerView: PlayerView
    lateinit var iconBlock: ImageView
    lateinit var playbackError: View

    lateinit var infoArea: ViewGroup

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.imageCardViewStyle) : super(context, attrs, defStyle) {
        isFocusable = true
        isFocusableInTouchMode = true
        val inflater = LayoutInflater.from(getContext())
        inflater.inflate(R.layout.video_card_view, this)

        progressBar = findViewById(R.id.progress_bar)
        progressBarVideo = findViewById(R.id.progress_bar_video)
        playerView = findViewById(R.id.playerView)
        iconBlock = findViewById(R.id.iv_lock)
        infoArea = findViewById(R.id.info_field)
        playbackError = findViewById(R.id.playback_error_group)

        // Inflating against infoArea without attaching builds layout parameters for that
        // container, and the view joins it through addView below.
        val infoView = inflater.inflate(R.layout.video_card_info_view, infoArea, false)

        // The accessors run on infoView rather than on the card, because the info block is not
        // attached yet.
        title = infoView.tv_title
        content = infoView.tv_description
        logo = infoView.iv_logo

        infoArea.addView(infoView)
    }
}
