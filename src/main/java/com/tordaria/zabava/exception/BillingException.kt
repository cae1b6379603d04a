/*
 * Exception that carries a billing error code and puts it into its message, as in
 * "BillingErrorCode = 3".
 */
package com.tordaria.zabava.exception

data class BillingException(val billingErrorCode: Int) : Exception("BillingErrorCode = $billingErrorCode")
