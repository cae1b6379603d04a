package com.tordaria.zabava.ui.pin.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.pin.view.PinView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.MultipleClickLocker
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@InjectViewState
class PinPresenter(
    val pinInteractor: PinInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    internal val errorMessageResolver: ErrorMessageResolver,
    internal val corePreferences: CorePreferences,
    val profileInteractor: ProfileInteractor
) : BaseMvpPresenter<PinView>() {

    /**
     * Set by ValidatePinConsumer once a PIN is accepted. pinChanged is set by
     * ChangePinSuccessConsumer.
     */
    var pinVerified = false
    var pinChanged = false

    /**
     * Shared with ClickLockerReleaseAction, which clears its lock.
     */
    val clickLocker = MultipleClickLocker()
}
