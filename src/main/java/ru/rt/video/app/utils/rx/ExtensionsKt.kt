/*
 * Adds one helper to each Rx type that runs subscription work on the I/O scheduler and delivers
 * results on the main-thread scheduler, both taken from the given RxSchedulersAbs.
 */
@file:JvmName("ExtensionsKt")

package ru.rt.video.app.utils.rx

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * subscribeOn picks the thread for upstream work wherever it sits in the chain, while observeOn
 * only moves the emissions that come after it.
 */
fun Completable.applySchedulers(rxObservableAbs: RxSchedulersAbs): Completable = this
        .subscribeOn(rxObservableAbs.ioScheduler)
        .observeOn(rxObservableAbs.mainThreadScheduler)

fun <P> Maybe<P>.applySchedulers(rxObservableAbs: RxSchedulersAbs): Maybe<P> = this
        .subscribeOn(rxObservableAbs.ioScheduler)
        .observeOn(rxObservableAbs.mainThreadScheduler)

fun <P> Observable<P>.applySchedulers(rxObservableAbs: RxSchedulersAbs): Observable<P> = this
        .subscribeOn(rxObservableAbs.ioScheduler)
        .observeOn(rxObservableAbs.mainThreadScheduler)

fun <P> Single<P>.applySchedulers(rxObservableAbs: RxSchedulersAbs): Single<P> = this
        .subscribeOn(rxObservableAbs.ioScheduler)
        .observeOn(rxObservableAbs.mainThreadScheduler)
