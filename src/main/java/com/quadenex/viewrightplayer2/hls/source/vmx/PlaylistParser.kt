/*
 * Parses HLS playlists with ExoPlayer's parser. For media playlists, when a store is given, it
 * moves segment encryption out of the playlist. Each encrypted segment's key URI and IV are
 * recorded under the resolved segment URL. The playlist is then rebuilt with those fields cleared,
 * so the player loads segments as plain data and HttpDataSource decrypts them. Master playlists
 * are returned as parsed, and so is any playlist when the store is null.
 */
package com.quadenex.viewrightplayer2.hls.source.vmx

import android.net.Uri

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.util.UriUtil
import com.quadenex.viewrightplayer2.util.EncryptionHelper

import java.io.IOException
import java.io.InputStream
import java.util.HashMap

class PlaylistParser : ParsingLoadable.Parser<HlsPlaylist> {
    private val parser: HlsPlaylistParser
    private val encryptionStore: EncryptionDataStore?

    constructor(encryptionStore: EncryptionDataStore?) {
        this.parser = HlsPlaylistParser()
        this.encryptionStore = encryptionStore
    }

    private constructor(parser: HlsPlaylistParser, encryptionStore: EncryptionDataStore?) {
        this.parser = parser
        this.encryptionStore = encryptionStore
    }


    @Throws(IOException::class)
    override fun parse(uri: Uri, inputStream: InputStream): HlsPlaylist {
        val playlist = parser.parse(uri, inputStream)
        return when {
            (playlist is HlsMediaPlaylist && encryptionStore != null) -> addPlaylist(playlist)
            else -> playlist
        }
    }

    private fun addPlaylist(playlist: HlsMediaPlaylist): HlsMediaPlaylist {
        val encryptionDataMap = HashMap<String, EncryptionData>()

        // Segments missing either a key URI or an IV are skipped, so they get no store entry and
        // are read undecrypted.
        playlist.segments
                .asSequence()
                .filter { segment -> (segment.fullSegmentEncryptionKeyUri != null && segment.encryptionIV != null) }
                .forEach { segment ->
                    val encryptionKeyUri = UriUtil.resolveToUri(playlist.baseUri, segment.fullSegmentEncryptionKeyUri!!)
                    val encryptionIV: ByteArray = EncryptionHelper.hexStringToBytes(segment.encryptionIV!!)
                    // The URL is resolved against the playlist base so the key is a full URI, the
                    // form HttpDataSource looks up. If two segments resolve to the same URL, the
                    // later one wins.
                    val resourceStr = UriUtil.resolveToUri(playlist.baseUri, segment.url).toString()
                    encryptionDataMap[resourceStr] = EncryptionData(encryptionKeyUri.toString(), encryptionIV)
                }

        // With DefaultEncryptionDataStore this only adds or overwrites, so entries from earlier
        // loads of a reloaded playlist stay.
        encryptionStore!!.putAll(encryptionDataMap)

        // Every segment is rebuilt, encrypted or not. The two commented nulls clear the key URI
        // and IV, while the URL, timing, byte range and gap flag carry over.
        val segments = playlist.segments.asSequence()
                .map { segment ->
                    HlsMediaPlaylist.Segment(
                            segment.url,
                            null,
                            segment.durationUs,
                            segment.relativeDiscontinuitySequence,
                            segment.relativeStartTimeUs,
                            null, // remove encryption key uri
                            null, // remove encryption iv
                            segment.byteRangeOffset,
                            segment.byteRangeLength,
                            segment.hasGapTag
                    )
                }.toList()


        // The playlist-level fields are copied; only the segment list is replaced.
        return HlsMediaPlaylist(
                playlist.playlistType,
                playlist.baseUri,
                playlist.tags,
                playlist.startOffsetUs,
                playlist.startTimeUs,
                playlist.hasDiscontinuitySequence,
                playlist.discontinuitySequence,
                playlist.mediaSequence,
                playlist.version,
                playlist.targetDurationUs,
                playlist.hasIndependentSegmentsTag,
                playlist.hasEndTag,
                playlist.hasProgramDateTime,
                playlist.drmInitData,
                segments
        )
    }
}
