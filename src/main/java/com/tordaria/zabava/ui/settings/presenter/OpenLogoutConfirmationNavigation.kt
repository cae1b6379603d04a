/*
 * Navigation step that leaves opening the logout confirmation entirely to the router.
 */
package com.tordaria.zabava.ui.settings.presenter

import com.tordaria.zabava.utils.Router

object OpenLogoutConfirmationNavigation : (Router) -> Unit{

    override fun invoke(router : Router) {
        router.openLogoutConfirmation()
    }
}
