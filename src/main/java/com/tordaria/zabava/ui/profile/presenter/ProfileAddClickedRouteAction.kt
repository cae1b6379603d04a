/*
 * When invoked with the router, opens an empty new-profile form as a guided step inside the
 * guided_step_container view.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.ui.profile.view.NewProfileFragment
import com.tordaria.zabava.utils.Router
import kotlin.Unit
import ru.rt.video.app.tv1503.R

object ProfileAddClickedRouteAction: (Router) -> Unit {
    override fun invoke(router: Router) {
        router.showGuidedStep(NewProfileFragment.newEmptyInstance(), R.id.guided_step_container)
    }
}
