/*
 * Returns the stored MediaItemData when the PinValidationResult reports a validated PIN, and null
 * otherwise.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.interactors.pin.PinValidationResult

import io.reactivex.functions.Function

class SeasonsPinResultFunction(private val mediaItemData: MediaItemData) : Function<Any, Any> {

    override fun apply(result: Any): Any? {
        return if ((result as PinValidationResult).wasPinValidated) mediaItemData else null
    }
}
