/*
 * Decides when two consecutive sync triples count as the same, so that distinctUntilChanged drops
 * the later one.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.BiPredicate
import kotlin.Triple
import ru.rt.video.app.networkdata.data.MediaPositionRequest

object SetupSyncSameChecker : BiPredicate<Triple<MediaPositionRequest, MediaPositionRequest, Long>, Triple<MediaPositionRequest, MediaPositionRequest, Long>> {
    override fun test(first: Triple<MediaPositionRequest, MediaPositionRequest, Long>, second: Triple<MediaPositionRequest, MediaPositionRequest, Long>): Boolean {
        // Same means timepoints within 5 of each other, the same tick and equal immediate
        // requests. For example, 100 then 104 on one tick is dropped, while 100 then 106, or a new
        // tick, passes.
        return Math.abs(first.first.timepoint - second.first.timepoint) <= 5 &&
                first.third == second.third &&
                first.second == second.second
    }
}
