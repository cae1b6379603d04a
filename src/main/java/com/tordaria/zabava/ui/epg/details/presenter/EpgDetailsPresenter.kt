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
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.ErrorResponse
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

/**
 * Presenter for the EPG details screen. channel and epg are lateinit and must be assigned before
 * any action runs, or access throws UninitializedPropertyAccessException.
 */
class EpgDetailsPresenter(
    private val favoritesInteractor: FavoritesInteractor,
    private val remindersInteractor: RemindersInteractor,
    val tvInteractor: TvInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    private val resourceResolver: IResourceResolver,
    private val errorMessageResolver: ErrorMessageResolver
) : BaseRxPresenter<EpgDetailsView>() {

    lateinit var channel: Channel
    lateinit var epg: Epg

    /**
     * Shared by addToFavorites and removeFromFavorites: while locked, both ignore calls, so a
     * repeated click cannot start a second favorites request.
     */
    private val clickLocker = MultipleClickLocker()

    fun addToFavorites(id: Int) {
        if (!clickLocker.locked) {
            clickLocker.locked = true
            track(favoritesInteractor
                .addToFavorites(ContentType.EPG, id)
                .applySchedulers(rxSchedulersAbs)
                .a(Consumer {
                    epg.isFavorite = true
                    viewState.hideLoading()
                })
                .a(Action { clickLocker.locked = false })
                .subscribe({},
                    {
                        viewState.showName(errorMessageResolver.resolveMessage(it, R.string.problem_to_add_to_favourites))
                        // On failure the item is treated as not favorite, the same state the
                        // remove path sets.
                        onFavoriteRemoved()
                    }
                ))
        }
    }

    private fun onFavoriteRemoved() {
        epg.isFavorite = false
        viewState.showError()
    }

    fun removeFromFavorites(epgId: Int) {
        if (!clickLocker.locked) {
            clickLocker.locked = true
            track(favoritesInteractor
                    .removeFromFavorites(ContentType.EPG, epgId)
                    .applySchedulers(rxSchedulersAbs)
                    .a(Consumer { onFavoriteRemoved() })
                    .a(Action { clickLocker.locked = false })
                    .subscribe({}, {
                        // An ApiException with the duplicate error code is silently ignored; any
                        // other error restores isFavorite to true and shows a message.
                        if (it !is ApiException
                                || it.errorResponse.errorCode != ErrorResponse.ERROR_CODE_DUPLICATE) {
                            viewState.showName(errorMessageResolver.resolveMessage(it,
                                R.string.problem_to_remove_from_favourites))
                            epg.isFavorite = true
                            viewState.hideLoading()
                        }
                    }))
        }
    }

    fun addToReminders() {
        track(remindersInteractor.createReminder(epg)
            .applySchedulers(rxSchedulersAbs)
            .a(Consumer {
                epg.hasReminder = true //обновляем состояние epg после добавления реминдера
                viewState.hideError()
            })
            .subscribe({
                viewState.showSubtitle(resourceResolver.getText(ru.rt.video.app.tv1503.R.string.notification_view_add_epg_success))
            }, {
                viewState.showName(errorMessageResolver.resolveMessage(it, R.string.problem_to_add_to_reminders))
                // A failed create leaves the reminder flag false, matching the removed state.
                clearReminderState()
            }))
    }

    fun removeFromReminders(id: Int) {
        track(remindersInteractor.deleteReminder(ContentType.EPG, id)
            .applySchedulers(rxSchedulersAbs)
            .a(Consumer { clearReminderState() })
            .subscribe({
                viewState.showSubtitle(resourceResolver.getText(ru.rt.video.app.tv1503.R.string.notification_view_remove_epg_success))
            }, {
                viewState.showName(errorMessageResolver.resolveMessage(it, R.string.problem_to_remove_from_reminders))
                // Delete failed, so the reminder is still present.
                epg.hasReminder = true
                viewState.hideError()
            }))
    }

    private fun clearReminderState() {
        epg.hasReminder = false
        viewState.showEmptyState()
    }

    /**
     * Actions are built from the stored channel and the given epg, which need not be the epg
     * property.
     */
    fun showActions(epg: Epg) {
        viewState.showActions(EpgActionUtils.createActions(channel, epg, resourceResolver, false))
    }
}
