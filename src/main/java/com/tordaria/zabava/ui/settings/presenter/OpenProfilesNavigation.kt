/*
 * Navigation step that asks the router to open the profiles screen.
 */
package com.tordaria.zabava.ui.settings.presenter

import com.tordaria.zabava.utils.Router

object OpenProfilesNavigation : (Router) -> Unit{

    override fun invoke(router : Router) {
        router.openProfiles()
    }
}
