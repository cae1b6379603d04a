/*
 * Pairs an action type with a title passed to IconTitleAction; the bottom card presenter casts
 * items to this class and picks the icon from the type.
 */
package com.tordaria.zabava.ui.myscreen

import com.tordaria.zabava.ui.common.IconTitleAction
import java.io.Serializable

class MyScreenBottomAction(
        val type: MyScreenBottomAction.ActionType,
        title: String
) : IconTitleAction(title), Serializable {
    /**
     * Each constant needs an icon branch in MyScreenBottomActionCardPresenter.unsubscribeCard.
     */
    enum class ActionType {
        REMINDERS,
        PARENTAL_CONTROL,
        PAYMENTS,
        VIEWS_HISTORY,
        HELP,
        SETTINGS
    }
}
