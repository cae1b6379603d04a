/*
 * A target that leads to a service, with its link as the item.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetService(val link: TargetLink.ServiceItem) : Target<TargetLink.ServiceItem>() {
    override val item get() = link
}
