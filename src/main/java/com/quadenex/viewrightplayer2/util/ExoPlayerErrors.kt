/*
 * Turns an ExoPlayer playback failure into one of the PlayerException subclasses by looking at its
 * cause, so callers can tell failures worth retrying from fatal ones.
 */
package com.quadenex.viewrightplayer2.util

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import ru.rt.video.vmxclient.viewrightwebclient.exception.ViewRightWebClientException
import java.io.IOException

object ExoPlayerErrors {

    fun mapPlaybackException(ex: ExoPlaybackException): PlayerException {
        val cause = ex.cause
        return when {
            // The order matters here: InvalidResponseCodeException is itself an
            // HttpDataSourceException, so the 404 check must come before the general HTTP branch.
            cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 404 -> SourceNotFoundException(cause)
            cause is HttpDataSource.HttpDataSourceException -> ConnectionException(cause)
            cause is IOException && cause.cause is ViewRightWebClientException -> VmxPlayerException(cause)
            else -> DefaultPlaybackException(cause)
        }
    }
}
