/*
 * Loads store prices for the thirty tier SKUs and for the purchase options of all services through
 * BillingManager, and caches the formatted prices in two preference maps, one for "inapp" and one
 * for "subs". Service options come from ServiceInteractor and are split by type: an option with a
 * null serviceId is priced as "inapp", any other as "subs". Each refresh merges new prices into
 * the map already stored rather than replacing it. The not-in-cache path first drops blank ids and
 * SKUs that already have a cached price. Results are Booleans, and billing errors become false.
 */
package com.tordaria.zabava.interactors.billing

import com.android.billingclient.api.SkuDetails
import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.HashMap
import ru.rt.video.app.networkdata.data.Currency
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.preferences.prefs.ObjectPreference
import timber.log.Timber

class SkuPriceInteractor(private val corePreferences: CorePreferences, private val billingManager: BillingManager, private val serviceInteractor: ServiceInteractor) {
  /**
   * Built once at construction as ru.rt.itv.tier1 to tier30, and always priced as "inapp".
   */
  private val tierSkus: Set<String> = createTierSkus()

  /**
   * The two refreshes are zipped, so the result is true only when both report true.
   */
  fun refreshAll(): Single<Boolean> = Single.zip(refreshTiers(), refreshServices(), { a, b -> a && b })

  /**
   * Flattens the options of every service into one list; a service with null purchaseOptions adds
   * nothing.
   */
  fun getAllServicesPurchaseOptions(): Single<ArrayList<PurchaseOption>> =
    serviceInteractor.getServices().map { response ->
      ArrayList<PurchaseOption>().apply {
        for (service in response.items) {
          service.purchaseOptions?.let { addAll(it) }
        }
      }.also { Timber.d("retrieved ${response.items.size} services and ${it.size} purchase options to update") }
    }

  /**
   * Prices only the service options whose SKUs are not cached yet; a failure gives false.
   */
  fun refreshServicesIfNotInCache(): Single<Boolean> =
    getAllServicesPurchaseOptions()
      .flatMap(ServicesPurchaseOptionsMapper())
      .onErrorReturn(ServicesErrorHandler)

  private fun refreshTiers() = refreshSkus("inapp", tierSkus)

  private fun refreshServices(): Single<Boolean> =
    getAllServicesPurchaseOptions()
      .flatMap { refreshPurchaseOptions(this, it) }

  /**
   * Empty input and a fully cached set both return true without a billing call. For example, with
   * 5 SKUs of which 3 are cached, only 2 are requested.
   */
  private fun refreshSkusIfNotInCache(productType: String, skus: Set<String>): Single<Boolean> {
    if (skus.isEmpty()) return Single.just(true)

    Timber.d("refreshSkusIfNotInCache called for ${skus.size} $productType skus")

    //получаем текущий кэш и убираем skus, которые уже находится там
    val cachedPrices = getCachedPrices(productType);
    val skusToRequest = skus.filter { !cachedPrices.containsKey(it) }.toSet()

    Timber.d("${skus.size - skusToRequest.size} found in cache, ${skusToRequest.size} $productType skus need to be refreshed")

    return if (skusToRequest.isEmpty()) {
      Single.just(true)
    } else {
      refreshSkus(productType, skusToRequest)
    }
  }

  /**
   * A missing preference yields a fresh empty map.
   */
  private fun getCachedPrices(productType: String): HashMap<String, String> = getPricePreference(productType).getValueOrDefault(HashMap())

  /**
   * Every type other than "inapp" goes to the subs cache.
   */
  private fun getPricePreference(productType: String): ObjectPreference<HashMap<String, String>> = if (productType == "inapp") corePreferences.cachedTiersSkuPrices else corePreferences.cachedSubsSkuPrices

  private fun refreshSkus(productType: String, skusWithPrice: Set<String>): Single<Boolean> =
    billingManager.getPurchasesDetails(productType, skusWithPrice.toList())
      .map {
        // The cache is read again after the response arrives, so SKUs absent from the response
        // keep their earlier price.
        val prices = getCachedPrices(productType)

        Timber.d("refreshSkus $productType prices loaded: ")
        for (skuDetails in it.value) {
          prices[skuDetails.sku] = formatPrice(skuDetails)
          Timber.d("$productType ${skuDetails.sku} - ${prices[skuDetails.sku]}")
        }

        getPricePreference(productType).setValue(prices)
        Timber.d("refreshSkus $productType success")
        // Prices are saved even when the code is not 0, which is the billing library's OK code;
        // only code 0 counts as success.
        it.responseCode == 0
      }
      .onErrorReturn {
        Timber.w(it, "refreshSkus $productType failed with exception")
        false
      }

  /**
   * Маппит purchaseOptions в Single<Boolean>, который возванщается при их успешном обновлении.
   * Если входной список пустой, то возвращаем Single с успешным результатом.
   */
  private inner class ServicesPurchaseOptionsMapper : Function<ArrayList<PurchaseOption>, Single<Boolean>> {
    override fun apply(purchaseOptions: ArrayList<PurchaseOption>): Single<Boolean> =
      refreshPurchaseOptionsNotInCache(this@SkuPriceInteractor, purchaseOptions)
  }

  /**
   * A single shared handler that logs the error and returns false, so the caller gets a result
   * instead of an error.
   */
  object ServicesErrorHandler : Function<Throwable, Boolean> {
    override fun apply(e: Throwable): Boolean {
      Timber.w(e, "failed to refresh services skus")
      return false
    }
  }

  companion object {
    private fun createTierSkus() = IntRange(1, 30).map { "ru.rt.itv.tier$it" }.toSet()

    /**
     * For RUB, 149_990_000 micros becomes 149 by integer division, and the symbol is appended;
     * kopecks are dropped. Other currencies keep the store's formatted price string.
     */
    fun formatPrice(skuDetails: SkuDetails): String {
      if (skuDetails.priceCurrencyCode == Currency.RUB.name) {
        // для рубля цена собирается из суммы SkuDetails#getPriceAmountMicros(), делённой на 1_000_000, и символа валюты
        val amountInRubles = skuDetails.priceAmountMicros / 1_000_000;
        return "$amountInRubles${Currency.RUB.symbol}"
      } else {
        return skuDetails.price
      }
    }

    /**
     * Requests every SKU of both types, cached or not; unlike the not-in-cache variant, it does
     * not drop blank ids.
     */
    fun refreshPurchaseOptions(skuPriceInteractor: SkuPriceInteractor, purchaseOptions: ArrayList<PurchaseOption>?): Single<Boolean> =
      if (purchaseOptions.isNullOrEmpty()) {
        Single.just(true)
      } else {
        val inAppSkus = purchaseOptions.filter { it.serviceId == null }.map { it.androidId }.toSet()
        val subsSkus = purchaseOptions.filter { it.serviceId != null }.map { it.androidId }.toSet()

        Single.zip(skuPriceInteractor.refreshSkus("inapp", inAppSkus)
          , skuPriceInteractor.refreshSkus("subs", subsSkus)
          , { b1, b2 -> b1 and b2 })
      }

    fun refreshPurchaseOptionsNotInCache(skuPriceInteractor: SkuPriceInteractor, purchaseOptions: ArrayList<PurchaseOption>?): Single<Boolean> =
      if (purchaseOptions.isNullOrEmpty()) {
        Single.just(true)
      } else {
        // Null and blank androidIds are dropped before the cache check, so they are never
        // requested.
        val inAppSkus = purchaseOptions.filter { it.serviceId == null }.map { it.androidId }.filter { !it.isNullOrBlank() }.toSet()
        val subsSkus = purchaseOptions.filter { it.serviceId != null }.map { it.androidId }.filter { !it.isNullOrBlank() }.toSet()

        Single.zip(skuPriceInteractor.refreshSkusIfNotInCache("inapp", inAppSkus)
          , skuPriceInteractor.refreshSkusIfNotInCache("subs", subsSkus)
          , { b1, b2 -> b1 and b2 })
      }
  }
}
