/*
 * Reports app-level lifecycle changes to AnalyticManager. Each ON_PAUSE sends a BACKGROUND exit
 * event, and each ON_RESUME sends a THE_USER_IS_BACK launch event. The exception is a resume that
 * arrives while skipNextResume is set: it is swallowed once and the flag is cleared.
 */
package ru.rt.video.app.analytic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

import ru.rt.video.app.analytic.events.AnalyticExitTypes
import ru.rt.video.app.analytic.events.AnalyticLaunchTypes
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs

import timber.log.Timber

class AppLifecycleObserver(val analyticManager: AnalyticManager, val corePreferences: IAnalyticPrefs) : LifecycleObserver {

    /**
     * When true, onAppResumed skips exactly one resume and resets this to false. It starts false,
     * so by default every resume is reported.
     */
    var skipNextResume = false

    /** Set once the app has found its servers at start. */
    var isReady = false

    val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppPaused() {
        Timber.d("Lifecycle: PAUSED!")
        analyticManager.sendExitEvent(AnalyticExitTypes.BACKGROUND)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        if (skipNextResume) {
            Timber.d("Lifecycle: RESUMED skipped (first start)")
            skipNextResume = false
        } else {
            Timber.d("Lifecycle: RESUMED!")
            analyticManager.sendLaunchEvent(AnalyticLaunchTypes.THE_USER_IS_BACK)
        }
    }

}
