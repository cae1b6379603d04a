/*
 * Supplies the medium promo banner card, which uses the base binding with startXPosition 0, so
 * every non-first image is placed at x = 0 over the left edge, and no focus animation is attached.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView

class BannerMediumCardPresenter(context: Context) : BaseBannerCardPresenter(context) {
    override val startXPosition = 0f

    override fun unbindCardView(view: BaseCardView) {
        val cardView = view as InfoCardView
        // Clears each child of banner_images when the card is released; every child must be an
        // ImageView or the cast fails.
        cardView.findViewById<FrameLayout>(R.id.banner_images).children
            .forEach { bannerImage ->
                (bannerImage as ImageView).setImageDrawable(null)
            }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        val inflater = LayoutInflater.from(context)
        val cardView = inflater.inflate(ru.rt.video.app.tv1503.R.layout.promo_banner_card_view, parent, false) as InfoCardView
        return cardView
    }
}
