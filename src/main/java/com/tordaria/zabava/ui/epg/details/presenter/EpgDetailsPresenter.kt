/*
 * Drives the details screen for one programme on a channel. It loads the full programme and its
 * genre, shows the actions built for it, and adds or removes the programme in favorites and
 * reminders. Each favorite or reminder change updates epg and the view when the request is
 * subscribed, so the screen reacts before the server answers. A failed request puts the old state
 * back. Action clicks give the view a navigation function from this package, which reads channel
 * and epg only when it runs.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.epg.EpgActionUtils
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsView
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.MultipleClickLocker
import androidx.leanback.widget.Action
import io.reactivex.Single
import io.reactivex.functions.Consumer
import timber.log.Timber
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.ErrorResponse
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

class EpgDetailsPresenter(
    private val favoritesInteractor: FavoritesInteractor,
    private val remindersInteractor: RemindersInteractor,
    val tvInteractor: TvInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    private val resourceResolver: IResourceResolver,
    private val errorMessageResolver: ErrorMessageResolver
) : BaseRxPresenter<EpgDetailsView>() {

    /**
     * Both must be set before any other method runs, since reading either earlier throws
     * UninitializedPropertyAccessException. loadInfo replaces epg with the full programme from the
     * server.
     */
    lateinit var channel: Channel
    lateinit var epg: Epg

    /**
     * Shared by addToFavorites and removeFromFavorites. While one favorites request is in flight,
     * any further call to either is dropped. The reminder calls do not use it.
     */
    private val clickLocker = MultipleClickLocker()

    fun addToFavorites(id: Int) {
        if (!clickLocker.locked) {
            clickLocker.locked = true
            // doFinally releases the lock whether the request succeeds, fails or is disposed.
            favoritesInteractor
                .addToFavorites(ContentType.EPG, id)
                .applySchedulers(rxSchedulersAbs)
                .doOnSubscribe {
                    // The programme is marked favorite before the server answers. The error
                    // handler below undoes this through onFavoriteRemoved.
                    epg.isFavorite = true
                    viewState.showRemoveFromFavoritesAction()
                }
                .doFinally { clickLocker.locked = false }
                .subscribe({},
                    {
                        viewState.showName(errorMessageResolver.getErrorMessage(it, R.string.problem_to_add_to_favourites))
                        onFavoriteRemoved()
                    }
                ).track()
        }
    }

    /**
     * Shows the programme as not favorite. It is used both as the early step of a removal and to
     * undo a failed add.
     */
    private fun onFavoriteRemoved() {
        epg.isFavorite = false
        viewState.showAddToFavoritesAction()
    }

    fun removeFromFavorites(epgId: Int) {
        if (!clickLocker.locked) {
            clickLocker.locked = true
            favoritesInteractor
                    .removeFromFavorites(ContentType.EPG, epgId)
                    .applySchedulers(rxSchedulersAbs)
                    .doOnSubscribe { onFavoriteRemoved() }
                    .doFinally { clickLocker.locked = false }
                    .subscribe({}, {
                        // An ApiException with the duplicate error code is not handled as a
                        // failure: the programme stays shown as removed and no message appears.
                        // Any other error shows a message and restores the favorite state.
                        if (it !is ApiException
                                || it.errorResponse.errorCode != ErrorResponse.ERROR_CODE_DUPLICATE) {
                            viewState.showName(errorMessageResolver.getErrorMessage(it,
                                R.string.problem_to_remove_from_favourites))
                            epg.isFavorite = true
                            viewState.showRemoveFromFavoritesAction()
                        }
                    }).track()
        }
    }

    fun addToReminders() {
        // The reminder is shown as set on subscribe. Success shows a subtitle message, while
        // failure shows the error in the name line and clears the state again.
        remindersInteractor.addToReminders(epg)
            .applySchedulers(rxSchedulersAbs)
            .doOnSubscribe {
                epg.hasReminder = true //обновляем состояние epg после добавления реминдера
                viewState.showRemoveFromRemindersAction()
            }
            .subscribe({
                viewState.showSubtitle(resourceResolver.getText(ru.rt.video.app.tv1503.R.string.notification_view_add_epg_success))
            }, {
                viewState.showName(errorMessageResolver.getErrorMessage(it, R.string.problem_to_add_to_reminders))
                clearReminderState()
            }).track()
    }

    fun removeFromReminders(id: Int) {
        // Follows the same pattern as addToReminders in reverse: the state is cleared on subscribe
        // and restored on error.
        remindersInteractor.deleteReminder(ContentType.EPG, id)
            .applySchedulers(rxSchedulersAbs)
            .doOnSubscribe { clearReminderState() }
            .subscribe({
                viewState.showSubtitle(resourceResolver.getText(ru.rt.video.app.tv1503.R.string.notification_view_remove_epg_success))
            }, {
                viewState.showName(errorMessageResolver.getErrorMessage(it, R.string.problem_to_remove_from_reminders))
                epg.hasReminder = true
                viewState.showRemoveFromRemindersAction()
            }).track()
    }

    private fun clearReminderState() {
        epg.hasReminder = false
        viewState.showAddToRemindersAction()
    }

    /**
     * Shows the programme at once, then its actions and genre once the full programme and the
     * dictionary are loaded. If that fails, the actions of the programme at hand are shown.
     */
    fun loadInfo() {
        viewState.showLoading()
        // zip emits only after both sources succeed, and an error from either goes to the error
        // consumer. The genre lookup is wrapped in an Optional because an RxJava 2 Single cannot
        // emit null.
        Single.zip(
            tvInteractor.loadEpgById(epg.id),
            tvInteractor.getTvDictionary().map(FindEpgGenreFunction()),
            PairEpgWithGenreFunction()
        )
            .applySchedulers(rxSchedulersAbs)
            .subscribe(LoadInfoSuccessConsumer(), Consumer {
                Timber.e(it)
                // Uses the programme held before loading, because epg is replaced only on success.
                showActions(epg)
            }).track()
    }

    /**
     * Runs the action by its id, as EpgActionUtils numbers them; other ids are ignored.
     */
    fun actionClick(action: Action) {
        when (action.id) {
            1L, 7L -> viewState.navigate(OpenChannelWithEpgNavigation())
            2L -> viewState.navigate(ToggleFavoriteNavigation())
            3L -> viewState.navigate(ToggleReminderNavigation())
            // Opens billing with the channel's first purchase option. If the list is empty or
            // null, nothing happens.
            4L -> channel.purchaseOptions?.firstOrNull()?.let { viewState.navigate(OpenBillingNavigation(it)) }
            5L -> viewState.navigate(OpenPurchaseOptionsNavigation())
        }
    }

    fun showActions(epg: Epg) {
        // The last argument is always false here.
        viewState.showActions(EpgActionUtils.createActions(channel, epg, resourceResolver, false))
    }
}
