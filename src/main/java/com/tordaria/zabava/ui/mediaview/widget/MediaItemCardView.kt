/*
 * Builds a focusable leanback media card from one layout and keeps its title, label, image, viewed
 * marker, progress bar and rating as fields for callers to fill.
 */
package com.tordaria.zabava.ui.mediaview.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import kotlinx.android.synthetic.main.media_item_card_view.view.*

import ru.rt.video.app.tv1503.R

/**
 * The card always uses the image card style and no XML attributes.
 */
class MediaItemCardView @SuppressLint("InflateParams")
constructor(context: Context) : BaseCardView(context, null, R.attr.imageCardViewStyle) {
    lateinit var title: TextView
    lateinit var label: TextView
    lateinit var image: ImageView
    lateinit var viewed: ImageView
    lateinit var progress: ProgressBar
    lateinit var rating: TextView

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        LayoutInflater.from(getContext()).inflate(R.layout.media_item_card_view, this)
        // The synthetic accessors look up these views by id inside this card, so they must run
        // after the inflate call above has added the layout.
        title = this.media_item_title
        label = this.media_item_label
        image = this.media_item_image
        viewed = this.iv_viewed
        progress = this.media_item_progress
        rating = this.media_item_rating
    }
}
