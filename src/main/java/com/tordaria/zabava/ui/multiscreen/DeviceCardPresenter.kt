/*
 * Renders Device items as icon-and-title cards. The title is the terminal name, and the image is
 * the device type icon, with a generic device drawable shown if loading fails.
 */
package com.tordaria.zabava.ui.multiscreen

import android.content.Context
import androidx.leanback.widget.ImageCardView

import com.tordaria.zabava.ui.common.IconTitlePresenter
import com.tordaria.zabava.utils.ext.loadImage

import java.io.Serializable

import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.networkdata.data.Device
import ru.rt.video.app.tv1503.R

class DeviceCardPresenter(
        context: Context
) : IconTitlePresenter<Serializable>(context, R.style.DeviceCardStyle) {

    override fun getBackgroundColorRes(item: Serializable) = R.color.default_card_presenter_background

    /**
     * Items are typed Serializable but cast to Device, so passing anything else throws
     * ClassCastException.
     */
    override fun getTitle(item: Serializable) = (item as Device).terminalName

    override fun bindCustomImage(cardView: ImageCardView, item: Serializable): Boolean {
        cardView.mainImageView.loadImage((item as Device).deviceTypeIcon,
                errorDrawable = context.drawable(R.drawable.device_icon_generic))
        return true
    }
}
