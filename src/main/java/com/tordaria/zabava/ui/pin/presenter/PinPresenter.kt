package com.tordaria.zabava.ui.pin.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.pin.view.PinFragment
import com.tordaria.zabava.ui.pin.view.PinView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.MultipleClickLocker
import ru.rt.video.app.networkdata.data.PinCodeRequest
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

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

    /**
     * Verifies the entered PIN on the server or saves it as the new PIN, depending on the screen's
     * type. A click while a request runs is ignored. The old PIN was verified before the new-PIN
     * screen opened, so it is not sent again.
     */
    fun saveActionClicked(pin: String, type: PinFragment.Type, oldPin: String, remember: Boolean) {
        if (clickLocker.locked) return
        clickLocker.locked = true
        when (type) {
            PinFragment.Type.VERIFY_PIN -> pinInteractor.api.validatePinCode(PinCodeRequest(pin))
                    .applySchedulers(rxSchedulersAbs)
                    .withProgress()
                    .doFinally(ClickLockerReleaseAction(this))
                    .subscribe(ValidatePinConsumer(this, remember, pin), ValidatePinErrorConsumer(this))
            PinFragment.Type.NEW_PIN -> pinInteractor.updatePin(pin)
                    .applySchedulers(rxSchedulersAbs)
                    .withProgress()
                    .doFinally(ClickLockerReleaseAction(this))
                    .subscribe(ChangePinSuccessConsumer(this), ChangePinErrorConsumer(this))
        }.disposeOnDestroy()
    }

    /**
     * The reset screen needs an email or a phone to send the code to; without either nothing
     * opens.
     */
    fun resetActionClicked() {
        profileInteractor.getAccountData()
                .map(ExtractAccountSettings)
                .filter(ContactInfoAddedPredicate)
                .applySchedulers(rxSchedulersAbs)
                .subscribe(ResetSettingsConsumer(this), ResetErrorConsumer(this))
                .disposeOnDestroy()
    }
}
