package com.tordaria.zabava.utils

import com.tordaria.zabava.billing.BillingObfuscatedKey

/**
 * The app's billing key is not among its sources, and none is made here: every part is empty, so
 * BillingSecurity can decode no key and verifies no purchase.
 */
object TvObfuscatedKey : BillingObfuscatedKey {
    override fun getKeyPart1() = ""
    override fun getKeyPart2() = ""
    override fun getKeyPart3() = ""
    override fun getKeyPart4() = ""
}
