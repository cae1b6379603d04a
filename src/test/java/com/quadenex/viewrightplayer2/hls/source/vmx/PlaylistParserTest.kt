/*
 * Runs one fixed two-segment playlist through PlaylistParser, resolved against an index URI, and
 * checks both outputs: what lands in a DefaultEncryptionDataStore and what the returned
 * HlsMediaPlaylist still carries. Each test builds its own store, so no entry carries over between
 * tests. Passing null instead of a store shows the parser then leaves the keys in the playlist.
 */
package com.quadenex.viewrightplayer2.hls.source.vmx

import android.app.Application
import android.net.Uri
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * PlaylistParser moves the keys of a media playlist's segments into the store, under the segments' resolved URIs,
 * and hands the player a playlist without keys.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistParserTest {
    /**
     * The first key covers seg0 only, because METHOD=NONE comes before seg1 and ends encryption.
     * That is why the store should hold seg0 and not seg1.
     */
    private val playlist = """
        #EXTM3U
        #EXT-X-TARGETDURATION:10
        #EXT-X-KEY:METHOD=AES-128,URI="keys/1",IV=0x000102030405060708090A0B0C0D0E0F
        #EXTINF:10.0,
        seg0.ts
        #EXT-X-KEY:METHOD=NONE
        #EXTINF:8.0,
        seg1.ts
        #EXT-X-ENDLIST
        """.trimIndent()

    private fun parse(store: EncryptionDataStore?) = PlaylistParser(store)
            .parse(Uri.parse("https://cdn.test/vod/index.m3u8"), playlist.byteInputStream()) as HlsMediaPlaylist

    @Test
    fun encryptedSegmentsAreStoredUnderTheirResolvedUris() {
        val store = DefaultEncryptionDataStore()
        parse(store)
        // The IV's leading zero byte is trimmed
        val iv = ByteArray(15) { (it + 1).toByte() }
        assertEquals(EncryptionData("https://cdn.test/vod/keys/1", iv), store["https://cdn.test/vod/seg0.ts"])
        assertNull(store["https://cdn.test/vod/seg1.ts"])
    }

    @Test
    fun theParsedPlaylistHasNoKeys() {
        val segments = parse(DefaultEncryptionDataStore()).segments
        assertEquals(listOf("seg0.ts", "seg1.ts"), segments.map { it.url })
        // EXTINF seconds become microseconds: 10.0 gives 10_000_000 and 8.0 gives 8_000_000.
        assertEquals(listOf(10_000_000L, 8_000_000L), segments.map { it.durationUs })
        assertTrue(segments.all { it.fullSegmentEncryptionKeyUri == null && it.encryptionIV == null })
    }

    @Test
    fun withoutAStoreThePlaylistKeepsItsKeys() {
        // Without a store, the key URI stays exactly as written in the playlist and is not
        // resolved.
        assertEquals("keys/1", parse(null).segments[0].fullSegmentEncryptionKeyUri)
    }
}
