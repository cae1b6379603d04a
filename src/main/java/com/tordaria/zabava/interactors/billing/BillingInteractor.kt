/*
 * Starts content purchases on the remote API, confirms store purchases against server tickets, and
 * reports outcomes to observers through Rx subjects. A failed confirmation saves the purchase in
 * preferences, keyed by ticket id. A final answer (successful or rejected) removes that saved
 * entry. confirmUnconfirmedTickets later retries the saved entries and turns some API error codes
 * into final statuses so those entries are cleared. Both buying and confirming fail with
 * BillingException when the app signature check fails, before any network call.
 */
package com.tordaria.zabava.interactors.billing

import com.android.billingclient.api.Purchase
import com.tordaria.zabava.billing.BillingManager.PurchaseData
import com.tordaria.zabava.billing.BillingSecurity
import com.tordaria.zabava.exception.BillingException
import com.tordaria.zabava.service.purchase.PurchaseServiceDispatcher
import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.BuyContentRequest
import ru.rt.video.app.networkdata.data.BuyContentResponse
import ru.rt.video.app.networkdata.data.ConfirmTicketByIdRequest
import ru.rt.video.app.networkdata.data.GooglePlayIntent
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.TicketResponse
import ru.rt.video.app.networkdata.data.TicketStatus
import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.CacheManager

class BillingInteractor(
    private val api: IRemoteApi,
    private val preferences: CorePreferences,
    internal val purchaseDispatcher: PurchaseServiceDispatcher,
    private val cacheManager: CacheManager,
    private val appInfoHelper: AppInfoHelper
) {

    /**
     * Hot stream of purchase results: a subscriber sees only the Success or Fail events emitted
     * after it subscribes.
     */
    val billingStateSubject: PublishSubject<BillingState> = PublishSubject.create()
    private val contentWasPurchasedSubject: PublishSubject<PurchaseOption> = PublishSubject.create()
    /**
     * Unlike the publish subject above, this replays every option emitted so far to each late
     * subscriber, so its memory grows with each purchase.
     */
    private val contentWasPurchasedReplaySubject: ReplaySubject<PurchaseOption> = ReplaySubject.create()
    val purchaseStatusSubject: PublishSubject<PurchaseStatus> = PublishSubject.create()

    /**
     * hide() exposes a read-only Observable, so callers cannot cast it back to a subject and emit
     * into it.
     */
    fun getContentWasPurchased(): Observable<PurchaseOption> {
        return contentWasPurchasedSubject.hide()
    }

    fun getContentWasPurchasedReplay(): Observable<PurchaseOption> {
        return contentWasPurchasedReplaySubject.hide()
    }

    /**
     * The cache is cleared before either subject emits, so a subscriber that reloads data on this
     * event does not read stale cached content.
     */
    fun onContentPurchased(purchaseOption: PurchaseOption) {
        cacheManager.clearCache()
        contentWasPurchasedSubject.onNext(purchaseOption)
        contentWasPurchasedReplaySubject.onNext(purchaseOption)
    }

    fun getPurchaseStatus(): Observable<PurchaseStatus> {
        return purchaseStatusSubject.hide()
    }

    /**
     * Clears the cache first, then emits Success, in the same order as onContentPurchased.
     */
    fun notifyPurchaseSuccess(purchaseOption: PurchaseOption) {
        cacheManager.clearCache()
        billingStateSubject.onNext(BillingState.Success(purchaseOption))
    }

    fun notifyFail(exception: Throwable) {
        billingStateSubject.onNext(BillingState.Fail(exception))
    }

    /**
     * The option's contentId, serviceId and id are sent as contentId, serviceId and packageId.
     */
    fun buyContent(purchaseOption: PurchaseOption): Single<BuyContentResponse> {
        if (!appInfoHelper.isSignatureValid) {
            // -2: feature not supported
            return Single.error(BillingException(-2))
        }
        return api.buy(BuyContentRequest(contentId = purchaseOption.contentId,
                serviceId = purchaseOption.serviceId,
                packageId = purchaseOption.id))
    }

    fun confirmTicket(ticketId: String, purchase: Purchase, needSync: Boolean = true): Single<TicketResponse> {
        val purchaseToken = purchase.purchaseToken
        // The token is checked before the signature, and an invalid token returns the error
        // without any API call.
        if (!BillingSecurity.isValidPurchaseToken(purchaseToken) ||
                !appInfoHelper.isSignatureValid) {
            // -2: feature not supported
            return Single.error(BillingException(-2))
        }

        // The store purchase fields go into the request. On error the purchase is saved for retry;
        // on success the saved copy is removed only if the ticket status is final. The doFinally
        // block runs on success, on error and on dispose.
        return api.confirmTicket(ticketId,
                ConfirmTicketByIdRequest(GooglePlayIntent("",
                        purchase.orderId,
                        purchase.packageName,
                        purchase.sku,
                        0,
                        purchase.purchaseTime,
                        purchase.purchaseToken)))
                .doOnError {
                    //сохраняем покупку если она не подтверждена. что бы попробовать процессить ее при следующем запуске приложения
                    addNotConfirmedPurchase(ticketId, purchase)
                }
                .doOnSuccess {
                    //если билет подтвержден или отклонен, удаляем локально сохраненную покупку
                    removeConfirmedPurchase(it)
                }
                .doFinally {
                    //если покупка завершена закладываем синхронизацию с сервером
                    if (needSync) {
                        // confirmUnconfirmedTickets passes needSync = false, so a retry batch does
                        // not schedule a sync for each ticket.
                        purchaseDispatcher.scheduleSync()
                    }
                }
    }

    fun confirmUnconfirmedTickets(): Observable<TicketResponse> {
        // The saved list is read when this method is called, not when the result is subscribed, so
        // purchases saved in between are not included.
        return Observable.fromIterable(getNotConfirmedPurchases())
                .flatMapSingle {
                    // The Purchase is rebuilt from the saved JSON with a null signature; the
                    // original signature is not saved.
                    confirmTicket(ticketId = it.ticketId, purchase = Purchase(it.purchaseJson, null), needSync = false)
                            .onErrorReturn { error ->
                                when {
                                    // Example: the API fails with errorCode 3, so this maps to
                                    // REJECTED, and doOnNext then removes the saved entry. Any
                                    // other error maps to ERROR, and the entry stays. The inner
                                    // doOnError has already tried to re-add the entry, but
                                    // addNotConfirmedPurchase skips duplicate ticket ids, so the
                                    // list keeps only one entry per ticket.
                                    error is ApiException && error.errorResponse.errorCode == 3 -> TicketResponse(TicketStatus.REJECTED, it.ticketId)
                                    error is ApiException && error.errorResponse.errorCode == 2000018 -> TicketResponse(TicketStatus.SUCCESSFUL, it.ticketId)
                                    else -> TicketResponse(TicketStatus.ERROR, it.ticketId)
                                }
                            }
                }
                .doOnNext {
                    //если билет подтвержден или он недоступен для обработки, удаляем локально сохраненную покупку
                    removeConfirmedPurchase(it)
                }

    }

    /**
     * Кратковременное сохранение покупки на тот случай если она еще не прошла подтверждение. Процессить такую покупку
     * можно через некоторое время.
     */
    private fun addNotConfirmedPurchase(ticketId: String, purchase: Purchase) {
        // Read-modify-write of the preferences value; ticketId is the identity, so saving the same
        // ticket twice keeps the first JSON.
        val purchases = getNotConfirmedPurchases()
        val alreadyExist = purchases.firstOrNull { it.ticketId == ticketId }
        if (alreadyExist == null) {
            purchases.add(PurchaseData(ticketId, purchase.originalJson))
            setNotConfirmedPurchases(purchases)
        }
    }

    /**
     * Удаление покупки, по которой получен окончательный ответ (подтверждена или отклонена)
     */
    private fun removeConfirmedPurchase(resp: TicketResponse) {
        // Statuses other than SUCCESSFUL and REJECTED, such as ERROR, leave the entry saved for a
        // later retry.
        if (resp.status == TicketStatus.SUCCESSFUL || resp.status == TicketStatus.REJECTED) {
            val purchases = getNotConfirmedPurchases()
            val alreadyExist = purchases.firstOrNull { it.ticketId == resp.ticketId }
            if (alreadyExist != null) {
                purchases.remove(alreadyExist)
                setNotConfirmedPurchases(purchases)
            }
        }
    }

    /**
     * Returns an empty list when preferences hold no value; callers change this list and write it
     * back through setNotConfirmedPurchases.
     */
    fun getNotConfirmedPurchases(): ArrayList<PurchaseData> =
            preferences.notConfirmedPurchases.getValueOrDefault(arrayListOf())

    private fun setNotConfirmedPurchases(purchases: ArrayList<PurchaseData>) {
        preferences.notConfirmedPurchases.setValue(purchases)
    }

    /**
     * Value type for start and end events of a purchase; equality depends on both the option and
     * the state.
     */
    class PurchaseStatus(val purchaseOption: PurchaseOption, val status: State) {

        enum class State {
            STARTED,
            ENDED
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PurchaseStatus) return false
            return purchaseOption == other.purchaseOption && status == other.status
        }

        /**
         * Combines the same two fields that equals compares, so equal statuses give equal hash
         * codes.
         */
        override fun hashCode(): Int = 31 * purchaseOption.hashCode() + status.hashCode()

        override fun toString(): String {
            return "PurchaseStatus(purchaseOption=$purchaseOption, status=$status)"
        }

    }

    /**
     * Sealed, so a when over a BillingState needs only the Success and Fail branches to be
     * exhaustive.
     */
    sealed class BillingState {
        class Success(val purchaseOption: PurchaseOption) : BillingState()
        class Fail(private val throwable: Throwable) : BillingState()
    }

    class BillingInterruptException : Throwable()

    companion object

}
