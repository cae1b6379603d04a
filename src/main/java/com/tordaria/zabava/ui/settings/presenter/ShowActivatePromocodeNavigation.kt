/*
 * A stateless Router action that can be passed to navigate to open the promocode activation step.
 */
package com.tordaria.zabava.ui.settings.presenter

import com.tordaria.zabava.ui.promo.view.ActivatePromocodeFragment
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.tv1503.R

object ShowActivatePromocodeNavigation : (Router) -> Unit{

    /**
     * Each invocation shows a new ActivatePromocodeFragment in R.id.guided_step_container.
     */
    override fun invoke(router : Router) {
        router.showGuidedStep(ActivatePromocodeFragment(), R.id.guided_step_container)
    }
}
