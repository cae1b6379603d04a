package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import com.tordaria.zabava.ui.profile.view.EditProfileView
import com.tordaria.zabava.utils.PinCodeChangeMapper
import com.tordaria.zabava.utils.PinCodeHelper
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileListResponse
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class EditProfilePresenter(
        val profileInteractor: ProfileInteractor,
        val rxSchedulersAbs: RxSchedulersAbs,
        var pinCodeHelper: PinCodeHelper)
    : BaseMvpPresenter<EditProfileView>() {

    /**
     * Asks for the current adult PIN if needed, then runs the change flow. Only a completed change
     * notifies the view.
     */
    fun changePin() {
        val d = pinCodeHelper.askPinCodeIfNeed(R.id.guided_step_container, withAgeLimit = true)
                .flatMap(PinCodeChangeMapper(pinCodeHelper), Int.MAX_VALUE)
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .firstElement()
                .subscribe { result ->
                    if (result.wasPinChanged) viewState.pinCodeChanged()
                }
        d.disposeOnDestroy()
    }

    /**
     * Fills the screen's actions from the profile list; a failed load is only logged.
     */
    fun onCreateActions(profile: Profile) {
        profileInteractor.getProfiles()
                .applySchedulers(rxSchedulersAbs)
                .subscribe(ProfileInfoConsumer(this, profile), ErrorLogConsumer)
                .disposeOnDestroy()
    }

    /**
     * Restarts the app when the edited profile is the current one and its limits differ from
     * the patch it had when the screen opened. Called as the screen closes, so the request is not
     * tied to the presenter's lifetime; the closing view itself restarts, as it is detached by then.
     */
    fun restartAppIfNeed(initialPatch: ProfilePatch, profile: Profile, view: NavigableView) {
        profileInteractor.getCurrentProfile()
                .applySchedulers(rxSchedulersAbs)
                .subscribe(RestartAppConsumer(view, profile, initialPatch, profile.patch), ErrorLogConsumer)
    }

    /**
     * The age limit entry is always added. PIN-required is true when the default and maximum age
     * limits differ.
     */
    fun applyProfileInfo(profile: Profile, existingProfiles: ProfileListResponse) {
        viewState.addAgeLimit()

        (profile.defaultAgeLimitId != profile.maxAgeLimitId)
                .let(viewState::addPinRequired)

        existingProfiles.currentProfile.value
                ?.run {
                    // PIN editing is offered only when both the active profile and the edited
                    // profile are master. No active profile means no entry.
                    if (isMaster && profile.isMaster) viewState.addEditPin()
                }

        // The name can be edited only on removable profiles.
        if (profile.isRemovable) viewState.addEditProfileName(profile.name)
    }

    fun updateProfile(profile: Profile, patch: ProfilePatch) {
        val d = profileInteractor.patchProfile(profile, patch)
                .applySchedulers(rxSchedulersAbs)
                .subscribe({ viewState.onProfileUpdated(patch) }) { throwable ->
                    viewState.showError(throwable.message)
                    Timber.e(throwable, "error updating profile ")
                }
        d.disposeOnDestroy()
    }
}
