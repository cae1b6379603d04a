/*
 * Binds DeviceAction items to leanback card views: createCardView inflates the card layout and
 * bindCardView fills it. Binding colours active devices, loads the type icon, sets the type label
 * and device name, and shows a lock icon only for set-top boxes. Each bind sets every view, so
 * nothing from an item previously bound to a recycled card remains.
 */
package com.tordaria.zabava.ui.devices

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.utils.ext.loadImage
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.tv1503.R

class DeviceActionPresenter(context: Context) : AbstractCardPresenter<BaseCardView, DeviceAction>(context) {

    override fun bindCardView(item: DeviceAction, cardView: BaseCardView) {
        // An active device gets the highlight colour and any other device gets the default card
        // background.
        cardView.setBackgroundColor(context.color(if (item.isActive) R.color.deep_sky_blue else R.color.default_card_presenter_background))
        val iconImageView: ImageView = cardView.findViewById(com.tordaria.zabava.tv.R.id.deviceImage)
        iconImageView.loadImage(item.deviceTypeIcon, placeholderDrawable = context.drawable(R.drawable.device_icon_generic))

        // A resource id of 0 marks a type with no label. getString(0) would throw, so the text is
        // left empty in that case.
        val deviceTypeTextView: TextView = cardView.findViewById(com.tordaria.zabava.tv.R.id.deviceType)
        // Cleared first, so a recycled card that showed a label does not keep it when this item
        // has a null type or a zero label id.
        deviceTypeTextView.text = null
        item.deviceType?.let {
            if (it.deviceTypeRes != 0) {
                deviceTypeTextView.text = context.getString(it.deviceTypeRes)
            }
        }

        val deviceNameTextView: TextView = cardView.findViewById(com.tordaria.zabava.tv.R.id.deviceName)
        deviceNameTextView.text = item.terminalName
        val lockIconImageView: ImageView = cardView.findViewById(com.tordaria.zabava.tv.R.id.lockIcon)
        // Visible only for STB and OTTSTB; for example, a null deviceType counts as non-STB, so
        // the lock is hidden.
        lockIconImageView.visibility = if (item.isNonStbDevice()) View.GONE else View.VISIBLE
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        // attachToRoot is false because the adapter attaches the view itself; the root of
        // device_card_view must be a BaseCardView, or the cast throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.device_card_view, parent, false)
        return view as BaseCardView
    }
}
