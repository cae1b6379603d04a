/*
 * Builds the multiscreen screen once the first view attaches. It pushes two fixed action cards
 * right away, then adds a card for the current profile when that request returns. It also loads
 * recent media positions and positions grouped by device together, and shows both. The two fields
 * keep the last loaded data so the update subscription can patch timepoints in place and then tell
 * the view which content changed. Each of the three subscriptions is disposed when the presenter
 * is destroyed.
 */
package com.tordaria.zabava.ui.multiscreen.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.interactors.multiscreen.MultiScreenInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.multiscreen.MultiScreenAction
import com.tordaria.zabava.ui.multiscreen.view.MultiScreenView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.rt.video.app.networkdata.data.Device
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.MediaPositionsResponse
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber
import java.util.HashMap

@InjectViewState
class MultiScreenPresenter(
    private val multiScreenInteractor: MultiScreenInteractor,
    private val mediaPositionInteractor: MediaPositionInteractor,
    private val loginInteractor: LoginInteractor,
    private val profileInteractor: ProfileInteractor,
    private val resourceResolver: IResourceResolver,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    private val smartLockManager: SmartLockManager
) : BaseMvpPresenter<MultiScreenView>() {

    companion object {
        /**
         * Used as the limit of the recent-positions request and to decide the flag passed to
         * showRecentMediaPositions: 10 items gives true, 9 gives false.
         */
        val maxItems = 10
    }

    /**
     * Recent positions from the last combined load, kept so update events can change their
     * timepoints; the same list instance is cleared and refilled on each load.
     */
    private val mediaPositions: MutableList<MediaPosition> = mutableListOf()
    /**
     * Device-grouped positions from the last combined load, replaced as a whole each time; it is
     * empty until that load succeeds, so earlier updates find nothing here.
     */
    private var mappedMediaPositions: Map<Device, List<MediaPosition>> = HashMap()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Статичные действия экрана: настройки и выход
        viewState.addActions(listOf(
            MultiScreenAction(MultiScreenAction.ActionType.SETTINGS,
                    resourceResolver.getText(R.string.multi_screen_settings_card_title),
                    R.color.multi_screen_settings_info_are_background_start,
                    R.color.multi_screen_settings_info_are_background_end),
            MultiScreenAction(MultiScreenAction.ActionType.LOGOUT,
                resourceResolver.getText(R.string.multi_screen_exit_card_title),
                R.color.multi_screen_exit_info_are_background_start,
                R.color.multi_screen_exit_info_are_background_end)
        ))

        // Данный запрос используется для отображения
        // текущего профиля в карточке списка профилей
        profileInteractor.getCurrentProfile()
                .applySchedulers(rxSchedulersAbs)
                .subscribe({
                    // A null profile shows an error instead of a profiles card, so that card
                    // appears only when a current profile exists.
                    val currentProfile = it.get()
                    if (currentProfile != null) {
                        val currentProfileAction = MultiScreenAction(MultiScreenAction.ActionType.PROFILES_LIST,
                                resourceResolver.getString(R.string.profile_active_name, currentProfile.name),
                                R.color.multi_screen_list_profiles_info_are_background_start,
                                R.color.multi_screen_list_profiles_info_are_background_end, currentProfile.type)
                        // This card is added after the fixed cards, whenever the request
                        // completes.
                        viewState.addActions(listOf(currentProfileAction))
                    } else {
                        viewState.showError(resourceResolver.getText(R.string.profile_screen_current_profile_not_found))
                    }

                }, { e ->
                    viewState.showError(errorMessageResolver.getErrorMessage(e))
                })
                .disposeOnDestroy()

        // Тут в сумме есть 2 запроса разных типов,
        // их результаты объединяются через zip
        val mediaPositionsSingle = mediaPositionInteractor.getMediaPositions(limit = maxItems)
        // Позиции просмотра, сгруппированные по устройствам
        val devicesMediaPositionsSingle = multiScreenInteractor.loadMappedMediaPositions(6)

        // Zip emits only when both requests succeed; if either fails, the error branch below runs
        // once and neither section is shown. Only the items list of the recent response is kept.
        Single.zip(mediaPositionsSingle, devicesMediaPositionsSingle, BiFunction<MediaPositionsResponse, Map<Device, List<MediaPosition>>, Pair<List<MediaPosition>, Map<Device, List<MediaPosition>>>> {
            recent, mapped ->

            Pair(recent.items, mapped)
        }).applySchedulers(rxSchedulersAbs)
                .subscribe({
                    val positions = it.first
                    val devicesPositions = it.second

                    // Cache first, so later update events patch the same objects the view was
                    // given.
                    this.mediaPositions.clear()
                    this.mediaPositions += positions
                    this.mappedMediaPositions = devicesPositions

                    // Clearing before the checks means a section that comes back empty is removed,
                    // not left stale.
                    viewState.removeAllMediaPositions()
                    if (positions.isNotEmpty()) {
                        viewState.showRecentMediaPositions(positions, positions.size >= maxItems)
                    }
                    if (devicesPositions.isNotEmpty()) {
                        viewState.showDevicesMediaPositions(devicesPositions)
                    }

                }, {
                    viewState.showError(errorMessageResolver.getErrorMessage(it))
                })
                .disposeOnDestroy()

        // Подписка на обновление позиций для обновления мультискрина
        mediaPositionInteractor.updateSubject
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .subscribe({
                    // Only the timepoint of the update is copied into cached entries; other fields
                    // of those entries stay as loaded.
                    val updateMediaPosition = it.component1()
                    val updatePosition = it.component2()

                    // In each device list, only the first entry with a matching id is updated, and
                    // entries with null data are skipped.
                    for ((_, value) in mappedMediaPositions) {
                        val position = value.firstOrNull { position -> updateMediaPosition.contentId == position.id }
                        position?.data?.timepoint = updatePosition.timepoint
                    }
                    val position = mediaPositions.firstOrNull { position -> updateMediaPosition.contentId == position.id }
                    position?.data?.timepoint = updatePosition.timepoint

                    // The view is notified even when no cached entry matched the content id.
                    viewState.notifyMediaPositionsChanged(updateMediaPosition.contentId)
                }, {
                    // An error ends this update stream under Rx rules, so later position changes
                    // no longer reach the screen; here it is only logged.
                    Timber.e(it)
                })
                .disposeOnDestroy()
    }
}
