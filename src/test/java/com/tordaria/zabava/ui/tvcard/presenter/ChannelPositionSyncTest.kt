package com.tordaria.zabava.ui.tvcard.presenter

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.MediaPositionRequest

/**
 * The channel card sends where it plays once per 300 s tick, again only when the position moved by
 * more than 5 s or an immediate report asks for it, and never an empty position.
 */
class ChannelPositionSyncTest {
    private val seed = MediaPositionRequest(0, ContentType.CHANNEL, 0)

    private fun report(timepoint: Int, tick: Long, immediate: MediaPositionRequest = seed) =
            Triple(MediaPositionRequest(7, ContentType.CHANNEL, timepoint), immediate, tick)

    @Test
    fun aMoveOfAtMostFiveSecondsInOneTickIsNotSentAgain() {
        assertTrue(SetupSyncSameChecker.test(report(100, 0), report(105, 0)))
        assertFalse(SetupSyncSameChecker.test(report(100, 0), report(106, 0)))
        assertFalse(SetupSyncSameChecker.test(report(100, 0), report(100, 1)))
        assertFalse(SetupSyncSameChecker.test(report(100, 0), report(101, 0, MediaPositionRequest(7, ContentType.CHANNEL, 101))))
    }

    @Test
    fun aReportWithoutPositionOrChannelIsNotSent() {
        assertFalse(SetupSyncFilter.test(MediaPositionRequest(7, ContentType.CHANNEL, 0)))
        assertFalse(SetupSyncFilter.test(MediaPositionRequest(0, ContentType.CHANNEL, 100)))
        assertTrue(SetupSyncFilter.test(MediaPositionRequest(7, ContentType.CHANNEL, 100)))
    }
}
