/*
 * Drives repeated seeking for a player glue held by a weak reference, so a dropped glue simply
 * ends the loop. Posting seekRunnable starts the loop: each run calls seekStep, which moves the
 * position by a step chosen from the speed level and pauses playback, then re-posts itself while
 * seekStep returns true. setSeekSpeed only cancels a pending run and stores the new level, so it
 * has to be called before the runnable is posted again. Levels 10..14 seek forward, -14..-10 seek
 * backward, and any other level stops the loop.
 */
package com.tordaria.zabava.ui.common.glue

import android.os.Handler
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import timber.log.Timber

class SeekHandler(internal val glueRef: WeakReference<BasePlayerGlue>) : Handler() {

    /**
     * Reads the glue again on every run. If the glue is gone or seekStep returns false, the loop
     * stops without re-posting, and stopSeeking is called only when the glue still exists.
     */
    internal val seekRunnable = object : Runnable {
        override fun run() {
            val glue = glueRef.get()
            val needsRepeat = glue != null && seekStep(this@SeekHandler, glue)
            if (needsRepeat) {
                // Runs the next step 700 ms later, so a held level advances by one step every 700
                // ms.
                postDelayed(this, 700)
                Timber.d("delayed seek message posted")
            } else {
                Timber.d("seek runnable decided to stop")
                glue?.stopSeeking()
            }
        }
    }

    internal var seekSpeed = 0
    var seekActive = false


    /**
     * Removing the callbacks first means the old level can't take one more step after the new
     * level is set.
     */
    fun setSeekSpeed(seekSpeed: Int) {
        seekActive = false
        removeCallbacks(seekRunnable)
        this.seekSpeed = seekSpeed
        glueRef.get()?.scheduleHideControls()
        // 1 is the normal playback speed
        if (seekSpeed == 1) {
            // Resumes the playback that each seekStep paused.
            glueRef.get()?.player?.playWhenReady = true
        }
        Timber.d("abort seek - removed callbacks for seek runnable")
    }

    companion object {
        /**
         * Step lengths in milliseconds, from 5 000 up to 300 000.
         */
        private val fiveSecondsMillis = TimeUnit.SECONDS.toMillis(5)
        private val tenSecondsMillis = TimeUnit.SECONDS.toMillis(10)
        private val thirtySecondsMillis = TimeUnit.SECONDS.toMillis(30)
        private val oneMinuteMillis = TimeUnit.MINUTES.toMillis(1)
        private val fiveMinutesMillis = TimeUnit.MINUTES.toMillis(5)

        /**
         * Returns true when another step should follow. For example, at level 12 the step is 30
         * 000; with position 60 000 and duration 600 000, 60 000 < 570 000, so it seeks to 90 000,
         * pauses and returns true.
         */
        private fun seekStep(handler: SeekHandler, glue: BasePlayerGlue) : Boolean {
            Timber.d("seek step called at a speed ${handler.seekSpeed}")

            // speed levels 10..14 (either direction) pick a growing step length
            val step: Long = when (abs(handler.seekSpeed)) {
                10 -> {
                    fiveSecondsMillis
                }
                11 -> {
                    tenSecondsMillis
                }
                12 -> {
                    thirtySecondsMillis
                }
                13 -> {
                    oneMinuteMillis
                }
                14 -> {
                    fiveMinutesMillis
                }
                else ->
                    fiveSecondsMillis
            }
            when (handler.seekSpeed) {
                in 10..14 -> {
                    val position = glue.currentPosition
                    // A forward step is taken only while a whole step still fits before the end.
                    // Otherwise onCantSeekForward decides whether the loop goes on.
                    if (position < (glue.mediaDuration - step.toInt())) {
                        glue.seekToPosition(position + step.toInt())
                        glue.player.playWhenReady = false
                        return true
                    }
                    return glue.onCantSeekForward()
                }
                in -14..-10 -> {
                    val position = glue.currentPosition
                    // The position must be strictly greater than the step. For example, at 4 000
                    // ms with a 5 000 ms step, onCantSeekBackward decides instead.
                    if (position > step.toInt()) {
                        glue.seekToPosition(position - step.toInt())
                        glue.player.playWhenReady = false
                        return true
                    }
                    return glue.onCantSeekBackward()
                }
                // Levels outside ±10..±14, including 1 and 0, end the loop.
                1, 0 -> {
                    return false
                }
                else -> {
                    return false
                }
            }
        }

        /**
         * Same as setSeekSpeed(1): it cancels any pending step and resumes playback.
         */
        fun resetSeek(seekHandler: SeekHandler) {
            seekHandler.setSeekSpeed(1)
        }
    }
}
