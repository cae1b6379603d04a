/*
 * A single shared handler for the help card: given a Router, it shows a new HelpFragment inside
 * guided_step_container.
 */
package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.ui.help.view.HelpFragment
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.tv1503.R

internal class BottomActionClicked private constructor() : (Router) -> Unit {

    override fun invoke(router: Router) {
        router.showGuidedStep(HelpFragment(), R.id.guided_step_container)
    }

    /**
     * One shared instance, as the handler holds no state.
     */
    companion object { val INSTANCE = BottomActionClicked() }
}
