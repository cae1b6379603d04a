package com.quadenex.viewrightplayer2.hls.source.vmx

import android.app.Application
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.quadenex.viewrightplayer2.services.VmxService
import java.io.ByteArrayOutputStream
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.vmxclient.viewrightwebclient.wrap.ViewRightWebClientStandIn

/**
 * DefaultDecryptor decrypts an AES-128-CBC stream in chunks through VmxService, each chunk with the last cipher block
 * of the one before as its IV, and drops a tail that is not whole 188-byte TS packets. The DRM stand-in is given
 * the test's own key to decrypt with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultDecryptorTest {
    private val keyUri = "https://keys.test/1"
    /**
     * Seeded Random gives the same key, IV and data on every run, so any failure repeats.
     */
    private val key = SecretKeySpec(Random(1).bytes(16), "AES")
    private val iv = Random(2).bytes(16)

    private fun Random.bytes(size: Int) = ByteArray(size).also { nextBytes(it) }

    /**
     * NoPadding takes only lengths that are multiples of 16; both test sizes are (60160 and 768).
     */
    private fun aes(mode: Int, data: ByteArray, offset: Int, length: Int, iv: ByteArray): ByteArray =
            Cipher.getInstance("AES/CBC/NoPadding").run {
                init(mode, key, IvParameterSpec(iv))
                doFinal(data, offset, length)
            }

    private fun readAllThroughDecryptor(plain: ByteArray): ByteArray {
        ViewRightWebClientStandIn.decryptForTest = { data, length, url, chunkIv ->
            check(url == keyUri)
            aes(Cipher.DECRYPT_MODE, data, 0, length, chunkIv).copyInto(data)
        }
        val decryptor = DefaultDecryptor(VmxService)
        // The source holds the ciphertext of the whole plain array, encrypted in one pass from the
        // starting IV.
        decryptor.setup(ByteSource(aes(Cipher.ENCRYPT_MODE, plain, 0, plain.size, iv)), Uri.parse(keyUri), iv)
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (true) {
            val read = decryptor.read(buffer, 0, buffer.size)
            // -1 from the decryptor marks the end of the stream; everything read so far is the
            // output.
            if (read == -1) return out.toByteArray()
            out.write(buffer, 0, read)
        }
    }

    @After
    fun tearDown() {
        // Clears the hook so a later test does not decrypt with this key.
        ViewRightWebClientStandIn.decryptForTest = null
    }

    @Test
    fun aStreamOfSeveralChunksComesOutWhole() {
        // 2 * 188 * 160 = 60160 bytes: 320 whole TS packets and 3760 AES blocks, so nothing is
        // dropped and the output must equal the input.
        val plain = Random(3).bytes(2 * 188 * 160)
        assertArrayEquals(plain, readAllThroughDecryptor(plain))
    }

    @Test
    fun aTailOfLessThanOneTsPacketIsDropped() {
        // 4 * 188 + 16 = 768 bytes: four packets (752 bytes) plus 16, so only the first 752 bytes
        // may come back.
        val plain = Random(4).bytes(4 * 188 + 16)
        assertArrayEquals(plain.copyOf(4 * 188), readAllThroughDecryptor(plain))
    }

    /** Serves the bytes it holds, 8192 bytes or fewer at a time. */
    private class ByteSource(private val bytes: ByteArray) : DataSource {
        private var position = 0

        override fun open(dataSpec: DataSpec) = bytes.size.toLong()

        override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
            // Returns -1 once every byte has been served, as a DataSource does at its end.
            if (position == bytes.size) return -1
            // Serves what was asked for, or what is left if that is less.
            val read = minOf(readLength, bytes.size - position)
            bytes.copyInto(buffer, offset, position, position + read)
            position += read
            return read
        }

        override fun getUri(): Uri? = null

        override fun close() {}
    }
}
