package com.tordaria.zabava.push.internal

import com.tordaria.zabava.interactors.auth.SessionInteractor
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor

import io.reactivex.Single
import ru.rt.video.app.networkdata.data.push.DisplayData
import ru.rt.video.app.networkdata.data.push.PaymentDetails
import ru.rt.video.app.networkdata.data.push.PushAccountStatus
import ru.rt.video.app.networkdata.data.push.PushEventCode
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
     * Reacts to the event itself, whatever it carries: a changed product offer drops the cached
     * service dictionaries, a deleted profile drops what was kept for the current one, and a
     * changed or reset pin forgets the remembered pin.
     */
    fun handleEvent(eventCode: String) {
        when (eventCode) {
            PushEventCode.PRODUCT_OFFER_CHANGED -> sessionInteractor.onProductOfferChanged()
                .subscribeOn(rxSchedulersAbs.ioScheduler)
                .subscribe(ProductOfferChangedAction, ProductOfferChangedErrorLogger)
            PushEventCode.PROFILE_DELETED -> profileInteractor.onProfileDeletedPushEvent()
                .subscribeOn(rxSchedulersAbs.ioScheduler)
                .subscribe(ProfileDeletedAction, ProfileDeletedErrorLogger)
            PushEventCode.PIN_CODE_CHANGED, PushEventCode.PIN_CODE_RESET -> pinInteractor.corePreferences.pinData.clear()
        }
    }

    /**
     * A purchase shown to the user marks each purchase option of the bought item as purchased, on
     * the main thread, where the screens listen.
     */
    fun handleDisplayEvent(eventCode: String, displayData: DisplayData) {
        if (eventCode != PushEventCode.PURCHASE) return
        val item = displayData.item ?: return
        val options = item.mediaItem?.purchaseOptions ?: item.service?.purchaseOptions ?: item.channel?.purchaseOptions
        options?.forEach { option ->
            Single.just(option)
                .observeOn(rxSchedulersAbs.mainThreadScheduler)
                .subscribe(PurchaseEventConsumer(this, option))
        }
    }

    fun handlePaymentDetails(eventCode: String, paymentDetails: PaymentDetails) {
        checkPaymentDetails(eventCode, paymentDetails)
    }

    fun handlePushAccountStatus(eventCode: String, accountStatus: PushAccountStatus) {
        checkPushAccountStatus(eventCode, accountStatus)
    }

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
