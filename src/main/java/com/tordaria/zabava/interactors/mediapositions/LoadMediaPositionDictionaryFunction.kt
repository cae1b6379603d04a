/*
 * RxJava mapping function that takes a media position dictionary and returns its items list as it
 * is.
 */
package com.tordaria.zabava.interactors.mediapositions

import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.MediaPositionDictionary
import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem

class LoadMediaPositionDictionaryFunction : Function<MediaPositionDictionary, List<MediaPositionDictionaryItem>> {
    override fun apply(t: MediaPositionDictionary): List<MediaPositionDictionaryItem> = t.items
}
