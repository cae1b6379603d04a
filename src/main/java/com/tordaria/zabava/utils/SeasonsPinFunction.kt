/*
 * Casts its input to MediaItemData, starts a PIN check for the age level in its mediaItemFullInfo,
 * and maps each result through SeasonsPinResultFunction.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.interactors.mediaitem.MediaItemData

import io.reactivex.functions.Function

class SeasonsPinFunction(private val pinCodeHelper: PinCodeHelper) : Function<Any, Any> {

    override fun apply(data: Any): Any {
        val mediaItemData = data as MediaItemData
        return PinCodeHelper.verifyPinCodeIfNeedObservable(pinCodeHelper, mediaItemData.mediaItemFullInfo.ageLevel.id)
            .map(SeasonsPinResultFunction(mediaItemData))
    }
}
