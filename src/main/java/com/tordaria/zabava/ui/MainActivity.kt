/*
 * Shows the main layout, registers an app-wide lifecycle observer on the process lifecycle, and on
 * each resume runs a one-time redirect, a deferred post-authorization action and a one-time push
 * notification hand-off, in that order. The launch intent is built by the companion factories,
 * whose restore flag is read once in onCreate and consumed on the first onResume. When the
 * activity is finishing, onPause sends the closed exit event and detaches the observer that
 * onCreate added. The companion also holds mutable fields that live as long as the process and are
 * shared by every instance.
 */
package com.tordaria.zabava.ui

import androidx.lifecycle.ProcessLifecycleOwner
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.push.NotificationExtras
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.menu.view.MenuFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.AuthorizationManager.ActionAfterAuthorization
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router
import javax.inject.Inject
import org.json.JSONObject
import ru.rt.video.app.analytic.AppLifecycleObserver
import ru.rt.video.app.analytic.events.AnalyticExitTypes
import ru.rt.video.app.networkdata.data.ChannelList
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class MainActivity : BaseActivity() {

    @Inject lateinit var router: Router
    @Inject lateinit var authorizationManager: AuthorizationManager
    @Inject lateinit var pinCodeHelper: PinCodeHelper
    @Inject lateinit var rxSchedulers: RxSchedulersAbs

    /**
     * Set from the launch intent in onCreate and cleared on the first onResume, so the redirect to
     * the saved screen happens at most once per activity instance.
     */
    private var isNeedRestoreLastScreen: Boolean = false

    @Inject lateinit var appLifecycleObserver: AppLifecycleObserver

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // Registered on the process lifecycle rather than this activity's, so it outlives pauses;
        // it is removed only in onPause when the activity is finishing.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        isNeedRestoreLastScreen = intent.getBooleanExtra(ARG_IS_NEED_RESTORE_LAST_SCREEN, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        authorizationManager.disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // isFinishing separates a real exit from a move to the background, so the CLOSED exit
        // event and observer teardown happen only on exit.
        if (isFinishing) {
            Timber.d("Lifecycle: FINISHING!")
            appLifecycleObserver.analyticManager.sendExitEvent(AnalyticExitTypes.CLOSED)
            appLifecycleObserver.disposables.dispose()
            ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isNeedRestoreLastScreen) {
            isNeedRestoreLastScreen = false
            val lastScreen = tvPreferences.getLastIntent()
            // A saved intent for this same component is skipped so the activity does not relaunch
            // itself; the early return skips the pending action and notification handling for this
            // resume.
            if (lastScreen != null && lastScreen.component != componentName) {
                startActivity(lastScreen)
                return
            }
        }

        // The cast throws if the container holds no MenuFragment; the fragment is looked up on
        // every resume, although only the SHOW_MULTISCREEN branch uses it.
        val menuFragment = supportFragmentManager.findFragmentById(com.tordaria.zabava.tv.R.id.main_browse_fragment) as MenuFragment
        // pendingAction is acted on only while multiscreenRequested is set; several actions share
        // one handler, e.g. ADD_EPG_TO_REMINDERS and SHOW_EPG_SCREEN both open the EPG screen.
        if (authorizationManager.multiscreenRequested) {
            when (authorizationManager.pendingAction) {
                ActionAfterAuthorization.SHOW_MEDIA_ITEM_DETAILS_SCREEN,
                ActionAfterAuthorization.ADD_MEDIA_ITEM_TO_MY_COLLECTION -> authorizationManager.showMediaItemDetailsScreen(
                    router,
                    pinCodeHelper
                )
                ActionAfterAuthorization.SHOW_SEASONS_SCREEN -> authorizationManager.showSeasonsScreen(
                    router,
                    pinCodeHelper
                )
                ActionAfterAuthorization.SHOW_CHANNEL_DEMO_SCREEN,
                ActionAfterAuthorization.SHOW_BUY_CHANNEL_SCREEN -> authorizationManager.showChannelDemoScreen(
                    router
                )
                ActionAfterAuthorization.SHOW_PURCHASE_OPTIONS_SCREEN -> authorizationManager.showPurchaseOptionsScreen(
                    router
                )
                ActionAfterAuthorization.SHOW_SERVICE_SCREEN -> authorizationManager.showServiceScreen(router)
                ActionAfterAuthorization.SHOW_EPG_SCREEN,
                ActionAfterAuthorization.ADD_EPG_TO_MY_COLLECTION,
                ActionAfterAuthorization.ADD_EPG_TO_REMINDERS -> authorizationManager.showEpgScreen(router)
                ActionAfterAuthorization.SHOW_EPG_DETAILS_SCREEN,
                ActionAfterAuthorization.ADD_EPG_TO_MY_COLLECTION_FROM_DETAILS_SCREEN,
                ActionAfterAuthorization.ADD_EPG_TO_REMINDERS_FROM_DETAILS_SCREEN -> authorizationManager.showEpgDetailsScreen(
                    router
                )
                ActionAfterAuthorization.SHOW_TV_PLAYER_SCREEN -> authorizationManager.showTvPlayerScreen(router)
                ActionAfterAuthorization.SHOW_MY_COLLECTION_SCREEN -> authorizationManager.showMyCollectionScreen(
                    router
                )
                ActionAfterAuthorization.SHOW_HISTORY_SCREEN -> authorizationManager.showHistoryScreen(router)
                ActionAfterAuthorization.SHOW_REMINDERS_SCREEN -> authorizationManager.showRemindersScreen(router)
                ActionAfterAuthorization.SHOW_PAYMENTS_SCREEN -> authorizationManager.showPurchaseHistoryScreen(
                    router,
                    pinCodeHelper
                )
                ActionAfterAuthorization.SHOW_SETTINGS_SCREEN -> authorizationManager.showSettingsScreen(router)
                ActionAfterAuthorization.SHOW_PROFILES_SCREEN -> authorizationManager.showProfilesScreen(router)
                // The only branch that needs menuFragment, and it calls the companion-level
                // function instead of the instance.
                ActionAfterAuthorization.SHOW_MULTISCREEN -> AuthorizationManager.openMultiscreen(
                    menuFragment
                )
                ActionAfterAuthorization.NONE -> {}
            }
        }
        // Reset whether or not an action ran, so a stored action fires at most once.
        authorizationManager.multiscreenRequested = false
        // Writing the marker extra into this same intent makes later resumes with the same intent
        // skip the notification.
        if (NotificationExtras.isProcessNotificationAction(intent) && !intent.getBooleanExtra(
                "extra_ignore_notification",
                false
            )
        ) {
            pushNotificationReceiver.onReceive(this, intent)
            intent.putExtra("extra_ignore_notification", true)
        }
    }

    companion object {
        private val ARG_TARGET_SCREEN = "ARG_TARGET_SCREEN"
        private val ARG_IS_NEED_RESTORE_LAST_SCREEN = "ARG_IS_NEED_RESTORE_LAST_SCREEN"

        /**
         * Companion properties are static, so every value assigned here is seen by all instances
         * until the process ends.
         */
        var currentMrf: String? = "ct"
        var myChannels: ChannelList? = null
        var replaceNumbers: List<*>? = null
        var replaceCats: JSONObject? = null
        var replaceSources: JSONObject? = null

        /**
         * Always writes the restore extra, set to false, so onCreate reads an explicit value
         * rather than its default.
         */
        fun createIntent(context: Context): Intent {
            return createIntentRestoreLastScreen(context, false)
        }

        /**
         * The target extra is added only for a non-null target; no restore flag is written, so
         * onCreate falls back to false.
         */
        fun createIntentForTarget(context: Context, target: Target<*>?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            if (target != null) {
                intent.putExtra(ARG_TARGET_SCREEN, target)
            }
            return intent
        }

        fun createIntentRestoreLastScreen(context: Context, isNeedRestoreLastScreen: Boolean): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(ARG_IS_NEED_RESTORE_LAST_SCREEN, isNeedRestoreLastScreen)
            return intent
        }
    }
}
