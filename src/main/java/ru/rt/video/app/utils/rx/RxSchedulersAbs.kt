package ru.rt.video.app.utils.rx

import io.reactivex.Scheduler
import io.reactivex.SingleTransformer

/**
 * The schedulers the app runs its work on; tests put in their own.
 */
abstract class RxSchedulersAbs {
    abstract val ioScheduler: Scheduler
    abstract val mainThreadScheduler: Scheduler

    abstract fun computationScheduler(): Scheduler

    /**
     * For periodic timers.
     */
    open fun timerScheduler(): Scheduler = computationScheduler()

    // another name callers use for mainThreadScheduler
    fun ui(): Scheduler = mainThreadScheduler

    /**
     * Subscribes on io and delivers on the main thread, like Single.applySchedulers.
     */
    fun <T> getSingleSchedulers(): SingleTransformer<T, T> =
        SingleTransformer { it.applySchedulers(this) }
}
