/*
 * Draws SettingsAction values as icon-and-title cards, taking the icon and title from the enum and
 * using the same default colour for background and info area.
 */
package com.tordaria.zabava.ui.settings

import android.content.Context
import com.tordaria.zabava.ui.common.IconTitlePresenter
import java.io.Serializable
import ru.rt.video.app.tv1503.R

class SettingsActionPresenter(context: Context) : IconTitlePresenter<Serializable>(context) {

    /**
     * Every item is cast to SettingsAction, so any other Serializable throws ClassCastException.
     */
    override fun unsubscribeCard(item: Serializable) = (item as SettingsAction).iconRes

    override fun getBackgroundColorRes(item: Serializable) = R.color.default_card_presenter_background

    override fun getInfoAreaColorRes(item: Serializable) = R.color.default_card_presenter_background

    override fun getTitle(item: Serializable) = context.getString((item as SettingsAction).titleRes)
}
