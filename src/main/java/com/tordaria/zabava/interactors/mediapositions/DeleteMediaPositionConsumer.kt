/*
 * RxJava consumer that ignores the value it receives and publishes its stored media position on
 * the interactor's deleteSubject.
 */
package com.tordaria.zabava.interactors.mediapositions

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.MediaPosition

class DeleteMediaPositionConsumer<T>(private val interactor: MediaPositionInteractor, val mediaPosition: MediaPosition) : Consumer<T> {
    override fun accept(value: T) {
        interactor.deleteSubject.onNext(mediaPosition)
    }
}
