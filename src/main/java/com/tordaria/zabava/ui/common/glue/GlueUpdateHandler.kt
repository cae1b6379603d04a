/*
 * Repeats the glue's updateProgress every 500 ms on the handler's thread: each handled tick
 * reschedules itself, and no tick is sent once the weakly held glue is gone.
 */
package com.tordaria.zabava.ui.common.glue

import android.os.Handler
import android.os.Message
import androidx.leanback.media.CustomPlaybackControlGlue

import java.lang.ref.WeakReference

class GlueUpdateHandler(private val glueReference: WeakReference<CustomPlaybackControlGlue>) : Handler() {

    companion object {
        const val UPDATE_GLUE = 1
        const val UPDATE_DELAY_MS = 500
    }

    fun scheduleUpdate() {
        val msg = obtainMessage(UPDATE_GLUE)
        // Removing first leaves at most one pending tick.
        removeMessages(UPDATE_GLUE)
        val delay = if (glueReference.get() != null) UPDATE_DELAY_MS else null
        if (delay != null) {
            sendMessageDelayed(msg, delay.toLong())
        }
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == UPDATE_GLUE) {
            glueReference.get()?.updateProgress()
            scheduleUpdate()
        }
    }
}
