/*
 * Drives live playback of one channel's HLS stream through the base glue. Callers pass a channel
 * to changeChannel, which either resumes the current one or resets the session and prepares the
 * player with a one-hour window from the synced current time. The stored channel is the state the
 * other methods read: it supplies the content URI, decides hasMedia and is replayed on seek.
 */
package com.tordaria.zabava.ui.common.glue.tv

import android.content.Context
import android.net.Uri
import androidx.leanback.app.PlaybackSupportFragment
import com.quadenex.viewrightplayer2.services.HlsPlayer
import com.tordaria.zabava.ui.common.glue.BasePlayerGlue
import java.util.Date
import ru.rt.video.app.ext.util.toUnixSeconds
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.utils.timesync.SyncedTime
import timber.log.Timber

class MatrosovPlayerGlue(
        context: Context,
        fragment: PlaybackSupportFragment) : BasePlayerGlue(context, fragment) {

    private var channel: Channel? = null

    // We use block of 1 hour (in seconds).
    private val blockDuration = 3600

    override fun isLive(): Boolean = true

    override fun onCantSeekForward() = true
    override fun onCantSeekBackward() = true

    /**
     * Seeking doesn't move within the stream: after the base seek, the stored channel goes back
     * through changeChannel, which resumes an active player and throws if no channel was ever set.
     */
    override fun seekTo(position: Int) {
        super.seekTo(position)
        changeChannel(channel)
    }

    override fun getContentUri(): Uri {
        val channel = this.channel ?: throw NullPointerException("Cannot create media source uri for null data! Channel: ${this.channel}")

        return Uri.parse(channel.streamUri)
    }

    override fun hasMedia() = channel != null
    override fun getMediaTitle(): CharSequence = ""
    override fun getMediaSubtitle(): CharSequence = ""

    fun changeChannel(newChannel: Channel?): Boolean {
        if (newChannel == null) {
            throw RuntimeException("Provided metadata is null!")
        }

        // Resumes instead of rebuilding only when the channel is equal and the player isn't idle,
        // returning false so callers can tell nothing was reloaded.
        if (isSameChannel(channel, newChannel) && !isPlayerIdle()) {
            play()
            return false
        }

        resetSession()
        prepareNewMedia(newChannel)
        return true
    }

    companion object {
        /**
         * Refreshes provided glue, so we recreate current controls.
         */
        private fun refreshGlue(glue: MatrosovPlayerGlue) {
            glue.refreshControls()
        }

        /**
         * Identity covers the both-null case; a null old channel never matches a non-null new one;
         * otherwise equals decides.
         */
        private fun isSameChannel(oldChannel: Channel?, newChannel: Channel?): Boolean {
            if (oldChannel === newChannel) {
                return true
            }

            if (oldChannel == null && newChannel != null) {
                return false
            }

            if (oldChannel != newChannel) {
                return false
            }

            return true
        }
    }

    private fun prepareNewMedia(channel: Channel) {
        // Must be set before the player call below, because getContentUri reads this field and
        // throws while it is null.
        this.channel = channel

        player.apply {
            // The window runs from the synced time in seconds to blockDuration later, so a start
            // of 1000 gives an end of 4600.
            HlsPlayer.prepareLive(this, getContentUri(),
                    Date(SyncedTime.currentTimeInMillis()).toUnixSeconds(), Date(SyncedTime.currentTimeInMillis()).toUnixSeconds() + blockDuration)
            playWhenReady = true
        }

        pendingAction = {
            refreshGlue(this)
        }

        Timber.d("Matrosov block playing ${getContentUri()}")

        // Manually update state for fully recreated player
        updatePlaybackState(6)

        setupControls()
    }

}
