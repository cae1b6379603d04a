/*
 * Builds a countdown notification dialog on top of DialogWithProgress from a message and optional
 * buttons; the constructor only fills views, and showDialog must be called to display it.
 */
package com.tordaria.zabava.ui.reminders.notification

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.tordaria.zabava.tv.R
import ru.rt.video.app.ext.view.show

class PushNotificationDialog(
    context: Context,
    message: String,
    leftButtonText: String?,
    val duration: Int,
    rightButtonEnabled: Boolean,
    onNotificationClick: () -> Boolean
) : DialogWithProgress(context) {

    init {
        findViewById<TextView>(R.id.notificationTitle).apply {
            text = message
        }
        // The left button is given text, shown and wired only when text is given; its click runs
        // onNotificationClick, ignores the returned Boolean, then dismisses.
        if (leftButtonText != null) {
            findViewById<Button>(R.id.leftButton).apply {
                text = leftButtonText
                show()
            }
            findViewById<Button>(R.id.leftButton).setOnClickListener {
                onNotificationClick()
                dismiss()
            }
        }

        // When enabled, the right button does nothing beyond closing the dialog.
        if (rightButtonEnabled) {
            findViewById<Button>(R.id.rightButton).apply {
                show()
            }
            findViewById<Button>(R.id.rightButton).setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getLayoutId(): Int = ru.rt.video.app.tv1503.R.layout.push_notification_view

}
