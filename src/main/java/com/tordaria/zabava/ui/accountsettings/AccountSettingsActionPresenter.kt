/*
 * Renders account settings actions as icon-and-title cards through IconTitlePresenter, all on the
 * default card background. Items arrive as Serializable and are cast to AccountSettingsAction, so
 * any other item type throws ClassCastException.
 */
package com.tordaria.zabava.ui.accountsettings

import android.content.Context
import com.tordaria.zabava.ui.common.IconTitlePresenter
import java.io.Serializable
import ru.rt.video.app.tv1503.R

public class AccountSettingsActionPresenter(context: Context) : IconTitlePresenter<Serializable>(context) {

    override fun getBackgroundColorRes(item: Serializable): Int =
            R.color.default_card_presenter_background

    fun getSelectedBackgroundColor(item: Serializable): Int =
            R.color.default_card_presenter_background

    /**
     * Returns the action's drawable resource.
     */
    override fun unsubscribeCard(item: Serializable): Int {
        val action = item as AccountSettingsAction
        return action.iconRes
    }

    override fun getTitle(item: Serializable): String {
        val action = item as AccountSettingsAction
        return context.getString(action.titleRes)
    }
}
