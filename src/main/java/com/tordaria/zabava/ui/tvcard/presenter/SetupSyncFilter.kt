/*
 * Drops requests whose timepoint or content id is zero, so a position of 0 or a zero content id is
 * never posted.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Predicate
import ru.rt.video.app.networkdata.data.MediaPositionRequest

object SetupSyncFilter : Predicate<MediaPositionRequest> {
    override fun test(request: MediaPositionRequest): Boolean {
        return request.timepoint != 0 && request.contentId != 0 }
}
