/*
 * Shows a reminder for one Epg: its title, its start and end times as HH:mm, the time left before
 * it starts, a close button and a watch button. The base constructor has already inflated
 * notification_view, so init can fill views; injection must come first because the remaining-time
 * text needs notificationTimeHelper. initStartRemainingTimer shows the dialog with a 10-second
 * countdown and refreshes the remaining time every 30 seconds. onCreate runs on the first show and
 * loads the channel to wire the watch button.
 */
package com.tordaria.zabava.ui.reminders.notification

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.reminders.NotificationTimeHelper
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.timesync.SyncedTime
import ru.rt.video.app.utils.timesync.formatDateRussian
import timber.log.Timber

class ReminderNotificationDialog(
    private val baseActivity: BaseActivity,
    private val epg: Epg
) : DialogWithProgress(baseActivity) {

    @Inject
    lateinit var tvInteractor: TvInteractor
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var corePreferences: CorePreferences
    @Inject
    lateinit var notificationTimeHelper: NotificationTimeHelper

    /**
     * Kept apart from the inherited disposables, which the base countdown clears when it finishes.
     * After the dispose on detach, any later add is disposed at once, so a detached dialog cannot
     * restart its timers.
     */
    private val disposables3 = CompositeDisposable()

    init {
        baseActivity.activityComponent.inject(this)

        updateRemainingTime(epg.remainingTimeBeforeStartInSeconds)

        val startTime = epg.startTime
        val endTime = epg.endTime

        findViewById<TextView>(R.id.epgTimeInterval).apply {
            text = this@ReminderNotificationDialog.context.getString(
                ru.rt.video.app.tv1503.R.string.notification_view_epg_duration_interval,
                startTime.formatDateRussian("HH:mm"),
                endTime.formatDateRussian("HH:mm")
            )
        }

        val name = epg.name
        findViewById<TextView>(R.id.reminderTitle).apply {
            text = name
        }

        findViewById<Button>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The text comes wholly from notificationTimeHelper. It is set once at construction and again
     * from the 30-second timer.
     */
    private fun updateRemainingTime(remainingTimeBeforeStartInSeconds: Int) {
        findViewById<TextView>(R.id.remainingTimeBeforeStart).apply {
            text = notificationTimeHelper.getRemainingTimeText(remainingTimeBeforeStartInSeconds)
        }
    }

    override fun getLayoutId(): Int = ru.rt.video.app.tv1503.R.layout.notification_view

    fun initStartRemainingTimer() {
        // Runs a 10_000 ms countdown drawn in 10 ms steps, the same values as the base defaults.
        super.showDialog(10_000, 10)
        disposables3.add(
            Observable
                .interval(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateRemainingTime(epg.remainingTimeBeforeStartInSeconds) }
        )
    }

    /**
     * Equality and hashCode depend only on epg, so two dialogs built for the same programme
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReminderNotificationDialog

        if (epg != other.epg) return false

        return true
    }

    override fun hashCode(): Int {
        return epg.hashCode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loads the channel on io and handles it on the main thread. Without a channel, the watch
        // button gets no listener here; an error shows a toast and is logged.
        disposables3.add(
            tvInteractor.getChannel(epg.channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Optional<Channel>> { optional ->
                        optional.value?.let { channel ->
                            findViewById<Button>(R.id.watchButton).setOnClickListener {
                                dismiss()
                                // A finished programme is opened by its epg, otherwise the channel plays live
                                router.openChannelWithEpgDefault(
                                    epg = if (!Date(SyncedTime.now()).after(epg.endTime)) {
                                        // Suppose endTime is 20:00. At 20:05 now is after the end,
                                        // so epg is passed; at 19:30 null is passed.
                                        null
                                    } else {
                                        epg
                                    },
                                    channel = channel
                                )
                            }
                        }
                    },
                    Consumer<Throwable> { error ->
                        Toasty.error(baseActivity, baseActivity.getString(ru.rt.video.app.tv1503.R.string.notification_load_epg_data_error)).show()
                        Timber.e(error)
                    }
                )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables3.dispose()
    }

    companion object
}
