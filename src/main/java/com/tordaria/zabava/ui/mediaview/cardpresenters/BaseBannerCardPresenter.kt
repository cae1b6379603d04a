/*
 * Shared binding for promo banner cards: a Banner's title, subtitle, images and color go into an
 * InfoCardView whose banner_images FrameLayout holds one ImageView per image slot. Subclasses
 * create the view and supply startXPosition, the offset over which non-first images are spread.
 * The image count minus one is stored as that FrameLayout's tag for BannerLargeCardPresenter's
 * animation.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import androidx.core.graphics.ColorUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import com.tordaria.zabava.utils.ext.loadImage
import com.tordaria.zabava.utils.ext.loadImageWithTransformations
import java.io.Serializable
import androidx.core.view.children
import ru.rt.video.app.ext.lang.parseColorOrZero
import ru.rt.video.app.networkdata.data.mediaview.Banner

abstract class BaseBannerCardPresenter : AbstractCardPresenter<BaseCardView, Serializable> {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    abstract val startXPosition: Float

    override fun bindCardView(item: Serializable, view: BaseCardView) {
        val cardItem = item as Banner
        val cardView = view as InfoCardView

        cardView.title.text = cardItem.title
        cardView.content.text = cardItem.subtitle
        // With four images this is 3. It is 0 or -1 only when there is no second URL, so the
        // division below is never reached then.
        val bannersCount = cardItem.images.size - 1
        cardView.findViewById<FrameLayout>(R.id.banner_images).tag = bannersCount

        cardView.findViewById<FrameLayout>(R.id.banner_images).children.withIndex()
            .forEach { (index: Int, child: View) ->
                val imageView = child as ImageView

                // Children and URLs match by index; children without a URL get their drawable
                // cleared, so a recycled view shows no stale image, and surplus URLs are ignored.
                val url: String? = cardItem.images.getOrNull(index)
                url?.let {
                    if (index == 0) {
                        imageView.loadImage(url)
                    } else {
                        imageView.loadImageWithTransformations(url)
                        child.setX(index * startXPosition / bannersCount)
                    }
                } ?: imageView.setImageDrawable(null)

            }
        // Whatever parseColorOrZero returns, its alpha is forced to 255, so the background is
        // always opaque.
        cardView.setBackgroundColor(ColorUtils.setAlphaComponent(cardItem.color.parseColorOrZero(), 255))
    }

}
