package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.profile.view.EditProfileView
import com.tordaria.zabava.utils.ChangePinCodeFunction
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
        val d = pinCodeHelper.askPinCodeIfNeed(R.id.guided_step_container, isAdult = true)
                .flatMap(ChangePinCodeFunction(pinCodeHelper), Int.MAX_VALUE)
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .d()
                .subscribe { result ->
                    if (result.wasPinChanged) viewState.pinCodeChanged()
                }
        unsubscribeOnDestroy(d)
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
        val d = profileInteractor.updateProfile(profile, patch)
                .applySchedulers(rxSchedulersAbs)
                .subscribe({ viewState.onProfileUpdated(patch) }) { throwable ->
                    viewState.showError(throwable.message)
                    Timber.e(throwable, "error updating profile ")
                }
        unsubscribeOnDestroy(d)
    }
}
