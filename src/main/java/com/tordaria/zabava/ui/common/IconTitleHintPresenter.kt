/*
 * Binds items of type T to ImageCardView cards. The title comes from the item. The card body and
 * its info area each get a bitmap built by Gradient.createGradientBitmap from the item's two color
 * resources. The main image is the drawable whose resource id the subclass returns from
 * unsubscribeCard.
 */
package com.tordaria.zabava.ui.common

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.leanback.widget.ImageCardView
import android.view.ViewGroup
import com.tordaria.zabava.utils.Gradient
import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.tv1503.R

abstract class IconTitleHintPresenter<T : IconTitleHintAction>(context: Context) : AbstractCardPresenter<ImageCardView, T>(context, R.style.IconTitleHintCardTheme) {

    /**
     * Must return a drawable resource id, because bindCardView passes it straight to
     * context.getDrawable.
     */
    abstract fun unsubscribeCard(item: T): Int

    override final fun createCardView(parent: ViewGroup): ImageCardView = ImageCardView(context)

    override final fun bindCardView(item: T, cardView: ImageCardView) {
        cardView.titleText = item.title

        // Both bitmaps use banner_medium_width and the same two colors. Only the height differs:
        // banner_medium_height here and banner_medium_info_height for the info area below.
        val backgroundBitmap = Gradient.createGradientBitmap(
                context.resources.getDimension(R.dimen.banner_medium_width).toInt(),
                context.resources.getDimension(R.dimen.banner_medium_height).toInt(),
                context.getColorCompat(item.backgroundColorRes), context.getColorCompat(item.secondaryColorRes))
        val backgroundDrawable = BitmapDrawable(context.resources, backgroundBitmap)
        val areaBackgroundBitmap = Gradient.createGradientBitmap(
                context.resources.getDimension(R.dimen.banner_medium_width).toInt(),
                context.resources.getDimension(R.dimen.banner_medium_info_height).toInt(),
                context.getColorCompat(item.backgroundColorRes), context.getColorCompat(item.secondaryColorRes))
        val areaBackgroundDrawable = BitmapDrawable(context.resources, areaBackgroundBitmap)
        cardView.setBackground(backgroundDrawable)
        cardView.setInfoAreaBackground(areaBackgroundDrawable)

        cardView.setMainImage(context.getDrawable(unsubscribeCard(item)))
    }

    override final fun unbindCardView(cardView: ImageCardView) {
        // Title and backgrounds stay on the card, and the next bind always replaces them.
        cardView.setMainImage(null)
    }
}
