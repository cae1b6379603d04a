/*
 * Provides a developer screen for testing billing. Its buttons pass fixed product ids, a typed
 * token or the listed skus to TestBillingPresenter. The presenter answers through the
 * TestBillingView callbacks, which write into two text fields or show toasts. The
 * boughtProductToken field is shared state: purchase results fill it and the consume button reads
 * it back. Likewise, the list callbacks write the purchaseList text and the details button later
 * splits it, so loading purchases before asking for details matters.
 */
package com.tordaria.zabava.ui.developer.purchase.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.billing.BillingModule
import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter
import com.tordaria.zabava.utils.getActivityComponent

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import kotlinx.android.synthetic.main.test_billing_fragment.*

import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.tv1503.R

class TestBillingFragment : MvpAppCompatFragment(), TestBillingView {

    companion object

    // Injected by Dagger in onCreate and handed to Moxy by the presenters binder
    @Inject
    @InjectPresenter
    lateinit var presenter: TestBillingPresenter

    /**
     * Dagger must fill presenter before super.onCreate, because the Moxy delegate runs there and
     * the binder's providePresenter reads this lateinit field; reversing the order would throw on
     * the uninitialized property.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent().createBillingComponent(BillingModule(
                PurchaseOption.generateFakePurchaseOption()
        )).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.test_billing_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Buy and buy-and-consume use the same in-app sku, while the subscribe button uses the
        // separate .subs sku.
        buy.setOnClickListener { presenter.buyProduct("com.tordaria.media.item") }
        consume.setOnClickListener {
            // Consumes whatever token is in the field, normally the one written by
            // onPurchaseSuccessful or showPurchasesList; an empty field sends an empty token.
            val productToConsumeToken: String = boughtProductToken.text.toString()
            presenter.consumeProduct(productToConsumeToken)
        }
        buyAndConsume.setOnClickListener { presenter.buyAndConsumeObs("com.tordaria.media.item") }
        subscribe.setOnClickListener { presenter.buySubscription("com.tordaria.media.item.subs") }

        // A checked box selects in-app products and an unchecked one selects subscriptions; the
        // details button follows the same rule.
        loadPurchases.setOnClickListener {
            presenter.loadPurchases(
                    if (loadProductsCheckbox.isChecked) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS)
        }

        // Each line of purchaseList becomes one sku, so this works after showPurchasesList; after
        // showPurchaseDetails the lines hold SkuDetails text instead.
        loadPurchasesDetails.setOnClickListener {
            presenter.loadPurchaseDetails(
                    if (loadProductsCheckbox.isChecked) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS,
                    purchaseList.text.split("\n")
            )
        }

        openPurchaseActivity.setOnClickListener {
            startActivity(Intent(activity, PurchaseActivity::class.java))
        }
    }

    override fun showPurchasesList(purchases: List<Purchase>) {
        // With an empty list, firstOrNull gives null and the token field is cleared.
        boughtProductToken.text = purchases.firstOrNull()?.purchaseToken
        // Writes one sku per line, for example skus a and b give a, newline, b, which matches the
        // split done by the details button.
        purchaseList.text = purchases.joinToString(separator = "\n") { it.sku }
    }

    override fun onPurchaseSuccessful(purchase: Purchase) {
        boughtProductToken.text = purchase.purchaseToken
        Toasty.normal(requireContext(), "purchase with token ${purchase.purchaseToken} was bought").show()
    }

    override fun onPurchaseConsumptionSuccessful(purchaseToken: String) {
        Toasty.normal(requireContext(), "purchase with token $purchaseToken was consumed").show()
    }

    override fun showError(errorMessage: String) {
        Toasty.error(requireContext(), errorMessage).show()
    }

    /**
     * Appends below the current text instead of replacing it, always inserting a newline first, so
     * an empty list adds only a blank line.
     */
    override fun showExternalPurchasesList(purchases: List<Purchase>) {
        purchaseList.text = purchaseList.text.toString() + "\n" + purchases.joinToString(separator = "\n") { it.sku }
    }

    /**
     * Replaces the sku list with one toString line per SkuDetails.
     */
    override fun showPurchaseDetails(purchaseDetails: List<SkuDetails>) {
        purchaseList.text = purchaseDetails.joinToString("\n")
    }
}
