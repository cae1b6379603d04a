/*
 * Converts the incoming MediaItemFullInfo into a MediaItem and starts a PIN check for that item's
 * age level. Each PIN result is mapped through MediaItemDetailsPinResultFunction, and the
 * resulting observable is returned as Any.
 */
package com.tordaria.zabava.utils

import io.reactivex.functions.Function

import ru.rt.video.app.networkdata.data.MediaItemFullInfo

class MediaItemDetailsPinFunction(
    private val pinCodeHelper: PinCodeHelper
) : Function<Any, Any> {

    override fun apply(mediaItemFullInfo: Any): Any {
        val mediaItem = (mediaItemFullInfo as MediaItemFullInfo).createMediaItem()

        return PinCodeHelper.verifyPinCodeIfNeedObservable(pinCodeHelper, mediaItem.ageLevel.id)
            .map(MediaItemDetailsPinResultFunction(mediaItem))
    }
}
