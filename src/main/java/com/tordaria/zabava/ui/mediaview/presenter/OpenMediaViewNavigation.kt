/*
 * A navigation action that opens the media view named by the target item's id. The target must be
 * a TargetMediaView, or invoke throws ClassCastException.
 */
package com.tordaria.zabava.ui.mediaview.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView

class OpenMediaViewNavigation(private val target: Target<*>) : Function1<Router, Unit> {

    override fun invoke(router: Router) {
        router.openMediaView((target as TargetMediaView).item.id)
    }
}
