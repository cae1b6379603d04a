/*
 * Pairs the dictionary with the first reminders page for Single.zip in load, which destructures
 * the pair. The zip fails if either request fails.
 */
package com.tordaria.zabava.ui.reminders.presenter

import io.reactivex.functions.BiFunction
import ru.rt.video.app.networkdata.data.RemindersDictionary
import ru.rt.video.app.networkdata.data.RemindersList

object DictionaryAndListZip :
    BiFunction<RemindersDictionary, RemindersList, Pair<RemindersDictionary, RemindersList>> {
    override fun apply(
        dictionary: RemindersDictionary,
        list: RemindersList
    ): Pair<RemindersDictionary, RemindersList> = dictionary to list
}
