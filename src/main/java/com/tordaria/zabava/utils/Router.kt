/*
 * Centralises navigation for whatever activity `activityHolder` currently holds: it starts
 * activities, adds fragments to that activity's content root or guided-step container, and
 * restarts the app through `SplashActivity`. Most `open…` methods build an intent with the target
 * activity's factory and pass it to `startIntent`, which logs it and calls `startActivity` on the
 * held activity. Screens that need a logged-in user go through `requireAuthorization`, which
 * redirects to authorization instead of running the action. Two interceptor listeners, registered
 * in `init`, react to an expired session or an unsupported country by restarting the app.
 */
package com.tordaria.zabava.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.widget.ImageView

import com.google.android.exoplayer2.ExoPlaybackException
import com.quadenex.viewrightplayer2.util.ExoPlayerErrors
import com.tordaria.zabava.dagger.activity.ActivityHolder
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.push.internal.PushNotificationManager
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.accountsettings.change.AccountSettingsChangeActivity
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment
import com.tordaria.zabava.ui.authorization.view.AuthorizationActivity
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.ui.devices.DevicesListActivity
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsActivity
import com.tordaria.zabava.ui.epg.tvguide.view.EpgActivity
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsActivity
import com.tordaria.zabava.ui.mediaitem.list.MediaItemListActivity
import com.tordaria.zabava.ui.mediaitem.purchases.PurchaseOptionsActivity
import com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsActivity
import com.tordaria.zabava.ui.mediapositions.MediaPositionListActivity
import com.tordaria.zabava.ui.mediaview.MediaViewActivity
import com.tordaria.zabava.ui.multiscreen.view.LogoutConfirmationActivity
import com.tordaria.zabava.ui.mycollection.MyCollectionActivity
import com.tordaria.zabava.ui.pin.view.PinFragment
import com.tordaria.zabava.ui.playback.VodPlayerActivity
import com.tordaria.zabava.ui.profile.ProfilesActivity
import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.ui.purchase.history.PurchaseHistoryActivity
import com.tordaria.zabava.ui.qa.view.QaFragment
import com.tordaria.zabava.ui.reminders.RemindersListActivity
import com.tordaria.zabava.ui.search.SearchActivity
import com.tordaria.zabava.ui.service.details.ServiceDetailsActivity
import com.tordaria.zabava.ui.service.list.ServiceListActivity
import com.tordaria.zabava.ui.settings.SettingsActivity
import com.tordaria.zabava.ui.splash.SplashActivity
import com.tordaria.zabava.ui.tvcard.TvPlayerActivity

import java.io.Serializable
import java.lang.ref.WeakReference

import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor
import ru.rt.video.app.api.interceptor.SessionIdInterceptor
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PurchaseParam
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.networkdata.data.push.PushMessage
import ru.rt.video.app.tv1503.R

import timber.log.Timber

/**
 * The two interceptors are plain constructor parameters, not properties, so they are used only in
 * `init` to register listeners. `context` is handed to intent factories, while
 * `activityHolder.activity` is used to start activities and for fragment transactions.
 */
class Router(
        val context: Context,
        val activityHolder: ActivityHolder,
        val authorizationManager: AuthorizationManager,
        private val loginInteractor: LoginInteractor,
        private val analyticManager: AnalyticManager,
        private val pushNotificationManager: PushNotificationManager,
        sessionIdInterceptor: SessionIdInterceptor,
        countryNotSupportedInterceptor: CountryNotSupportedInterceptor
) : PinCodeNavigator {

    /**
     * The interceptor keeps only a `WeakReference` to this listener, so this field is what keeps
     * it reachable for as long as the `Router` lives. An object created inline in `init` could be
     * garbage-collected, and session-expiry callbacks would then stop arriving.
     */
    private val sessionExpiredListener = object : SessionIdInterceptor.SessionExpiredListener {
        override fun onSessionExpired(needMultiscreenAction: Boolean) {
            // The multiscreen flag is recorded on `authorizationManager` before the restart intent
            // is fired.
            if (needMultiscreenAction) {
                authorizationManager.setMultiscreenAction()
            }
            restartAppDefault()
        }
    }

    private val countryNotSupportedListener = object : CountryNotSupportedInterceptor.CountryNotSupportedListener {
        override fun onCountryNotSupported() {
            // When `SplashActivity` is already in front, nothing happens: the analytics session is
            // not reset and no second splash is started. Like `sessionExpiredListener`, this
            // object is kept alive by this field because the interceptor holds it weakly.
            if (activityHolder.activity !is SplashActivity) {
                analyticManager.resetSession()
                restartAppDefault()
            }
        }
    }

    init {
        // The session interceptor keeps a list of listeners, so this adds one. The country
        // interceptor has a single `listener` property, so assigning it replaces whatever was set
        // there before.
        sessionIdInterceptor.sessionExpiredListeners.add(WeakReference(sessionExpiredListener))
        countryNotSupportedInterceptor.listener = WeakReference<CountryNotSupportedInterceptor.CountryNotSupportedListener>(countryNotSupportedListener)
    }

    companion object

    /**
     * The fragment is added over the content root without removing the current one, and the
     * back-stack entry lets Back remove it again. `commit()` is asynchronous, so the fragment is
     * not attached yet when this returns.
     */
    private fun addFragmentToContainer(fragment: Fragment) {
        Timber.d("add fragment to container ${fragment.javaClass.simpleName}, args = ${fragment.arguments}")
        activityHolder.activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * With a null `errorMessage`, the bad-connection text is shown. The additional "wait or try"
     * text is always appended, and `targetFragment` receives results with request code 0.
     */
    fun showErrorFragment(targetFragment: Fragment, errorMessage: String? = null, errorType: ErrorType = ErrorType.DEFAULT) {
        //Check if attempting to insert into the same fragment
        val currentFragment = activityHolder.activity.supportFragmentManager.findFragmentById(android.R.id.content)
        // Nothing is added when an `ErrorFragment` is already on top or the top fragment is not
        // resumed, so repeated errors do not stack. An empty container (null) still gets the error
        // fragment.
        if (currentFragment != null && (currentFragment is ErrorFragment || !currentFragment.isResumed)) return

        val message: String = errorMessage
                ?: activityHolder.activity.getString(R.string.error_fragment_bad_internet_connection_message)

        val additionalMessage = activityHolder.activity.getString(R.string.error_fragment_wait_more_or_try_message)
        val newCurrentFragment = ErrorFragment.newInstance(message, additionalMessage, errorType)

        newCurrentFragment.setTargetFragment(targetFragment, 0)
        addFragmentToContainer(newCurrentFragment)
    }

    fun openMediaItemDataDefault(data: MediaItemData) {
        // A null season is passed, so the seasons screen opens without a preselected season.
        openSeasons(data, null)
    }

    fun openChannelDefault(channel: Channel) {
        // Category id 0 is used when the caller has none.
        openChannel(channel, 0)
    }

    fun openChannelWithEpgDefault(epg: Epg?, channel: Channel) {
        openChannelWithEpg(epg, channel, 0)
    }

    private fun logStartActivity(innerIntent: Intent) {
        Timber.d("start activity with $innerIntent, extras = ${innerIntent.extras}")
    }

    /**
     * Passes false, so the pop is queued rather than run immediately.
     */
    fun closeBillingFragment() {
        toggleBillingFragment(false)
    }

    fun restartAppDefault() {
        restartApp(null)
    }

    /**
     * Popping with a null name and `POP_BACK_STACK_INCLUSIVE` removes every entry on the fragment
     * back stack. The pop is queued, not immediate.
     */
    private fun clearBackStack() {
        activityHolder.activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun openAuthorization() {
        Timber.d("start activity ${AuthorizationActivity::class.java.simpleName}")
        val activity = activityHolder.activity
        activity.startActivity(Intent(activity, AuthorizationActivity::class.java))
    }

    /**
     * Only the fragment currently on top of `android.R.id.content` is checked. A billing fragment
     * further down the stack yields null.
     */
    private fun findBillingFragment(): Fragment? {
        val fragment = activityHolder.activity.supportFragmentManager.findFragmentById(android.R.id.content)
        return if (fragment is BillingFragment) {
            fragment
        } else {
            null
        }
    }

    /**
     * Returns whatever `GuidedStepSupportFragment.add` returns for this transaction.
     */
    fun showGuidedStep(fragment: GuidedStepSupportFragment, containerId: Int): Int {
        Timber.d("add guided fragment ${fragment.javaClass.simpleName}, args = ${fragment.arguments}")
        return GuidedStepSupportFragment.add(activityHolder.activity.supportFragmentManager, fragment, containerId)
    }

    fun showGuidedStepDefault(fragment: GuidedStepSupportFragment): Int {
        return showGuidedStep(fragment, android.R.id.content)
    }

    fun openProfiles() {
        Timber.d("start activity ${ProfilesActivity::class.java.simpleName}")
        val activity = activityHolder.activity
        activity.startActivity(Intent(activity, ProfilesActivity::class.java))
    }

    fun openVodPlayer(mediaItemId: Int) {
        startIntent(VodPlayerActivity.createIntentWithMediaItemId(mediaItemId, activityHolder.activity))
    }

    fun startIntent(intent: Intent) {
        logStartActivity(intent)
        activityHolder.activity.startActivity(intent)
    }

    private fun startIntentWithOptions(intent: Intent, options: Bundle) {
        logStartActivity(intent)
        activityHolder.activity.startActivity(intent, options)
    }

    /**
     * `targetFragmentId` is used as the container id for the guided step. Verification passes an
     * empty old pin.
     */
    override fun showPinCode(bundle: Bundle, targetFragmentId: Int, isRequestedCode: Boolean) {
        showGuidedStep(PinFragment.newInstance(PinFragment.Type.VERIFY_PIN, bundle, "", isRequestedCode), targetFragmentId)
    }

    override fun showChangePinCode(bundle: Bundle, pin: String, containerId: Int) {
        // The old pin is written into the caller's bundle as well as passed to `newInstance`, so
        // the bundle is modified in place.
        bundle.putString(PinFragment.oldPinArgKey, pin)
        showGuidedStep(PinFragment.newInstance(PinFragment.Type.NEW_PIN, bundle, pin, false), containerId)
    }

    /**
     * Only a logged-in user reaches the transaction. Removing a billing fragment already on top in
     * the same transaction leaves at most one billing screen there, and the back-stack entry lets
     * Back close it.
     */
    fun showBuyContentScreen(bundle: Bundle, setupAuthorizationManagerParams: (AuthorizationManager) -> Unit) {
        requireAuthorization(setupAuthorizationManagerParams) {
            val transaction = activityHolder.activity.supportFragmentManager.beginTransaction()
            findBillingFragment()?.let { transaction.remove(it) }
            transaction.add(android.R.id.content, BillingFragment.newInstance(bundle))
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    fun showPlayerErrorFragment(targetFragment: Fragment, exception: ExoPlaybackException) {
        val activity = activityHolder.activity
        // Nothing is shown once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Player errors live in `R.id.guided_step_container`, not in the content root, so the
            // duplicate check looks there.
            val currentFragment = activity.supportFragmentManager.findFragmentById(R.id.guided_step_container)
            if (currentFragment is PlayerErrorFragment) return

            // The playback exception is converted by `ExoPlayerErrors.mapPlaybackException` before
            // it reaches the fragment.
            val newCurrentFragment = PlayerErrorFragment.newInstance(ExoPlayerErrors.mapPlaybackException(exception))
            newCurrentFragment.setTargetFragment(targetFragment, 0)
            showGuidedStep(newCurrentFragment, R.id.guided_step_container)
        }
    }

    fun openSeasons(mediaItemData: MediaItemData, season: Season?) {
        val activity = activityHolder.activity
        // Request code 1 here and 0 in `openAccountSettingsChange` let the calling activity tell
        // the two results apart.
        activity.startActivityForResult(SeasonsActivity.createIntent(mediaItemData, season, context), 1)
    }

    fun openAccountSettingsChange(data: StepInfo) {
        val intent = AccountSettingsChangeActivity.createIntent(context, data)
        logStartActivity(intent)
        activityHolder.activity.startActivityForResult(intent, 0)
    }

    fun showWarningFragment(param: GuidedStepMultipleActionsFragment.WarningParams) {
        // The pop is queued before the add, so it runs first. The warning then sits on an
        // otherwise empty fragment back stack.
        clearBackStack()
        showGuidedStep(GuidedStepMultipleActionsFragment.newDialogInstance(param), android.R.id.content)
    }

    fun openSearch(searchQuery: String) {
        startIntent(SearchActivity.createIntent(context, searchQuery))
    }

    fun openSearchEmpty() {
        // The search screen opens with an empty query.
        openSearch("")
    }

    fun openDevicesList(login: String, password: String) {
        // Login and password are handed to the intent factory as given.
        val intent = DevicesListActivity.createIntentWithLogin(context, login, password)
        startIntent(intent)
    }

    /**
     * When the user is not logged in, `action` is not run or deferred. Only the setup callback is
     * applied to `authorizationManager` before the authorization screen opens, so the caller's
     * action must be triggered again after login.
     */
    fun requireAuthorization(setupAuthorizationManagerParams: (AuthorizationManager) -> Unit, action: () -> Unit) {
        if (!loginInteractor.isLoggedIn()) {
            setupAuthorizationManagerParams(authorizationManager)
            openAuthorization()
        } else {
            action()
        }
    }

    fun openTvPlayer(channel: Channel) {
        // Always passes `isBlocked = true`; `openChannelWithEpg` uses this only for blocked
        // channels.
        startIntent(TvPlayerActivity.createIntent(channel, context, isBlocked = true))
    }

    fun openChannel(item: Channel, categoryId: Int) {
        openChannelWithEpg(null, item, categoryId)
    }

    fun openEpgDetails(channel: Channel, epg: Epg) {
        startIntent(EpgDetailsActivity.createIntent(channel, epg, context))
    }

    /**
     * Unblocked channel: a current programme, or a past one on an OTT-DVR channel, plays in the TV
     * player, and other programmes open details. For example, a past programme on a channel
     * without DVR goes to `openEpgDetails`. Blocked channel: `categoryId` is ignored, no programme
     * or the current one opens the blocked player, and past or future programmes open details.
     */
    fun openChannelWithEpg(epg: Epg?, channel: Channel, categoryId: Int) {
        if (!channel.isBlocked) {
            if (epg != null) {
                // `&&` binds tighter than `||`, so the DVR check applies only to the
                // past-programme case.
                if (epg.isCurrentEpg /*broadcasting*/ || channel.isOttDvr && epg.isPastEpg /*archive*/) {
                    startIntent(TvPlayerActivity.createEpgIntent(epg, channel, context, categoryId))
                } else {
                    openEpgDetails(channel, epg)
                }
            } else {
                startIntent(TvPlayerActivity.createIntent(channel, context, categoryId))
            }
        } else if (epg == null || epg.isCurrentEpg) {
            openTvPlayer(channel)
        } else {
            openEpgDetails(channel, epg)
        }
    }

    fun openMediaItemDetails(item: MediaItem) {
        startIntent(MediaItemDetailsActivity.createIntent(item, context))
    }

    fun openMediaItemWithTransition(item: MediaItem, imageView: ImageView?) {
        // A shared-element transition is used only when the image currently holds a
        // `TransitionDrawable`. A null view or any other drawable falls back to a plain start.
        if (imageView != null && imageView.drawable is TransitionDrawable) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activityHolder.activity, imageView, "t").toBundle()
            val intent = MediaItemDetailsActivity.createIntent(item, context)

            startIntentWithOptions(intent, options!!)
        } else
            openMediaItemDetails(item)
    }

    fun openVodPlayerFullInfo(mediaItemFullInfo: MediaItemFullInfo) {
        startIntent(VodPlayerActivity.createIntent(mediaItemFullInfo, activityHolder.activity))
    }

    fun openPurchaseOptions(purchase: PurchaseParam) {
        startIntent(PurchaseOptionsActivity.createIntent(context, purchase))
    }

    fun openServiceDetails(service: Service) {
        startIntent(ServiceDetailsActivity.createIntent(service, context))
    }

    fun openMainWithTarget(target: Target<*>?) {
        val intent = MainActivity.createIntentForTarget(context, target)
        // Assigning `flags` replaces any flags the factory set. If `MainActivity` is already in
        // the task, the activities above it are finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startIntent(intent)
    }

    fun openCollectionItem(item: TargetLink.CollectionItem) {
        startIntent(MediaItemListActivity.createCollectionIntent(item.id, context))
    }

    fun openMediaItems(targetLink: TargetLink.MediaItems) {
        val intent: Intent
        // A `collectionId` of -1 selects the genre list. For example, `collectionId` -1 with
        // category 5 and genre 7 opens `createGenreIntent(context, 5, 7)`, while `collectionId` 3
        // opens category 5 of collection 3.
        if (targetLink.collectionId != -1) {
            intent = MediaItemListActivity.createCollectionCategoryIntent(context, targetLink.collectionId, targetLink.categoryId)
        } else {
            intent = MediaItemListActivity.createGenreIntent(context, targetLink.categoryId, targetLink.genreId)
        }
        startIntent(intent)
    }

    fun openTargetScreen(target: TargetScreen) {
        // `MY` and `MULTISCREEN` are routed through `MainActivity` with the target attached. Pin
        // change and unknown screens are only logged, and names not listed here do nothing.
        when (target.link.screenName) {
            TargetScreenName.MY -> openMainWithTarget(target)
            TargetScreenName.SEARCH -> openSearchEmpty()
            TargetScreenName.MULTISCREEN -> openMainWithTarget(target)
            TargetScreenName.SERVICES -> openServices()
            TargetScreenName.EDIT_PIN_CODE -> Timber.w("Can't open pin change directly")
            TargetScreenName.PROFILES -> openProfiles()
            TargetScreenName.PAYMENT_HISTORY -> openPurchaseHistory()
            TargetScreenName.MY_COLLECTION -> openMyCollection()
            TargetScreenName.DEV -> openQa()
            TargetScreenName.UNKNOWN -> Timber.w("Unknown target screen: $target")
            else -> {
            }
        }
    }

    fun openPushMessage(message: PushMessage?) {
        val code = message?.eventCode
        val display = message?.display

        // Both the event code and the display payload are required. A null message or a missing
        // field falls back to a plain restart.
        if (code != null && display != null) {
            val intent = PushNotificationManager.createDisplayNotificationIntent(code, display)
            // The notification intent is redirected to `SplashActivity` and given the same
            // task-clearing flags and restart extra as `restartApp`.
            intent.setClass(activityHolder.activity, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("app_restart_flag", true)
            startIntent(intent)
        } else
            restartApp(null)
    }

    fun toggleBillingFragment(closePurchasedFragment: Boolean) {
        val billingFragment = findBillingFragment()
        // Only a billing fragment on top of the content root is popped; otherwise the call does
        // nothing.
        if (billingFragment != null) {
            if (closePurchasedFragment) {
                // With true, the pop runs synchronously, so the billing fragment is gone when this
                // returns. With false, it is only queued.
                activityHolder.activity.supportFragmentManager.popBackStackImmediate()
            } else {
                activityHolder.activity.supportFragmentManager.popBackStack()
            }
        }
    }

    fun openReminders() {
        Timber.d("start activity ${RemindersListActivity::class.java.simpleName}")
        val activity = activityHolder.activity
        activity.startActivity(Intent(activity, RemindersListActivity::class.java))
    }

    fun openMediaItemDetailsById(id: Int) {
        startIntent(MediaItemDetailsActivity.createIntent(id, context))
    }

    fun showAccountSettingsChangeFragment(data: StepInfo) {
        showGuidedStep(AccountSettingsChangeFragment.newInstance(data), android.R.id.content)
    }

    fun restartApp(target: Target<*>?) {
        Timber.d("restart app")

        val intent = Intent(activityHolder.activity, SplashActivity::class.java)
        // `NEW_TASK` together with `CLEAR_TASK` finishes every activity in the task, and
        // `SplashActivity` starts as the new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("app_restart_flag", true)
        if (target != null) {
            // The target is stored as a serializable extra. The cast throws `ClassCastException`
            // if the concrete `Target` does not implement `Serializable`.
            intent.putExtra("restart_target_screen", target as Serializable)
        }
        startIntent(intent)
    }

    fun openSettings() {
        startIntent(SettingsActivity.createIntent(context))
    }

    fun openMediaView(id: Int) {
        startIntent(MediaViewActivity.createIntent(id, activityHolder.activity))
    }

    fun openMyCollection() {
        startIntent(MyCollectionActivity.createIntent(context))
    }

    fun openMediaPositions() {
        Timber.d("start activity ${MediaPositionListActivity::class.java.simpleName}")
        val activity = activityHolder.activity
        activity.startActivity(Intent(activity, MediaPositionListActivity::class.java))
    }

    fun openEpg() {
        startIntent(EpgActivity.createIntent(context))
    }

    fun openServices() {
        Timber.d("start activity ${ServiceListActivity::class.java.simpleName}")
        val activity = activityHolder.activity
        activity.startActivity(Intent(activity, ServiceListActivity::class.java))
    }

    fun openPurchaseHistory() {
        Timber.d("start activity ${PurchaseHistoryActivity::class.java.simpleName}")
        val activity = activityHolder.activity
        activity.startActivity(Intent(activity, PurchaseHistoryActivity::class.java))
    }

    fun openLogoutConfirmation() {
        Timber.d("start activity ${LogoutConfirmationActivity::class.java.simpleName}")
        val activity = activityHolder.activity
        activity.startActivity(Intent(activity, LogoutConfirmationActivity::class.java))
    }

    fun openQa() {
        // QA screen opens as a fragment over the current content, not as a separate activity.
        addFragmentToContainer(QaFragment.create())
    }

    fun finishActivity() {
        Timber.d("finish activity")
        // An empty `RESULT_CANCELED` result is set before finishing, so a caller that used
        // `startActivityForResult` sees a cancellation.
        activityHolder.activity.setResult(Activity.RESULT_CANCELED, Intent())
        activityHolder.activity.finish()
    }

    fun goBack() {
        Timber.d("back to previous screen")
        // Delegates to the activity's own back handling instead of popping fragments or finishing
        // directly.
        activityHolder.activity.onBackPressed()
    }
}
