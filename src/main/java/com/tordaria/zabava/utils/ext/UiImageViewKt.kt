package com.tordaria.zabava.utils.ext

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation

/**
 * Like loadImage, without placeholder or error drawable, so the view stays empty until the image
 * comes.
 */
fun ImageView.loadImageWithTransformations(imagePath: String?, vararg transformations: Transformation<Bitmap>) =
        loadImage(imagePath, errorDrawable = null, placeholderDrawable = null, transformations = *transformations)
