/*
 * Reminder toggle for a guide entry: checked shows the reminder icon and the checked string,
 * unchecked shows the not-reminder icon and the unchecked string.
 */
package com.tordaria.zabava.ui.common.glue.actions

import android.content.Context

import ru.rt.video.app.tv1503.R

class ReminderEpgAction(context: Context)
    : SwitchAction(
        context,
        2131296296L,
        R.drawable.player_reminder_icon,
        R.drawable.player_not_reminder_icon,
        R.string.player_reminder_checked,
        R.string.player_reminder_unchecked
)
