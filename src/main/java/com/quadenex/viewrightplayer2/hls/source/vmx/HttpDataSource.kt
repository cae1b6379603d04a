/*
 * Wraps an ExoPlayer HttpDataSource so that segments listed in an EncryptionDataStore are
 * decrypted while they stream. open forwards to the upstream source and then looks the request URI
 * up in the store. A hit sets up the decryptor on the upstream source and switches read to it; a
 * miss passes bytes through unchanged. The nested factory builds each upstream
 * DefaultHttpDataSource with fixed settings and a fresh decryptor from the supplied lambda.
 */
package com.quadenex.viewrightplayer2.hls.source.vmx

import android.net.Uri

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource.BaseFactory
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * The same store is shared by every instance one factory creates, and each instance gets its own
 * decryptor, since the player reads segments on several threads; each open re-runs setup on it.
 */
class HttpDataSource(private val httpDataSource: com.google.android.exoplayer2.upstream.HttpDataSource,
                                private val decryptor: Decryptor,
                                private val encryptionStore: EncryptionDataStore) : com.google.android.exoplayer2.upstream.HttpDataSource {
    /**
     * Set on every open, so read depends on open having run for the current request.
     */
    private var decrypting: Boolean = false

    @Throws(HttpDataSourceException::class)
    override fun open(spec: DataSpec): Long {
        val contentLength = httpDataSource.open(spec)
        val resourceUri = spec.uri.toString()
        // The lookup is by exact URI string, so it hits only when the request URI equals the
        // resolved segment URL that PlaylistParser stored.
        val encryptionData = encryptionStore[resourceUri]
        decrypting = false
        if (encryptionData != null) {
            decrypting = true
            // Setup follows the upstream open because the decryptor reads from the now-open
            // connection; it also clears the previous segment's buffers.
            decryptor.setup(httpDataSource as DataSource, Uri.parse(encryptionData.encryptionKeyUri), encryptionData.encryptionIV)
        }
        // This is the encrypted length; with DefaultDecryptor the decrypted output can be shorter
        // when a tail under 188 bytes is dropped.
        return contentLength
    }

    @Throws(HttpDataSourceException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return if (!decrypting) {
            httpDataSource.read(buffer, offset, readLength)
        } else {
            decryptor.read(buffer, offset, readLength)
        }
    }

    @Throws(HttpDataSourceException::class)
    override fun close() {
        // The decryptor is left as is; the next open either sets it up again or turns decrypting
        // off.
        httpDataSource.close()
    }

    override fun getUri(): Uri? {
        return httpDataSource.getUri()
    }

    override fun setRequestProperty(name: String, value: String) {
        httpDataSource.setRequestProperty(name, value)
    }

    override fun clearRequestProperty(name: String) {
        httpDataSource.clearRequestProperty(name)
    }

    override fun clearAllRequestProperties() {
        httpDataSource.clearAllRequestProperties()
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return httpDataSource.getResponseHeaders()
    }

    class HttpFactory : BaseFactory {
        private val userAgent: String
        private val decryptor: () -> Decryptor
        private val encryptionStore: EncryptionDataStore
        private val listener: TransferListener<in DataSource>?

        private val connectTimeout = 8000
        private val readTimeout = 8000
        private val allowCrossProtocolRedirects = false

        constructor(userAgent: String,
                    decryptor: () -> Decryptor,
                    encryptionStore: EncryptionDataStore,
                    listener: TransferListener<in DataSource>?) : super() {
            this.userAgent = userAgent
            this.listener = listener
            this.decryptor = decryptor
            this.encryptionStore = encryptionStore
        }

        public override fun createDataSourceInternal(defaultRequestProperties: RequestProperties): com.google.android.exoplayer2.upstream.HttpDataSource {
            val upstream: com.google.android.exoplayer2.upstream.HttpDataSource = DefaultHttpDataSource(userAgent, listener,
                    connectTimeout, readTimeout, allowCrossProtocolRedirects, defaultRequestProperties)
            return HttpDataSource(upstream, decryptor(), encryptionStore)
        }
    }

    companion object {
        fun createFactory(
                userAgent: String,
                decryptor: () -> Decryptor,
                encryptionStore: EncryptionDataStore,
                listener: TransferListener<in DataSource>?
        ): HttpFactory {
            return HttpFactory(userAgent, decryptor, encryptionStore, listener)
        }
    }
}
