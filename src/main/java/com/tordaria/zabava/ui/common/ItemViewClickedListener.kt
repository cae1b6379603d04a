/*
 * Turns clicks on Leanback rows into navigation. Each clicked item or link target goes to the
 * Router, after an age PIN check where the item has an age level. Data that must be fetched first
 * (media item info, channel, service, menu) comes from the interactors through RxJava. A single
 * clickLocked flag blocks further clicks once one is accepted; a TimerTask clears it 500 ms after
 * the navigation step, or errorConsumer clears it at once when a stream fails. Every subscription
 * goes into one CompositeDisposable, and release() clears them along with the PIN helper's own,
 * replaces the timer and drops the lock.
 */
package com.tordaria.zabava.ui.common

import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.interactors.pin.PinValidationResult
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.mediaview.widget.MediaItemCardView
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.util.Timer
import java.util.TimerTask

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetCollection
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItem
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItems
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetService
import ru.rt.video.app.networkdata.data.mediaview.TargetTv
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.Some
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.toOptional

import timber.log.Timber

/**
 * Implements Leanback's OnItemViewClickedListener. The public process* methods follow the same
 * lock, PIN and unlock path as onItemClicked, and processChannelClicked, processEpgClicked and
 * processMediaItemClicked also take a callback that runs only after a successful PIN check.
 */
class ItemViewClickedListener(
    private val router: Router,
    private val pinCodeHelper: PinCodeHelper,
    private val mediaItemInteractor: MediaItemInteractor,
    private val serviceInteractor: ServiceInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs, private val tvInteractor: TvInteractor,
    private val menuLoadInteractor: MenuLoadInteractor,
    private var errorMessageResolver: ErrorMessageResolver
) : OnItemViewClickedListener {

    /**
     * Holds every subscription started here, registered through the add() extension below, so
     * release() can stop them in one call.
     */
    private val disposables = CompositeDisposable()

    /**
     * True while a click is being handled; onItemClicked ignores items while it is set. It is set
     * from the click callback and cleared either from the Timer thread by unlockClick or from
     * errorConsumer.
     */
    private var clickLocked = false
    /**
     * Runs the delayed unlock tasks on its own background thread. It is replaced in release()
     * because a cancelled Timer cannot take new tasks.
     */
    private var timer = Timer()
    // Returning true consumes the click before the default handling
    var onItemClickedListener: (Any) -> Boolean = { false }

    /**
     * Replaces the current filter outright; only one is kept, so a second call discards the first.
     */
    fun setFilter(filter: (Any) -> Boolean) {
        onItemClickedListener = filter
    }

    /**
     * Disposable has no add() of its own. This extension lets each chain end in .add(), which
     * registers it in disposables and still returns the Disposable.
     */
    private fun Disposable.add(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * Fetches the item's info by id, builds a MediaItem from it and runs the PIN check on its age
     * level. The Optional is empty when the PIN was not validated, so nothing opens but the unlock
     * is still scheduled. A null view is passed to the router, so the transition has no
     * shared-element source.
     */
    fun processMediaItemIdClicked(mediaItemId: Int) {
        mediaItemInteractor.getMediaItem(mediaItemId)
            .applySchedulers(rxSchedulersAbs)
            .flatMapObservable { info ->
                val mediaItem = info.createMediaItem()
                PinCodeHelper.verifyPinCodeIfNeedObservable(pinCodeHelper, mediaItem.ageLevel.id)
                    .map { result -> mediaItem.takeIf { result.wasPinValidated }.toOptional() }
            }
            .observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe({ mediaItem ->
                mediaItem.valueOrNull()?.let { router.openMediaItemWithTransition(it, null) }

                // Lifts the lock 500 ms after navigation; the task runs on the timer's thread, not
                // the main thread.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        unlockClick()
                    }
                }, 500)
            }, errorConsumer).add()
    }

    private fun showToast(message: String) {
        Toasty.error(router.context, message).show()
    }

    /**
     * Turns any Throwable into user text through ErrorMessageResolver before showing it as an
     * error toast.
     */
    private fun showErrorToast(error: Throwable) {
        showToast(errorMessageResolver.getErrorMessage(error))
    }

    /**
     * Fetches the full Service by id before opening its details, unlike the Service case in
     * onItemClicked, which already holds the object.
     */
    private fun processServiceIdClicked(serviceId: Int) {
        serviceInteractor.getService(serviceId)
            .applySchedulers(rxSchedulersAbs)
            .subscribe({ service ->
                router.openServiceDetails(service)

                timer.schedule(object : TimerTask() {
                    override fun run() {
                        unlockClick()
                    }
                }, 500)
            }, errorConsumer).add()
    }

    /**
     * Shared failure path for the streams here: shows the resolved message and unlocks at once,
     * without the 500 ms delay.
     */
    private val errorConsumer = Consumer<Throwable> { error ->
        showErrorToast(error)
        unlockClick()
    }

    /**
     * Chooses between two routes for a media view, based on the loaded menu. Example: if the menu
     * has TargetMediaView links 3 and 7 and the target links to 7, the result is
     * openMainWithTarget(target); a target linking to 9 gives openMediaView(9).
     */
    private fun openMediaViewTarget(target: TargetMediaView) {
        menuLoadInteractor.getMenu()
            .applySchedulers(rxSchedulersAbs)
            .subscribe(
                { menuResponse ->
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            unlockClick()
                        }
                    }, 500)

                    // Only menu items whose target is a TargetMediaView contribute ids. The filter
                    // drops other target kinds before the cast, so the cast cannot fail.
                    val displayedTargets = menuResponse.items.map { it.target }
                    val displayedMediaViewIds = displayedTargets
                        .filter { it is TargetMediaView }
                        .map { (it as TargetMediaView).link.id }

                    if (displayedMediaViewIds.contains(target.link.id)) {
                        router.openMainWithTarget(target)

                        return@subscribe
                    }

                    router.openMediaView(target.link.id)
                },
                {
                    // The menu failure is logged before the shared consumer runs, so it reaches
                    // the log as well as the toast.
                    Timber.e(it)
                    errorConsumer.accept(it)
                }
            ).add()
    }

    /**
     * Disposes running subscriptions, cancels pending unlocks and unlocks clicks
     */
    fun release() {
        // clear() disposes the current subscriptions but keeps the container usable, so clicks
        // handled after release() are still tracked.
        disposables.clear()
        // Subscriptions that the PIN helper keeps itself are cleared here as well.
        pinCodeHelper.disposables.clear()
        timer.cancel()
        // Timer.cancel discards pending unlock tasks and makes the timer reject further schedule
        // calls with IllegalStateException, so later clicks need a fresh Timer.
        timer = Timer()
        clickLocked = false
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder, item: Any,
        rowViewHolder: RowPresenter.ViewHolder?, row: Row?
    ) {
        // The filter runs first, even while locked, so it sees every click; an item it consumes
        // never sets the lock.
        if (onItemClickedListener(item) || clickLocked) {
            return
        }

        // Set before any async work, so repeated presses during loading or the PIN check are
        // ignored.
        clickLocked = true

        // Takes the card's image as the shared element for the transition. It stays null when the
        // view is neither an ImageCardView nor a MediaItemCardView.
        val mainImageView = (itemViewHolder.view as? ImageCardView)?.mainImageView
            ?: (itemViewHolder.view as? MediaItemCardView)?.image

        // Banner, Channel, Epg and generic Target items are delegated, and those methods schedule
        // the unlock. TargetMediaItems is matched before the generic Target<*> branch, so it is
        // routed here even though processTargetClicked would handle it the same way.
        when (item) {
            is MediaItem -> {
                PinCodeHelper.verifyPinCodeIfNeedObservable(pinCodeHelper, item.ageLevel.id)
                    .observeOn(rxSchedulersAbs.mainThreadScheduler)
                    .subscribe({ result ->
                        if (result.wasPinValidated) {
                            router.openMediaItemWithTransition(
                                item,
                                mainImageView
                            )
                        }

                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                unlockClick()
                            }
                        }, 500)
                    }, errorConsumer).add()
            }

            is Banner -> processTargetClicked(item.target)

            is Channel -> processChannelClicked(item)

            is Epg -> processEpgClicked(item)

            is TargetMediaItems -> {
                router.openMediaItems(item.link)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        unlockClick()
                    }
                }, 500)
            }

            is Service -> {
                router.openServiceDetails(item)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        unlockClick()
                    }
                }, 500)
            }

            is Target<*> -> {
                processTargetClicked(item)
            }
        }
    }

    /**
     * Fetches the channel on the io scheduler and runs the PIN check alongside it; zip waits for
     * one value from each before acting. When the PIN passes but the channel is absent, an error
     * toast is shown and doIfPinValidated still runs.
     */
    fun processChannelClicked(channel: Channel, initialHierarchicalPosition: Int = 0, doIfPinValidated: () -> Unit = {}) {
        Observable.zip(
            tvInteractor.getChannel(channel.id)
                .subscribeOn(rxSchedulersAbs.ioScheduler)
                .toObservable(),
            PinCodeHelper.verifyPinCodeIfNeedObservable(pinCodeHelper, channel.ageLevel.id)
                .observeOn(rxSchedulersAbs.mainThreadScheduler),
            BiFunction<Optional<Channel>, PinValidationResult, Pair<Optional<Channel>, PinValidationResult>> { optionalChannel, pinCodeResult ->
                optionalChannel to pinCodeResult
            }
        ).observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe({ (optionalChannel, pinCodeResult) ->
                if (pinCodeResult.wasPinValidated) {
                    when (optionalChannel) {
                        is Some -> router.openChannel(optionalChannel.value, initialHierarchicalPosition)
                        else -> {
                            val message = router.context
                                .getString(R.string.server_unknown_error_try_again_later)
                            showToast(message)
                        }
                    }

                    doIfPinValidated()
                }

                timer.schedule(object : TimerTask() {
                    override fun run() {
                        unlockClick()
                    }
                }, 500)
            }, errorConsumer)
            .add()
    }

    /**
     * Uses the same zip as processChannelClicked, but keyed by epg.channelId and the programme's
     * age level. The channel is fetched because the router opens the programme within it.
     */
    fun processEpgClicked(epg: Epg, initialHierarchicalPosition: Int = 0, doIfPinValidated: () -> Unit = {}) {
        Observable.zip(
            tvInteractor.getChannel(epg.channelId)
                .subscribeOn(rxSchedulersAbs.ioScheduler)
                .toObservable(),
            PinCodeHelper.verifyPinCodeIfNeedObservable(pinCodeHelper, epg.ageLevel.id),
            BiFunction<Optional<Channel>, PinValidationResult, Pair<Optional<Channel>, PinValidationResult>> { optionalChannel, pinCodeResult ->
                optionalChannel to pinCodeResult
            }
        ).observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe({ (optionalChannel, pinCodeResult) ->
                val channel = optionalChannel.valueOrNull()
                // An absent channel is dropped silently here, and doIfPinValidated is skipped with
                // it; the unlock below still runs.
                if (pinCodeResult.wasPinValidated && channel != null) {
                    router.openChannelWithEpg(epg, channel, initialHierarchicalPosition)
                    doIfPinValidated()
                }

                timer.schedule(object : TimerTask() {
                    override fun run() {
                        unlockClick()
                    }
                }, 500)
            }, errorConsumer)
            .add()
    }

    /**
     * Unlike the MediaItem click in onItemClicked, which opens the item with a transition, this
     * goes straight to the player by id.
     */
    fun processMediaItemClicked(mediaItem: MediaItem, doIfPinValidated: () -> Unit = {}) {
        PinCodeHelper.verifyPinCodeIfNeedObservable(pinCodeHelper, mediaItem.ageLevel.id)
            .observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe({ result ->
                if (result.wasPinValidated) {
                    router.openVodPlayer(mediaItem.id)
                    doIfPinValidated()
                }

                timer.schedule(object : TimerTask() {
                    override fun run() {
                        unlockClick()
                    }
                }, 500)
            }, errorConsumer)
            .add()
    }

    /**
     * Checks target kinds in a fixed order and stops at the first match. TargetMediaItem,
     * TargetService and TargetMediaView start async loads whose subscribers schedule the unlock;
     * the other kinds route at once and schedule it here.
     */
    fun processTargetClicked(target: Target<*>) {
        if (target is TargetMediaItem) {
            processMediaItemIdClicked(target.link.id)
            return
        }
        if (target is TargetCollection) {
            router.openCollectionItem(target.link)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    unlockClick()
                }
            }, 500)
            return
        }
        if (target is TargetTv) {
            router.openEpg()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    unlockClick()
                }
            }, 500)
            return
        }
        if (target is TargetService) {
            processServiceIdClicked(target.link.id)
            return
        }
        if (target is TargetMediaItems) {
            router.openMediaItems(target.link)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    unlockClick()
                }
            }, 500)
            return
        }
        if (target is TargetMediaView) {
            openMediaViewTarget(target)
            return
        }
        if (target is TargetScreen) {
            router.openTargetScreen(target)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    unlockClick()
                }
            }, 500)
        }
    }

    /**
     * Only clears the flag; it runs after the 500 ms delay or straight from errorConsumer.
     */
    private fun unlockClick() {
        clickLocked = false
    }
}
