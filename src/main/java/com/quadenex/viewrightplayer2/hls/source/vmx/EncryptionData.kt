/*
 * Holds the key URI and IV for one segment. equals and hashCode are overridden because a data
 * class would otherwise compare the ByteArray by reference, so equal IVs held in separate arrays
 * would not match.
 */
package com.quadenex.viewrightplayer2.hls.source.vmx

import java.io.Serializable
import java.util.Arrays

data class EncryptionData(val encryptionKeyUri: String, val encryptionIV: ByteArray) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptionData

        if (encryptionKeyUri != other.encryptionKeyUri) return false
        if (!Arrays.equals(encryptionIV, other.encryptionIV)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = encryptionKeyUri.hashCode()
        result = 31 * result + Arrays.hashCode(encryptionIV)
        return result
    }
}
