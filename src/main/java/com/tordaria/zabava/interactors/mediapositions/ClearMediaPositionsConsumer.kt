/*
 * RxJava consumer that ignores its input and emits Unit on the interactor's clearSubject.
 */
package com.tordaria.zabava.interactors.mediapositions

import io.reactivex.functions.Consumer

class ClearMediaPositionsConsumer<T>(private val interactor: MediaPositionInteractor) : Consumer<T> {
    override fun accept(value: T) {
        interactor.clearSubject.onNext(Unit)
    }
}
