/*
 * Extends PlayerControlView with a display mode that changes what the position and duration texts
 * show. It also notifies listeners when the controls show or hide. A scrub limiter is attached to
 * the time bar only while the controls are shown, and it stops scrubbing whenever a
 * caller-supplied predicate returns true for the scrub position.
 */
package com.quadenex.viewrightplayer2.ui.views

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util

class CustomPlayerControlView(context: Context) : PlayerControlView(context) {
    enum class PlayerMode {
        SIMPLE,
        DEMO,
        TV
    }

    val playerControlsStateListeners = mutableListOf<PlayerControlsStateListener>()

    /**
     * INVISIBLE hides the position text but keeps its layout space. Leaving DEMO makes the text
     * visible again.
     */
    var playerMode = PlayerMode.SIMPLE
        set(value) {
            field = value
            positionView.visibility = when (value) {
                PlayerMode.DEMO -> View.INVISIBLE
                else -> View.VISIBLE
            }
        }

    /**
     * The predicate is checked on every scrub start and move, and returning true stops the scrub.
     */
    fun setScrubLimiterFunction(limiterFunction: (Long) -> Boolean) {
        scrubLimiter.limiterFunc = limiterFunction
    }

    /**
     * The limiter is attached only here and removed in hide, so scrubs while the controls are
     * hidden are never checked.
     */
    override fun show() {
        super.show()
        (playerControlsStateListeners).forEach { it.onStateChanged() }
        timeBar.addListener(scrubLimiter)
    }

    override fun hide() {
        super.hide()
        (playerControlsStateListeners).forEach { it.onPlayerControlsHidden() }
        timeBar.removeListener(scrubLimiter)
    }

    override fun updateProgress() {
        super.updateProgress()
        // Only rewrites text while the controls are visible, attached and a player is set. SIMPLE
        // keeps whatever super.updateProgress() wrote.
        if (isVisible() && isAttachedToWindow) {
            player?.let { player ->
                when (playerMode) {
                    PlayerMode.DEMO -> {
                        // Shows the remaining time instead of the total. Example: 600_000 minus
                        // 150_000 gives 450_000 ms, shown as 07:30.
                        durationView.text = Util.getStringForTime(formatBuilder, formatter,
                                window.durationMs - player.currentPosition)
                    }
                    PlayerMode.TV -> {
                        // TV shows window.windowStartTimeMs in place of the player position.
                        positionView.text = Util.getStringForTime(formatBuilder, formatter,
                                window.windowStartTimeMs)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun addPlayerControlsStateListener(listener: PlayerControlsStateListener) {
        playerControlsStateListeners.add(listener)
    }

    private val scrubLimiter = ScrubLimiter()

    internal class ScrubLimiter : TimeBar.OnScrubListener {
        // The default never limits, so scrubbing is free until setScrubLimiterFunction is called.
        var limiterFunc: ((Long) -> Boolean) = { false }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            // Both callbacks use the same check. They differ only in the flag passed to
            // stopScrubbing, and do nothing if the bar is not a DefaultTimeBar.
            if (limiterFunc(position)) {
                (timeBar as? DefaultTimeBar)?.stopScrubbing(true)
            }
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {

        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            if (limiterFunc(position)) {
                (timeBar as? DefaultTimeBar)?.stopScrubbing(false)
            }
        }
    }


    /**
     * onStateChanged has an empty default, so implementers only have to supply
     * onPlayerControlsHidden.
     */
    interface PlayerControlsStateListener {
        fun onStateChanged() {}

        fun onPlayerControlsHidden()
    }
}
