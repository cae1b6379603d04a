/*
 * Lets Glide load images from a String path by resolving it against the image server URL kept in
 * CorePreferences. The resulting GlideUrl goes to the GlideUrl-to-InputStream loader that Factory
 * takes from the registry. Every String model is accepted, and width, height and options do not
 * change the URL.
 */
package com.tordaria.zabava.utils

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import ru.rt.video.app.ext.lang.withTrailingSlash
import java.io.InputStream

class ApiModelLoader(context: Context,
                     modelLoader: ModelLoader<GlideUrl, InputStream>,
                     modelCache: ModelCache<String, GlideUrl>)
    : BaseGlideUrlLoader<String>(modelLoader, modelCache) {

    private val preferences = CorePreferences.initialize(context)
    /**
     * Read once, on the first getUrl call of each loader instance, so a later change to apiUrls is
     * not seen by that instance.
     */
    private val imageUrl by lazy { preferences.apiUrls.value.imgServerUrl }

    override fun handles(model: String) = true

    override fun getUrl(model: String, width: Int, height: Int, options: Options): String {
        // Only one leading slash is removed, so "/posters/1.jpg" is appended as "posters/1.jpg".
        return imageUrl.withTrailingSlash() + model.removePrefix("/")
    }

    class Factory(private val context: Context) : ModelLoaderFactory<String, InputStream> {
        /**
         * Each Factory has one cache of up to 500 entries, shared by every loader it builds.
         */
        private val modelCache = ModelCache<String, GlideUrl>(500)
        override fun build(multiFactory: MultiModelLoaderFactory) =
                ApiModelLoader(context, multiFactory.build(GlideUrl::class.java, InputStream::class.java), modelCache)

        override fun teardown() {}
    }
}
