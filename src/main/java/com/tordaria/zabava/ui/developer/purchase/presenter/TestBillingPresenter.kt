/*
 * Drives a developer screen for trying out in-app billing by forwarding view requests to
 * BillingManager and turning each result into a view-state call. On first attach it loads in-app
 * purchases and starts listening for purchases updated outside the screen. Each buy, consume and
 * details request subscribes one of the nested consumer classes, which keep the presenter and,
 * where useful, the requested id. Every handler shows its data only when responseCode equals
 * BillingResponse.OK and otherwise shows a localized error. Every subscription is passed to
 * disposeOnDestroy.
 */
package com.tordaria.zabava.ui.developer.purchase.presenter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.developer.purchase.view.TestBillingView
import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver

class TestBillingPresenter(
        val billingManager: BillingManager,
        private val resourceResolver: IResourceResolver
) : BaseMvpPresenter<TestBillingView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPurchases(BillingClient.SkuType.INAPP)
        // hide() exposes the subject only as an Observable, so this code can only observe it; any
        // non-OK update shows an error instead of a list.
        val purchaseUpdatesDisposable = billingManager.externalPurchasesUpdatedSubject.hide()
                .subscribe { billingResult ->
                    val responseCode: Int = billingResult.responseCode
                    val purchases: List<Purchase> = billingResult.value
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        viewState.showExternalPurchasesList(purchases)
                    } else {
                        viewState.showError(resourceResolver.getText(R.string.problem_to_process_external_purchases))
                    }
                }
        purchaseUpdatesDisposable.disposeOnDestroy()
    }

    /**
     * The view can call this again with another SkuType, such as SUBS; each call adds its own
     * subscription.
     */
    fun loadPurchases(@BillingClient.SkuType skuType: String) {
        val loadPurchasedProductsDisposable = billingManager.getPurchases(skuType)
                .subscribe { billingResult ->
                    val responseCode: Int = billingResult.responseCode
                    val purchases: List<Purchase> = billingResult.value
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        viewState.showPurchasesList(purchases)
                    } else {
                        viewState.showError(resourceResolver
                                .getText(R.string.problem_to_load_purchases_list))
                    }
                }
        loadPurchasedProductsDisposable.disposeOnDestroy()
    }

    /**
     * The result goes to BuyProductConsumer, which keeps productId for the error text.
     */
    fun buyProduct(productId: String) {
        billingManager.buyProductObs(productId).subscribe(BuyProductConsumer(this, productId)).disposeOnDestroy()
    }

    fun buySubscription(subscriptionId: String) {
        billingManager.buySubscription(subscriptionId).subscribe(BuySubscriptionConsumer(this, subscriptionId)).disposeOnDestroy()
    }

    /**
     * Success is reported through onPurchaseConsumptionSuccessful with the purchase token rather
     * than the Purchase object.
     */
    fun buyAndConsumeObs(productId: String) {
        billingManager.buyAndConsumeProduct(productId).subscribe(BuyAndConsumeObsConsumer(this, productId)).disposeOnDestroy()
    }

    /**
     * The purchaseToken also serves as the id in the error message if consumption does not return
     * OK.
     */
    fun consumeProduct(purchaseToken: String) {
        billingManager.consumeProduct(purchaseToken).subscribe(ConsumeProductConsumer(this)).disposeOnDestroy()
    }

    fun loadPurchaseDetails(@BillingClient.SkuType skuType: String, skuIds: List<String>) {
        billingManager.getPurchasesDetails(skuType, skuIds).subscribe(LoadPurchaseDetailsConsumer(this)).disposeOnDestroy()
    }

    /**
     * The consumers are named classes that hold the presenter reference; as nested classes they
     * can read its private resourceResolver.
     */
    class BuyProductConsumer(
            private val presenter: TestBillingPresenter,
            private val productId: String
    ) : Consumer<BillingManager.Result<Purchase?>> {
        override fun accept(result: BillingManager.Result<Purchase?>?) {
            val billingResultCode: Int = result!!.responseCode
            val purchaseInfo: Purchase? = result.value
            // Both conditions must hold: an OK code with a null purchase still goes to the error
            // branch, so onPurchaseSuccessful never receives null.
            if (billingResultCode == BillingClient.BillingResponse.OK && purchaseInfo != null) {
                presenter.viewState.onPurchaseSuccessful(purchaseInfo)
            } else {
                presenter.viewState.showError(presenter.resourceResolver
                                        .getString(R.string.problem_to_buy_product_with_id, productId))
            }
        }
    }

    class BuySubscriptionConsumer(
            private val presenter: TestBillingPresenter,
            private val subscriptionId: String
    ) : Consumer<BillingManager.Result<Purchase?>> {
        /**
         * Mirrors BuyProductConsumer; only the error string differs, and it is formatted with
         * subscriptionId.
         */
        override fun accept(result: BillingManager.Result<Purchase?>?) {
            val billingResultCode: Int = result!!.responseCode
            val purchaseInfo: Purchase? = result.value
            if (billingResultCode == BillingClient.BillingResponse.OK && purchaseInfo != null) {
                presenter.viewState.onPurchaseSuccessful(purchaseInfo)
            } else {
                presenter.viewState.showError(presenter.resourceResolver
                                        .getString(R.string.problem_to_buy_subscription_with_id, subscriptionId))
            }
        }
    }

    class BuyAndConsumeObsConsumer(
            private val presenter: TestBillingPresenter,
            private val productId: String
    ) : Consumer<BillingManager.Result<Purchase?>> {
        override fun accept(result: BillingManager.Result<Purchase?>?) {
            val billingResultCode: Int = result!!.responseCode
            val purchaseInfo: Purchase? = result.value
            // Only the token is passed on, so a null purchase and a purchase with a null token
            // both lead to the error branch.
            val purchaseToken: String? = purchaseInfo?.purchaseToken
            if (billingResultCode == BillingClient.BillingResponse.OK && purchaseToken != null) {
                presenter.viewState.onPurchaseConsumptionSuccessful(purchaseToken)
            } else {
                presenter.viewState
                                        .showError(presenter.resourceResolver
                                                .getString(R.string.problem_to_buy_and_consume_product_with_id, productId))
            }
        }
    }

    class ConsumeProductConsumer(
            private val presenter: TestBillingPresenter
    ) : Consumer<BillingManager.Result<String>> {
        override fun accept(result: BillingManager.Result<String>?) {
            val billingResultCode: Int = result!!.responseCode
            // The value is the consumed purchase token, which is used for both the success call
            // and the error text.
            val purchaseToken: String = result.value
            if (billingResultCode == BillingClient.BillingResponse.OK) {
                presenter.viewState.onPurchaseConsumptionSuccessful(purchaseToken)
            } else {
                presenter.viewState.showError(presenter.resourceResolver
                                        .getString(R.string.problem_to_consume_product_with_id, purchaseToken))
            }
        }
    }

    /**
     * Uses an explicit secondary constructor instead of a primary one, and keeps no request id, so
     * its error text is not formatted with one.
     */
    class LoadPurchaseDetailsConsumer : Consumer<BillingManager.Result<List<SkuDetails>>> {
        private val presenter: TestBillingPresenter

        constructor(presenter: TestBillingPresenter) {
            this.presenter = presenter
        }

        override fun accept(result: BillingManager.Result<List<SkuDetails>>?) {
            val billingResultCode: Int = result!!.responseCode
            // Holds the SkuDetails for the skuIds requested in loadPurchaseDetails, which are
            // shown unchanged on OK.
            val purchases: List<SkuDetails> = result.value
            if (billingResultCode == BillingClient.BillingResponse.OK) {
                presenter.viewState.showPurchaseDetails(purchases)
            } else {
                presenter.viewState.showError(presenter.resourceResolver
                                        .getText(R.string.problem_to_load_purchases_details_list))
            }
        }
    }
}
