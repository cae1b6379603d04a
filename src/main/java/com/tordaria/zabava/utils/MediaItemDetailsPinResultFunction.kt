/*
 * Turns a PinValidationResult into the stored MediaItem when the PIN was validated, and into null
 * otherwise.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.interactors.pin.PinValidationResult

import io.reactivex.functions.Function

import ru.rt.video.app.networkdata.data.MediaItem

class MediaItemDetailsPinResultFunction(private val mediaItem: MediaItem) : Function<Any, Any> {

    override fun apply(result: Any): Any? {
        return if ((result as PinValidationResult).wasPinValidated) mediaItem else null
    }
}
