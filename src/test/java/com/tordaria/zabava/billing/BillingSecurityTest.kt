/*
 * Checks BillingSecurity.verifySignature, and how BillingManager handles purchase updates, against
 * a 1024-bit RSA key generated for each test instance. Two tests call the verifier directly: one
 * with a signature that does not verify, one with text that is not Base64. The third reports a
 * purchase through BillingManager's billing client and records what its external subject emits.
 */
package com.tordaria.zabava.billing

import android.app.Activity
import android.app.Application
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator

/**
 * A purchase counts only when its signature verifies against the app's public key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingSecurityTest {

    private val publicKey = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().public
    private val purchaseJson = """{"orderId":"GPA.1","productId":"ru.rt.itv.tier1","purchaseToken":"token-of-the-purchase-0123456789"}"""
    /**
     * 128 bytes is the signature length for a 1024-bit RSA key. The value therefore has the right
     * size but was not made with the matching private key, so it does not verify.
     */
    private val foreignSignature = Base64.encodeToString(ByteArray(128) { it.toByte() }, Base64.DEFAULT)

    /** A test key given whole as the first part; the other parts are empty. */
    private val testKey = object : BillingObfuscatedKey {
        // publicKey.encoded is the key's X.509 encoded form. NO_WRAP keeps the Base64 text free of
        // line breaks.
        override fun getKeyPart1() = Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)
        override fun getKeyPart2() = ""
        override fun getKeyPart3() = ""
        override fun getKeyPart4() = ""
    }

    @Test
    fun signatureThatDoesNotVerifyIsRefused() {
        assertFalse(BillingSecurity.verifySignature(publicKey, purchaseJson, foreignSignature))
    }

    @Test
    fun signatureThatIsNotBase64IsRefused() {
        assertFalse(BillingSecurity.verifySignature(publicKey, purchaseJson, "not base64 !!"))
    }

    @Test
    fun purchaseWithASignatureThatDoesNotVerifyIsDroppedFromTheUpdate() {
        val billingManager = BillingManager()
        // initialize takes an Activity. A Robolectric activity driven through create() is enough
        // here.
        billingManager.initialize(Robolectric.buildActivity(Activity::class.java).create().get(), testKey)
        // The subject is subscribed before the update is reported, so the emission is captured.
        val updates = billingManager.externalPurchasesUpdatedSubject.test()

        // Reports a single purchase, signed with foreignSignature, as an OK update.
        billingManager.billingClient.reportPurchasesUpdated(
            BillingClient.BillingResponse.OK, listOf(Purchase(purchaseJson, foreignSignature)))

        // The update is still emitted with OK, but the purchase that fails verification is
        // filtered out. The result is an empty list rather than no emission at all.
        assertEquals(listOf(BillingManager.Result(BillingClient.BillingResponse.OK, emptyList<Purchase>())), updates.values())
    }
}
