/*
 * Contract for reading decrypted bytes from a data source configured by setup, which must be
 * called before read.
 */
package com.quadenex.viewrightplayer2.hls.source.vmx

import android.net.Uri

import com.google.android.exoplayer2.upstream.DataSource

import java.io.IOException

interface Decryptor {
    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, readLength: Int): Int

    fun setup(dataSource: DataSource, encryptionKeyUri: Uri, encryptionIv: ByteArray)
}
