/*
 * Navigation action that, given a Router, asks it to go back one screen.
 */
package com.tordaria.zabava.ui.logout.presenter

import com.tordaria.zabava.utils.Router

object GoBackNavigation : (Router) -> Unit {
    override fun invoke(router: Router) = router.goBack()
}
