/*
 * Runs one in-app purchase of a single purchase option and reports every step of it to analytics.
 * The constructor builds one shared PurchaseEvent, which later steps change in place before each
 * send. When the first view attaches, setProcessing(false) runs the purchase chain: it opens a
 * ticket on the backend, runs the store flow, confirms the ticket, then notifies the interactor
 * and either closes the screen or asks for a Google account. The isPurchaseHandled flag records
 * whether a result has reached the interactor, so onDestroy can report an interruption when none
 * has.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter

import com.android.billingclient.api.BillingClient.BillingResponse
import com.android.billingclient.api.Purchase
import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.billing.IBillingPresenter
import com.tordaria.zabava.billing.MissingGoogleAccountException
import com.tordaria.zabava.exception.BillingException
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.purchase.billing.view.BillingView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager
import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.analytic.events.PurchaseEvent
import ru.rt.video.app.analytic.helpers.toVideoFormat
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.UsageModel
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

@InjectViewState
class BillingPresenter(
        private val billingManager: BillingManager,
        private val billingInteractor: BillingInteractor,
        private val rxSchedulers: RxSchedulersAbs,
        private val errorResolver: ErrorMessageResolver,
        private val analyticManager: AnalyticManager,
        private val appsFlyerAnalyticManager: AppsFlyerAnalyticManager,
        private val purchaseOption: PurchaseOption,
        private val asset: Asset?
) : BaseMvpPresenter<BillingView>(), IBillingPresenter {

    /**
     * Built once in init and changed in place afterwards, so each analytics send carries whatever
     * fields earlier steps left on it.
     */
    private val purchaseEvent: PurchaseEvent
    /**
     * Set only by the purchase subscription. It stays false after a missing-account error, so
     * leaving the screen then still sends an interruption.
     */
    private var isPurchaseHandled = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Publishes STARTED for this option before any network or store call begins.
        billingInteractor.purchaseStatusSubject.onNext(BillingInteractor.PurchaseStatus(purchaseOption, BillingInteractor.PurchaseStatus.State.STARTED))
        setProcessing(false)
    }

    init {
        // For EST this gives "contentName, contentId", and for any other model "serviceName,
        // serviceId".
        val title = "${when (purchaseOption.usageModel) {
            UsageModel.EST -> purchaseOption.contentName
            else -> purchaseOption.serviceName
        }}, ${when (purchaseOption.usageModel) {
            UsageModel.EST -> purchaseOption.contentId
            else -> purchaseOption.serviceId
        }}"

        val usageModel = purchaseOption.usageModel
        val period = purchaseOption.period

        // Picks its fields the other way round from title: SERVICE uses the service fields and all
        // other models use the content fields. So EST and SERVICE get matching title and
        // purchaseFull, while any third model gets a service-based label and a content-based
        // purchaseFull.
        val serviceName = "${when (purchaseOption.usageModel) {
            UsageModel.SERVICE -> purchaseOption.serviceName
            else -> purchaseOption.contentName
        }}, ${when (purchaseOption.usageModel) {
            UsageModel.SERVICE -> purchaseOption.serviceId
            else -> purchaseOption.contentId
        }}"

        val amount = purchaseOption.amount
        val rebill = purchaseOption.purchaseInfo.byPeriod
        val videoFormat = asset?.let { toVideoFormat(it) }
        val contentId = purchaseOption.contentId
        val contentName = purchaseOption.contentName
        val currency = purchaseOption.currency

        purchaseEvent =
                PurchaseEvent(
                        label = title,
                        purchasePeriod = period,
                        purchaseCost = amount,
                        payMethod = rebill,
                        videoFormat = videoFormat,
                        purchaseFull = serviceName,
                        usageModel = usageModel,
                        contentName = contentName,
                        contentId = contentId,
                        currency = currency
                )
    }

    override fun setProcessing(processing: Boolean) {
        analyticManager.sendPurchaseEvent(AnalyticActions.PURCHASE_INITIALIZATION, purchaseEvent)
        // Cleared after the initialization event, so every later send on this shared event goes
        // out with no purchaseFull.
        purchaseEvent.purchaseFull = null
        val disposable = billingInteractor.buyContent(purchaseOption)
                .applySchedulers(rxSchedulers)
                .flatMapObservable {
                        // Observable.just emits one item, so the zip emits at most one (ticketId,
                        // result) pair, even if the store call emits more.
                        Observable.zip(
                                Observable.just(it.ticketId),
                                if (purchaseOption.usageModel == UsageModel.SERVICE) {
                                    billingManager.buySubscription(purchaseOption.androidId)
                                } else {
                                    billingManager.buyAndConsumeProduct(purchaseOption.androidId)
                                },
                                BiFunction { ticketId: String, result: BillingManager.Result<Purchase?> -> Pair(ticketId, result) }
                        )
                }
                .flatMapSingle({
                    val (ticketId, result) = it
                    val responseCode = result.responseCode
                    val purchase = result.value

                    // Only an OK code with a non-null purchase confirms the ticket. An OK code
                    // with a null purchase falls through to a BillingException.
                    if (responseCode == BillingResponse.OK && purchase != null) {
                        billingInteractor.confirmTicket(ticketId, purchase)
                                .subscribeOn(rxSchedulers.ioScheduler)
                    } else if (responseCode == BillingResponse.BILLING_UNAVAILABLE && !processing) {
                        Single.error(MissingGoogleAccountException())
                    } else {
                        Single.error(BillingException(responseCode))
                    }
                })
                .observeOn(rxSchedulers.mainThreadScheduler)
                .subscribe({
                    // Marking the purchase handled stops onDestroy from reporting an interruption
                    // after this success.
                    isPurchaseHandled = true
                    billingInteractor.onContentPurchased(purchaseOption)
                    billingInteractor.notifyPurchaseSuccess(purchaseOption)
                    analyticManager.sendPurchaseEvent(AnalyticActions.PURCHASE_COMPLETION, purchaseEvent.apply {
                        purchaseResult = "Success"
                        // The ticket id comes from the confirmTicket result and is used as the
                        // order id.
                        orderId = it.ticketId
                    })
                    appsFlyerAnalyticManager.sendPurchaseEvent(AnalyticActions.PURCHASE_COMPLETION_APPS_FLYER, purchaseEvent)
                }, {
                    isPurchaseHandled = true
                    // the screen stays open only when a Google account has to be added
                    val closeScreen = when {
                        it is MissingGoogleAccountException -> {
                            // Resets the flag set just above, because the screen stays open. If it
                            // is closed before a retry succeeds, onDestroy reports an
                            // interruption.
                            isPurchaseHandled = false
                            purchaseEvent.purchaseResult = "Пользователь не имеет активного Google аккаунта"
                            viewState.showAddGoogleAccount()
                            false
                        }
                        // For these four codes the resolved message is shown as an error before
                        // the screen closes. Any other BillingException code goes to the else
                        // branch, which shows nothing.
                        it is BillingException && it.billingErrorCode in arrayOf(
                                BillingResponse.ITEM_ALREADY_OWNED,
                                BillingResponse.FEATURE_NOT_SUPPORTED,
                                BillingResponse.BILLING_UNAVAILABLE,
                                BillingResponse.SERVICE_UNAVAILABLE) -> {
                            val message = errorResolver.getErrorMessage(it)
                            Timber.d(it)
                            viewState.showError(message, true)
                            purchaseEvent.purchaseResult = message
                            billingInteractor.notifyFail(it)
                            true
                        }
                        it is BillingException && it.billingErrorCode == BillingResponse.USER_CANCELED -> {
                            // Uses the same fixed text as setButtonEnabled. The interactor gets an
                            // interruption rather than the BillingException itself.
                            purchaseEvent.purchaseResult = "Пользователь отменил покупку"
                            billingInteractor.notifyFail(BillingInteractor.BillingInterruptException())
                            true
                        }
                        else -> {
                            val message = errorResolver.getErrorMessage(it)
                            Timber.w(it)
                            purchaseEvent.purchaseResult = message
                            billingInteractor.notifyFail(it)
                            true
                        }
                    }
                    analyticManager.sendPurchaseEvent(AnalyticActions.PURCHASE_COMPLETION, purchaseEvent.apply {
                        // Clears trigger on the shared event before the failure is sent to both
                        // analytics managers.
                        trigger = null
                    })
                    appsFlyerAnalyticManager.sendPurchaseEvent(AnalyticActions.PURCHASE_COMPLETION_APPS_FLYER, purchaseEvent)
                    if (closeScreen) {
                        viewState.navigate { closeBillingFragment() }
                    }
                }, {
                    // The completion callback runs only after a successful emission. An error ends
                    // the stream without calling it, so the error branch closes the screen on its
                    // own.
                    viewState.navigate { closeBillingFragment() }
                })
        // Ties the subscription to the presenter's destruction.
        disposable.disposeOnDestroy()
    }

    override fun setButtonEnabled(enabled: Boolean) {
        // Records the fixed cancellation text and sends a completion event on every call, whatever
        // the value of enabled.
        purchaseEvent.purchaseResult = "Пользователь отменил покупку"
        analyticManager.sendPurchaseEvent(AnalyticActions.PURCHASE_COMPLETION, purchaseEvent)

        viewState.navigate {
            toggleBillingFragment(enabled)
        }
    }

    override fun onDestroy() {
        // Reports an interruption when the flow never reached success or a terminal error, or when
        // it stopped at the missing-account prompt.
        if (!isPurchaseHandled) {
            billingInteractor.notifyFail(BillingInteractor.BillingInterruptException())
        }
        super.onDestroy()
    }

}
