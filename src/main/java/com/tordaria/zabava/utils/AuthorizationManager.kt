/*
 * Records which screen to open once the user has signed in, along with the context that screen
 * needs, and then opens it through a Router. Callers pick the action with one of the set* methods
 * or the companion's request* helpers, which write pendingAction and the matching context fields.
 * The matching show* method later reads those fields back. The purchase history, media item
 * details and seasons screens first pass a PIN check through PinCodeHelper. Their RxJava
 * subscriptions are collected in a shared CompositeDisposable, and failures are logged and shown
 * as a toast. The other show* methods navigate at once, or do nothing when the context they need
 * is null.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.menu.view.MenuFragment

import es.dmoral.toasty.Toasty

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.PurchaseParam
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs

import timber.log.Timber

/**
 * Класс для управления процессом авторизации из нескольких источников. Основные действия,
 * авторизация которых нужна:
 *
 * - показ экрана деталей видео, в том числе сезонов и покупки
 * - показ экрана телеканалов, в том числе телепередач
 * - переход в любую из вкладок левого меню
 *
 */
class AuthorizationManager(
    val mediaItemInteractor: MediaItemInteractor,
    val tvInteractor: TvInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    internal val resourceResolver: IResourceResolver,
    private val profileInteractor: ProfileInteractor,
    private val errorMessageResolver: ErrorMessageResolver
) {

    /**
     * Типы действий, доступных с экрана "авторизация". Для того, чтобы инициировать какое-либо
     * действие должен сперва вызваться метод [setAction] (напрямую либо с помощью "помощников")
     */
    enum class ActionAfterAuthorization(val resId: Int = -1) {
        SHOW_MEDIA_ITEM_DETAILS_SCREEN(R.string.authorization_for_buy),
        ADD_MEDIA_ITEM_TO_MY_COLLECTION(R.string.authorization_for_add_to_my_collection),
        SHOW_SEASONS_SCREEN(R.string.authorization_for_buy_seasons),
        SHOW_CHANNEL_DEMO_SCREEN(R.string.authorization_for_buy_channels_package),
        SHOW_BUY_CHANNEL_SCREEN(R.string.authorization_for_buy_channels_package),
        SHOW_PURCHASE_OPTIONS_SCREEN(R.string.authorization_for_buy),
        SHOW_SERVICE_SCREEN(R.string.authorization_for_route_to_service),
        SHOW_EPG_SCREEN(R.string.authorization_for_buy_channels_package),
        ADD_EPG_TO_MY_COLLECTION(R.string.authorization_for_add_to_my_collection),
        ADD_EPG_TO_REMINDERS(R.string.authorization_for_add_to_reminders),
        SHOW_EPG_DETAILS_SCREEN(R.string.authorization_for_buy_channels_package),
        ADD_EPG_TO_MY_COLLECTION_FROM_DETAILS_SCREEN(R.string.authorization_for_add_to_my_collection),
        ADD_EPG_TO_REMINDERS_FROM_DETAILS_SCREEN(R.string.authorization_for_add_to_reminders),
        SHOW_TV_PLAYER_SCREEN(R.string.authorization_for_buy),
        SHOW_MY_COLLECTION_SCREEN(R.string.authorization_for_route_to_my_collection),
        SHOW_HISTORY_SCREEN(R.string.authorization_for_route_to_history),
        SHOW_REMINDERS_SCREEN(R.string.authorization_for_route_to_reminders),
        SHOW_PROFILES_SCREEN(R.string.authorization_for_route_to_profiles),
        SHOW_SETTINGS_SCREEN(R.string.authorization_for_route_to_settings),
        SHOW_PAYMENTS_SCREEN(R.string.authorization_for_route_to_payments),
        SHOW_MULTISCREEN(R.string.authorization_for_buy),
        /**
         * NONE keeps the default resId of -1, so it has no prompt string; every other entry names
         * the text shown for its action.
         */
        NONE
    }

    /**
     * Holds the subscriptions started by showPurchaseHistoryScreen and openIfPinAllows; disposing
     * it cancels any request still in flight.
     */
    val disposables = CompositeDisposable()
    /**
     * Returns its argument with its own type T, so a subscription can be registered inline while
     * the caller keeps the concrete Disposable type.
     */
    fun <T : Disposable> addToDisposables(disposable: T): T {
        disposables.add(disposable)
        return disposable
    }

    /**
     * The action to run after sign-in; it stays NONE until a setter changes it, and each setter
     * overwrites it.
     */
    var pendingAction = ActionAfterAuthorization.NONE

    /**
     * Set to true only by setMultiscreenAction; no method of this class sets it back to false.
     */
    var multiscreenRequested = false
    /**
     * Written by setTvPlayerAction together with channel and epg.
     */
    var position: Int = 0
    /**
     * Written by setEpgDetailsAction and setTvPlayerAction; both the channel screens and the EPG
     * details screen skip navigation while this is null.
     */
    var channel: Channel? = null
    var epg: Epg? = null
    /**
     * Not written by any method of this class; showServiceScreen does nothing while it is null.
     */
    var service: Service? = null

    /**
     * Filled by setMediaItemAction and read by showMediaItemDetailsScreen and showSeasonsScreen,
     * which both return early when it is null.
     */
    var mediaItemId: Int? = null
    /**
     * Chooses the initially selected season in showSeasonsScreen and SeasonsConsumer; when it is
     * null or matches no season id, null is passed as the season.
     */
    var selectedSeasonId: Int? = null
    var purchaseParam: PurchaseParam? = null

    var contentId: Int? = null

    fun setMultiscreenAction() {
        multiscreenRequested = true
        pendingAction = ActionAfterAuthorization.SHOW_MULTISCREEN
    }

    /**
     * Changes only mediaItemId and the action; channel, epg and the other context fields keep
     * whatever earlier setters left.
     */
    fun setMediaItemAction(
        mediaItemId: Int,
        authorizationAction: ActionAfterAuthorization
    ) {
        this.mediaItemId = mediaItemId
        pendingAction = authorizationAction
    }

    /**
     * For actions that need no context, such as the menu-tab screens, only the action is stored.
     */
    fun setAction(authorizationAction: ActionAfterAuthorization) {
        pendingAction = authorizationAction
    }

    /**
     * Both the channel and the epg must be non-null here, which is what showEpgDetailsScreen needs
     * to navigate.
     */
    fun setEpgDetailsAction(
        channel: Channel,
        epg: Epg,
        authorizationAction: ActionAfterAuthorization
    ) {
        this.channel = channel
        this.epg = epg
        pendingAction = authorizationAction
    }

    /**
     * Loads the current profile and asks PinCodeHelper for a PIN, passing the profile's isMaster
     * flag (null when there is no profile). The first emitted result is taken, and purchase
     * history opens only when wasPinValidated is true. A failure at any step is logged and shown
     * as a toast.
     */
    fun showPurchaseHistoryScreen(router: Router, pinCodeHelper: PinCodeHelper) {
        val disposable = profileInteractor.getCurrentProfile()
            .applySchedulers(rxSchedulersAbs)
            .flatMapObservable { profile ->
                val currentProfile = profile.get()
                pinCodeHelper.askPinCodeIfNeed(
                    ru.rt.video.app.tv1503.R.id.guided_step_container,
                    currentProfile?.isMaster,
                    true
                )
            }
            .firstOrError()
            .subscribe(
                {result -> if (result.wasPinValidated) router.openPurchaseHistory()},
                {error ->
                    Timber.e(error)
                    Toasty.error(
                        router.context,
                        errorMessageResolver.getErrorMessage(error)
                    ).show()}
            )
        // Registered so that disposing the shared composite also stops a pending profile load or
        // PIN prompt.
        addToDisposables(disposable)
    }

    /**
     * The screens that MainActivity opens for the pending action once the user has signed in; each
     * reads the context fields its setter filled. Media items ask for the PIN when their age level
     * needs it.
     */
    fun showMediaItemDetailsScreen(router: Router, pinCodeHelper: PinCodeHelper) {
        // Without a stored id there is nothing to load, so the method quietly does nothing.
        val id = mediaItemId ?: return
        // The full info is fetched so that its age level can drive the PIN check; createMediaItem
        // converts it into the MediaItem the details screen takes.
        openIfPinAllows(router, pinCodeHelper, mediaItemInteractor.getMediaItem(id), { it.ageLevel.id }) {
            router.openMediaItemDetails(it.createMediaItem())
        }
    }

    fun showSeasonsScreen(router: Router, pinCodeHelper: PinCodeHelper) {
        val id = mediaItemId ?: return
        // The age level comes from the nested mediaItemFullInfo. After the PIN is accepted, the
        // season whose id equals selectedSeasonId is looked up; with seasons 3 and 5 and a
        // selectedSeasonId of 5, season 5 is passed, and with a selectedSeasonId of 7, null is
        // passed.
        openIfPinAllows(router, pinCodeHelper, mediaItemInteractor.getMediaItemWithSeasons(id, true), { it.mediaItemFullInfo.ageLevel.id }) { data ->
            router.openSeasons(data, data.seasons?.items?.find { it.id == selectedSeasonId })
        }
    }

    /**
     * Loads an item, runs the PIN check for the age level id that ageLevelId extracts, and pairs
     * the item with the first PIN result. open runs only when that result has wasPinValidated set.
     * An error from either the load or the PIN check goes to showError, and the subscription is
     * added to disposables.
     */
    private fun <T : Any> openIfPinAllows(router: Router, pinCodeHelper: PinCodeHelper, item: Single<T>, ageLevelId: (T) -> Int, open: (T) -> Unit) {
        addToDisposables(item
            .flatMapObservable { value ->
                PinCodeHelper.verifyPinCodeIfNeedObservable(pinCodeHelper, ageLevelId(value)).map { Pair(value, it) }
            }
            .firstOrError()
            .applySchedulers(rxSchedulersAbs)
            .subscribe({ (value, result) -> if (result.wasPinValidated) open(value) }, { showError(router, it) }))
    }

    /**
     * Logs the throwable with Timber and shows a toast with the text errorMessageResolver gives
     * for that error.
     */
    private fun showError(router: Router, error: Throwable) {
        Timber.e(error)
        Toasty.error(router.context, errorMessageResolver.getErrorMessage(error)).show()
    }

    /**
     * Needs only the channel; epg may still be null and is passed on as it is.
     */
    fun showChannelDemoScreen(router: Router) {
        channel?.let { router.openChannelWithEpgDefault(epg, it) }
    }

    fun showPurchaseOptionsScreen(router: Router) {
        purchaseParam?.let { router.openPurchaseOptions(it) }
    }

    fun showServiceScreen(router: Router) {
        service?.let { router.openServiceDetails(it) }
    }

    fun showEpgScreen(router: Router) = openEpg(router)

    /**
     * Both values are required; a missing channel or epg means no navigation.
     */
    fun showEpgDetailsScreen(router: Router) {
        val channel = channel ?: return
        epg?.let { router.openEpgDetails(channel, it) }
    }

    /**
     * Opens the channel in the same way as showChannelDemoScreen; the stored position is not
     * passed to the router here.
     */
    fun showTvPlayerScreen(router: Router) {
        channel?.let { router.openChannelWithEpgDefault(epg, it) }
    }

    /**
     * These wrappers, together with showEpgScreen above, forward to the companion's open* helpers,
     * which need only a router.
     */
    fun showMyCollectionScreen(router: Router) = openMyCollection(router)

    fun showHistoryScreen(router: Router) = openMediaPositions(router)

    fun showRemindersScreen(router: Router) = openReminders(router)

    fun showSettingsScreen(router: Router) = openSettings(router)

    fun showProfilesScreen(router: Router) = openProfiles(router)

    /**
     * Accepts null channel and epg values and overwrites any that were stored before; with a null
     * channel, showTvPlayerScreen will not navigate.
     */
    fun setTvPlayerAction(
        channel: Channel?,
        epg: Epg?,
        position: Int
    ) {
        this.channel = channel
        this.epg = epg
        this.position = position
        pendingAction = ActionAfterAuthorization.SHOW_TV_PLAYER_SCREEN
    }

    /**
     * The request* helpers fill the pending action on the given manager, while the open* helpers
     * navigate straight away without reading any stored state.
     */
    companion object {
        fun requestMediaItemDetails(authorizationManager: AuthorizationManager, mediaItemId: Int) {
            val authorizationAction = ActionAfterAuthorization.SHOW_MEDIA_ITEM_DETAILS_SCREEN
            authorizationManager.setMediaItemAction(mediaItemId, authorizationAction)
        }

        fun requestEpgScreen(authorizationManager: AuthorizationManager) {
            val authorizationAction = ActionAfterAuthorization.SHOW_EPG_SCREEN
            authorizationManager.setAction(authorizationAction)
        }

        /**
         * Does not go through the manager at all; it routes through the fragment's openTarget with
         * a screen target named MULTISCREEN.
         */
        fun openMultiscreen(fragment: MenuFragment) {
            fragment.openTarget(TargetScreen(TargetLink.ScreenItem(TargetScreenName.MULTISCREEN)))
        }

        fun requestEpgDetails(
            authorizationManager: AuthorizationManager,
            channel: Channel,
            epg: Epg
        ) {
            val authorizationAction = ActionAfterAuthorization.SHOW_EPG_DETAILS_SCREEN
            authorizationManager.setEpgDetailsAction(channel, epg, authorizationAction)
        }

        fun openProfiles(router: Router) {
            router.openProfiles()
        }

        fun openReminders(router: Router) {
            router.openReminders()
        }

        fun openSettings(router: Router) {
            router.openSettings()
        }

        fun openMyCollection(router: Router) {
            router.openMyCollection()
        }

        fun openMediaPositions(router: Router) {
            router.openMediaPositions()
        }

        fun openEpg(router: Router) {
            router.openEpg()
        }
    }
}
