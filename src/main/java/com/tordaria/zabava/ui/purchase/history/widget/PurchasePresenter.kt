/*
 * Binds a Purchase to one purchase history row. The row shows the amount through a rouble or
 * dollar string, a fixed account icon, the description, a line with the formatted time and payment
 * method, and, for rejected purchases, a status label and a red amount. Rows are recycled, so each
 * bind sets every field and both states of the status styling. Unbinding clears the icon drawable.
 */
package com.tordaria.zabava.ui.purchase.history.widget

import androidx.leanback.widget.Presenter
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import ru.rt.video.app.ext.content.drawable as getDrawableCompat
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.Purchase
import ru.rt.video.app.networkdata.data.PurchaseStatus
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian

class PurchasePresenter : Presenter() {

    companion object {
        /**
         * The pattern given to formatDateRussian: day.month.year, two spaces, then 24-hour time.
         */
        private val dateFormat = "dd.MM.yyyy  HH:mm"
    }

    class PurchaseViewHolder(view: View) : Presenter.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = parent.inflate2(R.layout.purchase_item)
        return PurchaseViewHolder(view)
    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder?) {
        holder?.view?.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.purchaseIcon)
                ?.setImageDrawable(null)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // Throws if the adapter passes anything other than a Purchase, so this presenter must only
        // be mapped to Purchase items.
        val purchase = item as Purchase
        val view = viewHolder.view
        // Only RUB gets the rouble string; every other currency falls to the USD string. The
        // amount is divided by 100 before formatting, so a stored 50000 goes into the string as
        // 500.
        if (purchase.currency.name == "RUB")
            view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseAmount).text =
                    view.context.getString(R.string.purchases_amount_rub, purchase.amount / 100)
        else
            view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseAmount).text =
                    view.context.getString(R.string.purchases_amount_usd, purchase.amount / 100)
        view.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.purchaseIcon).setImageDrawable(
                view.context.getDrawableCompat(R.drawable.purchase_account))
        view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseTitle).text = purchase.description
        // The string resource combines two parts: the formatted timestamp and the payment method's
        // description.
        view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseDescription).text =
                view.context.getString(R.string.purchases_description,
                        purchase.timestamp.formatDateRussian(dateFormat),
                        purchase.paymentMethod.description)
        // Both branches set visibility and colour, because a recycled row may still carry the
        // previous purchase's rejected styling.
        if (purchase.status == PurchaseStatus.REJECTED) {
            view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseStatusText).show()
            view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseAmount)
                    .setTextColor(ContextCompat.getColor(view.context, R.color.deep_carmine_pink))
        } else {
            view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseStatusText).hide()
            view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.purchaseAmount)
                    .setTextColor(ContextCompat.getColor(view.context, R.color.white))
        }
    }

}
