/*
 * Navigation action that restarts the app with the multiscreen screen as its target, built as a
 * TargetScreen wrapping a ScreenItem link.
 */
package com.tordaria.zabava.ui.logout.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName

object OpenMultiscreenNavigation : (Router) -> Unit {
    override fun invoke(router: Router) = router.restartApp(TargetScreen(TargetLink.ScreenItem(TargetScreenName.MULTISCREEN)))
}
