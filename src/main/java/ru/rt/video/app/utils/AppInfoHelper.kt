/*
 * Compares a SHA-1 fingerprint of the given signature bytes with an expected string unless
 * checking is switched off. Because isDevBuild is false, only skipSignatureCheck can switch it
 * off.
 */
package ru.rt.video.app.utils

import java.security.MessageDigest

class AppInfoHelper(
    private val shaSignature: String,
    private val appSignature: ByteArray,
    private val skipSignatureCheck: Boolean
) {

    private val needsSignatureCheck: Boolean
        get() = !isDevBuild && !skipSignatureCheck

    private val isDevBuild = false

    val isSignatureValid: Boolean
        get() {
            if (!needsSignatureCheck) {
                // Signature verification is disabled
                return true
            }

            val sign = digestToHex(appSignature, "SHA1")
            // Case is ignored, so an expected value written in upper-case hex matches the
            // lower-case output of digestToHex.
            return sign.compareTo(shaSignature, ignoreCase = true) == 0
        }

    private companion object {
        /**
         * Renders each digest byte as two lower-case hex digits joined by colons; the bytes 0x0A
         * and 0xFF give "0a:ff".
         */
        fun digestToHex(bytes: ByteArray, algorithm: String): String {
            val messageDigest = MessageDigest.getInstance(algorithm)
            messageDigest.update(bytes)
            val digest: ByteArray = messageDigest.digest()
            var hash = ""
            for (i in digest.indices) {
                if (i > 0) hash += ":"
                val `val` = digest[i].toInt() and 0xff
                val str = Integer.toHexString(`val`)
                if (str.length == 1) hash += '0'
                hash += str
            }
            return hash
        }
    }

}
