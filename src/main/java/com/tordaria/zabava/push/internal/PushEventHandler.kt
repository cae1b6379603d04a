package com.tordaria.zabava.push.internal

import com.tordaria.zabava.interactors.auth.SessionInteractor
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor

import ru.rt.video.app.networkdata.data.push.PaymentDetails
import ru.rt.video.app.networkdata.data.push.PushAccountStatus
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Dependencies are internal, not private, so helpers such as PurchaseEventConsumer can reach them.
 */
class PushEventHandler(
    internal val profileInteractor: ProfileInteractor,
    internal val pinInteractor: PinInteractor,
    internal val profileSettingsInteractor: ProfileSettingsInteractor,
    internal val sessionInteractor: SessionInteractor,
    internal val rxSchedulersAbs: RxSchedulersAbs,
    internal val billingInteractor: BillingInteractor,
    internal val cacheManager: CacheManager
) {
    /**
     * These checks run without a handler instance, so none of its interactors are reachable here.
     */
    companion object {
        @JvmStatic
        fun checkPushAccountStatus(eventCode: String, accountStatus: PushAccountStatus) {
        }

        @JvmStatic
        fun checkPaymentDetails(eventCode: String, paymentDetails: PaymentDetails) {
        }
    }
}
