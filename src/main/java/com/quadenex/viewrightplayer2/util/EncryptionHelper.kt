package com.quadenex.viewrightplayer2.util

object EncryptionHelper {

    /**
     * Leading zeros are trimmed before sizing, so "0x00ff" and "ff" both give one byte.
     */
    fun hexStringToBytes(s: String): ByteArray? {
        val hexKeyTrimmed: String = when {
            s.toLowerCase().startsWith("0x") -> s.substring(2).trimStart('0')
            else -> s.trimStart('0')
        }

        // An odd digit count rounds up: 3 digits give 2 bytes.
        val out = ByteArray(Math.ceil(hexKeyTrimmed.length / 2.0).toInt())

        // Even-indexed digits fill the low nibble, odd-indexed ones the high nibble; the bytes are reversed afterwards
        val hexDigits = hexKeyTrimmed.trim()
        for (i in 0 until hexDigits.length) {
            out[i / 2] = ((Character.digit(hexDigits[i], 16) shl if (i % 2 == 0) 0 else 4) or out[i / 2].toInt()).toByte()
        }
        // Example: "1234" first fills [0x21, 0x43], which reversal turns into [0x43, 0x21].
        out.reverse()
        return out
    }

}
