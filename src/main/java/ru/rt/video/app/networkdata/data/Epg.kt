package ru.rt.video.app.networkdata.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.rt.video.app.utils.timesync.SyncedTime

/**
 * A programme of a channel. isCurrentEpg is the server's flag (or the maker's) at the time the
 * entry was made; isPastEpg and isFutureEpg are worked out from the synced clock on each read.
 */
data class Epg(
    val id: Int = FAKE_EPG_ID,
    val channelId: Int = -1,
    val name: String = "",
    val description: String = "",
    val startTime: Date,
    val endTime: Date,
    @SerializedName("logo")
    val photoPath: String = "",
    val ageLevel: AgeLevel = AgeLevel(0, "0+", 0),
    val genre: Int = -1,
    val contentId: Int = id,
    var isCurrentEpg: Boolean = false,
    var isFavorite: Boolean = false,
    var hasReminder: Boolean = false,
    /**
     * Made by the app (a channel without programme), not sent by the server.
     */
    val isDesigner: Boolean = false,
    val posterBgColor: String? = null
) : Serializable {

    val logo: String
        get() = photoPath

    @JvmName("isCurrent")
    fun isCurrentEpg() = isCurrentEpg

    @JvmName("ageLevel")
    fun getAgeLevel() = ageLevel

    /**
     * A placeholder made by generateFakeEpg.
     */
    val isFake: Boolean
        get() = id == FAKE_EPG_ID && !isDesigner

    val duration: Long
        get() = endTime.time - startTime.time

    val isPastEpg: Boolean
        get() = endTime.time <= SyncedTime.currentTimeMillis()

    val isFutureEpg: Boolean
        get() = startTime.time > SyncedTime.currentTimeMillis()

    /**
     * 0..100: the part of the programme already shown.
     */
    val currentProgress: Int
        get() {
            if (duration <= 0) return 0
            val passed = SyncedTime.currentTimeMillis() - startTime.time
            return (passed * 100 / duration).coerceIn(0, 100).toInt()
        }

    val remainingTimeBeforeStartInSeconds: Int
        get() = ((startTime.time - SyncedTime.currentTimeMillis()) / 1000).toInt()

    /**
     * Milliseconds from midnight (UTC) to the start.
     */
    val startTimeWithoutDate: Long
        get() = startTime.time % DAY_MS

    companion object {
        private const val serialVersionUID = 1L
        private const val FAKE_EPG_ID = -1
        private const val DAY_MS = 24 * 60 * 60 * 1000L

        /**
         * The length of a placeholder programme when no next programme is known.
         */
        const val LONG_EPG_DURATION = 4 * 60 * 60 * 1000L

        fun generateFakeEpg(startDate: Date, endDate: Date, channelId: Int = -1) =
            Epg(channelId = channelId, startTime = startDate, endTime = endDate)
    }
}
