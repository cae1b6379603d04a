/*
 * Adds a disposable to a CompositeDisposable and returns it for infix chaining.
 */
package ru.rt.video.app.ext.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix fun Disposable.addTo(disposables: CompositeDisposable): Disposable {
    disposables.add(this)
    return this
}
