package com.quadenex.viewrightplayer2.util

object EncryptionHelper {

    /**
     * Leading zeros are trimmed before sizing, so "0x00ff" and "ff" both give one byte.
     */
    fun hexStringToBytes(s: String): ByteArray {
        val hexKeyTrimmed: String = when {
            s.lowercase().startsWith("0x") -> s.substring(2).trimStart('0')
            else -> s.trimStart('0')
        }

        // An odd digit count rounds up: 3 digits give 2 bytes.
        val out = ByteArray(Math.ceil(hexKeyTrimmed.length / 2.0).toInt())

        // Digits are read from the last one: even-indexed fill the low nibble, odd-indexed the high nibble, so the
        // bytes come out lowest first and are reversed afterwards
        val hexDigits = hexKeyTrimmed.trim()
        for (i in 0 until hexDigits.length) {
            out[i / 2] = ((Character.digit(hexDigits[hexDigits.length - 1 - i], 16) shl if (i % 2 == 0) 0 else 4) or out[i / 2].toInt()).toByte()
        }
        // Example: "1234" first fills [0x34, 0x12], which reversal turns into [0x12, 0x34].
        out.reverse()
        return out
    }

}
