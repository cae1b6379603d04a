package ru.rt.video.app.utils

import android.app.ActivityManager
import android.content.Context

/**
 * Sizes of the in-memory caches and buffers, as parts of the heap the device gives the app.
 */
class MemoryManager(context: Context) {

    private val heapBytes =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass * 1024L * 1024L

    /**
     * Bytes the in-memory request logs may take: 1/32 of the heap.
     */
    fun getAvailableMemory(): Int = (heapBytes / 32).toInt()

    /**
     * Bytes for Glide's memory cache: 1/8 of the heap.
     */
    val glideMemoryCacheSize: Long
        get() = heapBytes / 8
}
