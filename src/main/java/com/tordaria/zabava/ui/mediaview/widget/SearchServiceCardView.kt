/*
 * Builds a focusable leanback card for a search service result by inflating one layout into the
 * card. It keeps the card's title, image, icon, progress bar, active status text and content
 * container as fields for callers to fill.
 */
package com.tordaria.zabava.ui.mediaview.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import kotlinx.android.synthetic.main.search_service_card_view.view.*

import ru.rt.video.app.tv1503.R

/**
 * The card always uses the image card style and passes no attributes.
 */
class SearchServiceCardView @SuppressLint("InflateParams")
constructor(context: Context) : BaseCardView(context, null, R.attr.imageCardViewStyle) {
    lateinit var title: TextView
    lateinit var image: ImageView
    lateinit var icon: ImageView
    lateinit var progress: ProgressBar
    lateinit var activeStatus: TextView
    // Card content container
    lateinit var contentBackground: ConstraintLayout

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        LayoutInflater.from(getContext()).inflate(R.layout.search_service_card_view, this)
        // These accessors find views by id inside this card, so they only work once the inflate
        // call above has run.
        title = service_title
        image = service_image
        progress = service_progress
        icon = service_icon
        activeStatus = service_active_status
        contentBackground = service_content
    }
}
