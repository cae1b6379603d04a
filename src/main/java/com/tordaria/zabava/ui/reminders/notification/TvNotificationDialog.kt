/*
 * Shows a two-button reminder dialog for a TV programme, worded by continueWatching: either a
 * continue-watching label with the epg name in the title, or a watch-from-start label with a fixed
 * title. The left button runs onActionButtonClick and then dismisses. The right button only
 * dismisses.
 */
package com.tordaria.zabava.ui.reminders.notification

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.tordaria.zabava.tv.R
import ru.rt.video.app.networkdata.data.Epg

class TvNotificationDialog(
    context: Context,
    private val epg: Epg,
    private val continueWatching: Boolean,
    private val onActionButtonClick: () -> Unit
) : DialogWithProgress(context) {
    /**
     * Reads no property of this class, so it returns the right layout even if the base class calls
     * it before epg and the other properties are assigned.
     */
    override fun getLayoutId(): Int = ru.rt.video.app.tv1503.R.layout.notification_continue_watching

    init {
        if (continueWatching) {
            // View ids come from the tv module's R class, while the layout and strings come from
            // the other R class.
            findViewById<Button>(R.id.leftButton).text =
                context.getString(ru.rt.video.app.tv1503.R.string.media_notification_view_continue_tv_watch)
            findViewById<TextView>(R.id.mediaTitle).text =
                context.getString(ru.rt.video.app.tv1503.R.string.media_notification_channel_title, epg.name)
        } else {
            findViewById<Button>(R.id.leftButton).text =
                context.getString(ru.rt.video.app.tv1503.R.string.media_notification_view_watch_from_start)
            findViewById<TextView>(R.id.mediaTitle).text =
                context.getString(ru.rt.video.app.tv1503.R.string.media_notification_epg_title)
        }

        findViewById<Button>(R.id.rightButton).text =
            context.getString(ru.rt.video.app.tv1503.R.string.notification_view_close_reminder)
        findViewById<Button>(R.id.rightButton).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.leftButton).setOnClickListener {
            onActionButtonClick.invoke()
            dismiss()
        }
        // Clears the base dialog's disposables whenever the left button loses focus.
        findViewById<Button>(R.id.leftButton).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                disposables.clear()
            }
        }
    }
}
