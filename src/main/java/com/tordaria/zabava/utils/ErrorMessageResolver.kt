/*
 * Turns a thrown error into user-facing text by exception type, falling back to a default string
 * resource. Network and API errors pass their own text through when it is present. Promo code,
 * billing and purchase sync errors map to fixed resources, and billing errors are split further by
 * code.
 */
package com.tordaria.zabava.utils

import android.annotation.SuppressLint

import com.tordaria.zabava.R
import com.tordaria.zabava.exception.BillingException

import ru.rt.video.app.exception.PurchasesSyncException

import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.exception.NetworkException
import ru.rt.video.app.exception.PromoCodeNotValidException
import ru.rt.video.app.utils.IResourceResolver

class ErrorMessageResolver(private val resolver: IResourceResolver) {

    /**
     * Called with no arguments, it returns the generic try-again-later text through the else
     * branch.
     */
    fun getErrorMessage(
        e: Throwable? = null,
        defaultTextId: Int = R.string.server_unknown_error_try_again_later
    ): String {
        // Resolved up front, even when the chosen branch does not use it.
        val message = resolver.getText(defaultTextId)
        // Types are tested in order, and the first match wins.
        return when (e) {
            is NetworkException -> {
                // Prefers the localized message, then the raw one, then the default.
                val errorMessage = e.localizedMessage ?: e.message
                errorMessage ?: message
            }
            is ApiException -> e.errorResponse.description ?: message
            is PromoCodeNotValidException -> resolver.getText(R.string.promocode_not_valid_error)
            is BillingException -> getBillingErrorMessage(e)
            is PurchasesSyncException -> resolver.getText(R.string.problem_to_sync_purchases)
            else -> message
        }
    }

    /**
     * Each listed code selects its own resource; any other value gives the unknown billing error.
     */
    @SuppressLint("SwitchIntDef")
    private fun getBillingErrorMessage(e: BillingException): String {
        // Billing response codes reported by the billing client
        return when (e.billingErrorCode) {
            2 ->
                resolver.getText(R.string.billing_service_is_unavailable)
            -2 ->
                resolver.getText(R.string.billing_feature_not_supported)
            7 ->
                resolver.getText(R.string.billing_item_already_owned)
            3 ->
                resolver.getText(R.string.billing_please_login_to_your_google_account)
            else ->
                resolver.getText(R.string.billing_unknown_error)
        }
    }

}
