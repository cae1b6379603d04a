/*
 * Keeps only the regular request from the sync triple. The immediate request and the tick only
 * affect the earlier distinct check.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Function
import kotlin.Triple
import ru.rt.video.app.networkdata.data.MediaPositionRequest

object SetupSyncRequestMapper : Function<Triple<MediaPositionRequest, MediaPositionRequest, Long>, MediaPositionRequest> {
    override fun apply(it: Triple<MediaPositionRequest, MediaPositionRequest, Long>): MediaPositionRequest {
        return it.first }
}
