/*
 * Declares inject overloads for the reminders list fragment and the developer reminders fragment,
 * chosen by argument type.
 */
package com.tordaria.zabava.dagger.reminders

import com.tordaria.zabava.ui.developer.reminders.RemindersDevelopFragment
import com.tordaria.zabava.ui.reminders.view.RemindersListFragment

interface RemindersComponent {
    fun inject(fragment: RemindersListFragment)
    fun inject(fragment: RemindersDevelopFragment)
}
