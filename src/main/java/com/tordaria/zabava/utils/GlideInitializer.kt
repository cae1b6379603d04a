/*
 * Configures Glide for the app. applyOptions runs while Glide is being built: it sizes the memory
 * cache from MemoryManager and sets default decode options for every request. registerComponents
 * then puts ApiModelLoader ahead of the built-in loaders for String models. Manifest parsing is
 * off, so Glide modules declared in the manifest are not loaded alongside this one.
 */
package com.tordaria.zabava.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import ru.rt.video.app.utils.MemoryManager
import timber.log.Timber

class GlideInitializer : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val memoryManager = MemoryManager(context)
        val memorySizeCalculator = MemorySizeCalculator.Builder(context).build()
        // The cache size comes from MemoryManager. Glide's own MemorySizeCalculator suggestion is
        // computed only so it can be logged next to it.
        builder.setMemoryCache(LruResourceCache(memoryManager.glideMemoryCacheSize))
        // PREFER_RGB_565 lets images without alpha decode at 2 bytes per pixel instead of 4.
        // Disallowing the hardware config keeps decoded bitmaps in ordinary memory, where their
        // pixels can be read and drawn in software.
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .disallowHardwareConfig()
        )
        // Logs both size suggestions so the chosen value can be compared with Glide's own
        // estimate.
        Timber.d(
            "Glide memory cache size suggestions: memory size calculator = %d, memory manager = %d",
            memorySizeCalculator.memoryCacheSize,
            memoryManager.glideMemoryCacheSize
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Prepending gives this factory first chance at any String model that should be loaded as
        // an InputStream.
        glide.registry.prepend(String::class.java, InputStream::class.java, ApiModelLoader.Factory(context))
    }

    /**
     * Disables parsing of the AndroidManifest.xml.
     *
     * @return Always false.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
