/*
 * Decrypts an HLS segment stream through VmxService with AES-128-CBC. setup stores the source, key
 * URI and IV, and clears both buffers. Each read pulls ciphertext into inputBuffer, decrypts up to
 * one chunk into outputBuffer and serves the caller from there. The IV advances from chunk to
 * chunk, so reads must follow stream order, and each new segment needs setup again.
 */
package com.quadenex.viewrightplayer2.hls.source.vmx

import android.net.Uri

import com.google.android.exoplayer2.upstream.DataSource
import com.quadenex.viewrightplayer2.services.VmxService
import com.quadenex.viewrightplayer2.util.Buffer
import com.quadenex.viewrightplayer2.util.logger.PlayerLogger

import java.io.IOException

import ru.rt.video.vmxclient.viewrightwebclient.exception.VmxException

class DefaultDecryptor(private val vmxService: VmxService) : Decryptor {
    private var dataSource: DataSource? = null
    private var encryptionKeyUri: Uri? = null
    private var encryptionIv: ByteArray? = null
    private var endOfInput = false
    private val tag = DefaultDecryptor::class.java.simpleName

    /**
     * Размер encrypted chunk-а, который будем читать из dataSource-а
     */
    private val chunkSize = 188 * 160

    private val inputBuffer = Buffer()
    private val outputBuffer = Buffer()

    override fun setup(dataSource: DataSource, encryptionKeyUri: Uri, encryptionIv: ByteArray) {
        this.dataSource = dataSource
        this.encryptionKeyUri = encryptionKeyUri
        this.encryptionIv = encryptionIv
        inputBuffer.reset()
        outputBuffer.reset()
        endOfInput = false
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // New data is decrypted only when buffered output cannot fill the request, and at most one
        // chunk per call, so fewer than readLength bytes may be returned.
        if (!endOfInput && outputBuffer.available() < readLength) {
            // Сначала читаем из datasource-а, пока не прочитаем chunkSize байт
            val rwBuffer = ByteArray(8192)
            while (inputBuffer.available() < chunkSize) {
                val readBytes = dataSource!!.read(rwBuffer, 0, rwBuffer.size)
                if (readBytes != -1) {
                    inputBuffer.append(rwBuffer, readBytes)
                } else {
                    endOfInput = true
                    break
                }
            }
            try {
                if (endOfInput) {
                    // если данные уже кончились, отбрасываем остаток,
                    // не кратный размеру TS-пакета (188 байт)
                    val inputBufferAvailable = inputBuffer.available()
                    val frameSize = 188
                    // For example, 1000 leftover bytes give 1000 % 188 = 60, the bytes past five
                    // whole packets.
                    val residue = inputBufferAvailable % frameSize
                    inputBuffer.truncate(residue)
                }
                val encryptedBytes = ByteArray(chunkSize)
                val newIv = ByteArray(16)
                var bytesRead = inputBuffer.read(encryptedBytes, 0, encryptedBytes.size)
                // A tail shorter than one packet is neither decrypted nor appended.
                if (bytesRead < 188) {
                    PlayerLogger.writeToFile(tag, "Warning! Encrypted chunk size < 188, skip")
                    bytesRead = -1
                } else {
                    // last block is used as the IV for the next chunk
                    System.arraycopy(encryptedBytes, bytesRead - 16, newIv, 0, 16)
                    // newIv is copied before decrypt runs, so it holds this chunk's ciphertext
                    // whatever decrypt does to the array.
                    vmxService.decrypt(encryptedBytes, bytesRead.toLong(), "AES-128-CBC", encryptionKeyUri!!.toString(), encryptionIv!!)
                    encryptionIv = newIv
                }
                if (bytesRead != -1) {
                    outputBuffer.append(encryptedBytes, bytesRead)
                }
            } catch (exception: VmxException) {
                // VMX failures become IOException, the only checked type read declares.
                throw IOException("Decrypt exception", exception)
            }
        }
        return outputBuffer.read(buffer, offset, readLength)
    }

    companion object
}
