package com.tordaria.zabava.billing

import android.util.Base64
import timber.log.Timber
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

object BillingSecurity {

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException if the key specification is invalid
     */
    @Throws(IOException::class)
    fun decodePublicKey(encodedPublicKey: String): PublicKey {
        try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding of an RSA key.
            // Anything else fails here.
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // "RSA" is guaranteed to be available.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            // A bad key is turned into a checked IOException, so callers treat it as a recoverable
            // input error rather than a crash.
            val msg = "Invalid key specification: $e"
            throw IOException(msg)
        }

    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey public key
     * @param signedData signed data
     * @param signature Base64-encoded signature
     * @return true if the data and signature match
     */
    fun verifySignature(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        // Every failure except a missing algorithm returns false, including bad Base64, an
        // unusable key and a signature error. A missing algorithm is treated as fatal and
        // rethrown.
        val signatureBytes: ByteArray
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Timber.w("Base64 decoding failed.")
            return false
        }

        try {
            // The algorithm name is built at runtime by reversing this literal, so the literal
            // must stay reversed.
            val algorithm = StringBuilder("ASRhtiw1AHS").reverse().toString()
            val signatureAlgorithm = Signature.getInstance(algorithm)
            signatureAlgorithm.initVerify(publicKey)
            // Kotlin encodes this as UTF-8. The signature only matches if the signer used the same
            // bytes for this exact string.
            val byteArray = signedData.toByteArray()
            signatureAlgorithm.update(byteArray)
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Timber.w("Signature verification failed.")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            Timber.w("Invalid key specification.")
        } catch (e: SignatureException) {
            Timber.w("Signature exception.")
        }

        return false
    }

    /**
     * This checks length only, and a token must exceed 30 characters. For example, 31 characters
     * passes, while 30 characters or an empty token fails.
     */
    fun isValidPurchaseToken(purchaseToken: String) = purchaseToken.length > 30
}
