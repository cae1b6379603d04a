package ru.rt.video.app.networkdata.data.mediaview

/**
 * A target of a type the app doesn't know, or none: nothing to open.
 */
class TargetDefault : Target<TargetLink.TvItem>() {
    override val item get() = TargetLink.TvItem(null)
}
