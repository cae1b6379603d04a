/*
 * The instance methods and the companion's all end in one builder, Companion.createMemoryPolicy,
 * so every policy here expires after write and they differ only in the number of seconds.
 */
package ru.rt.video.app.utils

import com.nytimes.android.external.store3.base.impl.MemoryPolicy
import java.util.concurrent.TimeUnit

/**
 * Memory policies for the stores: a cached value expires the given number of seconds after it was
 * written.
 */
class MemoryPolicyHelper {

    fun createMemoryPolicy(expireAfterSeconds: Long = DEFAULT_EXPIRE_SECONDS): MemoryPolicy =
        Companion.createMemoryPolicy(expireAfterSeconds)

    /**
     * The same as createMemoryPolicy() with the default expiry.
     */
    fun getMemoryPolicyExpires(): MemoryPolicy = Companion.createMemoryPolicy()

    companion object {
        // 300 seconds, which is five minutes.
        private const val DEFAULT_EXPIRE_SECONDS = 300L

        fun createMemoryPolicy(expireAfterSeconds: Long = DEFAULT_EXPIRE_SECONDS): MemoryPolicy =
            MemoryPolicy.builder()
                .setExpireAfterWrite(expireAfterSeconds)
                .setExpireAfterTimeUnit(TimeUnit.SECONDS)
                .build()

        // Another name for createMemoryPolicy() with the default expiry.
        fun createDefaultMemoryPolicy(): MemoryPolicy = createMemoryPolicy()

        // Lets callers write MemoryPolicyHelper[60] for a 60-second policy; the Int is widened to
        // Long.
        operator fun get(expireAfterSeconds: Int): MemoryPolicy = createMemoryPolicy(expireAfterSeconds.toLong())
    }
}
