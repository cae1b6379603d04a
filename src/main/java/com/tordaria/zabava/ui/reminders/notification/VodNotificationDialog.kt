/*
 * Shows a reminder dialog with fixed texts: a watch-from-start button that runs
 * onPlayFromStartClick and then dismisses, and a close button that only dismisses. It uses the
 * same layout as TvNotificationDialog, so both rely on the same leftButton, rightButton and
 * mediaTitle ids.
 */
package com.tordaria.zabava.ui.reminders.notification

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.tordaria.zabava.tv.R

class VodNotificationDialog(
    context: Context,
    private val onPlayFromStartClick: () -> Unit
) : DialogWithProgress(context) {
    init {
        findViewById<TextView>(R.id.mediaTitle).text =
            context.getString(ru.rt.video.app.tv1503.R.string.media_notification_vod_title)
        findViewById<Button>(R.id.leftButton).text =
            context.getString(ru.rt.video.app.tv1503.R.string.media_notification_view_watch_from_start)
        findViewById<Button>(R.id.rightButton).text =
            context.getString(ru.rt.video.app.tv1503.R.string.notification_view_close_reminder)


        findViewById<Button>(R.id.rightButton).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.leftButton).setOnClickListener {
            onPlayFromStartClick.invoke()
            dismiss()
        }
        // As in the TV dialog, the base disposables are cleared when the left button loses focus.
        findViewById<Button>(R.id.leftButton).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                disposables.clear()
            }
        }
    }

    override fun getLayoutId(): Int = ru.rt.video.app.tv1503.R.layout.notification_continue_watching
}
