package com.tordaria.zabava.billing

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.tordaria.zabava.exception.BillingException
import com.tordaria.zabava.utils.isEmulator
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.io.Serializable
import timber.log.Timber

/**
 * BillingManager is wrapper for BillingClient from Google Play
 * It manages In-App purchases and Subscription.
 * Also BillingManager verify signature of purchase.
 */
class BillingManager : PurchasesUpdatedListener {

    lateinit var obfuscatedKey: BillingObfuscatedKey
    lateinit var activity: Activity
    lateinit var billingClient: BillingClient

    /** Set when the billing client is created, cleared when its connection is ended. */
    var clientStarted = false

    /**
     * Emits verified purchase updates from billingClient
     * that don't belong to a pending purchase request.
     */
    val externalPurchasesUpdatedSubject: PublishSubject<Result<List<Purchase>>> = PublishSubject.create()

    //needed to receive only one result of onPurchasesUpdated callback
    private var pendingEmitter: ObservableEmitter<Result<List<Purchase>>>? = null
    private var pendingSkuId: String? = null

    /**
     * Data class for operation result
     *
     * @property responseCode result code from google play
     * @property value some data from result
     */
    data class Result<out T>(val responseCode: Int, val value: T)

    /**
     * Data class for a purchase object
     */
    data class PurchaseData(
            val ticketId: String,
            val purchaseJson: String
    ) : Serializable {
        companion object
    }

    /**
     * Validate the signature for a specific Purchase object
     *
     * @param purchase the Purchase that should be validated
     * @return Purchase Some if the purchase data has a valid signature, else null
     */
    private fun validatePurchase(purchase: Purchase): Purchase? {
        val signedData = purchase.originalJson
        val signature = purchase.signature
        val verifySignature = verifySignature(signedData, signature)
        Timber.d("Purchase $purchase has ${if (verifySignature) "valid" else "invalid"} signature")
        return if (verifySignature) purchase else null
    }

    /**
     *
     * @param onConnected this block executes once BillingClient is connected or its setup has finished
     * @param onError receives a billing response code; it is not invoked here
     */
    private fun connectAndRun(onConnected: () -> Unit, onError: (Int) -> Unit) {
        // When the client is already ready, onConnected runs synchronously on the subscribing
        // thread. Otherwise it runs from onBillingSetupFinished, whatever billingResponseCode is.
        if (billingClient.isReady) {
            onConnected()
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResponseCode: Int) {
                    onConnected()
                }

                override fun onBillingServiceDisconnected() {
                    Timber.d("onBillingServiceDisconnected()")
                }
            })
        }
    }

    /**
     * This method should be called when BillingManager needs to be destroyed
     *
     * @param currentActivity current part of ui flow
     */
    fun endConnection(currentActivity: Activity) {
        // Only the activity given to initialize can end the connection; calls from any other
        // activity are ignored. clientStarted is cleared only if the client was ready.
        if (currentActivity == activity) {
            if (billingClient.isReady) {
                billingClient.endConnection()
                clientStarted = false
            }
        }
    }

    /**
     * This method should be called when BillingManager is initializing
     *
     * @param activity current part of ui flow
     * @param obfuscatedKey obfuscated key that is parted into several parts for verifying purchases
     */
    fun initialize(activity: Activity, obfuscatedKey: BillingObfuscatedKey) {
        Timber.d("onCreate()$activity")
        this.activity = activity
        this.obfuscatedKey = obfuscatedKey
        if (!this.clientStarted) {
            initBillingClient()
        }
        connectToServiceIfNeed(this)
    }

    /**
     * This method creates billing client for purchases and subscriptions
     */
    fun initBillingClient() {
        // The client is built once, with the application context, and reused until endConnection
        // clears clientStarted.
        if (!this.clientStarted) {
            this.billingClient = BillingClient.newBuilder(activity.applicationContext)
                    .setListener(this)
                    .build()
            this.clientStarted = true
        }
    }

    /**
     * Implementation of the PurchasesUpdatedListener
     *
     * @param responseCode response code of purchase flow
     * @param purchases list of [Purchase] objects or null if process was failed
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        Timber.d("onPurchasesUpdated($responseCode, $purchases)")
        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null) {

            //trying to verify all purchase signatures
            val verifiedList = purchases.filter { p -> validatePurchase(p) != null }

            // Only a verified purchase whose sku equals pendingSkuId counts as the user's own
            // request. A purchase that fails signature checks drops out of verifiedList, so it can
            // never match and the list goes to purchaseUpdates instead.
            val purchase = verifiedList.firstOrNull { it.sku == pendingSkuId }
            if (purchase != null) {//if this purchase initiated by user
                // The pending caller gets every verified purchase in the update, not just the
                // matching one. findPurchaseResult later picks out the requested sku.
                pendingEmitter?.emitAndComplete(Result(responseCode, verifiedList))
                pendingEmitter = null
            } else {
                externalPurchasesUpdatedSubject.onNext(Result(responseCode, verifiedList))
            }
        } else {
            if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                Timber.d("onPurchasesUpdated() - user cancelled the purchase flow - skipping")
            }
            logBillingException(BillingException(responseCode), "onPurchasesUpdated()")
            // Any non-OK code, or OK with a null list, finishes the pending request with an empty
            // list. purchaseUpdates never sees failures.
            pendingEmitter?.emitAndComplete(Result(responseCode, emptyList()))
            pendingEmitter = null
        }
    }

    /**
     * Starts In-App purchase flow
     * and returns the bought or already owned purchase.
     *
     * @param skuId unique id of In-App product.
     * @return Result that includes BillingClient response code
     * and the [Purchase] with skuId or null if process was failed
     */
    fun buyProductObs(skuId: String): Observable<Result<Purchase?>> {
        return Observable.create<Result<List<Purchase>>> { emitter ->
            pendingSkuId = skuId
            pendingEmitter = emitter
            connectAndRun({
                val params = BillingFlowParams.newBuilder()
                        .setSku(skuId)
                        .setType(BillingClient.SkuType.INAPP)
                        .build()
                val responseCode = billingClient.launchBillingFlow(activity, params)
                if (responseCode != BillingClient.BillingResponse.OK) {
                    logBillingException(BillingException(responseCode), "buyProduct($skuId)")
                    emitter.emitAndComplete(Result(responseCode, emptyList()))
                }
            }, { responseCode ->
                emitter.emitAndComplete(Result(responseCode, emptyList()))
            })
        }.flatMap({
            // When the item is already owned, the owned INAPP purchases are queried so the caller
            // still receives the existing Purchase for skuId, with the query's response code.
            if (it.responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                getPurchases(BillingClient.SkuType.INAPP)
            } else {
                return@flatMap Observable.just(it)
            }
        }, Int.MAX_VALUE)
                .map { responseAndList ->
                    findPurchaseResult(responseAndList.value, skuId, responseAndList.responseCode)
                }
    }

    /**
     * Starts Subscription purchase flow
     * and returns the bought subscription purchase.
     *
     * @param skuId unique id of Subscription product.
     * @return Result that includes BillingClient response code
     * and the [Purchase] with skuId or null if process was failed
     */
    fun buySubscription(skuId: String): Observable<Result<Purchase?>> {
        return Observable.create<Result<List<Purchase>>> { emitter ->
            pendingSkuId = skuId
            pendingEmitter = emitter
            connectAndRun({
                //check that subscriptions are supported
                val responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                if (responseCode == BillingClient.BillingResponse.OK) {
                    val params = BillingFlowParams.newBuilder()
                            .setSku(skuId)
                            .setType(BillingClient.SkuType.SUBS)
                            .build()
                    val billingResponse = billingClient.launchBillingFlow(activity, params)
                    if (billingResponse != BillingClient.BillingResponse.OK) {
                        logBillingException(BillingException(billingResponse), "buySubscription($skuId)")
                        emitter.emitAndComplete(Result(billingResponse, emptyList()))
                    }
                } else {
                    emitter.emitAndComplete(Result(responseCode, emptyList()))
                }
            }, { responseCode ->
                emitter.emitAndComplete(Result(responseCode, emptyList()))
            })
        }.map { responseAndList ->
            findPurchaseResult(responseAndList.value, skuId, responseAndList.responseCode)
        }
    }

    /**
     * Starts In-App purchase flow and consumes the purchase after a successful result.
     *
     * @param skuId unique id of In-App product.
     * @return Result that includes BillingClient response code
     * and the [Purchase] with skuId or null if process was failed
     */
    fun buyAndConsumeProduct(skuId: String): Observable<Result<Purchase?>> {
        // The consume step runs only for an OK result with a purchase token. The result carries
        // the consume response code but keeps the bought purchase, so a failed consume still
        // returns the Purchase.
        return buyProductObs(skuId).flatMap({ (responseCode, purchase) ->
            val purchaseToken = purchase?.purchaseToken
            if (responseCode == BillingClient.BillingResponse.OK && purchaseToken != null) {
                consumeProduct(purchaseToken).map { Result(it.responseCode, purchase) }
            } else {
                Observable.just(Result(responseCode, purchase))
            }
        }, Int.MAX_VALUE)
    }


    /**
     * Consumes initial purchase for In-App products
     *
     * @param purchaseToken unique id that returns after successful purchase.
     * @return Result that includes BillingClient response code
     * and string with consumed purchase token or null if process was failed.
     */
    fun consumeProduct(purchaseToken: String): Observable<Result<String>> {
        return Observable.create<Result<String>> { emitter ->
            connectAndRun({
                billingClient.consumeAsync(purchaseToken) { responseCode, purchaseTokenInCallback ->
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        Timber.d("PurchaseToken = $purchaseToken, purchaseTokenInCallback = $purchaseTokenInCallback")
                        // Both branches complete the Observable, so a consume failure arrives as a
                        // Result with its code rather than as onError.
                        emitter.emitAndComplete(Result(responseCode, purchaseTokenInCallback))
                    } else {
                        emitter.emitAndComplete(Result(responseCode, purchaseTokenInCallback))
                        logBillingException(BillingException(responseCode), "consumeProduct($purchaseToken)")
                    }
                }
            }, { responseCode ->
                emitter.emitAndComplete(Result(responseCode, purchaseToken))
            })
        }
    }

    /**
     * Gets a list of owned Subscriptions or In-App products.
     *
     * @param skuType a [SkuType.SUBS] or [SkuType.INAPP]
     * @return Result that includes BillingClient response code and list of [Purchase] objects
     */
    fun getPurchases(skuType: String): Observable<Result<List<Purchase>>> {
        return Observable.create<Result<List<Purchase>>> { emitter ->
            connectAndRun({
                val purchasesResult = billingClient.queryPurchases(skuType)
                if (purchasesResult.responseCode == BillingClient.BillingResponse.OK) {
                    // A null purchasesList is treated as no purchases. Purchases with invalid
                    // signatures are dropped from the result.
                    val purchasesList = purchasesResult.purchasesList ?: emptyList()
                    Timber.d("getPurchases($skuType). purchases = $purchasesList")
                    val validPurchasesList = purchasesList.filter { p ->
                        validatePurchase(p) != null
                    }
                    emitter.emitAndComplete(Result(purchasesResult.responseCode, validPurchasesList))
                } else {
                    emitter.emitAndComplete(Result(purchasesResult.responseCode, emptyList()))
                    logBillingException(BillingException(purchasesResult.responseCode), "getPurchases($skuType)")
                }
            }, { responseCode -> emitter.emitAndComplete(Result(responseCode, emptyList())) })
        }
    }

    /**
     * Returns a list of SkuDetails by skuIds.
     *
     * @param skuType a [SkuType.SUBS] or [SkuType.INAPP]
     * @param skuIds list of skuIds
     * @return Result that includes BillingClient response code and list of [SkuDetails]
     * returned values can contain only successful fetched skuDetails
     */
    fun getPurchasesDetails(skuType: String, skuIds: List<String>): Single<Result<List<SkuDetails>>> {
        return Single.create<Result<List<SkuDetails>>> { emitter ->
            connectAndRun({
                billingClient.querySkuDetailsAsync(
                        SkuDetailsParams.newBuilder()
                                .setType(skuType)
                                .setSkusList(skuIds)
                                .build(),
                        object : SkuDetailsResponseListener {
                            override fun onSkuDetailsResponse(
                                    responseCode: Int,
                                    skuDetailsList: MutableList<SkuDetails>?
                            ) {
                                // An OK response with a null or empty list still succeeds with an
                                // empty list, and only non-OK codes are logged. The isDisposed
                                // checks avoid emitting into a disposed Single.
                                if (responseCode == BillingClient.BillingResponse.OK
                                        && skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                                    if (!emitter.isDisposed)
                                        emitter.onSuccess(Result(responseCode, skuDetailsList))
                                } else {
                                    if (responseCode != BillingClient.BillingResponse.OK)
                                        logBillingException(BillingException(responseCode),
                                                "getPurchasesDetails($skuType, ${skuIds.joinToString()})")
                                    if (!emitter.isDisposed)
                                        emitter.onSuccess(Result(responseCode, emptyList()))
                                }
                            }
                        })
            }, { responseCode -> if (!emitter.isDisposed) emitter.onSuccess(Result(responseCode, emptyList())) })
        }.observeOn(Schedulers.io())
    }

    /**
     * Verify that the purchase was signed correctly for this developer's public key
     */
    private fun verifySignature(signedData: String, signature: String): Boolean {
        try {
            // Parts 1 and 3 are only trimmed, while parts 2 and 4 are reordered by interleaveChars
            // before joining. Changing either transform or the part order changes the key.
            val base64Key = trimString(obfuscatedKey.getKeyPart1()) +
                    interleaveChars(obfuscatedKey.getKeyPart2()) +
                    trimString(obfuscatedKey.getKeyPart3()) +
                    interleaveChars(obfuscatedKey.getKeyPart4())
            // Empty signed data, key or signature fails verification without calling
            // BillingSecurity.
            return if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(base64Key)
                    && !TextUtils.isEmpty(signature)) {
                BillingSecurity.verifySignature(
                        BillingSecurity.decodePublicKey(base64Key),
                        signedData,
                        signature
                )
            } else {
                Timber.w("Purchase verification failed: missing data.")
                false
            }

        } catch (e: IOException) {
            Timber.e(e, "Got an exception trying to validate a purchase")
            return false
        }

    }

    companion object {
        /**
         * Starts BillingClient connection if it's disconnected
         */
        fun connectToServiceIfNeed(billingManager: BillingManager) {
            billingManager.connectAndRun({}, {})
        }

        private fun findPurchaseResult(purchases: List<Purchase>,
                                       skuId: String,
                                       responseCode: Int): Result<Purchase?> {
            val purchase = purchases.firstOrNull { purchase ->
                purchase.sku == skuId
            }
            // A flow that reports OK but has no purchase for skuId is turned into USER_CANCELED.
            // For example, OK with purchases for "a" and "b" and skuId "c" gives
            // Result(USER_CANCELED, null). Non-OK codes pass through unchanged.
            val resultResponseCode =
                    if (purchase == null && responseCode == BillingClient.BillingResponse.OK)
                        BillingClient.BillingResponse.USER_CANCELED
                    else
                        responseCode
            return Result(resultResponseCode, purchase)
        }

        /**
         * Utility log function
         */
        private fun logBillingException(exception: BillingException, msg: String) {
            // && binds tighter than ||, so BILLING_UNAVAILABLE is logged only off an emulator. The
            // listed codes are always logged, and other codes such as USER_CANCELED never are.
            if (arrayOf(
                            BillingClient.BillingResponse.ITEM_UNAVAILABLE,
                            BillingClient.BillingResponse.DEVELOPER_ERROR,
                            BillingClient.BillingResponse.ERROR,
                            BillingClient.BillingResponse.ITEM_ALREADY_OWNED,
                            BillingClient.BillingResponse.ITEM_NOT_OWNED).contains(exception.billingErrorCode) ||
                    exception.billingErrorCode == BillingClient.BillingResponse.BILLING_UNAVAILABLE && !isEmulator) {
                Timber.e(exception, msg)
            }
        }

        /**
         * Puts the chars at even positions in order, followed by the chars at odd positions in reverse order
         *
         * interleaveChars("abcdefghij") -> "acegijhfdb"
         */
        fun interleaveChars(string: String): String {
            // Example: "abcd" builds "a", then "ab", then "acb", then "acdb". The even-index chars
            // "ac" come first and the odd-index chars "db" follow in reverse. An empty string
            // returns "".
            val dst = StringBuilder(string.length)
            var counter = 0
            for (ch in string) {
                val insPos = counter / 2
                if (counter++ % 2 == 0) {
                    dst.insert(insPos, ch)
                } else {
                    val posFromEnd = dst.length - insPos
                    // While dst is too short for an inner position, the char is appended at the
                    // end. This happens for the first odd char, when posFromEnd equals the length.
                    if (posFromEnd <= dst.lastIndex) {
                        dst.insert(posFromEnd, ch)
                    } else {
                        dst.append(ch)
                    }
                }
            }
            return dst.toString()
        }

        /**
         * Trims spaces in string
         */
        fun trimString(string: String): String = string.trim()
    }
}

/**
 * Emits exactly one value, then completes. The order matters, because the emitter ignores onNext
 * after onComplete.
 */
fun <T : Any> ObservableEmitter<T>.emitAndComplete(value: T) {
    onNext(value)
    onComplete()
}
