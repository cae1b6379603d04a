/*
 * Binds purchase options to leanback cards. createCardView supplies a PurchaseOptionCardView, and
 * bindCardView fills its title, price and icon. unbindCardView clears the icon's Glide load so
 * that a recycled card shows no stale image.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.view

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaitem.purchases.widget.PurchaseOptionCardView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ext.loadImage
import java.io.Serializable
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.tv1503.R

class PurchaseItemCardPresenter(context: Context,
                                private val corePreferences: CorePreferences) : AbstractCardPresenter<BaseCardView, Serializable>(context, R.style.PurchasesOptionsCardTheme) {

    override fun bindCardView(item: Serializable, viewHolder: BaseCardView) {
        // Items arrive as Serializable, and anything other than a PurchaseOption throws
        // ClassCastException here.
        val option = item as PurchaseOption
        // The cast holds for cards built by createCardView.
        val cardView = viewHolder as PurchaseOptionCardView

        cardView.title.text = option.purchaseInfo.title
        // corePreferences supplies the price for this option, which goes into the
        // purchases_option_price format string.
        cardView.price.text = cardView.context.getString(R.string.purchases_option_price, corePreferences.getSkuPrice(option))
        cardView.icon.loadImage(option.icon)
    }

    override fun unbindCardView(view: BaseCardView) {
        val cardView = view as PurchaseOptionCardView
        Glide.with(cardView.context).clear(cardView.icon)
    }

    override fun createCardView(parent: ViewGroup): BaseCardView = PurchaseOptionCardView(context)
}
