/*
 * Supplies the icon, colours and title of bottom action cards to IconTitlePresenter through these
 * overrides. Items arrive typed as Serializable but are cast to MyScreenBottomAction, so any other
 * item type throws ClassCastException in unsubscribeCard or getTitle.
 */
package com.tordaria.zabava.ui.myscreen

import android.content.Context
import com.tordaria.zabava.ui.common.IconTitlePresenter
import java.io.Serializable
import ru.rt.video.app.tv1503.R

class MyScreenBottomActionCardPresenter(context: Context) : IconTitlePresenter<Serializable>(context) {
    /**
     * Returns a drawable resource id chosen by the action's type. The when has no else, so it must
     * list every ActionType to compile.
     */
    override fun unsubscribeCard(item: Serializable): Int {
        return when ((item as MyScreenBottomAction).type) {
            MyScreenBottomAction.ActionType.REMINDERS -> R.drawable.my_screen_reminders
            MyScreenBottomAction.ActionType.PARENTAL_CONTROL -> R.drawable.my_screen_parental_control
            MyScreenBottomAction.ActionType.PAYMENTS -> R.drawable.my_screen_purse
            MyScreenBottomAction.ActionType.VIEWS_HISTORY -> R.drawable.my_screen_history
            MyScreenBottomAction.ActionType.HELP -> R.drawable.my_screen_help
            MyScreenBottomAction.ActionType.SETTINGS -> R.drawable.my_screen_settings
        }
    }

    /**
     * Background and info area use the same colour resource for every item.
     */
    override fun getBackgroundColorRes(item: Serializable): Int {
        return R.color.default_card_presenter_background
    }

    override fun getInfoAreaColorRes(item: Serializable): Int {
        return R.color.default_card_presenter_background
    }

    override fun getTitle(item: Serializable): String {
        return (item as MyScreenBottomAction).title
    }
}
