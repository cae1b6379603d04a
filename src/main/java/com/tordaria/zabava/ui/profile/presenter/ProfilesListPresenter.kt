/*
 * Drives the profiles screen: on first attach it follows deletions, updates and current-profile
 * changes, then loads the list. Loading zips age levels with profiles, adds the add-profile card
 * for a master profile, sorts by type and hands the result to the view. The add-card helpers reach
 * back into this presenter's viewState, pinCodeHelper and errorMessageResolver, and every
 * subscription is disposed on destroy.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.profile.view.ProfilesListView
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PinCodeHelper
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileListResponse
import ru.rt.video.app.networkdata.data.ProfileType
import ru.rt.video.app.networkdata.data.PurchaseLimits
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class ProfilesListPresenter(
    private val ageLimitsInteractor: AgeLimitsInteractor,
    val profileInteractor: ProfileInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    var pinCodeHelper: PinCodeHelper,
    internal var errorMessageResolver: ErrorMessageResolver
) : BaseMvpPresenter<ProfilesListView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        profileInteractor.deletedProfiles.hide()
            .observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe({
                viewState.removeProfileCard(it)
            }).disposeOnDestroy()

        profileInteractor.profileUpdates.hide()
            .observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe {
                viewState.updateProfiles(it)
            }.disposeOnDestroy()

        // No observeOn here because loadProfiles schedules its own work through applySchedulers,
        // so each change only triggers a fresh reload.
        profileInteractor.currentProfileChanges.hide()
            .subscribe {
                loadProfiles()
            }.disposeOnDestroy()
        loadProfiles()
    }

    fun loadProfiles() {
        // Both requests must succeed, because Single.zip fails as soon as either source fails and
        // then the error branch runs.
        Single.zip(ageLimitsInteractor.ageLevels,
            profileInteractor.getProfiles(), BiFunction { limits: AgeLevelList, profileResponse: ProfileListResponse ->
                (profileResponse to limits)
            })
            .applySchedulers(rxSchedulersAbs)
            .subscribe({ (profilesResponse, ageLimits) ->
                val currentProfileId = profilesResponse.currentProfileId
                // Example: a master with two child profiles yields three items, the placeholder
                // included, which are then ordered by type; a non-master profile sees only the
                // server items.
                val profiles = (if (profilesResponse.currentProfile.value?.isMaster == true) profilesResponse.items.plus(addProfilePlaceholder) else profilesResponse.items)
                    .sortedBy { it.type }
                viewState.onProfilesLoaded(profiles, currentProfileId, ageLimits)
            },
                {
                    // On failure the list is replaced by an error screen, and the throwable is
                    // only logged at debug level.
                    viewState.showErrorFragment()
                    Timber.d(it, "error loading profiles")
                }).disposeOnDestroy()
    }

    /**
     * The add card asks for the PIN when needed; only a validated PIN opens the new-profile form.
     * The first PIN result ends the request.
     */
    fun profileAddClicked() {
        // A failed profile lookup or PIN prompt ends up in ProfileAddClickedErrorConsumer, while
        // an empty current profile still prompts, with null for isMaster.
        profileInteractor.getCurrentProfile()
            .applySchedulers(rxSchedulersAbs)
            .flatMapObservable(ProfileAddClickedMapper(this))
            .take(1)
            .filter(ProfileAddClickedFilter)
            .subscribe(ProfileAddClickedConsumer(this), ProfileAddClickedErrorConsumer(this))
            .disposeOnDestroy()
    }


    /**
     * The placeholder has id -1 and type ADD, and sorting by type decides where the add card sits
     * among real profiles.
     */
    companion object {
        // Pseudo-profile shown as the "add profile" card for the master profile
        val addProfilePlaceholder = Profile(-1, "Добавить", false, 0, 0, false,
            PurchaseLimits(0, 0), ProfileType.ADD, null, null)

        /**
         * Shared with ProfileAddClickedMapper, so the PIN prompt opens in the same container that
         * the route action fills.
         */
        val guidedStepContainerId = R.id.guided_step_container

    }


}
