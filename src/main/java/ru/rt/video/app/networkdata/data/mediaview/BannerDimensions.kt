/*
 * Banner width and height, with units not set by this class.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class BannerDimensions(
    val width: Int,
    val height: Int
)
