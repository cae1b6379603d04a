/*
 * Banner record read from the API: size, texts, an icon, image URLs, a target and a color string,
 * serializable for passing between screens.
 */
package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

data class Banner(
    val id: Int,
    val size: BannerSize,
    val title: String,
    val subtitle: String,
    val icon: String,
    val images: List<String>,
    val target: Target<*>,
    val color: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 1
    }
}
