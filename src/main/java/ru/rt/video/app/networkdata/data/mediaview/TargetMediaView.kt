/*
 * A target that leads to a media view, with its link as the item.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetMediaView(val link: TargetLink.MediaView) : Target<TargetLink.MediaView>() {
    override val item get() = link
}
