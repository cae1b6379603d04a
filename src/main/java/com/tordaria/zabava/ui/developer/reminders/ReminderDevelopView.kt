/*
 * Callbacks the reminders presenter uses to show programs, success messages and errors.
 */
package com.tordaria.zabava.ui.developer.reminders

import ru.rt.video.app.networkdata.data.Epg

interface ReminderDevelopView {
    fun showMessage(message: String)

    fun showEpgs(items: List<Epg>)

    fun showError(errorMessage: String)
}
