/*
 * Combines the timer tick, the latest regular request and the latest immediate request into one
 * triple. The order is request, immediate request, tick, and the distinct check and the mapper
 * read it by position.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Function3
import kotlin.Triple
import ru.rt.video.app.networkdata.data.MediaPositionRequest

object SetupSyncCombiner : io.reactivex.functions.Function3<Long, MediaPositionRequest, MediaPositionRequest, Triple<MediaPositionRequest, MediaPositionRequest, Long>> {
    override fun apply(timer: Long, request: MediaPositionRequest, immediateRequest: MediaPositionRequest): Triple<MediaPositionRequest, MediaPositionRequest, Long> {
        return Triple(request, immediateRequest, timer) }
}
