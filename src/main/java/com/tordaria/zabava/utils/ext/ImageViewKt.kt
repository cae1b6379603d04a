/*
 * Glide helpers for ImageView. clearImage clears any load on the view. The full loadImage builds a
 * single request from the path, placeholder, error drawable, transformations, animation flag and
 * size, then loads it into the view. The short overload forwards to the full one with no error or
 * placeholder drawable.
 */
package com.tordaria.zabava.utils.ext

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.tordaria.zabava.utils.GlideApp

import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.extensions.R

fun ImageView.clearImage() {
    GlideApp.with(context).clear(this)
}

fun ImageView.loadImage(
        imagePath: Any?,
        imageWidth: Int = -1,
        imageHeight: Int = -1,
        errorDrawable: Drawable? = context.drawable(R.color.card_view_image_background_error)!!,
        placeholderDrawable: Drawable? = context.drawable(R.color.card_view_image_background)!!,
        centerCrop: Boolean = false,
        doAnimate: Boolean = true,
        vararg transformations: Transformation<Bitmap>
) {
    val activity = context
    // Returns early when the context is a destroyed or finishing Activity, because Glide refuses
    // to start loads for a destroyed activity.
    if (activity == null || activity is Activity && (activity.isDestroyed || activity.isFinishing)) {
        return
    }
    // An empty string leaves the view untouched, with no placeholder or error drawable.
    if (imagePath is String && imagePath.isEmpty()) {
        return
    }

    val builder: RequestBuilder<Drawable> = GlideApp.with(context).load(imagePath).listener(null)

    val transforms = arrayListOf<Transformation<Bitmap>>()
    if (centerCrop) {
        transforms.add(CenterCrop())
    }

    val requestOptions = RequestOptions()
    if (errorDrawable != null) {
        requestOptions.error(errorDrawable)
    }
    if (placeholderDrawable != null) {
        requestOptions.placeholder(placeholderDrawable)
    }

    // CenterCrop comes before the caller's transformations because the lists are joined in that
    // order.
    if (transforms.isNotEmpty() || transformations.isNotEmpty()) {
        requestOptions.transform(*(transforms + transformations).toTypedArray())
    }

    if (!doAnimate) {
        requestOptions.dontAnimate()
    }

    // -1 means no size. The size is overridden only when both are given, so 320 and -1 keeps
    // Glide's own sizing.
    if (imageWidth != -1 && imageHeight != -1) {
        requestOptions.override(imageWidth, imageHeight)
    }

    builder.apply(requestOptions).into(this)
}

fun ImageView.loadImage(
        imagePath: String?,
        vararg bitmapTransformations: Transformation<Bitmap>
) {
    loadImage(imagePath, errorDrawable = null, placeholderDrawable = null, transformations = *bitmapTransformations)
}
