package com.tordaria.zabava.billing

import io.reactivex.ObservableEmitter

/**
 * Emits exactly one value, then completes. The order matters, because the emitter ignores onNext
 * after onComplete.
 */
fun <T> ObservableEmitter<T>.emitAndComplete(value: T) {
    onNext(value)
    onComplete()
}
