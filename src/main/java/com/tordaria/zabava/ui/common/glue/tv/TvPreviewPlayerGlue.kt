/*
 * Plays one program of a TV channel as a preview through the leanback glue. playChannel is the
 * entry point: it reuses the session when channel and program are unchanged and the player is not
 * idle. Otherwise it resets, stores both in the shared fields, fills the control row from program
 * times and server-synced time, builds a stream URI bounded by the program's start and end, and
 * starts playback. seekTo and seekToStart route back into playChannel, rewind and fast forward
 * report as unavailable, and seekToPosition clamps seeks in an airing program to the live edge.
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
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.utils.timesync.SyncedTime
import timber.log.Timber

class TvPreviewPlayerGlue(
        context: Context,
        fragment: PlaybackSupportFragment
) : BasePlayerGlue(context, fragment) {

    /**
     * Channel and program of the current session; both are set together in prepareNewMedia and
     * read by getContentUri, seekTo and the title getters.
     */
    private var channel: Channel? = null
    private var epg: Epg? = null

    companion object {
        /**
         * True only when both channel and program equal the stored ones by ==; in every other
         * case, including a changed program on the same channel, it returns false.
         */
        private fun isSameChannelAndEpg(oldChannel: Channel?, newChannel: Channel?, oldEpg: Epg?, newEpg: Epg?): Boolean {
            if (oldChannel == newChannel && oldEpg == newEpg) {
                return true
            }
            if (oldChannel != null && newChannel != null && oldEpg != null && newEpg != null) {
                return false
            }
            return false
        }
    }


    private fun updateVideoSessionMetaData() {

        controlsRow?.duration = releaseMediaSession()

        // the current program starts at its elapsed time, any other program at zero
        val epg = epg
        if (epg != null) {
            if (epg.isCurrentEpg()) {
                controlsRow?.currentPosition = getCurrentProgress()
            } else {
                controlsRow?.currentPosition = 0L
            }
        }
    }

    /* Length of the current program in seconds */
    private fun releaseMediaSession(): Long {
        // Missing times count as zero; for example start 1000 and end 4600 give 3600 seconds.
        val releaseEndEpgTime = epg?.endTime?.toUnixSeconds() ?: 0L
        val releaseStartEpgTime = epg?.startTime?.toUnixSeconds() ?: 0L

        val mediaTimeSeconds = releaseEndEpgTime - releaseStartEpgTime
        Timber.d("Total time = " + releaseEndEpgTime + " - " + releaseStartEpgTime + " = " + mediaTimeSeconds.toInt())

        return mediaTimeSeconds
    }

    /* Calculates current program progress */
    private fun getCurrentProgress(): Long {
        // Elapsed time uses the server-synced clock, so a program that started at 1000 is 300
        // seconds in when server time reads 1300.
        val currentServerTime = Date(SyncedTime.getServerTimeMillis()).toUnixSeconds()
        val currentStartEpgTime = epg?.startTime?.toUnixSeconds() ?: 0L
        val mediaTimePassedSeconds = currentServerTime - currentStartEpgTime

        Timber.d("Current time = " + currentServerTime + " - " + currentStartEpgTime + " = " + mediaTimePassedSeconds.toInt())

        return mediaTimePassedSeconds
    }

    private fun prepareNewMedia(nextChannel: Channel, nextEpg: Epg) {
        // The fields must be set first, because updateVideoSessionMetaData and getContentUri below
        // read them.
        this.channel = nextChannel
        this.epg = nextEpg

        updateVideoSessionMetaData()
        val player = player
        val start = nextEpg.startTime.toUnixSeconds()
        val end = nextEpg.endTime.toUnixSeconds()
        val contentUri = getContentUri()

        HlsPlayer.prepareLive(player, contentUri, start, end, false, !nextChannel.isOttDvr, false, false)
        player.playWhenReady = true

        // Control setup is handed to pendingAction instead of being called here.
        pendingAction = { setupControls() }

        val strValue = contentUri.toString()
        val startAlt = nextEpg.startTime.toUnixSeconds()
        val endAlt = nextEpg.endTime.toUnixSeconds()
        val serverTimeSec = Date(SyncedTime.getServerTimeMillis()).toUnixSeconds()

        Timber.d("Live stream params $strValue, start $startAlt, end $endAlt, current $serverTimeSec")
        updatePlaybackState(6)
        startPlayback()
    }

    override fun getContentUri(): Uri {

        val epgCopy = epg
        val channelCopy = channel

        // Both fields are required, so calling this before playChannel has stored data throws.
        if (epgCopy == null || channelCopy == null) {
            throw NullPointerException("Cannot create media source uri for null data! Channel: $channelCopy, epg: $epgCopy")
        }

        val start = epgCopy.startTime.toUnixSeconds()
        val end = epgCopy.endTime.toUnixSeconds()

        // For start 1000 and end 4600 the URI is the stream address followed by
        // ?utcstart=1000&utcend=4600&closefull=.
        return Uri.parse(channelCopy.streamUri +
                "?utcstart=" + start +
                "&utcend=" + end +
                "&closefull=")
    }

    /* Disable rewind */
    override fun onCantSeekBackward(): Boolean = true

    /* Disable fast forward */
    override fun onCantSeekForward(): Boolean = true

    fun seekToStart() {
        // seekTo ends in playChannel, which throws on null data, so the call is skipped until a
        // channel and program are loaded.
        if (channel != null && epg != null) {
            seekTo(1)
        }
    }

    public override fun seekTo(position: Int) {
        super.seekTo(position)
        // Re-enters with the stored channel and program, so a non-idle player just resumes while
        // an idle one is prepared again.
        playChannel(channel, epg)
    }

    override fun seekToPosition(positionMillisFromStart: Int) {

        val epg = epg
        if (epg != null && epg.isCurrentEpg()) {
            // Example: 30 minutes into an airing program, a request for 45 minutes lands after
            // server time and is clamped to 1,800,000 ms.
            val playbackPositionAsDate = Date(epg.startTime.time + positionMillisFromStart)
            val serverTimeMillis = Date(SyncedTime.getServerTimeMillis())

            // fast forward further than current server time, we seek to live instead
            if (playbackPositionAsDate.after(serverTimeMillis)) {
                super.seekToPosition((serverTimeMillis.time - epg.startTime.time).toInt())
            } else {
                super.seekToPosition(positionMillisFromStart)
            }
        } else {
            // Past or future programs pass the position through unchanged.
            super.seekToPosition(positionMillisFromStart)
        }
    }

    /**
     * Checks if the provided channel and program have changed, and if we need to recreate playback session.
     * If they are the same, and the player is not idle, no need to recreate -
     * the session will be reused.
     */
    fun playChannel(channel: Channel?, epg: Epg?): Boolean {

        if (channel == null || epg == null) {
            throw RuntimeException("Provided metadata is null!")
        }

        // channel and program did not change, and the player is not idle, no need to recreate player
        if (isSameChannelAndEpg(this.channel, channel, this.epg, epg) && !isPlayerIdle()) {
            // Returning false tells the caller the existing session was reused.
            play()
            return false
        }

        // reset the player before preparing the new media
        resetSession()

        prepareNewMedia(channel, epg)

        return true
    }

    /**
     * Only the channel decides; a channel with a null program yields an empty title and subtitle.
     */
    override fun hasMedia() = channel != null

    override fun getMediaTitle(): CharSequence = if (hasMedia()) epg?.name ?: "" else "n/a"

    override fun getMediaSubtitle(): CharSequence = if (hasMedia()) epg?.description ?: "" else "n/a"
}
