/*
 * The app's real schedulers: RxJava's io and computation pools and Android's main thread;
 * timerScheduler is not overridden, so it falls back to computation.
 */
package ru.rt.video.app.utils.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxSchedulers : RxSchedulersAbs() {
    /**
     * The getters hand back RxJava's shared schedulers, not a new one per call.
     */
    override val ioScheduler: Scheduler
        get() = Schedulers.io()

    override val mainThreadScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    override fun computationScheduler(): Scheduler = Schedulers.computation()
}
