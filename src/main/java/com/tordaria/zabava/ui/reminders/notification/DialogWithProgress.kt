/*
 * Provides a full-width, top-anchored translucent dialog with a horizontal progress bar that
 * drains while the dialog is open and dismisses the dialog when it is empty. Subclasses supply the
 * layout through getLayoutId, which the constructor inflates. They then call showDialog, which
 * starts an Rx interval on the main thread and shows the window. Subscriptions go into
 * disposables, which is cleared when the countdown ends and when the window detaches, so ticking
 * stops however the dialog closes.
 */
package com.tordaria.zabava.ui.reminders.notification

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.ProgressBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.tv1503.R
import timber.log.Timber

abstract class DialogWithProgress(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    protected val disposables = CompositeDisposable()

    init {
        // getLayoutId runs here, before any subclass initializer, so overrides must return their
        // id without relying on subclass fields. The layout must contain horizontalProgress or
        // showDialog fails.
        setContentView(getLayoutId())
        window.apply {
            setGravity(Gravity.TOP)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.NotificationDialogAnimationStyle)
        }
    }

    // Counts the progress bar down from durationMax to zero, then closes the dialog
    fun showDialog(durationMax: Long = 10000L, onTick: Long = 10L) {
        findViewById<ProgressBar>(com.tordaria.zabava.tv.R.id.horizontalProgress).apply {
            max = durationMax.toInt()
        }
        Observable
            .interval(onTick, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { iteration ->
                    val currentTime = onTick * iteration
                    // With the defaults, iteration 1000 gives 10000, which is not above the
                    // maximum, so progress is set to 0. Iteration 1001 gives 10010 and closes the
                    // dialog.
                    if (currentTime > durationMax) {
                        disposables.clear()
                        findViewById<ProgressBar>(com.tordaria.zabava.tv.R.id.horizontalProgress).apply {
                            progress = 0
                        }
                        dismiss()
                    } else {
                        findViewById<ProgressBar>(com.tordaria.zabava.tv.R.id.horizontalProgress).apply {
                            progress = (durationMax - currentTime).toInt()
                        }
                    }
                },
                { Timber.e(it) }
            )
            .addTo(disposables)
        show()
    }

    abstract fun getLayoutId(): Int

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        disposables.clear()
    }

    companion object
}
