/*
 * Fills an ImageCardView from hooks that a subclass overrides: title, background color, info-area
 * color, main image resource, or a fully custom image. bindCardView calls these hooks in order. It
 * applies a color only when its hook returns a nonzero resource id, so the defaults leave the
 * card's current colors unchanged.
 */
package com.tordaria.zabava.ui.common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.leanback.widget.ImageCardView
import android.view.ViewGroup
import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.tv1503.R
import java.io.Serializable

abstract class IconTitlePresenter<T: Serializable>(context: Context, @StyleRes theme: Int) : AbstractCardPresenter<ImageCardView, T>(context, theme) {

    constructor(context: Context) : this(context, R.style.IconTitleCardTheme)

    open fun getTitle(item: T): String? = null

    @ColorRes
    open fun getBackgroundColorRes(item: T): Int = 0

    open fun unsubscribeCard(item: T): Int = 0

    @ColorRes
    open fun getTitleColorRes(item: T): Int = 0

    @ColorRes
    open fun getInfoAreaColorRes(item: T): Int = 0

    override final fun createCardView(parent: ViewGroup): ImageCardView = ImageCardView(context)

    override final fun bindCardView(item: T, cardView: ImageCardView) {
        // A null title is bound as an empty string, which clears any earlier text on a reused
        // card.
        val title = getTitle(item) ?: ""
        cardView.titleText = title
        // The default of 0 skips setting a background color. The same rule holds for the info-area
        // color below.
        @ColorRes val backgroundColor = getBackgroundColorRes(item)
        if (backgroundColor != 0) {
            cardView.setBackgroundColor(context.getColorCompat(backgroundColor))
        }

        @ColorRes val areaBackgroundColor = getInfoAreaColorRes(item)
        if (areaBackgroundColor != 0) {
            cardView.setInfoAreaBackgroundColor(context.getColorCompat(areaBackgroundColor))
        }

        // The default icon is set only when a subclass has not bound its own image
        if (!bindCustomImage(cardView, item)) {
            cardView.setMainImage(context.getDrawable(unsubscribeCard(item)))
        }
    }

    /**
     * An override that sets the main image itself returns true. The default false makes
     * bindCardView load the drawable from unsubscribeCard instead.
     */
    open fun bindCustomImage(cardView: ImageCardView, item: T): Boolean = false

    override final fun unbindCardView(cardView: ImageCardView) {
        // Only the main image is cleared. Title and colors remain until a later bind sets them.
        cardView.setMainImage(null)
    }
}
