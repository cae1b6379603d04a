/*
 * Common base for the app's TV activities. It forces a fixed locale, injects dependencies through
 * a lazily built ActivityComponent, attaches the background manager, and ties the billing client
 * to the activity lifecycle. Key events with known remote-control codes go to registered
 * DpadKeyListeners before default handling. Back presses are offered to the guided-step fragment,
 * then the content fragment. onResume registers the push receiver and re-adds stored reminders.
 * onPause undoes the registration, drops all key listeners and saves the current intent as JSON.
 */
package com.tordaria.zabava.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.leanback.app.BackgroundManager
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import com.tordaria.zabava.TvApplication
import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.dagger.activity.ActivityComponent
import com.tordaria.zabava.dagger.activity.ActivityModule
import com.tordaria.zabava.push.PushNotificationReceiver
import com.tordaria.zabava.push.internal.ResponseNotificationManager
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationManager
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.CustomLocalContextWrapper
import com.tordaria.zabava.utils.RemoteControls
import com.tordaria.zabava.utils.TvObfuscatedKey
import com.tordaria.zabava.utils.TvPreferences
import ru.rt.video.app.tv1503.R
import timber.log.Timber

@SuppressLint("Registered")
abstract class BaseActivity : FragmentActivity() {
    lateinit var billingManager: BillingManager
    lateinit var backgroundManagerDelegate: BackgroundManagerDelegate
    lateinit var reminderNotificationManager: ReminderNotificationManager
    lateinit var responseNotificationManager: ResponseNotificationManager
    lateinit var pushNotificationReceiver: PushNotificationReceiver
    lateinit var broadcastManager: LocalBroadcastManager
    lateinit var corePreferences: CorePreferences
    lateinit var tvPreferences: TvPreferences

    protected open val isVisibleBehindEnabled: Boolean get() = false

    private var viewCache: HashMap<Int, View>? = null

    private var cachedActivityComponent: ActivityComponent? = null

    /**
     * Cleared on every onPause, so listeners have to register again after the activity resumes.
     */
    private val dpadKeyListeners = mutableListOf<DpadKeyListener>()

    /**
     * Always true here; subclasses change the behaviour by overriding isBackEnabled.
     */
    private val backEnabled = true

    fun addDpadKeyListener(dpadKeyListener: DpadKeyListener) {
        dpadKeyListeners.add(dpadKeyListener)
    }

    override fun attachBaseContext(newBase: Context) {
        val locale = "ru"
        // The base context is wrapped before super, so every resource lookup in the activity goes
        // through the "ru" locale wrapper.
        val localeContext = CustomLocalContextWrapper(newBase, locale)
        super.attachBaseContext(localeContext)
    }

    fun removeDpadKeyListener(dpadKeyListener: DpadKeyListener) {
        dpadKeyListeners.remove(dpadKeyListener)
    }

    /**
     * Caches findViewById results by id and never clears them. A null result is stored, but the
     * null check makes the next call look it up again.
     */
    open fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * Overriders must call super, because onCreate uses backgroundManagerDelegate and
     * billingManager right after this returns.
     */
    @CallSuper
    open fun injectDependencies() {
        activityComponent.inject(this)
    }

    open fun isBackEnabled(): Boolean {
        return backEnabled
    }

    val activityComponent: ActivityComponent
        get() {
            // Built once per activity instance on first access. The check and assignment are not
            // synchronized.
            if (cachedActivityComponent == null) {
                cachedActivityComponent = (application as TvApplication).tvAppComponent.createActivityComponent(ActivityModule(this))
            }

            return cachedActivityComponent ?: throw AssertionError("Set to null by another thread")
        }

    override fun onBackPressed() {
        // The guided-step fragment gets the first chance; a listener returning true consumes the
        // press.
        val guidedStepFragment = supportFragmentManager.findFragmentById(R.id.guided_step_container)
        if (guidedStepFragment is BackButtonPressedListener && guidedStepFragment.onBackPressed()) return

        val contentFragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (contentFragment is BackButtonPressedListener && contentFragment.onBackPressed()) return

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        // Attach the background manager to this window and read the display size
        backgroundManagerDelegate.apply {
            // BackgroundManager is per activity. Any image left from before is cleared, and attach
            // is skipped when the window is already attached.
            backgroundManager = BackgroundManager.getInstance(activity)
            backgroundManager.clearDrawable()
            if (!backgroundManager.isAttached) backgroundManager.attach(activity.window)

            // These screen dimensions become the target size for every background image load.
            metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
        }

        billingManager.initialize(this, TvObfuscatedKey)
    }

    override fun onDestroy() {
        // Stops a queued background update from firing after the activity is gone.
        backgroundManagerDelegate.cancelPendingUpdates()
        billingManager.endConnection(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (RemoteControls.isKnownKeyCode(keyCode)) {
            // Iterates a copy, so a listener may add or remove listeners during dispatch. The
            // first listener returning true stops dispatch; unknown key codes skip the listeners.
            for (listener in dpadKeyListeners.toList()) {
                if (listener.onKeyDown(keyCode, event)) {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (RemoteControls.isKnownKeyCode(keyCode)) {
            for (listener in dpadKeyListeners.toList()) {
                if (listener.onKeyUp(keyCode, event)) {
                    return true
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        backgroundManagerDelegate.cancelPendingUpdates()
        dpadKeyListeners.clear()
        try {
            // A failure to unregister is only logged, so the rest of onPause still runs.
            broadcastManager.unregisterReceiver(pushNotificationReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.w(e)
        }

        if (isBackEnabled()) {
            // commit writes synchronously; each pause overwrites the single "SAVED_LAST_INTENT"
            // entry.
            tvPreferences.sharedPreferences.edit()
                    .putString("SAVED_LAST_INTENT", tvPreferences.gson.toJson(intent, Intent::class.java))
                    .commit()
        }
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // The activity and key are reassigned before any reconnect, so the billing manager refers
        // to this instance again.
        billingManager.activity = this
        billingManager.obfuscatedKey = TvObfuscatedKey
        // Reconnect the billing client unless it is already started and ready
        if (!billingManager.clientStarted || !billingManager.billingClient.isReady) {
            billingManager.initBillingClient()
            BillingManager.connectToServiceIfNeed(billingManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause; the receiver is only active while the activity is
        // resumed.
        broadcastManager.registerReceiver(
                pushNotificationReceiver,
                IntentFilter("action_process_notification")
        )

        // The stored list may be null. Otherwise every reminder is passed to addReminder again on
        // each resume.
        val reminders = corePreferences.reminders.value
        reminders?.forEach { reminderNotificationManager.addReminder(it) }
    }

    override fun onVisibleBehindCanceled() {
        super.onVisibleBehindCanceled()
        // Only subclasses that enable isVisibleBehindEnabled broadcast the cancel to local
        // receivers.
        if (isVisibleBehindEnabled) {
            val intent = Intent(VISIBLE_BEHIND_CANCELED)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    /**
     * Returning true from either method consumes the key event and stops further dispatch.
     */
    interface DpadKeyListener {
        fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean

        fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    }

    companion object {
        private const val VISIBLE_BEHIND_CANCELED = "com.tordaria.zabava.action_visible_behind_canceled"
    }
}
