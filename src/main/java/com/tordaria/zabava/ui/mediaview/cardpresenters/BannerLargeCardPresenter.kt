/*
 * Supplies the large promo banner card: it inflates the card and animates its stacked banner
 * images on focus, while binding and the resting layout come from BaseBannerCardPresenter. The
 * focus listener calls the companion's animateBannerImages, which reads this presenter's
 * startXPosition and the image count that bindCardView stored as the banner_images tag. The
 * animation relies on bindCardView having run first, since it needs that tag and a loaded second
 * image.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import ru.rt.video.app.tv1503.R

class BannerLargeCardPresenter(context: Context) : BaseBannerCardPresenter(context, R.style.BannerLargeCardTheme) {
    /**
     * Dimension resource in pixels; the base binding spreads non-first images up to this x, so the
     * last image rests at exactly this offset.
     */
    override val startXPosition = context.resources.getDimension(R.dimen.banner_info_card_view_start_x_position)

    override fun createCardView(parent: ViewGroup): BaseCardView {
        val inflater = LayoutInflater.from(context)
        val cardView = inflater.inflate(R.layout.promo_banner_large_card_view, parent, false) as InfoCardView
        // The listener is set once per created view, not per bind, so it reads everything from the
        // view at focus time; the presenter is passed because the companion function has no
        // instance of its own.
        cardView.setOnFocusChangeListener { view, hasFocus -> animateBannerImages(this, cardView, hasFocus) }
        return cardView
    }

    companion object {
        // Zooms the first image and slides the others to the left edge on focus, restores them on focus loss
        private fun animateBannerImages(presenter: BannerLargeCardPresenter, view: InfoCardView, hasFocus: Boolean) {
            // Child 1 having a drawable is the gate: with no second image loaded, focus changes
            // move nothing.
            val bannerImage = view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.banner_images).getChildAt(1) as ImageView
            if (bannerImage.drawable != null) {
                if (hasFocus) {
                    view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.banner_images).children.withIndex()
                        .forEach { (index, bannerImage) ->
                            if (index == 0) {
                                // Focus gain uses slow 1000 ms animations; focus loss below snaps
                                // back in 200 ms.
                                bannerImage.animate()
                                    .scaleX(1.1f)
                                    .setDuration(1000)
                                    .start()
                                bannerImage.animate()
                                    .scaleY(1.1f)
                                    .setDuration(1000)
                                    .start()

                            } else {
                                bannerImage.animate()
                                    .x(0f)
                                    .setDuration(1000)
                                    .start()
                            }
                        }
                } else {
                    // Holds images.size - 1 as set by bindCardView, used as the divisor so rest
                    // positions match the ones bindCardView chose.
                    val index = view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.banner_images).tag as Int
                    view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.banner_images).children.withIndex()
                        .forEach { (currentIndex, bannerImage) ->
                            if (currentIndex == 0) {
                                bannerImage.animate()
                                    .scaleX(1.0f)
                                    .setDuration(200)
                                    .start()
                                bannerImage.animate()
                                    .scaleY(1.0f)
                                    .setDuration(200)
                                    .start()

                            } else {
                                // Example: three images and startXPosition 300 give tag 2, so
                                // child 1 returns to 1 * 300 / 2 = 150 and child 2 to 300.
                                bannerImage.animate()
                                    .x(currentIndex * presenter.startXPosition / index)
                                    .setDuration(200)
                                    .start()
                            }
                        }
                }
            }
        }
    }
}
