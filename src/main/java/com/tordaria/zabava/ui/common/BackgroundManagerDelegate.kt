/*
 * Shows either a blurred, centre-cropped, darkened image sized to the screen or a plain colour in
 * a leanback BackgroundManager, and debounces image changes through a Handler. The owner must set
 * backgroundManager and metrics before any update, and BaseActivity.onCreate does this. Each
 * public update first drops any queued delayed update, so the most recent request wins.
 */
package com.tordaria.zabava.ui.common

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.annotation.ColorRes
import androidx.leanback.app.BackgroundManager
import androidx.core.content.ContextCompat
import android.util.DisplayMetrics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tordaria.zabava.utils.Blur
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.tv1503.R

class BackgroundManagerDelegate(internal val activity: Activity) {
    var backgroundUri: String? = null

    internal lateinit var backgroundManager: BackgroundManager

    internal lateinit var metrics: DisplayMetrics

    /**
     * Bound to the looper of the thread that constructs the delegate; all delayed updates run
     * there.
     */
    private val handler = Handler()

    fun cancelPendingUpdates() {
        handler.removeCallbacksAndMessages(null)
    }

    fun setBackgroundColor(@ColorRes colorId: Int) {
        // A queued delayed image would otherwise replace this colour when it fires.
        cancelPendingUpdates()
        backgroundManager.color = activity.color(colorId)
    }

    fun updateBackground(uri: String) {
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        Glide.with(activity).load(uri)
                .apply(RequestOptions().transform(
                        BlurTransformation(Blur.radius, Blur.passes),
                        CenterCrop(),
                        ColorFilterTransformation(ContextCompat.getColor(activity, R.color.black_50))
                ))
                .into(object : SimpleTarget<Drawable>(width, height) {
                    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                        backgroundManager.setDrawable(drawable)
                    }
                })
        // Only the queued delayed update is dropped here; the Glide load just started is not
        // cancelled.
        cancelPendingUpdates()
    }

    fun updateBackgroundDelayed() {
        cancelPendingUpdates()
        // A 300 ms debounce: each call restarts the wait, and backgroundUri is read when it fires,
        // so only the latest value is loaded. If it is null, nothing happens.
        handler.postDelayed({
            backgroundUri?.let { updateBackground(it) }
        }, 300L)
    }

    companion object
}
