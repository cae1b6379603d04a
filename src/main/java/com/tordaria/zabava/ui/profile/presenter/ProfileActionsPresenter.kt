package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.profile.view.ProfileActionsView
import com.tordaria.zabava.utils.AgeLimitsProfileCombiner
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PinCheckedSwitchMapper
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.ProfilePinCheckMapper
import io.reactivex.Single
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

/**
 * Presenter of actions that can be performed with profile:
 *  - editing
 *  - switching
 */
class ProfileActionsPresenter(
        val rxSchedulers: RxSchedulersAbs,
        internal val errorMessageResolver: ErrorMessageResolver,
        var pinCodeHelper: PinCodeHelper,
        internal val resourceResolver: IResourceResolver
) : BaseMvpPresenter<ProfileActionsView>() {

    /**
     * Asks for the PIN (unless one is remembered); the first result decides whether the edit
     * screen opens.
     */
    fun editProfile() {
        pinCodeHelper.askPinCodeIfNeed(R.id.guided_step_container, withAgeLimit = true)
                .take(1)
                .subscribe(ProfileEditPinValidatedConsumer(this), ProfileEditErrorConsumer(this))
                .disposeOnDestroy()
    }

    /**
     * Switching to a profile the current one may not open by age asks for the PIN first; the
     * switch is sent only with a validated PIN. The actions are shown again whatever the outcome.
     */
    fun switchProfile(profile: Profile) {
        Single.zip(
                pinCodeHelper.ageLimitsInteractor.ageLevels,
                pinCodeHelper.profileInteractor.getCurrentProfile(),
                AgeLimitsProfileCombiner())
                .applySchedulers(rxSchedulers)
                .flatMapObservable(ProfilePinCheckMapper(pinCodeHelper, profile))
                .firstOrError()
                .observeOn(rxSchedulers.ioScheduler)
                .flatMap(PinCheckedSwitchMapper(pinCodeHelper, profile))
                .observeOn(rxSchedulers.mainThreadScheduler)
                .doFinally(SwitchProfileCompletedAction(this))
                .subscribe(SwitchProfileResultConsumer(this), SwitchProfileErrorConsumer(this))
                .disposeOnDestroy()
    }
}
